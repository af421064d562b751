package app.quest.belowice.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;

class AreaAndTextTest {
    @Test
    void areaHoldsItsEdgesWhicheverCornerComesFirst() {
        // The corners are given high corner first, so the area must order them itself. Planes 0
        // and 1 lie inside and plane 2 does not.
        WorldArea area = new WorldArea(new WorldPoint(3210, 3220, 1), new WorldPoint(3200, 3215, 0));
        assertTrue(area.contains(new WorldPoint(3200, 3215, 0)));
        assertTrue(area.contains(new WorldPoint(3210, 3220, 1)));
        assertFalse(area.contains(new WorldPoint(3211, 3220, 1)));
        assertFalse(area.contains(new WorldPoint(3210, 3214, 0)));
        assertFalse(area.contains(new WorldPoint(3205, 3218, 2)));
    }

    @Test
    void regionAreaSpansItsSixtyFourTilesAndNoMore() {
        // Region 12850 starts at (3200, 3200).
        WorldArea region = new WorldArea(12850, 0);
        // A region id is (x >> 6) << 8 | (y >> 6): 3200 >> 6 = 50, and 50 * 256 + 50 = 12850. So
        // it spans 3200 to 3263 on both axes, on plane 0 only.
        assertTrue(region.contains(new WorldPoint(3200, 3200, 0)));
        assertTrue(region.contains(new WorldPoint(3263, 3263, 0)));
        assertFalse(region.contains(new WorldPoint(3264, 3230, 0)));
        assertFalse(region.contains(new WorldPoint(3230, 3264, 0)));
        assertFalse(region.contains(new WorldPoint(3230, 3230, 1)));
    }

    @Test
    void appendTextJoinsWithTheStoredStringThatFitsTheText() {
        TestStep step = new TestStep();
        // Appending null to empty text leaves it empty.
        step.appendText(null);
        assertEquals("", step.getText());

        step.appendText("a");
        String afterEmpty = step.getText();
        assertTrue(afterEmpty.endsWith("a"));

        step.setText("x");
        step.appendText("a");
        String afterText = step.getText();
        assertTrue(afterText.startsWith("x") && afterText.endsWith("a"));
        // Set text and empty text are joined to the new part by different stored strings.
        assertNotEquals(afterEmpty.substring(0, afterEmpty.length() - 1), afterText.substring(1, afterText.length() - 1));

        // A null text takes the appended part alone, without the prefix that empty text gets.
        step.setText(null);
        step.appendText("b");
        assertEquals("b", step.getText());
    }

    @Test
    void capitalizeWordsCapitalizesTheFirstLetterOfEachWord() {
        // The rest of each word is lowercased and runs of spaces are kept. An empty string stays
        // empty and null stays null.
        assertEquals("Hello World  Again", TextCodec.capitalizeWords("hELLO world  again"));
        assertEquals("", TextCodec.capitalizeWords(""));
        assertNull(TextCodec.capitalizeWords(null));
    }

    private static class TestStep extends AbstractStep {
        @Override
        public String getDescription() {
            return "test";
        }

        @Override
        public boolean isAvailable(Client client) {
            return true;
        }
    }
}
