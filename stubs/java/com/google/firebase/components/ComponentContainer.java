/*
 * Stand-in for Firebase's com.google.firebase.components.ComponentContainer (Firebase components are
 * not served here), for the library copy app.component.factory.ComponentFactories; it serves that
 * copy only, which uses it as a type.
 */
package com.google.firebase.components;

public interface ComponentContainer {
}
