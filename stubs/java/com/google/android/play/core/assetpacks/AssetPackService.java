/*
 * Stand-in for Play Core's internal asset-pack service connection, under the name
 * com.google.android.play.core.assetpacks.AssetPackService, for the library copy
 * app.assetpacks.AssetPackTask; it serves that copy only. syncPacks() sends the installed packs with their
 * versions and gives a task of the pack names the service still lists. Play Core asset packs are
 * not served here, so this is only the type with that one member.
 */
package com.google.android.play.core.assetpacks;

import java.util.Map;

import app.tasks.Task;

public interface AssetPackService {

    Task syncPacks(Map packVersions);
}
