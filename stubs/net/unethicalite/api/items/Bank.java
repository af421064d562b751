/* Stand-in for the host game client, which no registry serves: only the members this plugin calls, on a plain in-memory game state. */
package net.unethicalite.api.items;

import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Bank {
    public enum WithdrawMode {
        ITEM
    }

    private static List<Item> items() {
        return Static.getClient().getBank();
    }

    public static boolean isOpen() {
        return Static.getClient().isBankOpen();
    }

    public static boolean contains(Predicate<Item> filter) {
        return Items.getFirst(items(), filter) != null;
    }

    public static boolean contains(int... ids) {
        return contains(Items.ids(ids));
    }

    public static int getCount(boolean stacks, int... ids) {
        return Items.getCount(items(), stacks, ids);
    }

    public static void withdraw(int id, int amount, WithdrawMode mode) {
        withdraw(Items.ids(id), amount, mode);
    }

    /** Withdraws the first matching item of the bank: logged when the bank is open and holds one. */
    public static void withdraw(Predicate<Item> filter, int amount, WithdrawMode mode) {
        Item item = Items.getFirst(items(), filter);
        if (isOpen() && item != null) {
            Static.getClient().log("withdraw " + item.getId() + " " + amount + " " + mode);
        }
    }

    public static void depositInventory() {
        if (isOpen()) {
            Static.getClient().log("deposit inventory");
        }
    }
}
