/* Stand-in for the host game client, which no registry serves: only the members this plugin calls, on a plain in-memory game state. */
package net.runelite.api.coords;

public enum Direction {
    NORTH,
    SOUTH,
    EAST,
    WEST
}
