/* Stand-in for the host game client, which no registry serves: only the members this plugin calls, on a plain in-memory game state. */
package net.runelite.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

/**
 * What NPCs, players, objects and items share in the stand-in: an id, a name, a tile and the
 * actions of its menu. A blank (null or empty) name or action matches nothing.
 */
@Getter
@Setter
public abstract class Entity implements Locatable {
    private int id;
    private String name;
    private WorldPoint worldLocation;
    private final List<String> actions = new ArrayList<>();

    protected Entity(int id, String name, WorldPoint worldLocation, String... actions) {
        this.id = id;
        this.name = name;
        this.worldLocation = worldLocation;
        this.actions.addAll(Arrays.asList(actions));
    }

    public static boolean isBlank(String text) {
        return text == null || text.isEmpty();
    }

    public boolean nameIs(String... names) {
        return !isBlank(name) && Arrays.asList(names).contains(name);
    }

    public boolean hasAction(String... wanted) {
        for (String action : wanted) {
            if (!isBlank(action) && actions.contains(action)) {
                return true;
            }
        }
        return false;
    }

    public int distanceTo(WorldPoint point) {
        return worldLocation.distanceTo(point);
    }

    public int distanceTo(Locatable other) {
        return distanceTo(other.getWorldLocation());
    }

    /** Chooses a menu action: only the game's server carries it out, so it is logged. */
    public void interact(String action) {
        Static.getClient().log("interact " + this + " " + action);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " " + id;
    }
}
