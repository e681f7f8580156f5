// Stand-in for the Minecraft server: loads the mod as Fabric Loader does, fires Fabric API's events and runs console lines.
package net.minecraft.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Objects;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1934;
import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3324;

public class MinecraftServer {
    private static boolean modLoaded;
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final class_3324 players = new class_3324();
    private int ticks;

    public MinecraftServer() throws Exception {
        // Fabric loads a mod once a run.
        if (!modLoaded) {
            modLoaded = true;
            // Only the main entrypoints of fabric.mod.json start here; Fabric Loader also starts
            // other kinds, such as client and server ones.
            JsonObject mod = readJson("fabric.mod.json");
            for (var entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
                ((ModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitialize();
            }
            readJson("assets/" + mod.get("id").getAsString() + "/lang/en_us.json").entrySet()
                    .forEach(entry -> class_2561.LANG.put(entry.getKey(), entry.getValue().getAsString()));
        }
        CommandRegistrationCallback.EVENT.listeners.forEach(listener -> listener.register(dispatcher, null, null));
    }

    private static JsonObject readJson(String path) {
        return JsonParser.parseReader(new InputStreamReader(MinecraftServer.class.getResourceAsStream("/" + path))).getAsJsonObject();
    }

    public int method_3780() {
        return ticks;
    }

    public class_3324 method_3760() {
        return players;
    }

    public static void main(String[] args) throws Exception {
        MinecraftServer server = new MinecraftServer();
        new BufferedReader(new InputStreamReader(System.in)).lines().forEach(line -> {
            try {
                server.run(line);
            } catch (RuntimeException e) {
                System.out.println(e);
            }
        });
    }

    /** Runs one console line; README.md lists them. */
    public void run(String line) {
        String[] words = line.trim().split(" +");
        int slash = line.indexOf('/');
        if (slash >= 0) {
            execute(new class_2168(this, words[0].startsWith("/") ? null : player(words[0])), line.substring(slash + 1));
            return;
        }
        switch (words[0]) {
            case "join" -> {
                class_3222 player = new class_3222(this, words[1], words.length > 2 && words[2].equals("op") ? 4 : 0);
                players.method_14571().add(player);
                ServerPlayConnectionEvents.JOIN.listeners.forEach(listener -> listener.onJoin(new class_3244(player), null, this));
            }
            case "leave" -> {
                class_3222 player = player(words[1]);
                ServerPlayConnectionEvents.DISCONNECT.listeners.forEach(listener -> listener.accept(new class_3244(player), this));
                players.method_14571().remove(player);
            }
            case "tick" -> {
                // A tick here only counts up, lowers each player's hurt time and fires
                // END_SERVER_TICK; a real tick also runs worlds and entities and fires
                // START_SERVER_TICK.
                for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                    ticks++;
                    players.method_14571().forEach(player -> player.field_6235 = Math.max(0, player.field_6235 - 1));
                    ServerTickEvents.END_SERVER_TICK.listeners.forEach(listener -> listener.accept(this));
                }
            }
            case "use" -> UseBlockCallback.EVENT.listeners.forEach(listener -> listener.interact(player(words[1]), null, null, null));
            case "attack" -> AttackBlockCallback.EVENT.listeners.forEach(listener -> listener.interact(player(words[1]), null, null, null, null));
            case "hurt" -> player(words[1]).field_6235 = 10;
            case "move" -> {
                class_3222 player = player(words[1]);
                player.method_20620(player.method_23317() + Double.parseDouble(words[2]),
                        player.method_23318() + Double.parseDouble(words[3]), player.method_23321() + Double.parseDouble(words[4]));
            }
            case "mode" -> {
                for (class_1934 mode : class_1934.values()) {
                    if (mode.id.equals(words[2])) {
                        player(words[1]).method_7336(mode);
                    }
                }
            }
            case "list" -> players.method_14571().forEach(player -> System.out.println(player.name + " "
                    + player.field_13974.method_14257().id + " " + player.method_23317() + " " + player.method_23318() + " " + player.method_23321()));
            default -> throw new IllegalArgumentException("unknown line");
        }
    }

    /** An error goes to the typer and gives 0. */
    public int execute(class_2168 source, String command) {
        try {
            return dispatcher.execute(command, source);
        } catch (IllegalArgumentException e) {
            // Minecraft shows a failed command as red error text; this stub prints the message as
            // plain text through the source.
            source.method_9213(class_2561.method_43470(e.getMessage()));
            return 0;
        }
    }

    private class_3222 player(String name) {
        return Objects.requireNonNull(players.method_14566(name), "no player " + name);
    }
}
