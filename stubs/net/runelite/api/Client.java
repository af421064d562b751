/* Stand-in for the host game client, which no registry serves: only the members this plugin calls, on a plain in-memory game state. */
package net.runelite.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;

/**
 * The game state that the stand-in serves. The start and the tests set it; the queries read it,
 * and what only the game's server could carry out goes into the action log in order.
 */
@Getter
@Setter
public class Client {
    private static final int QUEST_STATUS_SCRIPT = 4024;

    private final List<String> actionLog = new ArrayList<>();
    private Player localPlayer = new Player();
    private final List<Player> players = new ArrayList<>();
    private final List<NPC> npcs = new ArrayList<>();
    private final List<TileObject> tileObjects = new ArrayList<>();
    private final List<TileItem> tileItems = new ArrayList<>();
    private final List<Item> inventory = new ArrayList<>();
    private final List<Item> equipment = new ArrayList<>();
    private final List<Item> bank = new ArrayList<>();
    private final Map<Integer, Integer> varps = new HashMap<>();
    private final Map<Integer, Integer> varbits = new HashMap<>();
    private final Map<Integer, Integer> questStates = new HashMap<>();
    private final Map<Integer, Widget> widgets = new HashMap<>();
    /** The continue button that the open dialog shows, if any. */
    private DialogOption dialogContinue;
    /** The texts of the chat options that the open dialog shows. */
    private final List<String> dialogOptions = new ArrayList<>();
    private boolean enterInputOpen;
    private boolean bankOpen;
    private boolean shopOpen;
    private boolean tradeFirstScreenOpen;
    private boolean tradeSecondScreenOpen;
    private boolean productionOpen;
    private boolean autoCasting;
    private boolean homeTeleportOnCooldown;
    private int currentHealth = 10;
    private int baseX;
    private int baseY;
    private int[] intStack = new int[1];

    public void log(String action) {
        actionLog.add(action);
    }

    /** Script 4024 pushes the state held for the quest id it is given (0 = not started). */
    public void runScript(Object... args) {
        // Only script 4024 does anything in this stub; the real client runs whatever script it is
        // given.
        if (args.length == 2 && Integer.valueOf(QUEST_STATUS_SCRIPT).equals(args[0])) {
            intStack[0] = questStates.getOrDefault((Integer) args[1], 0);
        }
    }

    public int getVarpValue(int varp) {
        return varps.getOrDefault(varp, 0);
    }

    public int getVarbitValue(int varbit) {
        return varbits.getOrDefault(varbit, 0);
    }

    public Widget getWidget(int packedId) {
        return widgets.get(packedId);
    }

    public Widget getWidget(WidgetInfo info) {
        return getWidget(info.getId());
    }

    public void setWidget(Widget widget) {
        widgets.put(widget.getId(), widget);
    }
}
