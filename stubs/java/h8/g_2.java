/*
 * Stand-in for Kotlin's sequence-function facade part (kotlin.sequences.SequencesKt___SequencesJvmKt)
 * under its shrunk name h8.g_2, which the library copy h8.e_2 extends (Kotlin's standard library is
 * not on the class path); it serves that copy only, which uses none of its members.
 */
package h8;

public class g_2 {
}
