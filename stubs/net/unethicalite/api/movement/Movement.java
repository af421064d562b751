/* Stand-in for the host game client, which no registry serves: only the members this plugin calls, on a plain in-memory game state. */
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

public class Movement {
    /** Walks to the tile: logged, and the local player stands there. */
    public static void walkTo(WorldPoint target) {
        Static.getClient().log("walk " + target.getX() + " " + target.getY() + " " + target.getPlane());
        // The player arrives at once in this stub; a real walk takes game ticks.
        Players.getLocal().setWorldLocation(target);
    }

    /** A new walk is due when the local player is not moving. */
    public static boolean shouldWalk() {
        return !Players.getLocal().isMoving();
    }
}
