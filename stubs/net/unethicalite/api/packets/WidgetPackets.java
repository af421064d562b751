/* Stand-in for the host game client, which no registry serves: only the members this plugin calls, on a plain in-memory game state. */
package net.unethicalite.api.packets;

import net.runelite.api.widgets.Widget;

public class WidgetPackets {
    public static void widgetAction(Widget widget, String action) {
        if (widget != null) {
            widget.interact(action);
        }
    }
}
