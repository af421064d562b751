/*
 * Checks the plugin's lifecycle and task loop through the shared harness. Loading builds the
 * plugin's task classes in order and adds one info-box overlay; ticks run the tasks through the
 * manager on the event bus; unloading empties both lists, so later ticks and widget events log
 * nothing. Other tests cover which task acts as game state changes, how sleeps leave later ticks
 * empty, that only the configured quest's task acts, and that a quest whose progress value marks
 * it complete leaves no current task.
 */
package gg.normetro.quest;

import static java.util.Map.entry;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.quest.belowice.tasks.Quest2;

import gg.normetro.quest.overlay.QuesterInfoBox;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.runelite.api.DialogOption;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.WidgetLoaded;
import net.runelite.api.widgets.Widget;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.unethicalite.api.events.MenuActionProcessed;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.EnumSource;

class SquireQuesterTest extends QuesterHarness {
    /**
     * No test that skips quest() sets a quest, yet the first tick walks to the cook, so this is
     * the name expected by default.
     */
    private static final String COOK = "Completing Cooks Assistant";

    /**
     * Looked up for each constant the EnumSource test feeds in; a constant missing here gives
     * null, which only passes if no task is current. BELOW_ICE_MOUNTAIN reports "Starting Quest"
     * rather than a Completing name.
     */
    private static final Map<Quest2, String> TASK_OF = Map.ofEntries(
            entry(Quest2.COOKS_ASSISTANT, COOK),
            entry(Quest2.RESTLESS_GHOST, "Completing Restless Ghost"),
            entry(Quest2.RUNE_MYSTERIES, "Completing Rune Mysteries"),
            entry(Quest2.SHEEP_SHEARER, "Completing Sheep Shearer"),
            entry(Quest2.MISTHALIN_MYSTERY, "Completing Misthalin Mystery"),
            entry(Quest2.PRINCE_ALI_RESCUE, "Completing Prince Ali Rescue"),
            entry(Quest2.X_MARKS_THE_SPOT, "Completing X Marks The Spot"),
            entry(Quest2.PIRATES_TREASURE, "Completing Pirates Treasure"),
            entry(Quest2.ROMEO_AND_JULIET, "Completing Romeo And Juliet"),
            entry(Quest2.IMP_CATCHER, "Completing Imp Catcher"),
            entry(Quest2.WITCHS_POTION, "Completing Witchs Potion"),
            entry(Quest2.CLIENT_OF_KOUREND, "Completing Client Of Kourend"),
            entry(Quest2.DWARF_CANNON, "Completing Dwarf Cannon"),
            entry(Quest2.NATURAL_HISTORY_QUIZ, "Completing Natural History Quiz"),
            entry(Quest2.BELOW_ICE_MOUNTAIN, "Starting Quest"));

    @Test
    void loadBuildsAndRegistersTheTasksAndUnloadTakesThemAway() throws Exception {
        List<Class<?>> built = host.getPlugin().getManager().getTasks().stream()
                .map(Object::getClass).collect(Collectors.toList());
        // List.of spreads the class array from tasks(), so this checks both the order and the
        // count of built tasks against it.
        assertEquals(List.of(host.getPlugin().tasks()), built);
        assertEquals(List.of(QuesterInfoBox.class), host.getOverlayManager().getOverlays().stream()
                .map(Object::getClass).collect(Collectors.toList()));
        // The manager is on the bus: the default quest's task walks to the cook
        assertEquals(List.of("walk 3206 3215 0"), tick());
        // Only the quiz task (register = true) answers the museum quiz
        showQuizQuestion();
        // Group 533 holds the question at child 28 and answers at 29 to 31, so the logged id
        // 533.30 is the "Three." answer.
        assertEquals(List.of("widget 533.30 null"), postWidgetLoaded());

        host.unload();
        assertTrue(host.getOverlayManager().getOverlays().isEmpty());
        assertTrue(host.getPlugin().getManager().getTasks().isEmpty());
        // Ticks and widget events are posted as before, but with the tasks gone nothing reaches
        // the log.
        assertEquals(List.of(), tick());
        assertEquals(List.of(), postWidgetLoaded());
    }

    @Test
    void infoBoxShowsTheCurrentTaskOnItsLastLine() {
        tick();
        OverlayPanel infoBox = (OverlayPanel) host.getOverlayManager().getOverlays().get(0);
        // Rendering into a 258 by 64 image fills the panel's lines before they are read; the
        // assertion message prints every line if the check fails.
        infoBox.render(new BufferedImage(258, 64, BufferedImage.TYPE_INT_ARGB).createGraphics());
        List<String> lines = infoBox.getLines();
        assertTrue(lines.get(lines.size() - 1).endsWith(COOK), lines.toString());
    }

