/* Stand-in for the host game client, which no registry serves: only the members this plugin calls, on a plain in-memory game state. */
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class Player extends Actor {
    public Player() {
        this(null, new WorldPoint(0, 0, 0));
    }

    public Player(String name, WorldPoint worldLocation, String... actions) {
        super(-1, name, worldLocation, actions);
    }
}
