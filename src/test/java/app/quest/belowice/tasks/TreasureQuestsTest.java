/*
 * Drives six quest tasks of the plugin one tick at a time on the in-memory client. Each test picks
 * a quest through the harness config and sets varps, varbits, inventory, NPCs and objects. It then
 * checks the exact actions one tick appends to the action log, and sometimes the task name the
 * manager reports. The helpers write into the same client lists the plugin reads, so state changed
 * between two ticks is what the second tick sees. Expected strings follow the entity toString
 * form, so NPC 8484 with a null action logs as "interact NPC 8484 null".
 */
package app.quest.belowice.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import gg.normetro.quest.QuesterHarness;

import java.util.List;

import net.runelite.api.DialogOption;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;

/** X Marks the Spot, Pirate's Treasure, Romeo and Juliet, Imp Catcher, Witch's Potion and Dwarf Cannon. */
class TreasureQuestsTest extends QuesterHarness {

    /**
     * Adds one entry of quantity 1 per id, so a repeated id gives several separate entries rather
     * than one stack.
     */
    private void carry(int... ids) {
        for (int id : ids) {
            client.getInventory().add(new Item(id, null, 1));
        }
    }

    /**
     * Replaces the tile the harness set at load, 3222 3218 on plane 0, which tests that depend on
     * distance need to change before ticking.
     */
    private void standAt(int x, int y, int plane) {
        client.getLocalPlayer().setWorldLocation(new WorldPoint(x, y, plane));
    }

    /**
     * The NPC gets a null name and no actions; it is returned so a test can change it later, such
     * as who it is interacting with.
     */
    private NPC npc(int id, int x, int y, int plane) {
        NPC npc = new NPC(id, null, new WorldPoint(x, y, plane));
        client.getNpcs().add(npc);
        return npc;
    }

    @Test
    void xMarksTheSpotTakesTheCasketToVeosInPortSarim() {
        quest(Quest2.X_MARKS_THE_SPOT);
        // With varbit 8063 at 6 and the item carried, the walk and the interaction come on two
        // separate ticks.
        client.getVarbits().put(8063, 6);
        carry(23071);
        npc(8484, 3054, 3246, 0);

        assertEquals(List.of("walk 3054 3246 0"), tick());
        assertEquals(List.of("interact NPC 8484 null"), tick());
        assertEquals("Completing X Marks The Spot", currentTask());
    }

    @Test
    void xMarksTheSpotWalksToTheDigSpotThenDigsThere() {
        quest(Quest2.X_MARKS_THE_SPOT);
        // Item 952's use is logged with a null action, so the expected string ends in "null".
        client.getVarbits().put(8063, 2);
        carry(952);

        assertEquals(List.of("walk 3230 3209 0"), tick());
        assertEquals(List.of("interact Item 952 null"), tick());
    }

    @Test
    void piratesTreasureUsesTheKeyOnTheChest() {
        quest(Quest2.PIRATES_TREASURE);
        client.getVarps().put(71, 2);
        carry(432);
        // The player is one tile from the chest on plane 1 (max of 1 and 1), so a single tick uses
        // the item with no walk first.
        standAt(3219, 3395, 1);
        client.getTileObjects().add(new TileObject(2079, null, new WorldPoint(3220, 3396, 1)));

        assertEquals(List.of("use Item 432 on TileObject 2079"), tick());
        assertEquals("Completing Pirates Treasure", currentTask());
    }

    @Test
    void piratesTreasureGoesToLuthasWhileTheChatBoxIsClosed() {
        // Rum and ten bananas in the pack, chat widget 231.6 not shown
        quest(Quest2.PIRATES_TREASURE);
        // Repeated ids in carry give ten entries of quantity 1 rather than one stack of ten.
        client.getVarps().put(71, 1);
        carry(431, 1963, 1963, 1963, 1963, 1963, 1963, 1963, 1963, 1963, 1963);

        assertEquals(List.of("walk 2938 3153 0"), tick());
        assertEquals("Completing Pirates Treasure", currentTask());

        // with Luthas's dialog open, only the dialog goes on
        npc(3647, 2939, 3153, 0);
        // Before this line no dialog was shown, which is why the previous tick walked instead.
        client.setDialogContinue(DialogOption.NPC_CONTINUE);
        assertEquals(List.of("dialog NPC_CONTINUE"), tick());
    }

    @Test
    void piratesTreasureLeavesTheGardenWhileTheGardenerAttacks() {
        quest(Quest2.PIRATES_TREASURE);
        client.getVarps().put(71, 3);
        carry(952);
        standAt(2999, 3383, 0);
        NPC gardener = npc(3651, 3000, 3383, 0);
        // The gardener targets the local player, and the player is one tile away, so the tick
        // walks off to another tile instead of using the item.
        gardener.setInteracting(client.getLocalPlayer());

        assertEquals(List.of("walk 2994 3370 0"), tick());

        gardener.setInteracting(null);
        // Restores the same tile so the second tick differs from the first only by the cleared
        // interaction.
        standAt(2999, 3383, 0);
        assertEquals(List.of("interact Item 952 null"), tick());
    }

    @Test
    void romeoAndJulietTakesThePotionToJulietUpstairs() {
        quest(Quest2.ROMEO_AND_JULIET);
        // Only the varp is set and nothing is carried; the expected walk is to a tile on plane 1.
        client.getVarps().put(144, 50);

        assertEquals(List.of("walk 3157 3425 1"), tick());
        assertEquals("Completing Romeo And Juliet", currentTask());
    }

