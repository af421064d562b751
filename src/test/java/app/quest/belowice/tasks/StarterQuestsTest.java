package app.quest.belowice.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import gg.normetro.quest.QuesterHarness;
import gg.normetro.quest.example.ClientExample;

import java.util.List;

import net.runelite.api.DialogOption;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;

import org.junit.jupiter.api.Test;

/** The starter quests, the bond upgrade and Tutorial Island, each from a stage of its own. */
class StarterQuestsTest extends QuesterHarness {
    /**
     * Two tiles east of the harness start (3222, 3218, 0), so things placed here are within reach
     * of the player.
     */
    private static final WorldPoint NEARBY = new WorldPoint(3224, 3218, 0);

    /**
     * Each id becomes its own item of count 1, so repeating an id adds separate items; the wool
     * counts below are built this way.
     */
    private void carry(int... ids) {
        for (int id : ids) {
            client.getInventory().add(new Item(id, "item", 1));
        }
    }

    /**
     * Appends to any options already open, so tests clear the list before offering a new set.
     */
    private void options(String... texts) {
        client.getDialogOptions().addAll(List.of(texts));
    }

    @Test
    void cooksAssistantWalksToTheCookToStart() {
        // No quest is configured, so the default quest's task runs and walks to the cook.
        assertEquals(List.of("walk 3206 3215 0"), tick());
        assertEquals("Completing Cooks Assistant", currentTask());
    }

    @Test
    void cooksAssistantOffersHelpWithTheSecondOption() {
        // With two options open, the task picks the second.
        options("What's wrong?", "Can you make me a cake?");
        assertEquals(List.of("dialog CHAT_OPTION_TWO"), tick());
    }

    @Test
    void cooksAssistantTakesGrainUpTheMillAndWaitsBetweenSteps() {
        // Varp 29 at 1 is the started stage; bond() below uses 2 for done.
        client.getVarps().put(29, 1);
        carry(1931, 1925); // pot, bucket
        assertEquals(List.of("walk 3161 3292 0"), tick());
        // the step's sleeps hold the next four ticks
        for (int i = 0; i < 4; i++) {
            // The walk's sleeps of 1 and 3 ticks hold four ticks in a row with no action.
            assertEquals(List.of(), tick());
        }
        carry(1947); // grain
        // Once grain is carried, the next walk goes up to plane 2 of the mill.
        assertEquals(List.of("walk 3164 3306 2"), tick());
    }

    @Test
    void cooksAssistantGoesToTheFlourBinOnceTheHopperIsWorked() {
        client.getVarps().put(29, 1);
        carry(1931, 1925);
        // A matched chat message counts as the hopper being worked, so the task heads down to the
        // flour bin on plane 0.
        host.getPlugin().setChatMatched(true);
        assertEquals(List.of("walk 3166 3305 0"), tick());
    }

    @Test
    void cooksAssistantBuysTheBucketOnlyOnceTheShopIsOpen() {
        client.getVarps().put(29, 1);
        carry(1931); // pot
        assertEquals(List.of("walk 3212 3245 0"), tick());
        // The shop opens only after the wait, so the buy comes on the first tick after the three
        // held ticks.
        host.tick(3); // the step's wait
        client.setShopOpen(true);
        assertEquals(List.of("buy 1925 1"), tick());
    }

    @Test
    void cooksAssistantPicksUpTheEggNearby() {
        client.getVarps().put(29, 1);
        carry(1933, 1925); // flour, bucket
        client.getTileItems().add(new TileItem(1944, "Egg", NEARBY));
        assertEquals(List.of("interact TileItem 1944 "), tick());
    }

    @Test
    void restlessGhostPutsOnTheAmuletAndGoesToTheCoffin() {
        quest(Quest2.RESTLESS_GHOST);
        client.getVarps().put(107, 2);
        carry(552);
        // One tick can log two actions: the amulet is equipped, then the walk follows.
        assertEquals(List.of("interact Item 552 ", "walk 3249 3196 0"), tick());
        assertEquals("Completing Restless Ghost", currentTask());

        // With the amulet worn instead of carried, only the walk is logged, so a worn amulet
        // counts as well.
        client.getInventory().clear();
        client.getEquipment().add(new Item(552, "Ghostspeak amulet", 1));
        assertEquals(List.of("walk 3249 3196 0"), tick());
    }

