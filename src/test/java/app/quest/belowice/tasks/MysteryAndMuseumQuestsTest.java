package app.quest.belowice.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import gg.normetro.quest.QuesterHarness;

import java.lang.reflect.Field;
import java.util.List;

import net.runelite.api.GraphicsObject;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Projectile;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.Direction;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GraphicsObjectCreated;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.api.events.WidgetLoaded;
import net.runelite.api.widgets.Widget;

import org.junit.jupiter.api.Test;

/** Misthalin Mystery, Prince Ali Rescue, Client of Kourend, the museum quiz and Below Ice Mountain. */
class MysteryAndMuseumQuestsTest extends QuesterHarness {
    private static final WorldPoint NEARBY = new WorldPoint(3224, 3218, 0);

    /**
     * Each id is added as its own stack of one.
     */
    private void carry(int... ids) {
        for (int id : ids) {
            client.getInventory().add(new Item(id, "item", 1));
        }
    }

    private void place(TileObject object) {
        client.getTileObjects().add(object);
    }

    // Misthalin Mystery (varbit 3468)

    @Test
    void misthalinMysteryWalksToTheStartWhenNoNpcIsNear() {
        quest(Quest2.MISTHALIN_MYSTERY);
        // With no NPC near, the first tick only walks to the start.
        assertEquals(List.of("walk 3238 3155 0"), tick());
        assertEquals("Completing Misthalin Mystery", currentTask());
    }

    @Test
    void misthalinMysteryLeavesStagesFrom135ToOtherTasks() {
        quest(Quest2.MISTHALIN_MYSTERY);
        client.getVarbits().put(QuestVarbit.QUEST_MISTHALIN_MYSTERY.getId(), 135);
        // No task acts at stage 135, so the manager records no current task.
        assertEquals(List.of(), tick());
        assertNull(currentTask());
    }

    @Test
    void misthalinMysteryStepEndsWhenNothingStandsOnTheTile() {
        // stage 60 looks up the object on a fixed tile; none stands there
        quest(Quest2.MISTHALIN_MYSTERY);
        client.getVarbits().put(QuestVarbit.QUEST_MISTHALIN_MYSTERY.getId(), 60);
        // The task still returns true, so the tick ends and its name shows although nothing was
        // done.
        assertEquals(List.of(), tick());
        assertEquals("Completing Misthalin Mystery", currentTask());
    }

    @Test
    void misthalinMysteryTracksTheFacingFromGraphicsAndClearsItOnTheProjectile() throws Exception {
        Object task = host.getPlugin().getManager().getTasks().stream()
                .filter(MisthalinMysteryTask.class::isInstance).findFirst().orElseThrow();
        Field facing = MisthalinMysteryTask.class.getDeclaredField("facing");
        facing.setAccessible(true);
        // graphic 483 on (3219, 3228): (19, 28) within its region, the west mark (1619, 4828)
        host.getEventBus().post(new GraphicsObjectCreated(new GraphicsObject(483, new LocalPoint(3219 << 7, 3228 << 7))));
        assertEquals(Direction.WEST, facing.get(task));
        host.getEventBus().post(new ProjectileSpawned(new Projectile(214)));
        // Projectile 214 clears the facing again.
        assertNull(facing.get(task));
    }

    // Prince Ali Rescue (varp 273)

    @Test
    void princeAliTiesUpKeliWithTheRope() {
        quest(Quest2.PRINCE_ALI_RESCUE);
        client.getVarps().put(QuestVarps.QUEST_PRINCE_ALI_RESCUE.getId(), 40);
        client.getNpcs().add(new NPC(11578, "Lady Keli", NEARBY));
        carry(954);
        // The rope is used directly on Lady Keli.
        assertEquals(List.of("use Item 954 on NPC 11578"), tick());
        assertEquals("Completing Prince Ali Rescue", currentTask());
    }

