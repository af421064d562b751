/* Stand-in for the host game client, which no registry serves: only the members this plugin calls, on a plain in-memory game state. */
package net.unethicalite.api.magic;

import net.runelite.api.Entity;
import net.unethicalite.client.Static;

public class Magic {
    public static boolean isAutoCasting() {
        return Static.getClient().isAutoCasting();
    }

    public static boolean isHomeTeleportOnCooldown() {
        return Static.getClient().isHomeTeleportOnCooldown();
    }

    public static void cast(SpellBook.Standard spell) {
        Static.getClient().log("cast " + spell);
    }

    public static void cast(SpellBook.Standard spell, Entity target) {
        Static.getClient().log("cast " + spell + " on " + target);
    }
}
