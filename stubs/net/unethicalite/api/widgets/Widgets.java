/* Stand-in for the host game client, which no registry serves: only the members this plugin calls, on a plain in-memory game state. */
package net.unethicalite.api.widgets;

import net.runelite.api.widgets.Widget;
import net.unethicalite.client.Static;

public class Widgets {
    public static Widget get(int groupId, int childId) {
        return Static.getClient().getWidget(groupId << 16 | childId);
    }

    public static Widget get(int groupId, int childId, int index) {
        Widget parent = get(groupId, childId);
        return parent == null ? null : parent.getChild(index);
    }
}
