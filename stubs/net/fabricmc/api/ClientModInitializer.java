// Stand-in for Fabric Loader's ClientModInitializer: the "client" entrypoint that a game client starts.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
