// Stand-in for Minecraft's command source: the player who typed a command, or the console (null).
package net.minecraft;

import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

public record class_2168(MinecraftServer method_9211, class_3222 method_44023) {
    public boolean method_9259(int level) {
        return (method_44023 == null ? 4 : method_44023.permissionLevel) >= level;
    }

    public void method_9213(class_2561 text) {
        method_9226(() -> text, false);
    }

    /**
     * broadcast is ignored; Minecraft informs operators.
     */
    public void method_9226(Supplier<class_2561> text, boolean broadcast) {
        System.out.println("[" + (method_44023 == null ? "Server" : method_44023.name) + "] " + text.get());
    }
}
