/* Stand-in for the host game client, which no registry serves: only the members this plugin calls, on a plain in-memory game state. */
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

import net.runelite.client.ui.overlay.components.LayoutableRenderableEntity;
import net.runelite.client.ui.overlay.components.PanelComponent;

/**
 * Draws the children of its panel as lines of text, then clears them: a subclass adds them anew
 * on every render.
 */
public abstract class OverlayPanel extends Overlay {
    private static final int LINE_HEIGHT = 16;

    protected final PanelComponent panelComponent = new PanelComponent();
    private final List<String> lines = new ArrayList<>();

    @Override
    public Dimension render(Graphics2D graphics) {
        lines.clear();
        int y = LINE_HEIGHT;
        for (LayoutableRenderableEntity child : panelComponent.getChildren()) {
            child.render(graphics, y);
            lines.add(child.getLine());
            y += LINE_HEIGHT;
        }
        panelComponent.getChildren().clear();
        Dimension size = panelComponent.getPreferredSize();
        return new Dimension(size.width, Math.max(size.height, y));
    }

    /** The lines that the last render drew. */
    public List<String> getLines() {
        return lines;
    }
}