    @Test
    void restlessGhostVisitsEachPriestAndAnswersThem() {
        quest(Quest2.RESTLESS_GHOST);
        assertEquals(List.of("walk 3244 3206 0"), tick());
        // Each priest's stage has its own answer: three options at stage 0 give the third, two
        // options at stage 1 give the second.
        options("a", "b", "c");
        assertEquals(List.of("dialog CHAT_OPTION_THREE"), tick());

        // Options are cleared before the stage changes, so the next tick walks instead of
        // answering.
        client.getDialogOptions().clear();
        client.getVarps().put(107, 1);
        assertEquals(List.of("walk 3147 3175 0"), tick());
        options("a", "b");
        assertEquals(List.of("dialog CHAT_OPTION_TWO"), tick());

        client.getDialogOptions().clear();
        client.getVarps().put(107, 4);
        assertEquals(List.of("walk 3249 3196 0"), tick());
    }

    @Test
    void restlessGhostWalksToTheAltarWhileItIsNotLoaded() {
        quest(Quest2.RESTLESS_GHOST);
        client.getVarps().put(107, 3);
        // At stage 3 with no altar object in the scene, the task only walks toward it.
        assertEquals(List.of("walk 3120 9822 0"), tick());
    }

    @Test
    void runeMysteriesWalksToTheDuke() {
        quest(Quest2.RUNE_MYSTERIES);
        assertEquals(List.of("walk 3209 3223 1"), tick());
        assertEquals("Completing Rune Mysteries", currentTask());
    }

    @Test
    void runeMysteriesGoesToSedridorAndAubury() {
        quest(Quest2.RUNE_MYSTERIES);
        // Stages 1 and 5 lead to the same spot; stage 3 leads elsewhere.
        client.getVarps().put(63, 1);
        assertEquals(List.of("walk 3104 9570 0"), tick());
        client.getVarps().put(63, 3);
        assertEquals(List.of("walk 3252 3401 0"), tick());
        client.getVarps().put(63, 5);
        assertEquals(List.of("walk 3104 9570 0"), tick());
    }

    @Test
    void runeMysteriesPicksEachStagesOption() {
        quest(Quest2.RUNE_MYSTERIES);
        options("a", "b");
        // The option follows varp 63: the first at stage 0, the second at stage 3.
        assertEquals(List.of("dialog CHAT_OPTION_ONE"), tick());
        client.getVarps().put(63, 3);
        assertEquals(List.of("dialog CHAT_OPTION_TWO"), tick());
    }

    private void bond(boolean on) {
        // The bond option is a boolean in the example's config group.
        host.getConfigManager().setConfiguration(ClientExample.CONFIG_GROUP, "bond", on);
        client.getVarps().put(29, 2); // Cook's Assistant done, so it leaves the tick
    }

    @Test
    void upgradeRedeemsTheCarriedBond() {
        bond(true);
        carry(13192);
        assertEquals(List.of("interact Item 13192 "), tick());
        assertEquals("Upgrading to members", currentTask());
    }

    @Test
    void upgradeTradesTheNamedPlayerAndAcceptsBothScreens() {
        bond(true);
        // the redeem interface is open, with the rows it reads
        Widget rows = new Widget(66, 24, "");
        // Eleven child rows, at indexes 0 to 10.
        for (int i = 0; i <= 10; i++) {
            rows.getChildren().add(new Widget(66, 24, "Bond"));
        }
        client.setWidget(rows);
        client.setWidget(new Widget(66, 7, ""));
        client.getPlayers().add(new Player("Trader", NEARBY));
        // The status text names the player to trade; the player with that name at NEARBY is the
        // one interacted with.
        host.getPlugin().setStatusText("Trader");
        assertEquals(List.of("interact Player -1 null"), tick());

        // Each accept is logged only while its screen is open; the first screen is closed before
        // the second opens.
        client.setTradeFirstScreenOpen(true);
        assertEquals(List.of("trade accept first"), tick());
        client.setTradeFirstScreenOpen(false);
        client.setTradeSecondScreenOpen(true);
        assertEquals(List.of("trade accept second"), tick());
    }

    @Test
    void upgradeWaitsWhileNoBondIsCarried() {
        bond(true);
        assertEquals(List.of(), tick());
        assertEquals("Upgrading to members", currentTask());
    }

    @Test
    void upgradeStaysIdleWithoutTheOptionOrOnceMember() {
        // With the option off, a carried bond is left alone.
        bond(false);
        carry(13192);
        assertEquals(List.of(), tick());
        bond(true);
        // Varp 1780 at 1 keeps the task idle even with the option on.
        client.getVarps().put(1780, 1);
        assertEquals(List.of(), tick());
    }

    @Test
    void sheepShearerTakesItsCoinToTheStore() {
        quest(Quest2.SHEEP_SHEARER);
        carry(995);
        assertEquals(List.of("walk 3211 3245 0"), tick());
        assertEquals("Completing Sheep Shearer", currentTask());
    }

    @Test
    void sheepShearerFetchesACoinAndBuysShears() {
        quest(Quest2.SHEEP_SHEARER);
        // With no coin, the task walks to plane 2 to fetch one; with a coin and the shop open, it
        // buys the shears.
        assertEquals(List.of("walk 3208 3218 2"), tick());
        carry(995);
        client.setShopOpen(true);
        assertEquals(List.of("buy 1735 1"), tick());
    }

