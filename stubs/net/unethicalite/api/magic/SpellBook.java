/* Stand-in for the host game client, which no registry serves: only the members this plugin calls, on a plain in-memory game state. */
package net.unethicalite.api.magic;

public class SpellBook {
    public enum Standard {
        HOME_TELEPORT,
        WIND_STRIKE
    }
}
