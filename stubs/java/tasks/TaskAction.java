/*
 * Stand-in for the Play services type whose one method the library copy app.assetpacks.AssetPackTask runs
 * (its kind 1), under the name tasks.TaskAction; it serves that copy only. Which library class it
 * was could not be told from the copy, so it is only the type with that one member, run().
 */
package tasks;

public interface TaskAction {

    void run();
}
