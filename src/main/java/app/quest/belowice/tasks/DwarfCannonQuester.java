package app.quest.belowice.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.quest.SquireQuesterConfig;

import net.runelite.api.DialogOption;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;

/**
 * Acts once per run() call, chosen by the stage in varp 0. Returns false when another quest is
 * configured or the stage is 11 or above, and true after acting.
 */
@TaskDesc(name = "Completing Dwarf Cannon")
public class DwarfCannonQuester extends Task {
    // Varp 0 reaches 11 when the quest is complete
    private static final int COMPLETE = 11;

    // NPCs
    private static final int CAPTAIN_LAWGOF = 1827;
    private static final int NULODION = 1830;

    // Items
    private static final int DWARF_REMAINS = 0;
    private static final int TOOLKIT = 1;
    private static final int NULODIONS_NOTES = 3;
    private static final int AMMO_MOULD = 4;
    private static final int RAILING = 14;

    // Objects
    private static final int DWARF_REMAINS_OBJECT = 0;
    private static final int CRATE = 1;
    private static final int CAVE_ENTRANCE = 2;
    private static final int BROKEN_MULTICANNON = 15597;

    // The six damaged railings around the camp, each with its own varbit (1 once fixed)
    private static final int[] RAILING_OBJECTS = {15590, 15591, 15592, 15593, 15594, 15595};
    /**
     * RAILING_OBJECTS, RAILING_VARBITS and RAILING_TILES are parallel: index i of each describes
     * the same railing, so they must keep the same length and order.
     */
    private static final int[] RAILING_VARBITS = {2240, 2241, 2242, 2243, 2244, 2245};
    private static final WorldPoint[] RAILING_TILES = {
            new WorldPoint(2555, 3479, 0),
            new WorldPoint(2557, 3468, 0),
            new WorldPoint(2559, 3458, 0),
            new WorldPoint(2563, 3457, 0),
            new WorldPoint(2573, 3457, 0),
            new WorldPoint(2577, 3457, 0)
    };

    // Tiles
    private static final WorldPoint LAWGOF_TILE = new WorldPoint(2567, 3460, 0);
    private static final WorldPoint CANNON_TILE = new WorldPoint(2563, 3462, 0);
    private static final WorldPoint TOWER_TOP_TILE = new WorldPoint(2567, 3444, 2);
    private static final WorldPoint CAVE_ENTRANCE_TILE = new WorldPoint(2622, 3392, 0);
    private static final WorldPoint LOLLK_CRATE_TILE = new WorldPoint(2571, 9850, 0);
    private static final WorldPoint NULODION_TILE = new WorldPoint(3012, 3453, 0);

    // Continue buttons, the quest start prompt, and the first chat option for every quest line
    private static final DialogOption[] QUEST_DIALOG = {
            DialogOption.NPC_CONTINUE,
            DialogOption.PLAYER_CONTINUE,
            DialogOption.PLAIN_CONTINUE,
            DialogOption.PLAIN_CONTINUE_TWO,
            DialogOption.QUEST,
            DialogOption.CHAT_OPTION_ONE
    };

    private final SquireQuesterConfig config;

    @Inject
    public DwarfCannonQuester(SquireQuesterConfig config) {
        this.config = config;
    }

    private int getQuestProgress() {
        return Vars.getVarp(QuestVarps.QUEST_DWARF_CANNON.getId());
    }

