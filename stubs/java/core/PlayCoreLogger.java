/*
 * Stand-in for Play Core's internal logger under the name core.PlayCoreLogger, which the library copy
 * broadcast.BroadcastStateObserver (Play Core's listener registry) only stores; it serves that copy
 * only.
 */
package core;

public class PlayCoreLogger {
}
