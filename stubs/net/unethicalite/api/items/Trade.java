/* Stand-in for the host game client, which no registry serves: only the members this plugin calls, on a plain in-memory game state. */
package net.unethicalite.api.items;

import net.unethicalite.client.Static;

public class Trade {
    public static boolean isOpen() {
        return isFirstScreenOpen() || isSecondScreenOpen();
    }

    public static boolean isFirstScreenOpen() {
        return Static.getClient().isTradeFirstScreenOpen();
    }

    public static boolean isSecondScreenOpen() {
        return Static.getClient().isTradeSecondScreenOpen();
    }

    public static void acceptFirstScreen() {
        if (isFirstScreenOpen()) {
            Static.getClient().log("trade accept first");
        }
    }

    public static void acceptSecondScreen() {
        if (isSecondScreenOpen()) {
            Static.getClient().log("trade accept second");
        }
    }
}
