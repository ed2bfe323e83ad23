/*
 * Stand-in for Play services' direct executor (merged by the shrinker as u3.s_2), for the library
 * copy app.tasks.TaskExecutors; it serves that copy only. It runs each command at once on the
 * calling thread. The int is the shrinker's merged-class kind, not used here.
 */
package u3;

import java.util.concurrent.Executor;

public final class s_2 implements Executor {

    public s_2(int kind) {
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