    @Test
    void sheepShearerShearsSpinsAndHandsTheBallsToFred() {
        quest(Quest2.SHEEP_SHEARER);
        carry(1735); // shears
        assertEquals(List.of("walk 3200 3264 0"), tick());
        for (int i = 0; i < 20; i++) {
            carry(1737); // wool
        }
        assertEquals(List.of("walk 3210 3214 1"), tick());
        // A twenty-first wool gives the same walk, so the check is for at least twenty, not
        // exactly twenty.
        carry(1737); // more than twenty
        assertEquals(List.of("walk 3210 3214 1"), tick());

        client.getInventory().clear();
        carry(1735);
        for (int i = 0; i < 20; i++) {
            carry(1759); // balls of wool
        }
        // The player is moved to NEARBY, so Fred, placed there, is in reach.
        client.getLocalPlayer().setWorldLocation(NEARBY);
        client.getNpcs().add(new NPC(732, "Fred the Farmer", NEARBY));
        assertEquals(List.of("interact NPC 732 null"), tick());
        client.setDialogContinue(DialogOption.NPC_CONTINUE);
        assertEquals(List.of("dialog NPC_CONTINUE"), tick());
    }

    @Test
    void sheepShearerStandsAsideOnceTheQuestIsDone() {
        quest(Quest2.SHEEP_SHEARER);
        // Varp 179 at 21 is the done value also used in aCompleteQuestsTaskDoesNothing.
        client.getVarps().put(179, 21);
        assertEquals(List.of(), tick());
    }

    @Test
    void tutorialIslandTalksToTheSurvivalExpert() {
        // This overrides the harness value of 1000, so the Tutorial Island task acts.
        client.getVarps().put(281, 20);
        client.getNpcs().add(new NPC(8503, "Survival Expert", NEARBY));
        assertEquals(List.of("interact NPC 8503 Talk-to"), tick());
        assertEquals("Completing Tutorial Island", currentTask());
    }

    @Test
    void tutorialIslandHoldsTheTickWhileMovingAndGetsThroughDialogs() {
        client.getVarps().put(281, 20);
        // While moving, the task ends the tick without acting but stays the current task.
        client.getLocalPlayer().setMoving(true);
        assertEquals(List.of(), tick());
        assertEquals("Completing Tutorial Island", currentTask());

        client.getLocalPlayer().setMoving(false);
        client.setDialogContinue(DialogOption.NPC_CONTINUE);
        assertEquals(List.of("dialog continue"), tick());
        client.setDialogContinue(null);
        // The choice follows the option text, not its position: the refusal is option 2 here,
        // while "Goodbye." is option 1 below.
        options("Tell me more.", "No, I'm not planning to do that.");
        assertEquals(List.of("dialog option 2"), tick());
        client.getDialogOptions().clear();
        options("Tell me more.", "Goodbye.");
        assertEquals(List.of("dialog option 1"), tick());
    }

    @Test
    void tutorialIslandConfirmsTheLookThenOpensTheSettings() {
        client.getVarps().put(281, 0);
        assertEquals(List.of("walk 3094 3107 0"), tick());
        client.setWidget(new Widget(679, 68, ""));
        assertEquals(List.of("widget 679.68 Confirm"), tick());
        client.getVarps().put(281, 3);
        client.setWidget(new Widget(548, 40, ""));
        assertEquals(List.of("widget 548.40 Settings"), tick());
    }

    @Test
    void tutorialIslandLightsTheLogsThenCooksTheShrimps() {
        client.getVarps().put(281, 80);
        carry(590, 2511); // tinderbox, logs
        assertEquals(List.of("use Item 590 on Item 2511"), tick());
        client.getVarps().put(281, 90);
        carry(2514); // raw shrimps
        client.getTileObjects().add(new TileObject(26185, "Fire", NEARBY));
        assertEquals(List.of("use Item 2514 on TileObject 26185"), tick());
    }

    @Test
    void tutorialIslandAttacksAFreeRatAndStrikesTheChicken() {
        client.getVarps().put(281, 460);
        NPC rat = new NPC(3313, "Giant rat", NEARBY);
        client.getNpcs().add(rat);
        assertEquals(List.of("interact NPC 3313 Attack"), tick());
        client.getLocalPlayer().setInteracting(rat);
        // While already fighting the rat, the task does not attack again.
        assertEquals(List.of(), tick());

        client.getVarps().put(281, 650);
        client.getNpcs().add(new NPC(3316, "Chicken", NEARBY));
        assertEquals(List.of("cast WIND_STRIKE on NPC 3316"), tick());
    }
}
