/* Stand-in for the host game client, which no registry serves: only the members this plugin calls, on a plain in-memory game state. */
package net.runelite.api;

import lombok.Value;

import net.runelite.api.coords.LocalPoint;

@Value
public class GraphicsObject {
    int id;
    LocalPoint location;
}
