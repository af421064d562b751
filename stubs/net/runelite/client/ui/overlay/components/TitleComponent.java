/* Stand-in for the host game client, which no registry serves: only the members this plugin calls, on a plain in-memory game state. */
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Graphics2D;

import lombok.Builder;

@Builder
public class TitleComponent implements LayoutableRenderableEntity {
    private final String text;
    private final Color color;

    @Override
    public String getLine() {
        return String.valueOf(text);
    }

    @Override
    public void render(Graphics2D graphics, int y) {
        graphics.setColor(color);
        LayoutableRenderableEntity.super.render(graphics, y);
    }
}
