/* Stand-in for the host game client, which no registry serves: only the members this plugin calls, on a plain in-memory game state. */
package net.unethicalite.api.entities;

import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.NPC;
import net.unethicalite.client.Static;

public class NPCs {
    public static NPC getNearest(Predicate<NPC> filter) {
        return Entities.nearest(Static.getClient().getNpcs(), filter);
    }

    public static NPC getNearest(int... ids) {
        return getNearest(Entities.<NPC>ids(ids));
    }

    public static NPC getNearest(String... names) {
        return getNearest(Entities.<NPC>names(names));
    }

    public static List<NPC> getAll(Predicate<NPC> filter) {
        return Entities.all(Static.getClient().getNpcs(), filter);
    }
}