    @Test
    void princeAliWalksToTheJailWhenTheDoorIsNotLoaded() {
        quest(Quest2.PRINCE_ALI_RESCUE);
        client.getVarps().put(QuestVarps.QUEST_PRINCE_ALI_RESCUE.getId(), 50);
        carry(2418);
        // With the door not loaded, the task walks to the jail instead of idling.
        assertEquals(List.of("walk 3123 3241 0"), tick());
    }

    @Test
    void princeAliUsesTheKeyOnTheDoorInReach() {
        quest(Quest2.PRINCE_ALI_RESCUE);
        client.getVarps().put(QuestVarps.QUEST_PRINCE_ALI_RESCUE.getId(), 50);
        place(new TileObject(77, "Door", NEARBY));
        carry(2418);
        assertEquals(List.of("use Item 2418 on TileObject 77"), tick());
    }

    @Test
    void princeAliOnlyGoesOnWithAnOpenDialogAndLeavesTheNpcBe() {
        quest(Quest2.PRINCE_ALI_RESCUE);
        client.getVarps().put(QuestVarps.QUEST_PRINCE_ALI_RESCUE.getId(), 100);
        client.getNpcs().add(new NPC(4285, "Leela", NEARBY));
        client.setDialogContinue(net.runelite.api.DialogOption.NPC_CONTINUE);
        // With a dialog open only continue is pressed, and Leela nearby is not talked to.
        assertEquals(List.of("dialog NPC_CONTINUE"), tick());
    }

    // Client of Kourend (varbit 5619)

    @Test
    void clientOfKourendUsesTheScrollThenWalksToTheFirstClient() {
        quest(Quest2.CLIENT_OF_KOUREND);
        client.getVarbits().put(QuestVarbit.QUEST_CLIENT_OF_KOUREND.getId(), 1);
        carry(314, 21259);
        // Using the feather on the scroll and walking to the first client both happen in the same
        // tick.
        assertEquals(List.of("use Item 314 on Item 21259", "walk 1519 3589 0"), tick());
        assertEquals("Completing Client Of Kourend", currentTask());
    }

    @Test
    void clientOfKourendPicksUpTheFeatherInReachElseWalksToTheStore() {
        quest(Quest2.CLIENT_OF_KOUREND);
        // The first tick walks to the store. Once a feather lies in reach, the next tick picks it
        // up.
        assertEquals(List.of("walk 3232 3296 0"), tick());
        client.getTileItems().add(new TileItem(314, "Feather", new WorldPoint(3235, 3296, 0)));
        assertEquals(List.of("interact TileItem 314 null"), tick());
    }

    // The Natural History Quiz (varbit 3671 started; display bits from 3675)

    @Test
    void quizWorksTheFirstDisplayAndThenWaits() {
        quest(Quest2.NATURAL_HISTORY_QUIZ);
        client.getVarbits().put(3671, 1);
        place(new TileObject(24605, "Display", new WorldPoint(1743, 4978, 0)));
        client.getLocalPlayer().setWorldLocation(new WorldPoint(1745, 4976, 0));
        assertEquals(List.of("interact TileObject 24605 null"), tick());
        assertEquals("Completing Natural History Quiz", currentTask());
        // The second tick acts no more, so the display is not clicked twice in a row.
        assertEquals(List.of(), tick());
    }

    @Test
    void quizWalksToTheDisplayWhenNothingStandsThere() {
        quest(Quest2.NATURAL_HISTORY_QUIZ);
        client.getVarbits().put(3671, 1);
        assertEquals(List.of("walk 1743 4978 0"), tick());
    }

    @Test
    void quizGoesToTheNextDisplayOnceOneIsDone() {
        quest(Quest2.NATURAL_HISTORY_QUIZ);
        client.getVarbits().put(3671, 1);
        client.getVarbits().put(3675, 3);
        // Display bit 3675 at 3 moves the task on to the next display, 10 tiles east.
        assertEquals(List.of("walk 1753 4978 0"), tick());
    }

