/*
 * Server entry point: installs the AFK listeners once and adds the afk command each time commands
 * are registered.
 */
package com.bravara;

import com.bravara.commands.AfkCommand;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

public class BravaRa implements ModInitializer {

    @Override
    public void onInitialize() {
        AfkManager.init();

        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
                AfkCommand.register(dispatcher));

        System.out.println("[BravaRa] Mod initialized");
    }
}
