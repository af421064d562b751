/* Stand-in for the host game client, which no registry serves: only the members this plugin calls, on a plain in-memory game state. */
package net.runelite.api.util;

public class Text {
    /** A player's name as the chat shows it, without tags and with plain spaces. */
    public static String sanitize(String name) {
        return net.runelite.client.util.Text.removeTags(name).replace('\u00A0', ' ');
    }
}
