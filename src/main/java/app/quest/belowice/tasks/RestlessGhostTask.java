/*
 * Drives one quest forward by reading its progress value on each run call and doing one action for
 * the current stage. Depending on the stage, it steps through an NPC dialogue, uses an item, walks
 * to a fixed map point, or acts on a scene object or NPC. Each call does a small amount of work
 * and returns, so the quest moves forward only through repeated calls from the task framework.
 * NPC, object and action names come from a static string table, and indices, sizes, ids and
 * coordinates come from a static int table. The static initializer builds both once, int table
 * first.
 */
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
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.DialogOption;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Completing Restless Ghost")
public class RestlessGhostTask extends Task
{
    private final SquireQuesterConfig config;
    private final TaskManager taskManager;
    private final Client client;
    private final SquireQuester quester;


    /**
     * Returns false (constants[0] is 0) when another quest is configured, when the stage counts as
     * finished, or when the stage has no case. Returns true (constants[2] is 1) after a stage
     * handler has run.
     */
    public boolean run()
    {
        if (isZero(config.quest().equals(Quest2.RESTLESS_GHOST) ? 1 : 0)) {
            return constants[0] != 0;
        }

        //handle quest
        int questVal = getQuestProgress();

        // constants[1] evaluates to 5, so stages 5 and above count as finished and no handler
        // runs.
        if (isGreaterOrEqual(questVal, constants[1]))
        {
            return constants[0] != 0;
        }

        // Prints the raw stage to standard output on every call that reaches the switch.
        System.out.println(questVal);


        switch (questVal)
        {
            case 0:
                handleNpcDialogOptions();
                break;

            case 1:
                handleNpcDialog();
                break;

            // Stage 2 runs two handlers in one call: the item step first, then the NPC/object
            // step.
            case 2:
                interactWithItem();
                talkToGhost();
                break;

            case 3:
                interactWithAltar();
                break;

            case 4:
                interactWithObject();
                break;

            default:
                return constants[0] != 0;
        }

        return constants[2] != 0;
    }

    /**
     * Reads the progress varp again on every call, so each run acts on the stage as it is now.
     */
    private int getQuestProgress()
    {
        return Vars.getVarp(QuestVarps.QUEST_THE_RESTLESS_GHOST.getId());
    }

    /**
     * While no dialogue is showing, this talks to the nearest NPC named strings[15] if it can be
     * reached and waits until a dialogue opens, with constants[15] (10) as the sleep limit.
     * Otherwise it walks toward a fixed point on plane constants[0] (0). Once a dialogue shows, it
     * passes a fixed script of steps to Dialog.invokeDialog.
     */
    private void handleNpcDialog()
    {
        if (isZero(Dialog.canContinue() ? 1 : 0) && isZero(Dialog.isViewingOptions() ? 1 : 0))
        {

            NPC npc = NPCs.getNearest(strings[constants[21]]);
            if (isNotNull(npc) && isNonZero(Reachable.isInteractable(npc) ? 1 : 0))
            {
                npc.interact(strings[constants[19]]);
                sleepWhile(constants[15], () -> isZero(Dialog.isOpen() ? 1 : 0));
                return;
            }

            Walker.walkTo(new WorldPoint(constants[23], constants[24], constants[0]));
            return;
        }

        System.out.println(strings[constants[25]]);

        // constants[19] is 16, and the indices below are 0 through 15 (constants[0]=0, [2]=1,
        // [3]=2 … [20]=14, [21]=15), so each slot gets exactly one step. Array position sets the
        // order.
        DialogOption[] options = new DialogOption[constants[19]];
        options[constants[0]] = DialogOption.NPC_CONTINUE;
        options[constants[2]] = DialogOption.CHAT_OPTION_TWO;
        options[constants[3]] = DialogOption.PLAYER_CONTINUE;
        options[constants[4]] = DialogOption.NPC_CONTINUE;
        options[constants[5]] = DialogOption.CHAT_OPTION_ONE;
        options[constants[1]] = DialogOption.PLAYER_CONTINUE;
        options[constants[11]] = DialogOption.NPC_CONTINUE;
        options[constants[12]] = DialogOption.NPC_CONTINUE;
        options[constants[13]] = DialogOption.NPC_CONTINUE;
        options[constants[14]] = DialogOption.NPC_CONTINUE;
        options[constants[15]] = DialogOption.NPC_CONTINUE;
        options[constants[16]] = DialogOption.PLAIN_CONTINUE_TWO;
        options[constants[17]] = DialogOption.NPC_CONTINUE;
        options[constants[18]] = DialogOption.NPC_CONTINUE;
        options[constants[20]] = DialogOption.NPC_CONTINUE;
        options[constants[21]] = DialogOption.PLAYER_CONTINUE;

        Dialog.invokeDialog(options);
    }

