/* Stand-in for the host game client, which no registry serves: only the members this plugin calls, on a plain in-memory game state. */
package net.unethicalite.api.widgets;

import net.runelite.api.Entity;
import net.unethicalite.client.Static;

/** The make-x interface that asks what to make. */
public class Production {
    public static boolean isOpen() {
        return Static.getClient().isProductionOpen();
    }

    public static void chooseOption(String option) {
        if (isOpen() && !Entity.isBlank(option)) {
            Static.getClient().log("production " + option);
        }
    }
}
