/* Stand-in for the host game client, which no registry serves: only the members this plugin calls, on a plain in-memory game state. */
package net.unethicalite.api.movement;

import net.runelite.api.Locatable;
import net.unethicalite.api.entities.Players;

public class Reachable {
    /** How far, in tiles, the local player reaches on its own plane. */
    private static final int REACH = 15;

    /** A target that is not loaded (null) is not interactable. */
    public static boolean isInteractable(Locatable target) {
        return target != null && Players.getLocal().getWorldLocation().distanceTo(target.getWorldLocation()) <= REACH;
    }
}
