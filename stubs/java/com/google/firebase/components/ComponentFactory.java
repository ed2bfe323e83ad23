/*
 * Stand-in for Firebase's com.google.firebase.components.ComponentFactory (Firebase components are
 * not served here), for the library copy app.component.factory.ComponentFactories; it serves that
 * copy only.
 */
package com.google.firebase.components;

public interface ComponentFactory<T> {

    T create(ComponentContainer container);
}
