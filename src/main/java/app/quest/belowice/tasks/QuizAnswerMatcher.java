package app.quest.belowice.tasks;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.runelite.api.Client;
import net.runelite.api.widgets.Widget;

/**
 * Looks up answers by exact question text after trimming.
 */
public class QuizAnswerMatcher {
    /** Question to right answer, as the Varrock Museum quiz shows them; from quiz-answers.txt, one "question|answer" a line. */
    private static final Map<String, String> ANSWERS = new HashMap<>();

    static {
        // Resolved relative to this class's package. A missing file makes class initialisation
        // fail with the file name as the message.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(Objects.requireNonNull(
                QuizAnswerMatcher.class.getResourceAsStream("quiz-answers.txt"), "quiz-answers.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int bar = line.indexOf('|');
                // Splits at the first '|' only, so an answer may contain more bars. Lines with no
                // bar, or starting with one, are skipped, and a repeated question keeps the last
                // answer.
                if (bar > 0) {
                    ANSWERS.put(line.substring(0, bar).trim(), line.substring(bar + 1).trim());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The one of the given answer widgets showing the right answer to the question, or null. */
    public static Widget findAnswerWidget(Client client, String question, int[] answerWidgetIds) {
        String answer = question == null ? null : ANSWERS.get(question.trim());
        if (answer == null) {
            return null;
        }
        for (int id : answerWidgetIds) {
            Widget widget = client.getWidget(id);
            // Exact, case-sensitive match against the untrimmed widget text; the first matching id
            // in array order wins.
            if (widget != null && answer.equals(widget.getText())) {
                return widget;
            }
        }
        return null;
    }
}
