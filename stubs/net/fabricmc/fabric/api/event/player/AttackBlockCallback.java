// Stand-in for Fabric API's AttackBlockCallback: fires when a player hits a block.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1269;
import net.minecraft.class_1657;

public interface AttackBlockCallback {
    Event<AttackBlockCallback> EVENT = new Event<>();

    class_1269 interact(class_1657 player, Object world, Object hand, Object pos, Object direction);
}