    @Override
    public boolean run() {
        if (!config.quest().equals(Quest2.DWARF_CANNON)) return false;
        int stage = getQuestProgress();
        // Stages 0 to 10 all have a case below, so default is reached only for a negative varp.
        if (stage >= COMPLETE) return false;

        System.out.println(stage);

        // Odd stages 1, 3, 5 and 7 do the work and even stages 2, 4, 6 and 8 report back; 9 and 10
        // share the Nulodion errand.
        switch (stage) {
            case 0:
                // Lawgof starts the quest
                talkToLawgof();
                return true;
            case 1:
                // Lawgof hands out railings; fix the six damaged railings
                fixRailings();
                return true;
            case 3:
                // The remains of Gilob lie at the top of the watchtower
                if (Inventory.contains(DWARF_REMAINS)) {
                    talkToLawgof();
                } else {
                    takeRemains();
                }
                return true;
            case 5:
                // Lollk hides in a crate in the goblin cave
                findLollk();
                return true;
            case 7:
                // Fix the broken multicannon with the toolkit
                fixCannon();
                return true;
            case 9:
            case 10:
                // Nulodion's ammo mould and notes go back to Lawgof
                if (Inventory.contains(AMMO_MOULD) && Inventory.contains(NULODIONS_NOTES)) {
                    talkToLawgof();
                } else {
                    talkToNpc(NULODION, NULODION_TILE, QUEST_DIALOG);
                }
                return true;
            case 2:
            case 4:
            case 6:
            case 8:
                // Report back to Lawgof
                talkToLawgof();
                return true;
            default:
                return false;
        }
    }

    private void talkToLawgof() {
        talkToNpc(CAPTAIN_LAWGOF, LAWGOF_TILE, QUEST_DIALOG);
    }

    private void fixRailings() {
        // Each helper finishes an open dialog first and does nothing else on that call.
        if (continueDialog()) return;

        int next = -1;
        // Takes the first unfixed railing in array order, so railings are fixed in the order of
        // RAILING_TILES.
        for (int i = 0; i < RAILING_VARBITS.length; i++) {
            if (Vars.getBit(RAILING_VARBITS[i]) == 0) {
                next = i;
                break;
            }
        }

        // All fixed, or out of railings: Lawgof has the next word
        if (next < 0 || !Inventory.contains(RAILING)) {
            talkToLawgof();
            return;
        }

        interactOrWalk(RAILING_OBJECTS[next], RAILING_TILES[next], "Inspect");
    }

    private void takeRemains() {
        if (continueDialog()) return;
        interactOrWalk(DWARF_REMAINS_OBJECT, TOWER_TOP_TILE, "Take");
    }

    private void findLollk() {
        if (continueDialog()) return;

        // Underground tiles lie 6400 north of the surface
        if (Players.getLocal().getWorldLocation().getY() < 9000) {
            interactOrWalk(CAVE_ENTRANCE, CAVE_ENTRANCE_TILE, "Enter");
            return;
        }
        interactOrWalk(CRATE, LOLLK_CRATE_TILE, "Search");
    }

    private void fixCannon() {
        if (continueDialog()) return;
        // Without the toolkit it goes back to Lawgof instead of the cannon.
        if (!Inventory.contains(TOOLKIT)) {
            talkToLawgof();
            return;
        }

        TileObject cannon = TileObjects.getNearest(BROKEN_MULTICANNON);
        if (cannon == null || !Reachable.isInteractable(cannon)) {
            Walker.walkTo(CANNON_TILE);
            return;
        }
        // The toolkit is used on the cannon, not through an object action.
        Inventory.getFirst(TOOLKIT).useOn(cannon);
    }

    // Uses the action on the nearest object with this id, or walks towards its tile
    private void interactOrWalk(int objectId, WorldPoint tile, String action) {
        TileObject object = TileObjects.getNearest(objectId);
        if (object != null && Reachable.isInteractable(object)) {
            object.interact(action);
        } else {
            Walker.walkTo(tile);
        }
    }

    // Takes the next step of an open dialog; false when none is open
    private boolean continueDialog() {
        if (!Dialog.isOpen()) return false;
        // Always answers with QUEST_DIALOG, while talkToNpc uses the options it is given.
        Dialog.invokeDialog(QUEST_DIALOG);
        return true;
    }

    // Continues an open dialog with the given options, otherwise talks to the NPC or walks towards it
    private void talkToNpc(int npcId, WorldPoint point, DialogOption... options) {
        if (Dialog.isOpen()) {
            Dialog.invokeDialog(options);
            return;
        }

        // The NPC may be found but out of reach; it then walks to the fixed tile, not to where the
        // NPC stands.
        NPC npc = NPCs.getNearest(npcId);
        if (npc != null && Reachable.isInteractable(npc)) {
            npc.interact("Talk-to");
            return;
        }

        System.out.println("Walking to " + point);
        Walker.walkTo(point);
    }
}
