/* Stand-in for the host game client, which no registry serves: only the members this plugin calls, on a plain in-memory game state. */
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

@Getter
@Setter
public abstract class Actor extends Entity {
    private int animation = -1;
    private Actor interacting;
    private int orientation;
    private boolean dead;
    private boolean moving;

    protected Actor(int id, String name, WorldPoint worldLocation, String... actions) {
        super(id, name, worldLocation, actions);
    }

    public LocalPoint getLocalLocation() {
        Client client = Static.getClient();
        WorldPoint point = getWorldLocation();
        // Gives the tile's corner; RuneLite gives the tile's centre.
        return new LocalPoint((point.getX() - client.getBaseX()) << 7, (point.getY() - client.getBaseY()) << 7);
    }
}