    /**
     * Same pattern as handleNpcDialog, with a different NPC name (strings[18]), action
     * (strings[19]), walk target and script.
     */
    private void handleNpcDialogOptions()
    {
        if (isZero(Dialog.canContinue() ? 1 : 0) && isZero(Dialog.isViewingOptions() ? 1 : 0))
        {
            NPC npc = NPCs.getNearest(strings[constants[26]]);
            if (isNotNull(npc) && isNonZero(Reachable.isInteractable(npc) ? 1 : 0))
            {
                npc.interact(strings[constants[27]]);
                sleepWhile(constants[15], () -> isZero(Dialog.isOpen() ? 1 : 0));
                return;
            }

            Walker.walkTo(new WorldPoint(constants[28], constants[29], constants[0]));
            return;
        }

        System.out.println(strings[constants[30]]);

        // The size constants[21] is 15 (156 ^ 147), and the indices run from 0 up to
        // constants[20], which is 14.
        DialogOption[] options = new DialogOption[constants[21]];
        options[constants[0]] = DialogOption.NPC_CONTINUE;
        options[constants[2]] = DialogOption.CHAT_OPTION_THREE;
        options[constants[3]] = DialogOption.PLAYER_CONTINUE;
        options[constants[4]] = DialogOption.NPC_CONTINUE;
        options[constants[5]] = DialogOption.PLAIN_CONTINUE;
        options[constants[1]] = DialogOption.CHAT_OPTION_ONE;
        options[constants[11]] = DialogOption.PLAYER_CONTINUE;
        options[constants[12]] = DialogOption.NPC_CONTINUE;
        options[constants[13]] = DialogOption.NPC_CONTINUE;
        options[constants[14]] = DialogOption.NPC_CONTINUE;
        options[constants[15]] = DialogOption.NPC_CONTINUE;
        options[constants[16]] = DialogOption.NPC_CONTINUE;
        options[constants[17]] = DialogOption.PLAYER_CONTINUE;
        options[constants[18]] = DialogOption.NPC_CONTINUE;
        options[constants[20]] = DialogOption.PLAYER_CONTINUE;

        Dialog.invokeDialog(options);
    }

    /**
     * The item id is constants[22]. If the item is equipped, nothing happens. If it is in the
     * inventory, action strings[14] is sent to it. If it is in neither, nothing happens.
     */
    private void interactWithItem()
    {
        if (isNonZero(Equipment.contains(constants[22]) ? 1 : 0))
        {
            return;
        }

        if (isNonZero(Inventory.contains(constants[22]) ? 1 : 0))
        {
            Inventory.getFirst(constants[22]).interact(strings[constants[20]]);
        }
    }

    private void talkToGhost()
    {
        TileObject altar = TileObjects.getNearest(strings[constants[12]]);
        NPC inhabited = NPCs.getNearest(strings[constants[13]]);

        // The object or NPC steps run only while no dialogue is on screen. Otherwise the fixed
        // script at the end of this method answers the dialogue.
        if (!Dialog.canContinue() && !Dialog.isViewingOptions())
        {
            // The object is used only when no NPC named strings[13] is nearby.
            if (isNotNull(altar) && isNull(inhabited) && isNonZero(Reachable.isInteractable(altar) ? 1 : 0))
            {
                // The check and the interaction use different table entries (action check 9,
                // interaction 10; action check 11, interaction 12), so edits to the table must
                // keep each pair in step.
                if (isNonZero(altar.hasAction(strings[constants[14]]) ? 1 : 0))
                {
                    altar.interact(strings[constants[15]]);
                    return;
                }

                if (isNonZero(altar.hasAction(strings[constants[16]]) ? 1 : 0))
                {
                    altar.interact(strings[constants[17]]);
                    return;
                }
            }
            else
            {
                // This walk also happens when the NPC is present, and the NPC block below can then
                // act in the same call.
                Walker.walkTo(new WorldPoint(constants[6], constants[7], constants[0]));
            }

            if (isNotNull(inhabited))
            {
                if (isNonZero(Reachable.isInteractable(inhabited) ? 1 : 0))
                {
                    inhabited.interact(strings[constants[18]]);
                }
                else
                {
                    Walker.walkTo(inhabited.getWorldLocation());
                }
            }
            return;
        }

        // This script is the same 16 steps as the one in handleNpcDialog.
        DialogOption[] options = new DialogOption[constants[19]];
        options[constants[0]] = DialogOption.NPC_CONTINUE;
        options[constants[2]] = DialogOption.CHAT_OPTION_TWO;
        options[constants[3]] = DialogOption.PLAYER_CONTINUE;
        options[constants[4]] = DialogOption.NPC_CONTINUE;
        options[constants[5]] = DialogOption.CHAT_OPTION_ONE;
        options[constants[1]] = DialogOption.PLAYER_CONTINUE;
        options[constants[11]] = DialogOption.NPC_CONTINUE;
        options[constants[12]] = DialogOption.NPC_CONTINUE;
        options[constants[13]] = DialogOption.NPC_CONTINUE;
        options[constants[14]] = DialogOption.NPC_CONTINUE;
        options[constants[15]] = DialogOption.NPC_CONTINUE;
        options[constants[16]] = DialogOption.PLAIN_CONTINUE_TWO;
        options[constants[17]] = DialogOption.NPC_CONTINUE;
        options[constants[18]] = DialogOption.NPC_CONTINUE;
        options[constants[20]] = DialogOption.NPC_CONTINUE;
        options[constants[21]] = DialogOption.PLAYER_CONTINUE;

        Dialog.invokeDialog(options);
    }

