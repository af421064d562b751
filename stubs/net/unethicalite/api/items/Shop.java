/* Stand-in for the host game client, which no registry serves: only the members this plugin calls, on a plain in-memory game state. */
package net.unethicalite.api.items;

import net.unethicalite.client.Static;

public class Shop {
    public static boolean isOpen() {
        return Static.getClient().isShopOpen();
    }

    public static void buyOne(int id) {
        buy(id, 1);
    }

    public static void buyFifty(int id) {
        buy(id, 50);
    }

    private static void buy(int id, int amount) {
        if (isOpen()) {
            Static.getClient().log("buy " + id + " " + amount);
        }
    }
}
