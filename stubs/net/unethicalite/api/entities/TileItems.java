/* Stand-in for the host game client, which no registry serves: only the members this plugin calls, on a plain in-memory game state. */
package net.unethicalite.api.entities;

import java.util.function.Predicate;

import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileItems {
    public static TileItem getNearest(Predicate<TileItem> filter) {
        return Entities.nearest(Static.getClient().getTileItems(), filter);
    }

    public static TileItem getNearest(int... ids) {
        return getNearest(Entities.<TileItem>ids(ids));
    }

    public static TileItem getNearest(String... names) {
        return getNearest(Entities.<TileItem>names(names));
    }

    public static TileItem getFirstAt(WorldPoint tile, int... ids) {
        return Static.getClient().getTileItems().stream()
                .filter(Entities.<TileItem>ids(ids).and(item -> tile.equals(item.getWorldLocation())))
                .findFirst().orElse(null);
    }
}
