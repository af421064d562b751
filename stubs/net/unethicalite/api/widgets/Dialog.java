/* Stand-in for the host game client, which no registry serves: only the members this plugin calls, on a plain in-memory game state. */
package net.unethicalite.api.widgets;

import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.DialogOption;
import net.runelite.api.Entity;
import net.unethicalite.client.Static;

/**
 * The chat dialog: a continue button of one kind, or numbered chat options, or an amount to enter.
 */
public class Dialog {
    private static Client client() {
        return Static.getClient();
    }

    private static List<String> options() {
        return client().getDialogOptions();
    }

    public static boolean isOpen() {
        return canContinue() || isViewingOptions() || isEnterInputOpen();
    }

    public static boolean canContinue() {
        return client().getDialogContinue() != null;
    }

    public static boolean isViewingOptions() {
        return !options().isEmpty();
    }

    public static boolean isEnterInputOpen() {
        return client().isEnterInputOpen();
    }

    public static void continueSpace() {
        if (canContinue()) {
            client().log("dialog continue");
        }
    }

    /** Chooses the option with this number, counted from 1. */
    public static boolean chooseOption(int number) {
        if (number < 1 || number > options().size()) {
            return false;
        }
        client().log("dialog option " + number);
        return true;
    }

    /** Chooses the first shown option that equals one of the texts. */
    public static boolean chooseOption(String... texts) {
        for (String text : texts) {
            if (hasOption(text)) {
                return chooseOption(options().indexOf(text) + 1);
            }
        }
        return false;
    }

    public static boolean hasOption(String text) {
        return !Entity.isBlank(text) && options().contains(text);
    }

    public static void enterAmount(int amount) {
        if (isEnterInputOpen()) {
            client().log("dialog amount " + amount);
        }
    }

    /** Takes the first of the given steps that the dialog shows now. */
    public static void invokeDialog(DialogOption... steps) {
        for (DialogOption step : steps) {
            int option = step.ordinal() - DialogOption.CHAT_OPTION_ONE.ordinal() + 1;
            if (step == client().getDialogContinue() || (option >= 1 && option <= options().size())) {
                client().log("dialog " + step);
                return;
            }
        }
    }
}
