/*
 * Stand-in for RxJava's io.reactivex.Scheduler under the name scheduler.WorkScheduler, for the
 * library copy rx.utils.RxPlugins; it serves that copy only and is the real Scheduler.
 */
package scheduler;

import io.reactivex.Scheduler;

public abstract class WorkScheduler extends Scheduler {
}
