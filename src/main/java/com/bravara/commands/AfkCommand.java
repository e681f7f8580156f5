/*
 * Registers afk, which toggles AFK for the player running it, and afk with a target name, which
 * toggles another online player and reports the result to the sender. Both branches go through
 * AfkManager.toggleAfk, and each returns 1 on success and 0 on failure.
 */
package com.bravara.commands;

import com.bravara.AfkManager;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class AfkCommand {

    public static void register(CommandDispatcher<class_2168> dispatcher) {

        dispatcher.register(class_2170.method_9247("afk")
                .executes(context -> {
                    class_3222 player = context.getSource().method_44023();
                    // Sources without a player get 0 and nothing changes.
                    if (player == null) {
                        return 0;
                    }
                    AfkManager.toggleAfk(player);
                    return 1;
                })
                .then(class_2170.method_9244("target", StringArgumentType.word())
                        .requires(source -> source.method_9259(2))
                        .executes(context -> {
                            // The target branch only appears for sources that pass method_9259(2),
                            // and word() takes a single token with no spaces.
                            String targetName = StringArgumentType.getString(context, "target");
                            class_2168 source = context.getSource();
                            class_3222 targetPlayer = source.method_9211().method_3760().method_14566(targetName);

                            // An unmatched name sends an error to the sender and returns 0.
                            if (targetPlayer == null) {
                                source.method_9213(class_2561.method_43470("Player not found: " + targetName));
                                return 0;
                            }

                            // The feedback is sent whatever toggleAfk did, even when enterAfk
                            // refused entry; any refusal message goes to the target, not to the
                            // sender.
                            AfkManager.toggleAfk(targetPlayer);
                            source.method_9226(() -> class_2561.method_43470("Toggled AFK for " + targetName), false);
                            return 1;
                        })
                )
        );
    }
}
