/* Stand-in for the host game client, which no registry serves: only the members this plugin calls, on a plain in-memory game state. */
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.Item;

/** The queries that the inventory, the equipment and the bank share. */
final class Items {
    private Items() {
    }

    static Predicate<Item> ids(int... ids) {
        return item -> Arrays.stream(ids).anyMatch(id -> id == item.getId());
    }

    static Item getFirst(List<Item> items, Predicate<Item> filter) {
        return items.stream().filter(filter).findFirst().orElse(null);
    }

    /** Stacks count their quantity; otherwise each matching slot counts one. */
    static int getCount(List<Item> items, boolean stacks, int... ids) {
        return items.stream().filter(ids(ids)).mapToInt(item -> stacks ? item.getQuantity() : 1).sum();
    }
}
