package app.quest.belowice.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.quest.SquireQuester;
import gg.normetro.quest.SquireQuesterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.DialogOption;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;

/**
 * Acts once per run() call, chosen by the stage in varp 63. NPC names and menu actions come from
 * the strings table, filled when the class loads.
 */
@TaskDesc(name = "Completing Rune Mysteries")
public class RuneMysteriesTask extends Task {
    private final Client client;

    private final SquireQuesterConfig config;

    private final SquireQuester quester;

    private final TaskManager taskManager;


    /**
     * Always indexed through intConstants. For example, strings[intConstants[9]] is strings[4].
     */
    private static String[] strings;

    private static int[] intConstants;

    static {
        // initIntConstants must run first: initStrings and both decrypt methods read intConstants.
        initIntConstants();
        initStrings();
    }

    /**
     * The key is the digest of the password. Any failure is printed and null is returned, and that
     * null is stored in the strings table.
     */
    private static String decryptWithDigestKey(String encryptedInput, String password) {
        try {
            MessageDigest digest = MessageDigest.getInstance("");

            byte[] keyBytes = digest.digest(password.getBytes(StandardCharsets.UTF_8));

            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "");

            Cipher cipher = Cipher.getInstance("");

            // intConstants[7] is 2, the value Cipher defines as DECRYPT_MODE.
            cipher.init(intConstants[7], secretKey);

            byte[] encryptedBytes = Base64.getDecoder().decode(encryptedInput.getBytes(StandardCharsets.UTF_8));

            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);

