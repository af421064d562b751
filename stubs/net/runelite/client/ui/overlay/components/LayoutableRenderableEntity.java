/* Stand-in for the host game client, which no registry serves: only the members this plugin calls, on a plain in-memory game state. */
package net.runelite.client.ui.overlay.components;

import java.awt.Graphics2D;

public interface LayoutableRenderableEntity {
    /** The component as one line of text. */
    String getLine();

    default void render(Graphics2D graphics, int y) {
        graphics.drawString(getLine(), 4, y);
    }
}
