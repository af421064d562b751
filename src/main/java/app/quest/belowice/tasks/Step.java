package app.quest.belowice.tasks;

import net.runelite.api.Client;

/**
 * A step that shows a text and a tooltip, hangs under a parent step and says whether it can be
 * done now.
 */
public interface Step {
    String getDescription();

    String getText();

    void setText(String text);

    String getTooltip();

    void setTooltip(String tooltip);

    Step getParent();

    void setParent(Step parent);

    boolean isEnabled();

    boolean isAvailable(Client client);
}
