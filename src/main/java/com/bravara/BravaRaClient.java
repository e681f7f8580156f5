/*
 * Client entry point that does nothing; the AFK handling is set up by the common initializer.
 */
package com.bravara;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class BravaRaClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {}
}
