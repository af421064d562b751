/* Stand-in for the host game client, which no registry serves: only the members this plugin calls, on a plain in-memory game state. */
package net.unethicalite.api.items;

import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Inventory {
    private static final int SLOTS = 28;

    private static List<Item> items() {
        return Static.getClient().getInventory();
    }

    public static boolean contains(Predicate<Item> filter) {
        return Items.getFirst(items(), filter) != null;
    }

    public static boolean contains(int... ids) {
        return contains(Items.ids(ids));
    }

    public static Item getFirst(int... ids) {
        return Items.getFirst(items(), Items.ids(ids));
    }

    public static Item getFirst(String... names) {
        return Items.getFirst(items(), item -> item.nameIs(names));
    }

    public static int getCount(int... ids) {
        return getCount(false, ids);
    }

    public static int getCount(boolean stacks, int... ids) {
        return Items.getCount(items(), stacks, ids);
    }

    public static int getFreeSlots() {
        return SLOTS - items().size();
    }
}
