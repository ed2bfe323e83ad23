/*
 * Stand-in for Kotlin's kotlin.reflect.KClass under its shrunk name g8.b_2, for the library copy
 * app.ui.styles.CompatUtils (Kotlin's standard library is not on the class path); it serves that
 * copy only, which uses it as a type.
 */
package g8;

public interface b_2<T> {
}
