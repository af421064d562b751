/* Stand-in for the host game client, which no registry serves: only the members this plugin calls, on a plain in-memory game state. */
package net.runelite.api;

/** Quests by the id that script 4024 takes. */
public enum Quest {
    BELOW_ICE_MOUNTAIN(2874);

    private final int id;

    Quest(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
