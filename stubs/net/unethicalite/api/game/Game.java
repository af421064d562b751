/* Stand-in for the host game client, which no registry serves: only the members this plugin calls, on a plain in-memory game state. */
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public class Game {
    /**
     * Only logs here; the real call logs the player out.
     */
    public static void logout() {
        Static.getClient().log("logout");
    }
}