    private void showQuiz(String question, String... answers) {
        client.setWidget(new Widget(533, 28, question));
        for (int i = 0; i < answers.length; i++) {
            // Answers sit in children 29 onwards, so the third answer is child 31.
            client.setWidget(new Widget(533, 29 + i, answers[i]));
        }
    }

    private List<String> loadWidgetGroup(int groupId) {
        int from = client.getActionLog().size();
        host.getEventBus().post(new WidgetLoaded(groupId));
        return client.getActionLog().subList(from, client.getActionLog().size());
    }

    @Test
    void quizClicksTheRightAnswer() {
        showQuiz("How many eyes does a lizard have?", "Two.", "Four.", "Three.");
        // "Three." is right and comes third, so child 533.31 is clicked.
        assertEquals(List.of("widget 533.31 null"), loadWidgetGroup(533));
    }

    @Test
    void quizClicksNothingForAnotherGroupOrAnUnknownQuestion() {
        showQuiz("How many eyes does a lizard have?", "Three.", "Two.", "Four.");
        // Group 534 is not the quiz, and an unknown question gets no click either.
        assertEquals(List.of(), loadWidgetGroup(534));
        showQuiz("How many legs does a lizard have?", "Three.", "Two.", "Four.");
        assertEquals(List.of(), loadWidgetGroup(533));
    }

    // Below Ice Mountain (quest state by script 4024)

    @Test
    void belowIceMountainCollectsItemsAndThenStartsTheQuest() {
        quest(Quest2.BELOW_ICE_MOUNTAIN);
        // With nothing carried, the collecting steps all act in one tick ahead of the start step.
        assertEquals(List.of("walk 3206 3212 0", "walk 3222 3219 0", "walk 3222 3219 0"), tick());
        assertEquals("Starting Quest", currentTask());
    }

    @Test
    void belowIceMountainTakesTheItemOnTheGroundAndBuysOnceItHasTheCoins() {
        quest(Quest2.BELOW_ICE_MOUNTAIN);
        client.getTileItems().add(new TileItem(946, "Knife", new WorldPoint(3205, 3212, 0)));
        carry(2142);
        client.getInventory().add(new Item(995, "Coins", 15));
        client.setShopOpen(true);
        // In the same tick, the knife on the ground is picked up and, with 15 coins and the shop
        // open, item 2309 is bought.
        assertEquals(List.of("interact TileItem 946 ", "buy 2309 1"), tick());
    }

    @Test
    void belowIceMountainStartsTheQuestWithWillowOnlyOnceAllItemsAreCarried() {
        quest(Quest2.BELOW_ICE_MOUNTAIN);
        carry(946, 2142);
        client.getInventory().add(new Item(995, "Coins", 15));
        client.getNpcs().add(new NPC(10508, "Willow", new WorldPoint(3003, 3436, 0)));
        // the bread is missing: only the collecting acts
        assertEquals(List.of("walk 3013 3205 0"), tick());
        // Once 2309 is carried, the task walks to the tile next to Willow, then talks, then
        // answers the dialog, one action per tick.
        carry(2309);
        assertEquals(List.of("walk 3003 3435 0"), tick());
        assertEquals(List.of("interact NPC 10508 Talk-to"), tick());
        client.setDialogContinue(net.runelite.api.DialogOption.NPC_CONTINUE);
        assertEquals(List.of("dialog NPC_CONTINUE"), tick());
    }

    @Test
    void belowIceMountainCollectsNothingOnceTheQuestIsStarted() {
        quest(Quest2.BELOW_ICE_MOUNTAIN);
        client.getQuestStates().put(net.runelite.api.Quest.BELOW_ICE_MOUNTAIN.getId(), 1);
        // Once the quest has started nothing is collected. The start task still returns true and
        // keeps its name as the current task.
        assertEquals(List.of(), tick());
        assertEquals("Starting Quest", currentTask());
    }
}
