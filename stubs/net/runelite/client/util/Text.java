/* Stand-in for the host game client, which no registry serves: only the members this plugin calls, on a plain in-memory game state. */
package net.runelite.client.util;

public class Text {
    /** The text without its markup tags, such as col=ff0000 or br in angle brackets. */
    public static String removeTags(String text) {
        return text.replaceAll("<[^>]*>", "");
    }
}
