// Stand-in for Minecraft's player on the server: name, position, game mode, hurt time, permission level.
package net.minecraft;

import java.util.UUID;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final String name;
    public final int permissionLevel;
    public final class_3225 field_13974 = new class_3225();
    public int field_6235;
    private final MinecraftServer server;
    private double x, y = 64, z;

    public class_3222(MinecraftServer server, String name, int permissionLevel) {
        this.server = server;
        this.name = name;
        this.permissionLevel = permissionLevel;
    }

    public UUID method_5667() {
        return UUID.nameUUIDFromBytes(name.getBytes());
    }

    public MinecraftServer method_5682() {
        return server;
    }

    public Object method_6081() {
        return field_6235 > 0 ? "hit" : null;
    }

    /**
     * Messages print to standard output here, tagged actionbar when overlay is true, instead of
     * going to the client.
     */
    public void method_7353(class_2561 text, boolean overlay) {
        System.out.println("[" + name + (overlay ? " actionbar] " : "] ") + text);
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public void method_20620(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void method_7336(class_1934 mode) {
        field_13974.mode = mode;
    }
}
