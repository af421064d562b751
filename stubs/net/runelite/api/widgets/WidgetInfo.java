/* Stand-in for the host game client, which no registry serves: only the members this plugin calls, on a plain in-memory game state. */
package net.runelite.api.widgets;

public enum WidgetInfo {
    VARROCK_MUSEUM_QUESTION(533, 28),
    VARROCK_MUSEUM_FIRST_ANSWER(533, 29),
    VARROCK_MUSEUM_SECOND_ANSWER(533, 30),
    VARROCK_MUSEUM_THIRD_ANSWER(533, 31);

    private final int groupId;
    private final int childId;

    WidgetInfo(int groupId, int childId) {
        this.groupId = groupId;
        this.childId = childId;
    }

    public int getId() {
        return groupId << 16 | childId;
    }
}
