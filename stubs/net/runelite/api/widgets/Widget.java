/* Stand-in for the host game client, which no registry serves: only the members this plugin calls, on a plain in-memory game state. */
package net.runelite.api.widgets;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import net.unethicalite.client.Static;

/** An interface component, by its packed id (group in the high 16 bits, child in the low). */
@Getter
@Setter
public class Widget {
    private final int id;
    private String text;
    private final List<Widget> children = new ArrayList<>();

    public Widget(int groupId, int childId, String text) {
        this.id = groupId << 16 | childId;
        this.text = text;
    }

    public Widget getChild(int index) {
        return index < children.size() ? children.get(index) : null;
    }

    /** Chooses an action of the widget: only the game's server carries it out, so it is logged. */
    public void interact(String action) {
        Static.getClient().log("widget " + (id >>> 16) + "." + (id & 0xFFFF) + " " + action);
    }
}
