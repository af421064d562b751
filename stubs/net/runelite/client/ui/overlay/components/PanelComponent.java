/* Stand-in for the host game client, which no registry serves: only the members this plugin calls, on a plain in-memory game state. */
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
public class PanelComponent {
    private final List<LayoutableRenderableEntity> children = new ArrayList<>();
    @Setter
    private Dimension preferredSize = new Dimension();
}