    @Test
    void romeoAndJulietPicksCadavaBerriesBeforeTalkingToRomeo() {
        quest(Quest2.ROMEO_AND_JULIET);

        assertEquals(List.of("walk 3276 3372 0"), tick());

        // Carrying item 753 is enough to change the next tick's destination.
        carry(753);
        assertEquals(List.of("walk 3213 3423 0"), tick());
    }

    @Test
    void impCatcherTakesTheFourBeadsToMizgog() {
        quest(Quest2.IMP_CATCHER);
        carry(1470, 1472, 1474, 1476);
        // Added directly because carry can only make quantity 1.
        client.getInventory().add(new Item(558, null, 11));

        assertEquals(List.of("walk 3104 3163 2"), tick());
        assertEquals("Completing Imp Catcher", currentTask());

        // with Mizgog's dialog open, only the dialog goes on
        npc(7746, 3105, 3163, 2);
        client.setDialogContinue(DialogOption.PLAYER_CONTINUE);
        assertEquals(List.of("dialog PLAYER_CONTINUE"), tick());
    }

    @Test
    void impCatcherTeleportsHomeFromOutsideTheListedRegions() {
        quest(Quest2.IMP_CATCHER);
        carry(1470, 1472, 1474, 1476);
        client.getInventory().add(new Item(558, null, 11));
        // By WorldPoint.getRegionID this tile is in region (50 << 8) | 53 = 12853, while the start
        // tile 3222 3218 is in (50 << 8) | 50 = 12850.
        standAt(3210, 3424, 0);

        assertEquals(List.of("cast HOME_TELEPORT"), tick());
        // The tick after the cast logs nothing.
        assertEquals(List.of(), tick());
    }

    @Test
    void witchsPotionLootsTheRatsTailThenHandsItToHetty() {
        quest(Quest2.WITCHS_POTION);
        client.getVarps().put(67, 1);
        standAt(2958, 3203, 0);
        client.getTileItems().add(new TileItem(300, null, new WorldPoint(2960, 3203, 0)));
        npc(4619, 2966, 3205, 0);

        assertEquals(List.of("interact TileItem 300 null"), tick());

        // Interactions are only logged and change no state, so the pickup's result is set by hand:
        // the ground list emptied and id 300 put in the inventory.
        client.getTileItems().clear();
        carry(300);
        assertEquals(List.of("interact NPC 4619 null"), tick());
        assertEquals("Completing Witchs Potion", currentTask());
    }

    @Test
    void witchsPotionGathersWithoutGoingToHettyUntilTheEyeOfNewtIsCarried() {
        quest(Quest2.WITCHS_POTION);
        npc(4619, 2966, 3205, 0);
        // a fresh account first goes for the onion, and not also to Hetty
        assertEquals(List.of("walk 3189 3267 0"), tick());

        carry(1957, 2146, 221);
        // One tile from Hetty (3206 against 3205), so the tick interacts rather than walks.
        standAt(2966, 3206, 0);
        assertEquals(List.of("interact NPC 4619 null"), tick());
    }

    @Test
    void dwarfCannonInspectsTheFirstRailingNotYetFixed() {
        quest(Quest2.DWARF_CANNON);
        client.getVarps().put(0, 1);
        client.getVarbits().put(2240, 1);
        carry(14);
        standAt(2560, 3465, 0);
        client.getTileObjects().add(new TileObject(15590, null, new WorldPoint(2555, 3479, 0)));
        client.getTileObjects().add(new TileObject(15591, null, new WorldPoint(2557, 3468, 0)));

        // Unlike most steps here, this interaction names an action, "Inspect", instead of null.
        assertEquals(List.of("interact TileObject 15591 Inspect"), tick());
        assertEquals("Completing Dwarf Cannon", currentTask());
    }

    @Test
    void dwarfCannonGoesBackToLawgofWithoutRailingsOrWhenAllAreFixed() {
        quest(Quest2.DWARF_CANNON);
        client.getVarps().put(0, 1);

        assertEquals(List.of("walk 2567 3460 0"), tick());

        carry(14);
        // Sets all six varbits 2240 to 2245 inclusive to 1.
        for (int varbit = 2240; varbit <= 2245; varbit++) {
            client.getVarbits().put(varbit, 1);
        }
        npc(1827, 2567, 3461, 0);
        assertEquals(List.of("interact NPC 1827 Talk-to"), tick());
    }

    @Test
    void dwarfCannonFetchesTheMouldAndNotesFromNulodionBeforeLawgof() {
        quest(Quest2.DWARF_CANNON);
        client.getVarps().put(0, 9);

        assertEquals(List.of("walk 3012 3453 0"), tick());

        // Carrying both items 4 and 3 switches the destination from 3012 3453 to the same tile the
        // railing test walks to.
        carry(4, 3);
        assertEquals(List.of("walk 2567 3460 0"), tick());
    }

    @Test
    void dwarfCannonEntersTheGoblinCaveThenSearchesTheCrate() {
        quest(Quest2.DWARF_CANNON);
        client.getVarps().put(0, 5);

        assertEquals(List.of("walk 2622 3392 0"), tick());

        standAt(2570, 9848, 0);
        client.getTileObjects().add(new TileObject(1, null, new WorldPoint(2571, 9850, 0)));
        // Object 1 is one tile east and two north of the player, and is searched with the named
        // action.
        assertEquals(List.of("interact TileObject 1 Search"), tick());
    }
}
