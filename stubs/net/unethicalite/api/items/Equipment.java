/* Stand-in for the host game client, which no registry serves: only the members this plugin calls, on a plain in-memory game state. */
package net.unethicalite.api.items;

import java.util.List;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Equipment {
    public static boolean contains(int... ids) {
        return Items.getFirst(getAll(), Items.ids(ids)) != null;
    }

    public static List<Item> getAll() {
        return Static.getClient().getEquipment();
    }
}