            return new String(decryptedBytes, StandardCharsets.UTF_8);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String desDecrypt(String encryptedInput, String password) {
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            // The digest is cut to intConstants[12] = 8 bytes, the length of a DES key.
            byte[] keyBytes = Arrays.copyOf(digest.digest(password.getBytes(StandardCharsets.UTF_8)), intConstants[12]);
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[7], secretKey);
            byte[] decodedBytes = Base64.getDecoder().decode(encryptedInput.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(decodedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Inject
    public RuneMysteriesTask(Client client, SquireQuesterConfig config, SquireQuester quester, TaskManager taskManager) {
        this.client = client;
        this.config = config;
        this.quester = quester;
        this.taskManager = taskManager;
    }

    private static boolean isNotNull(Object object) {
        return (object != null);
    }

    private void talkToSecondNpc() {
        // The NPC is approached only when there is nothing to continue and no options are shown;
        // otherwise the option list below is played.
        if (isZero(Dialog.canContinue() ? 1 : 0) && isZero(Dialog.isViewingOptions() ? 1 : 0)) {
            NPC npc = NPCs.getNearest(strings[intConstants[9]]);
            if (isNotNull(npc) && isNonZero(Reachable.isInteractable(npc) ? 1 : 0)) {
                npc.interact(strings[intConstants[10]]);
                // Waits, bounded by intConstants[3] = 10, while no dialog has opened after the
                // click.
                sleepWhile(intConstants[3], () -> (isZero(Dialog.isOpen() ? 1 : 0)));
            } else {
                // Walks to (3104, 9570, 0), the same tile talkToSecondNpcAgain uses.
                Walker.walkTo(new WorldPoint(intConstants[4], intConstants[5], intConstants[0]));
            }
        } else {
            Dialog.invokeDialog(DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE, DialogOption.QUEST, DialogOption.NPC_CONTINUE, DialogOption.QUEST, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.QUEST, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE);
        }
    }

    /**
     * 48 slots, each holding a literal. Slots 44 to 47 are the walk coordinates 3252, 3401, 3209
     * and 3223; slot 12 (8) sizes both the strings table and the DES key.
     */
    private static void initIntConstants() {
        intConstants = new int[48];
        intConstants[0] = 0;
        intConstants[1] = 6;
        intConstants[2] = 1;
        intConstants[3] = 10;
        intConstants[4] = 3104;
        intConstants[5] = 9570;
        intConstants[6] = 41;
        intConstants[7] = 2;
        intConstants[8] = 3;
        intConstants[9] = 4;
        intConstants[10] = 5;
        intConstants[11] = 7;
        intConstants[12] = 8;
        intConstants[13] = 9;
        intConstants[14] = 11;
        intConstants[15] = 12;
        intConstants[16] = 13;
        intConstants[17] = 14;
        intConstants[18] = 15;
        intConstants[19] = 16;
        intConstants[20] = 17;
        intConstants[21] = 18;
        intConstants[22] = 19;
        intConstants[23] = 20;
        intConstants[24] = 21;
        intConstants[25] = 22;
        intConstants[26] = 23;
        intConstants[27] = 24;
        intConstants[28] = 25;
        intConstants[29] = 26;
        intConstants[30] = 27;
        intConstants[31] = 28;
        intConstants[32] = 29;
        intConstants[33] = 30;
        intConstants[34] = 31;
        intConstants[35] = 32;
        intConstants[36] = 33;
        intConstants[37] = 34;
        intConstants[38] = 35;
        intConstants[39] = 36;
        intConstants[40] = 37;
        intConstants[41] = 38;
        intConstants[42] = 39;
        intConstants[43] = 40;
        intConstants[44] = 3252;
        intConstants[45] = 3401;
        intConstants[46] = 3209;
        intConstants[47] = 3223;
    }

    private void talkToQuestGiver() {
        if (isZero(Dialog.canContinue() ? 1 : 0) && isZero(Dialog.isViewingOptions() ? 1 : 0)) {
            // Uses name strings[6] and action strings[7], and walks to (3209, 3223) on plane 1.
            NPC npc = NPCs.getNearest(strings[intConstants[1]]);
            if (isNotNull(npc) && isNonZero(Reachable.isInteractable(npc) ? 1 : 0)) {
                npc.interact(strings[intConstants[11]]);
                sleepWhile(intConstants[3], () -> (isZero(Dialog.isOpen() ? 1 : 0)));
            } else {
                Walker.walkTo(new WorldPoint(intConstants[46], intConstants[47], intConstants[2]));
            }
        } else {
            Dialog.invokeDialog(DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.QUEST, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAIN_CONTINUE);
        }
    }

    private void talkToThirdNpc() {
        if (isZero(Dialog.canContinue() ? 1 : 0) && isZero(Dialog.isViewingOptions() ? 1 : 0)) {
            // Uses name strings[2] and action strings[3], and walks to (3252, 3401, 0).
            NPC npc = NPCs.getNearest(strings[intConstants[7]]);
            if (isNotNull(npc) && isNonZero(Reachable.isInteractable(npc) ? 1 : 0)) {
                npc.interact(strings[intConstants[8]]);
                sleepWhile(intConstants[3], () -> (isZero(Dialog.isOpen() ? 1 : 0)));
            } else {
                Walker.walkTo(new WorldPoint(intConstants[44], intConstants[45], intConstants[0]));
            }
        } else {
            Dialog.invokeDialog(DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_TWO, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.QUEST, DialogOption.NPC_CONTINUE, DialogOption.QUEST, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.QUEST);
        }
    }

    public boolean run() {
        // intConstants[0] is 0 and intConstants[2] is 1, so these returns are false and true.
        if (isZero(this.config.quest().equals(Quest2.RUNE_MYSTERIES) ? 1 : 0))
            return intConstants[0] != 0;
        // Quest progress decides which NPC to talk to next
        int varp = getRuneMysteriesVarp();
        // Stage 6 or higher returns false.
        if (isAtLeast(varp, intConstants[1]))
            return intConstants[0] != 0;
        System.out.println(varp);
        // Stages 1 and 2 both go to the second NPC. Stage 4, and any other value without a case,
        // returns false.
        switch (varp) {
            case 1:
                talkToSecondNpc();
                return intConstants[2] != 0;
            case 2:
                talkToSecondNpc();
                return intConstants[2] != 0;
            case 3:
                talkToThirdNpc();
                return intConstants[2] != 0;
            case 5:
                talkToSecondNpcAgain();
                return intConstants[2] != 0;
            case 0:
                talkToQuestGiver();
                return intConstants[2] != 0;
        }
        return intConstants[0] != 0;
    }

    /**
     * Same tile and option list as talkToSecondNpc, but name strings[0] and action strings[1].
     */
    private void talkToSecondNpcAgain() {
        if (isZero(Dialog.canContinue() ? 1 : 0) && isZero(Dialog.isViewingOptions() ? 1 : 0)) {
            NPC npc = NPCs.getNearest(strings[intConstants[0]]);
            if (isNotNull(npc) && isNonZero(Reachable.isInteractable(npc) ? 1 : 0)) {
                npc.interact(strings[intConstants[2]]);
                sleepWhile(intConstants[3], () -> (isZero(Dialog.isOpen() ? 1 : 0)));
            } else {
                Walker.walkTo(new WorldPoint(intConstants[4], intConstants[5], intConstants[0]));
            }
        } else {
            Dialog.invokeDialog(DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE, DialogOption.QUEST, DialogOption.NPC_CONTINUE, DialogOption.QUEST, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.QUEST, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE);
        }
    }

    private int getRuneMysteriesVarp() {
        return Vars.getVarp(QuestVarps.QUEST_RUNE_MYSTERIES.getId());
    }

    private static boolean isAtLeast(int a, int b) {
        return (a >= b);
    }

    private static boolean isZero(int value) {
        return (value == 0);
    }

    private static boolean isNonZero(int value) {
        return (value != 0);
    }

    /**
     * Base64-decodes, then XORs each char with the key, cycling through it. With a 3-char key,
     * chars 0, 3 and 6 use key[0].
     */
    private static String xorDecode(String xorString, String key) {
        char[] keyChars = key.toCharArray();
        StringBuilder xorDecoded = new StringBuilder();
        int keyIndex = intConstants[0];
        xorString = new String(Base64.getDecoder()
                .decode(xorString.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        char[] cs;
        int j = (cs = xorString.toCharArray()).length, i = intConstants[0];
        while (isLessThan(i, j)) {
            char c = cs[i];
            xorDecoded.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
            i++;
        }
        return String.valueOf(xorDecoded);
    }

    /**
     * Slots filled: 0 and 1 for talkToSecondNpcAgain, 2 and 3 for the third NPC, 4 and 5 for the
     * second, 6 and 7 for the quest giver.
     */
    private static void initStrings() {
        strings = new String[intConstants[12]];
        strings[intConstants[0]] = desDecrypt("", "");
        strings[intConstants[2]] = decryptWithDigestKey("", "");
        strings[intConstants[7]] = decryptWithDigestKey("", "");
        strings[intConstants[8]] = xorDecode("", "");
        strings[intConstants[9]] = xorDecode("", "");
        strings[intConstants[10]] = desDecrypt("", "");
        strings[intConstants[1]] = desDecrypt("", "");
        strings[intConstants[11]] = decryptWithDigestKey("", "");
    }

    private static boolean isLessThan(int a, int b) {
        return (a < b);
    }
}
