// Stand-in for Fabric API's ServerPlayConnectionEvents: JOIN and DISCONNECT of a player.
package net.fabricmc.fabric.api.networking.v1;

import java.util.function.BiConsumer;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public class ServerPlayConnectionEvents {
    public static final Event<Join> JOIN = new Event<>();
    /**
     * Fabric API types this as Event<Disconnect>; a BiConsumer stands in here.
     */
    public static final Event<BiConsumer<class_3244, MinecraftServer>> DISCONNECT = new Event<>();

    public interface Join {
        void onJoin(class_3244 handler, Object sender, MinecraftServer server);
    }
}
