// Stand-in for Minecraft's game mode: survival, creative and spectator.
package net.minecraft;

public enum class_1934 {
    field_9215("survival"), field_9216("creative"), field_9219("spectator");

    public final String id;

    class_1934(String id) {
        this.id = id;
    }
}
