// Stand-in for Minecraft's command source: the player who typed a command, or the console.
package net.minecraft;

import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

public class class_2168 {
    private final MinecraftServer server;
    /** Null for the console. */
    private final class_3222 player;

    public class_2168(MinecraftServer server, class_3222 player) {
        this.server = server;
        this.player = player;
    }

    public class_3222 method_44023() {
        return player;
    }

    public boolean method_9259(int level) {
        return (player == null ? 4 : player.permissionLevel) >= level;
    }

    public MinecraftServer method_9211() {
        return server;
    }

    public void method_9213(class_2561 text) {
        method_9226(() -> text, false);
    }

    public void method_9226(Supplier<class_2561> text, boolean broadcast) {
        if (player == null) {
            System.out.println("[Server] " + text.get());
        } else {
            player.method_7353(text.get(), false);
        }
    }
}
