/*
 * Tracks how long each player on the server has been idle and moves players into and out of an AFK
 * state. init registers connection, block-interaction and end-of-tick listeners. Interactions and
 * joins refresh lastActivity, and each tick compares it with AFK_TIMEOUT, sends warnings, calls
 * enterAfk once the timeout passes and holds AFK players at their stored position. All state lives
 * in static maps keyed by player UUID; the listeners and the public methods share them, and
 * disconnect clears them. enterAfk can refuse during the toggle or damage cooldowns, while exitAfk
 * restores the stored game mode.
 */
package com.bravara;

import java.util.HashMap;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1269;
import net.minecraft.class_1934;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class AfkManager {

    /**
     * Tick number of each player's most recent block use or attack, join or exit from AFK; the AFK
     * timeout is measured from it.
     */
    private static final HashMap<UUID, Long> lastActivity = new HashMap<>();
    /**
     * True only while a player is AFK; a missing entry reads as false everywhere through
     * getOrDefault.
     */
    private static final HashMap<UUID, Boolean> isAfk = new HashMap<>();
    /**
     * Game mode held before entering AFK, restored on exit; falls back to survival when absent.
     */
    private static final HashMap<UUID, class_1934> previousGamemodes = new HashMap<>();
    /**
     * The x, y, z captured on entering AFK; the tick listener pulls the player back to it, and
     * exitAfk removes it.
     */
    private static final HashMap<UUID, double[]> afkPositions = new HashMap<>();
    /**
     * Last tick at which the tick listener saw the damage condition; enterAfk refuses entry for
     * DAMAGE_COOLDOWN ticks after it, and a missing entry counts as tick 0.
     */
    private static final HashMap<UUID, Long> lastDamage = new HashMap<>();
    /**
     * Tick at which the damage cooldown ends, written when enterAfk refuses because of recent
     * damage.
     */
    private static final HashMap<UUID, Long> countdowns = new HashMap<>();
    /**
     * Set on both entry and exit, so entering again waits TOGGLE_COOLDOWN ticks after either one;
     * exitAfk itself has no cooldown.
     */
    private static final HashMap<UUID, Long> lastToggleTime = new HashMap<>();

    private static final long AFK_TIMEOUT = 3600; // 3 minutes
    private static final long DAMAGE_COOLDOWN = 600; // 30 seconds
    private static final long TOGGLE_COOLDOWN = 600; // 30 seconds

    private static final long WARNING_START_TICK = 3000; // 30 seconds before the timeout

    public static void init() {
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            UUID uuid = handler.method_32311().method_5667();
            // AFK is left before the entries are removed, so the stored game mode is restored
            // while previousGamemodes still holds it.
            if (isPlayerAfk(uuid)) {
                exitAfk(handler.method_32311());
            }
            lastActivity.remove(uuid);
            isAfk.remove(uuid);
            previousGamemodes.remove(uuid);
            afkPositions.remove(uuid);
            lastDamage.remove(uuid);
            countdowns.remove(uuid);
            lastToggleTime.remove(uuid);
        });

        // Joining starts the idle clock at the current server tick, so the timeout counts from
        // login.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) ->
                lastActivity.put(handler.method_32311().method_5667(), (long) server.method_3780()));

        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            if (player instanceof class_3222 serverPlayer) {
                updateActivity(serverPlayer);
            }
            // Returning PASS lets the interaction continue; activity is only recorded, never
            // blocked.
            return class_1269.field_5811;
        });

        // Attacking a block counts as activity in the same way and also returns PASS.
        AttackBlockCallback.EVENT.register((player, world, hand, pos, direction) -> {
            if (player instanceof class_3222 serverPlayer) {
                updateActivity(serverPlayer);
            }
            return class_1269.field_5811;
        });

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            long currentTick = server.method_3780();
            for (class_3222 player : server.method_3760().method_14571()) {
                UUID uuid = player.method_5667();
                // Gives players with no entry yet a starting tick, so the lastActivity.get calls
                // below never unbox null.
                lastActivity.putIfAbsent(uuid, currentTick);
                // Read once, before enterAfk may run below, so a player who goes AFK on this tick
                // is first held in place on the next one.
                boolean afk = isAfk.getOrDefault(uuid, false);

                // When this condition on method_6081 and field_6235 holds, the tick is recorded
                // for the damage cooldown in enterAfk.
                if (player.method_6081() != null && player.field_6235 > 0) {
                    lastDamage.put(uuid, currentTick);
                }

                if (!afk) {
                    long ticksSinceActivity = currentTick - lastActivity.get(uuid);

                    // The equality test makes this message fire once per idle stretch, exactly
                    // 3000 ticks after the last activity.
                    if (ticksSinceActivity == WARNING_START_TICK) {
                        player.method_7353(class_2561.method_43471("text.afk.warning_start"), false);
                    }

                    if (ticksSinceActivity > WARNING_START_TICK && ticksSinceActivity < AFK_TIMEOUT) {
                        long secondsLeft = (AFK_TIMEOUT - ticksSinceActivity) / 20;
                        // Counts 10 down to 1, once per second: 3400 idle ticks give (3600 - 3400)
                        // / 20 = 10, 3580 gives 1, and 3380 gives 11, which is skipped.
                        if (secondsLeft <= 10 && ticksSinceActivity % 20 == 0) {
                            player.method_7353(class_2561.method_43469("text.afk.warning_countdown", secondsLeft), false);
                        }
                    }
                }

                // enterAfk can refuse during a cooldown; the condition then stays true, so entry
                // is retried on every later tick until it succeeds or activity resets the clock.
                if (!afk && currentTick - lastActivity.get(uuid) >= AFK_TIMEOUT) {
                    enterAfk(player);
                }

                if (afk) {
                    // Keep AFK players locked at the position where they went AFK
                    double[] pos = afkPositions.get(uuid);
                    if (pos != null) {
                        double dx = player.method_23317() - pos[0];
                        double dy = player.method_23318() - pos[1];
                        double dz = player.method_23321() - pos[2];
                        double distSq = dx * dx + dy * dy + dz * dz;
                        // 0.01 is 0.1 squared, so moving more than 0.1 from the stored point (for
                        // example 0.2 along x, giving 0.04) sends the help text and calls
                        // method_20620 with the stored coordinates.
                        if (distSq > 0.01) {
                            player.method_7353(class_2561.method_43471("text.afk.help"), true);
                            player.method_20620(pos[0], pos[1], pos[2]);
                        }
                    }
                }
            }
        });
    }

    /**
     * Records the current tick as activity; for an AFK player it only sends the help text and does
     * not leave AFK, which only happens through exitAfk.
     */
    public static void updateActivity(class_3222 player) {
        UUID uuid = player.method_5667();
        lastActivity.put(uuid, (long) player.method_5682().method_3780());
        if (isAfk.getOrDefault(uuid, false)) {
            player.method_7353(class_2561.method_43471("text.afk.help"), true);
        }
    }

    /**
     * Checks run in order: toggle cooldown, then damage cooldown, then the spectator check; each
     * refusal sends a message and leaves isAfk unchanged.
     */
    public static void enterAfk(class_3222 player) {
        UUID uuid = player.method_5667();
        long currentTick = player.method_5682().method_3780();
        long lastHit = lastDamage.getOrDefault(uuid, 0L);
        long lastToggle = lastToggleTime.getOrDefault(uuid, 0L);

        // Toggled at 10000 and retried at 10300 gives (600 - 300) / 20 = 15 seconds left; with no
        // entry lastToggle is 0, so this also refuses while the server tick is below 600.
        if (currentTick - lastToggle < TOGGLE_COOLDOWN) {
            long secondsLeft = (TOGGLE_COOLDOWN - (currentTick - lastToggle)) / 20;
            player.method_7353(class_2561.method_43469("text.afk.enter_cooldown", secondsLeft), false);
            return;
        }

        // Hit at 5000 and tried at 5200 gives expireTick 5600 and (5600 - 5200) / 20 = 20 seconds;
        // integer division rounds down, so 319 ticks left shows as 15.
        if (currentTick - lastHit < DAMAGE_COOLDOWN) {
            long expireTick = lastHit + DAMAGE_COOLDOWN;
            countdowns.put(uuid, expireTick);
            long secondsLeft = (expireTick - currentTick) / 20;
            player.method_7353(class_2561.method_43469("text.afk.damage_cooldown", secondsLeft), false);
            return;
        }

        // A player already in spectator is refused, so that mode is never stored as the one to
        // restore.
        if (player.field_13974.method_14257() == class_1934.field_9219) {
            player.method_7353(class_2561.method_43471("text.afk.already_spectator"), false);
            return;
        }

        // The previous game mode is stored before switching, otherwise exitAfk would restore
        // spectator.
        isAfk.put(uuid, true);
        previousGamemodes.put(uuid, player.field_13974.method_14257());
        player.method_7336(class_1934.field_9219);
        // The tick listener uses this position from the next tick on to hold the player in place.
        afkPositions.put(uuid, new double[]{player.method_23317(), player.method_23318(), player.method_23321()});
        lastToggleTime.put(uuid, currentTick);
        player.method_7353(class_2561.method_43471("text.enter.afk"), false);
    }

    /**
     * Leaving AFK has no cooldown check, so it always goes ahead, and it resets lastActivity so
     * the idle timeout restarts from the exit.
     */
    public static void exitAfk(class_3222 player) {
        UUID uuid = player.method_5667();
        long currentTick = player.method_5682().method_3780();
        isAfk.put(uuid, false);
        lastActivity.put(uuid, currentTick);
        // The entry stays in previousGamemodes after exit; the next successful enterAfk overwrites
        // it.
        class_1934 previous = previousGamemodes.getOrDefault(uuid, class_1934.field_9215);
        player.method_7336(previous);
        afkPositions.remove(uuid);
        lastToggleTime.put(uuid, currentTick);
        player.method_7353(class_2561.method_43471("text.exit.afk"), false);
    }

    /**
     * Chooses exit or entry from isAfk, so a player with no entry is treated as not AFK and sent
     * to enterAfk.
     */
    public static void toggleAfk(class_3222 player) {
        if (isAfk.getOrDefault(player.method_5667(), false)) {
            exitAfk(player);
        } else {
            enterAfk(player);
        }
    }

    /**
     * Unknown UUIDs read as not AFK; the disconnect listener relies on this check.
     */
    public static boolean isPlayerAfk(UUID uuid) {
        return isAfk.getOrDefault(uuid, false);
    }
}
