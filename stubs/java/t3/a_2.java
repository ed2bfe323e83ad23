/*
 * Stand-in for the shrunk Play services type t3.a_2 whose d() the library copy
 * app.assetpacks.AssetPackTask runs (its kind 1); it serves that copy only. Which library class it was
 * could not be told from the copy, so it is only the type with that one member.
 */
package t3;

public interface a_2 {

    void d();
}
