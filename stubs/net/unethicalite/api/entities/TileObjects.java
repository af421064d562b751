/* Stand-in for the host game client, which no registry serves: only the members this plugin calls, on a plain in-memory game state. */
package net.unethicalite.api.entities;

import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileObjects {
    public static TileObject getNearest(Predicate<TileObject> filter) {
        return Entities.nearest(Static.getClient().getTileObjects(), filter);
    }

    public static TileObject getNearest(int... ids) {
        return getNearest(Entities.<TileObject>ids(ids));
    }

    public static TileObject getNearest(String... names) {
        return getNearest(Entities.<TileObject>names(names));
    }

    /** The matching objects on the tile; empty when none stands there. */
    public static List<TileObject> getAt(WorldPoint tile, Predicate<TileObject> filter) {
        return Entities.all(Static.getClient().getTileObjects(), filter.and(object -> tile.equals(object.getWorldLocation())));
    }

    public static List<TileObject> getAt(WorldPoint tile, int... ids) {
        return getAt(tile, Entities.<TileObject>ids(ids));
    }

    public static List<TileObject> getAt(WorldPoint tile, String... names) {
        return getAt(tile, Entities.<TileObject>names(names));
    }
}
