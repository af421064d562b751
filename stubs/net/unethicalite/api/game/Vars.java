/* Stand-in for the host game client, which no registry serves: only the members this plugin calls, on a plain in-memory game state. */
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public class Vars {
    public static int getVarp(int varp) {
        return Static.getClient().getVarpValue(varp);
    }

    public static int getBit(int varbit) {
        return Static.getClient().getVarbitValue(varbit);
    }
}