    /**
     * Looks only at the exact tile (constants[8], constants[9], 0) for objects named strings[5].
     * If none are there, it walks to that tile. Otherwise it acts on the first match, or walks to
     * it when that match can't be reached.
     */
    private void interactWithAltar()
    {
        WorldPoint point = new WorldPoint(constants[8], constants[9], constants[0]);

        List<TileObject> altars = TileObjects.getAt(point, strings[constants[1]]);
        if (isNonZero(altars.isEmpty() ? 1 : 0))
        {
            Walker.walkTo(new WorldPoint(constants[8], constants[9], constants[0]));
            return;
        }

        if (isNonZero(Reachable.isInteractable(altars.get(constants[0])) ? 1 : 0))
        {
            altars.get(constants[0]).interact(strings[constants[11]]);
            return;
        }

        Walker.walkTo(altars.get(constants[0]).getWorldLocation());
    }

    /**
     * Acts on the nearest object named strings[0]. If the object offers both checked actions, one
     * call sends the action and then uses the item named strings[5] on it.
     */
    private void interactWithObject()
    {
        TileObject obj = TileObjects.getNearest(strings[constants[0]]);
        if (isNotNull(obj) && isNonZero(Reachable.isInteractable(obj) ? 1 : 0))
        {
            if (isZero(Reachable.isInteractable(obj) ? 1 : 0))
            {
                Walker.walkTo(obj.getWorldLocation());
                return;
            }
            if (isNonZero(obj.hasAction(strings[constants[2]]) ? 1 : 0))
            {
                obj.interact(strings[constants[3]]);
            }
            if (isNonZero(obj.hasAction(strings[constants[4]]) ? 1 : 0))
            {
                Inventory.getFirst(strings[constants[5]]).useOn(obj);
            }
            return;
        }

        // When no such object can be reached, this walks to the same point as the walk in
        // talkToGhost.
        Walker.walkTo(new WorldPoint(constants[6], constants[7], constants[0]));
    }




    /**
     * Guice supplies the client, config, quester and task manager. Only config is read in the
     * methods shown.
     */
    @Inject
    public RestlessGhostTask(Client client, SquireQuesterConfig config, SquireQuester quester, TaskManager taskManager)
    {
        this.client = client;
        this.config = config;
        this.quester = quester;
        this.taskManager = taskManager;
    }

    /**
     * Index 0..20 holds a decoded name or action. An entry that fails to decrypt stays null.
     */
    private static String[] strings;
    /**
     * Holds the indices, array sizes, item id and coordinates used throughout. It must be filled
     * before the string table.
     */
    private static int[] constants;

    /**
     * Returns true unless a is strictly less than b. run uses it for the finished-stage test.
     */
    private static boolean isGreaterOrEqual(int a, int b) {
        boolean result;
        if (a < b) {
            result = false;
        } else {
            result = true;
        }

        return result;
    }

