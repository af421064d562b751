/* Stand-in for the host game client, which no registry serves: only the members this plugin calls, on a plain in-memory game state. */
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;

import net.unethicalite.client.Static;

/** An item in the inventory, the equipment or the bank. */
@Getter
@Setter
public class Item extends Entity {
    private int quantity;

    public Item(int id, String name, int quantity, String... actions) {
        super(id, name, null, actions);
        this.quantity = quantity;
    }

    public void useOn(Entity target) {
        Static.getClient().log("use " + this + " on " + target);
    }
}
