package app.quest.belowice.tasks;

import net.runelite.api.Client;
import net.runelite.api.widgets.Widget;

public class QuizAnswerMatcher {
    public static Widget findAnswerWidget(Client client, String question, int[] answerWidgetIds) {
        return null;
    }
}
