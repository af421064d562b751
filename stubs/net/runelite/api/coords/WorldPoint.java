/* Stand-in for the host game client, which no registry serves: only the members this plugin calls, on a plain in-memory game state. */
package net.runelite.api.coords;

import lombok.Value;

import net.runelite.api.Client;

/** A tile of the game world. */
@Value
public class WorldPoint {
    int x;
    int y;
    int plane;

    /** Tiles between the two points, the larger of the two axes; unbounded across planes. */
    public int distanceTo(WorldPoint other) {
        if (other.plane != plane) {
            return Integer.MAX_VALUE;
        }
        return Math.max(Math.abs(other.x - x), Math.abs(other.y - y));
    }

    /** The 64 x 64 region: its x in bits 8 and up, its y in bits 0-7. */
    public int getRegionID() {
        return ((x >> 6) << 8) | (y >> 6);
    }

    /** A local point (128 units a tile from the scene's base) on the client's plane. */
    public static WorldPoint fromLocal(Client client, LocalPoint local) {
        // Uses the local player's plane, where RuneLite takes the client's.
        return new WorldPoint(client.getBaseX() + (local.getX() >> 7), client.getBaseY() + (local.getY() >> 7),
                client.getLocalPlayer().getWorldLocation().getPlane());
    }
}