    @Test
    void tasksRunInOrderAndTheFirstThatActsEndsTheTick() {
        // Tutorial Island comes first: it walks to the Gielinor Guide and the cook's task does not run
        client.getVarps().put(281, 0);
        assertEquals(List.of("walk 3094 3107 0"), tick());
        assertEquals("Completing Tutorial Island", currentTask());

        // Back at 1000 the tutorial task no longer acts, and the cook's task gets the tick.
        client.getVarps().put(281, 1000);
        assertEquals(List.of("walk 3206 3215 0"), tick());
        assertEquals(COOK, currentTask());
    }

    @Test
    void sleepsHoldTheNextTicksOneAfterAnother() {
        // Cook's Assistant started, with a pot and a bucket: it walks to the wheat, then sleeps 1 and 3 ticks
        client.getVarps().put(29, 1);
        client.getInventory().add(new Item(1931, "Pot", 1));
        client.getInventory().add(new Item(1925, "Bucket", 1));
        assertEquals(List.of("walk 3161 3292 0"), tick());
        // Four held ticks are the sum of the two sleeps, 1 + 3; the fifth logs the same walk
        // again.
        for (int i = 0; i < 4; i++) {
            assertEquals(List.of(), tick(), "held tick " + (i + 1));
        }
        assertEquals(List.of("walk 3161 3292 0"), tick());
    }

    @Test
    void sleepWhileHoldsUntilItsConditionTurnsFalse() {
        // The quiz task talks to the doctor, then waits while no dialog is open
        quest(Quest2.NATURAL_HISTORY_QUIZ);
        // The doctor stands one tile east of the start tile 3222 3218, so the first tick interacts
        // without walking.
        client.getNpcs().add(new NPC(6001, null, new WorldPoint(3223, 3218, 0)));
        assertEquals(List.of("interact NPC 6001 null"), tick());
        assertEquals(List.of(), tick());
        assertEquals(List.of(), tick());

        client.setDialogContinue(DialogOption.NPC_CONTINUE);
        assertEquals(List.of("dialog NPC_CONTINUE"), tick());
    }

    @Test
    void menuActionsArePrinted() {
        // System.out is swapped and restored in finally, so a failing post cannot leave later
        // tests printing into this buffer.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            host.getEventBus().post(new MenuActionProcessed("Talk-to", "Cook", 4626));
        } finally {
            System.setOut(out);
        }
        assertEquals("MenuActionProcessed(option=Talk-to, target=Cook, identifier=4626)", printed.toString().trim());
    }

    @ParameterizedTest
    @EnumSource(Quest2.class)
    void onlyTheChosenQuestsTaskActs(Quest2 quest) {
        // No quest is started, so each quest's task would act; the open bank gives Sheep Shearer
        // a step that ends its run (with a closed bank and no shears it walks and returns false)
        client.setBankOpen(true);
        quest(quest);
        tick();
        assertEquals(TASK_OF.get(quest), currentTask());
    }

    // Left out: NATURAL_HISTORY_QUIZ has no completion value (its run() returns true whenever it
    // is chosen and the player is not moving), and BELOW_ICE_MOUNTAIN's StartQuestTask returns
    // true whatever script 4024 says.
    @ParameterizedTest
    @CsvSource({
            "COOKS_ASSISTANT, varp, 29, 2",
            "RESTLESS_GHOST, varp, 107, 5",
            "RUNE_MYSTERIES, varp, 63, 6",
            "SHEEP_SHEARER, varp, 179, 21",
            "MISTHALIN_MYSTERY, varbit, 3468, 135",
            "PRINCE_ALI_RESCUE, varp, 273, 110",
            "X_MARKS_THE_SPOT, varbit, 8063, 8",
            "PIRATES_TREASURE, varp, 71, 4",
            "ROMEO_AND_JULIET, varp, 144, 120",
            "IMP_CATCHER, varp, 160, 2",
            "WITCHS_POTION, varp, 67, 3",
            "CLIENT_OF_KOUREND, varbit, 5619, 30",
            "DWARF_CANNON, varp, 0, 11"
    })
    void aCompleteQuestsTaskDoesNothing(Quest2 quest, String kind, int id, int done) {
        (kind.equals("varp") ? client.getVarps() : client.getVarbits()).put(id, done);
        // The progress value is written before the quest is chosen, so the very first tick already
        // sees the quest as done.
        quest(quest);
        assertEquals(List.of(), tick());
        assertNull(currentTask());
    }

    private void showQuizQuestion() {
        // Each Widget is stored under its packed id from group 533 and child 28 to 31, which
        // getWidget looks up.
        client.setWidget(new Widget(533, 28, "How many eyes does a lizard have?"));
        client.setWidget(new Widget(533, 29, "Two."));
        client.setWidget(new Widget(533, 30, "Three."));
        client.setWidget(new Widget(533, 31, "Four."));
    }

    private List<String> postWidgetLoaded() {
        // Mirrors tick(), but posts WidgetLoaded straight to the bus instead of advancing a game
        // tick.
        int from = client.getActionLog().size();
        host.getEventBus().post(new WidgetLoaded(533));
        // A subList view fails once the log grows, so the slice is copied before it is returned.
        return List.copyOf(client.getActionLog().subList(from, client.getActionLog().size()));
    }
}
