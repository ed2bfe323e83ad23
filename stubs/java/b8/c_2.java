/*
 * Stand-in for Kotlin's kotlin.jvm.internal.ClassBasedDeclarationContainer under its shrunk name
 * b8.c_2, for the library copy app.ui.styles.CompatUtils (Kotlin's standard library is not on the
 * class path); it serves that copy only. a() is getJClass().
 */
package b8;

public interface c_2 {

    Class<?> a();
}