    private static boolean isNonZero(int value) {
        boolean result;
        if (value != 0) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Boxes the int as a Long and compares it with 0L, which gives the same result as value == 0.
     */
    private static boolean isZero(int value) {
        return Long.valueOf((long)value).equals(0L);
    }



    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isLessThan(int a, int b) {
        return a < b;
    }


    /**
     * Base64-decodes data as UTF-8 text, then XORs each char with the key char at the same
     * position modulo the key length. keyIndex starts at constants[0] (0). Example: with a
     * two-char key "ab", the chars at 0, 1 and 2 are XORed with 'a', 'b' and 'a'.
     */
    private static String decodeXor(String data, String key) {
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[0];
        char[] dataChars = data.toCharArray();
        int length = dataChars.length;

        // Keeps going until every decoded char has been XORed, one char per step.
        for(int i = constants[0]; isLessThan(i, length); ++i) {
            char c = dataChars[i];
            decoded.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
        }

        return String.valueOf(decoded);
    }

    /**
     * Hashes the key, cuts the digest to constants[13] (8) bytes for the DES key, and decrypts the
     * Base64 data. Mode constants[3] (2) is Cipher.DECRYPT_MODE. Any exception is printed and null
     * is returned.
     */
    private static String decryptDes(String data, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[13]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Works like decryptDes but uses the full digest as the key, with the key and cipher algorithm
     * names given in this method.
     */
    private static String decryptDesWithKey(String data, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initStrings() {
        // The size constants[31] is 21. The writes below are out of index order, and the last four
        // (constants 25, 26, 27 and 30 = 17, 18, 19, 20) fill the top of the table.
        strings = new String[constants[31]];
        strings[constants[0]] = decodeXor("", "");
        strings[constants[2]] = decryptDes("", "");
        strings[constants[3]] = decryptDesWithKey("", "");
        strings[constants[4]] = decodeXor("", "");
        strings[constants[5]] = decodeXor("", "");
        strings[constants[1]] = decodeXor("", "");
        strings[constants[11]] = decryptDesWithKey("", "");
        strings[constants[12]] = decryptDes("", "");
        strings[constants[13]] = decodeXor("", "");
        strings[constants[14]] = decodeXor("", "");
        strings[constants[15]] = decryptDes("", "");
        strings[constants[16]] = decryptDesWithKey("", "");
        strings[constants[17]] = decodeXor("", "");
        strings[constants[18]] = decodeXor("", "");
        strings[constants[20]] = decodeXor("", "");
        strings[constants[21]] = decodeXor("", "");
        strings[constants[19]] = decodeXor("", "");
        strings[constants[25]] = decryptDesWithKey("", "");
        strings[constants[26]] = decryptDesWithKey("", "");
        strings[constants[27]] = decodeXor("", "");
        strings[constants[30]] = decodeXor("", "");
    }

    private static void initConstants() {
        constants = new int[32];
        // 166 ^ 188 is 26 and 15 ^ 21 is 26, so 26 & ~26 gives 0.
        constants[0] = (166 ^ 188) & ~(15 ^ 21);
        // + binds tighter than ^, so this is 197 ^ 192, which is 5.
        constants[1] = 5 + 129 - 13 + 76 ^ 84 + 144 - 75 + 39;
        // The lengths of one, two and three spaces give 1, 2 and 3.
        constants[2] = " ".length();
        constants[3] = "  ".length();
        constants[4] = "   ".length();
        constants[5] = 107 ^ 111;
        constants[6] = ~8714 & 11963;
        constants[7] = -(~9242 & 29982) & (~0 & 23933);
        constants[8] = ~8519 & 11639;
        constants[9] = ~18689 & 28511;
        constants[10] = -(~8364 & 12797) & (~'\u4180' & 24575);
        // 60 ^ 41 is 21 and 63 ^ 44 is 19, and 21 ^ 19 gives 6. The nearby entries likewise give
        // small consecutive indices 7 to 15.
        constants[11] = 60 ^ 41 ^ (63 ^ 44);
        constants[12] = 160 ^ 199 ^ (80 ^ 48);
        constants[13] = 13 ^ 81 ^ (110 ^ 58);
        constants[14] = 48 + 29 - -14 + 41 ^ 23 + 11 - -73 + 34;
        constants[15] = 115 ^ 121;
        constants[16] = 138 + 49 - 28 + 42 ^ 77 + 179 - 80 + 18;
        constants[17] = 191 ^ 179;
        constants[18] = 81 ^ 92;
        // 181 ^ 165 gives 16, the length of the two 16-step scripts.
        constants[19] = 156 + 27 - 110 + 108 ^ 144 + 19 - 136 + 138;
        constants[20] = 55 ^ 35 ^ (181 ^ 175);
        constants[21] = 66 + 79 - 34 + 45 ^ 109 + 35 - 133 + 136;
        constants[22] = ~12688 & 13240;
        constants[23] = -(~576 & 21221) & (~8464 & 32255);
        constants[24] = ~12304 & 15479;
        constants[25] = 161 ^ 176;
        constants[26] = 139 ^ 153;
        constants[27] = 86 ^ 49 ^ (45 ^ 89);
        constants[28] = -(~8358 & 29351) & (~8274 & 32510);
        constants[29] = ~25384 & '\u6fae';
        constants[30] = 94 ^ 114 ^ (97 ^ 89);
        // 161 ^ 180 gives 21, one slot for each string written in initStrings.
        constants[31] = 106 + 36 - 34 + 53 ^ 161 + 72 - 109 + 56;
    }


    // constants first: the string table is indexed through them
    static {
        initConstants();
        initStrings();
    }





}
