/*
 * Stand-in for Play Core's asset-pack service connection (shrunk name a5.x1_2), for the library
 * copy app.assetpacks.AssetPackTask; it serves that copy only. f() sends the installed packs with their
 * versions and gives a task of the pack names the service still lists. Play Core asset packs are
 * not served here, so this is only the type with that one member.
 */
package a5;

import java.util.Map;

import app.tasks.Task;

public interface x1_2 {

    Task f(Map packVersions);
}
