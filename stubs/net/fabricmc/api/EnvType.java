// Stand-in for Fabric Loader's EnvType: the side of the game.
package net.fabricmc.api;

public enum EnvType {
    /**
     * Only CLIENT; Fabric Loader also has SERVER.
     */
    CLIENT
}
