/*
 * Automates a quest as a client task, driven by a quest-progress varp that run reads to choose
 * between a start routine and a collection routine. The collection routine checks the inventory
 * for three item ids, buys one from a shop and gets the others by using nearby scene objects,
 * ground items or walking to fixed world points, then talks to an NPC once all three are held.
 * Every item id, coordinate, name and action string comes from two static tables, constants and
 * strings, filled once in the static initializer. No progress is kept in fields, so each run call
 * rechecks inventory, dialog and quest state and takes the next step from there.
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

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.DialogOption;
import net.runelite.api.NPC;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.items.Shop;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Completing Cooks Assistant")
public class CooksAssistantTask extends Task {

    /**
     * Decoded names and actions, filled by initStrings and always indexed through a constants
     * entry rather than a literal slot number.
     */
    private static String[] strings;
    /**
     * Supplies isChatMatched, which gathers ingredients and which of its branches run.
     */
    private final SquireQuester quester;
    private final TaskManager taskManager;
    private final Client client;
    /**
     * Read only in run, to check that the configured quest is this one.
     */
    private final SquireQuesterConfig config;
    /**
     * Integer table holding every item id, coordinate, array size, index and sleep argument used
     * by the task; built by initConstants.
     */
    private static int[] constants;

    static {
        // Order matters: initStrings sizes its array with constants[52], indexes every slot
        // through constants, and its decode helpers read constants too, so the constants table
        // must exist first.
        initConstants();
        initStrings();
    }

    @Inject
    public CooksAssistantTask(Client client, SquireQuesterConfig config, SquireQuester quester, TaskManager taskManager) {
        this.client = client;
        this.config = config;
        this.quester = quester;
        this.taskManager = taskManager;
    }


    /**
     * The varp id is constants[4]; run treats the value 0 as not started and 1 as in progress, and
     * stops for anything at or above constants[1], which is "  ".length(), that is 2.
     */
    private int getQuestStage() {
        return Vars.getVarp(constants[4]);
    }


    /**
     * Acts only while itemId is absent from the inventory: interacts with the nearest object of
     * that name if it is reachable, walks to that object's tile if not, and logs and walks to
     * point when none is in the scene. Each lookup builds a fresh one-element name array and calls
     * TileObjects.getNearest again.
     */
    public void interactWithObject(int itemId, WorldPoint point, String objectName, String action) {
        // constants[3] is " ".length(), so this and every similar array holds exactly one id or
        // name for the varargs lookup.
        int[] array = new int[constants[3]];
        array[constants[0]] = itemId;
        // The boolean ? 1 : 0 form feeds isFalse and isTrue, which just compare the int with zero,
        // so this reads as "inventory lacks itemId".
        if (isFalse(Inventory.contains(array) ? 1 : 0)) {
            String[] n2 = new String[constants[3]];
            n2[constants[0]] = objectName;
            if (isNotNull(TileObjects.getNearest(n2))) {
                String[] n3 = new String[constants[3]];
                n3[constants[0]] = objectName;
                if (isTrue(Reachable.isInteractable(TileObjects.getNearest(n3)) ? 1 : 0)) {
                    String[] n4 = new String[constants[3]];
                    n4[constants[0]] = objectName;
                    TileObjects.getNearest(n4).interact(action);

                } else {
                    String[] n5 = new String[constants[3]];
                    n5[constants[0]] = objectName;
                    Movement.walkTo(TileObjects.getNearest(n5).getWorldLocation());

                }
            } else {
                System.out.println(strings[constants[51]]);
                Walker.walkTo(point);

            }
        }
    }

    /**
     * Fetches ground item constants[15], walking to the fixed point on plane constants[0] when it
     * can't be taken from where the player stands.
     */
    private void runPickUpStep() {
        pickUpItem(constants[15], new WorldPoint(constants[28], constants[29], constants[0]));
    }

    /**
     * Returns true only for zero; with the 1/0 pattern above, isFalse(cond ? 1 : 0) is simply
     * !cond.
     */
    private static boolean isFalse(int n) {
        return n == 0;
    }

    /**
     * Two stages in one call: first try to get item constants[12] from a nearby object, then, only
     * if it is now in the inventory, use the named object strings[26] with action strings[27] to
     * get item constants[16].
     */
    private void runBucketStep() {
        useNearestObject(constants[12], new WorldPoint(constants[22], constants[23], constants[0]));
        int[] array2 = new int[constants[3]];
        array2[constants[0]] = constants[12];
        if (isTrue(Inventory.contains(array2) ? 1 : 0)) {
            interactWithObject(constants[16], new WorldPoint(constants[24], constants[25], constants[0]), strings[constants[26]], strings[constants[27]]);

        }
    }


    /**
     * Looks up the nearest tile object whose id equals the item id passed in, and uses it with
     * action strings[50]; with none in the scene it walks to point instead. Does nothing once the
     * item is already held.
     */
    public void useNearestObject(int id, WorldPoint point) {
        int[] array2 = new int[constants[3]];
        array2[constants[0]] = id;
        if (isFalse(Inventory.contains(array2) ? 1 : 0)) {
            int[] array3 = new int[constants[3]];
            array3[constants[0]] = id;
            TileObject tileObject = TileObjects.getNearest(array3);
            if (isNull(tileObject)) {
                Walker.walkTo(point);

            } else {
                tileObject.interact(strings[constants[50]]);

            }
        }
    }

    /**
     * Array length is constants[52]; each slot is filled by one of the three decode helpers, and a
     * helper that fails leaves null in its slot, which later reaches the interact, option or print
     * call that reads that slot.
     */
    private static void initStrings() {
        strings = new String[constants[52]];
        strings[constants[0]] = decryptDes("", "");
        strings[constants[3]] = decodeXorString("", "");
        strings[constants[1]] = decryptDes("", "");
        strings[constants[2]] = decryptCipher("", "");
        strings[constants[6]] = decryptCipher("", "");
        strings[constants[7]] = decryptCipher("", "");
        strings[constants[8]] = decryptCipher("", "");
        strings[constants[9]] = decryptCipher("", "");
        strings[constants[5]] = decryptDes("", "");
        strings[constants[20]] = decodeXorString("", "");
        strings[constants[17]] = decodeXorString("", "");
        strings[constants[21]] = decryptDes("", "");
        strings[constants[26]] = decryptCipher("", "");
        strings[constants[27]] = decryptDes("", "");
        strings[constants[34]] = decryptCipher("", "");
        strings[constants[35]] = decryptCipher("", "");
        strings[constants[36]] = decodeXorString("", "");
        strings[constants[37]] = decryptCipher("", "");
        strings[constants[38]] = decodeXorString("", "");
        strings[constants[41]] = decryptDes("", "");
        strings[constants[42]] = decryptDes("", "");
        strings[constants[43]] = decryptCipher("", "");
        strings[constants[44]] = decryptDes("", "");
        strings[constants[45]] = decodeXorString("", "");
        strings[constants[46]] = decodeXorString("", "");
        strings[constants[49]] = decodeXorString("", "");
        strings[constants[50]] = decodeXorString("", "");
        strings[constants[51]] = decryptCipher("", "");
    }

    /**
     * Runs four checks in order in one call, and more than one can fire: get item constants[10]
     * and, while chat is unmatched, item constants[31]; with both held use object strings[37] or
     * walk to a point on plane constants[1]; with only constants[10] held and chat unmatched use
     * object strings[42]; once chat matches and constants[11] is still missing use object
     * strings[45] or walk to its point.
     */
    private void gatherIngredients() {
        useNearestObject(constants[10], new WorldPoint(constants[30], constants[23], constants[0]));
        // isChatMatched gates this step and the later ones, so the same inventory can lead to
        // different actions depending on what the quester last matched in chat.
        if (isFalse(quester.isChatMatched() ? 1 : 0)) {
            interactWithObject(constants[31], new WorldPoint(constants[32], constants[33], constants[0]), strings[constants[34]], strings[constants[35]]);

        }

        int[] array5 = new int[constants[3]];
        array5[constants[0]] = constants[10];
        // Both items held: use the object found by name, or walk toward it when no such object is
        // in the scene.
        if (isTrue(Inventory.contains(array5) ? 1 : 0)) {

            int[] array6 = new int[constants[3]];
            array6[constants[0]] = constants[31];
            if (isTrue(Inventory.contains(array6) ? 1 : 0)) {

                String[] n9 = new String[constants[3]];
                n9[constants[0]] = strings[constants[36]];
                if (isNotNull(TileObjects.getNearest(n9))) {
                    String[] n10 = new String[constants[3]];
                    n10[constants[0]] = strings[constants[37]];
                    TileObjects.getNearest(n10).interact(strings[constants[38]]);

                } else {
                    // Unlike every other point in this class, this one uses plane constants[1]
                    // rather than constants[0].
                    Walker.walkTo(new WorldPoint(constants[39], constants[40], constants[1]));

                }
            }
        }

        int[] array7 = new int[constants[3]];
        array7[constants[0]] = constants[10];
        // Holding constants[10] but not constants[31] means the earlier interactWithObject didn't
        // produce it yet, so the object strings[42] is used instead, but only while chat is
        // unmatched.
        if (isTrue(Inventory.contains(array7) ? 1 : 0)) {
            int[] array8 = new int[constants[3]];
            array8[constants[0]] = constants[31];
            if (isFalse(Inventory.contains(array8) ? 1 : 0)) {
                String[] n11 = new String[constants[3]];
                n11[constants[0]] = strings[constants[41]];
                if (isNotNull(TileObjects.getNearest(n11))) {
                    if (isFalse(quester.isChatMatched() ? 1 : 0)) {
                        String[] n12 = new String[constants[3]];
                        n12[constants[0]] = strings[constants[42]];
                        TileObjects.getNearest(n12).interact(strings[constants[43]]);

                    }
                }
            }
        }

        // Final gather step: after a chat match and while item constants[11] is still missing, use
        // object strings[45] or walk to the fixed point.
        if (isTrue(quester.isChatMatched() ? 1 : 0)) {
            int[] array9 = new int[constants[3]];
            array9[constants[0]] = constants[11];
            if (isFalse(Inventory.contains(array9) ? 1 : 0)) {
                String[] n13 = new String[constants[3]];
                n13[constants[0]] = strings[constants[44]];
                if (isNotNull(TileObjects.getNearest(n13))) {
                    String[] n14 = new String[constants[3]];
                    n14[constants[0]] = strings[constants[45]];
                    TileObjects.getNearest(n14).interact(strings[constants[46]]);

                } else {
                    Walker.walkTo(new WorldPoint(constants[47], constants[48], constants[0]));

                }
            }
        }
    }


    /**
     * Handles any open dialog first, then, while the three required items are incomplete, collects
     * them in a fixed order, and once all are held talks to the NPC strings[9]. Steps that return
     * early skip the delivery check and the final sleep.
     */
    private void runStageOne() {
        // !isFalse(x) equals isTrue(x), so dialog is handled whenever a continue prompt or an
        // option list is showing.
        if (!isFalse(Dialog.canContinue() ? 1 : 0) || isTrue(Dialog.isViewingOptions() ? 1 : 0)) {
            // When the option strings[0] is offered, the option named strings[3] is chosen before
            // the scripted sequence below.
            if (isTrue(Dialog.hasOption(strings[constants[0]]) ? 1 : 0)) {
                String[] array = new String[constants[3]];
                array[constants[0]] = strings[constants[3]];
                Dialog.chooseOption(array);

            }

            // Eight slots are set, one per array index, so a null entry never reaches
            // invokeDialog; their order is the sequence of continue clicks the quest dialog
            // expects.
            DialogOption[] dialogOption = new DialogOption[constants[5]];
            dialogOption[constants[0]] = DialogOption.PLAYER_CONTINUE;
            dialogOption[constants[3]] = DialogOption.PLAYER_CONTINUE;
            dialogOption[constants[1]] = DialogOption.PLAYER_CONTINUE;
            dialogOption[constants[2]] = DialogOption.NPC_CONTINUE;
            dialogOption[constants[6]] = DialogOption.PLAYER_CONTINUE;
            dialogOption[constants[7]] = DialogOption.NPC_CONTINUE;
            dialogOption[constants[8]] = DialogOption.PLAYER_CONTINUE;
            dialogOption[constants[9]] = DialogOption.NPC_CONTINUE;
            Dialog.invokeDialog(dialogOption);
        }
        if (isFalse(hasRequiredItems() ? 1 : 0)) {
            int[] array2 = new int[constants[3]];
            array2[constants[0]] = constants[10];
            // Neither constants[10] nor constants[11] held: try to take the ground item named
            // strings[1], then log and return whether or not one was found, so no later step runs
            // in this call.
            if (isFalse(Inventory.contains(array2) ? 1 : 0)) {
                int[] array3 = new int[constants[3]];
                array3[constants[0]] = constants[11];
                if (isFalse(Inventory.contains(array3) ? 1 : 0)) {
                    String[] n = new String[constants[3]];
                    n[constants[0]] = strings[constants[1]];
                    TileItem nearest = TileItems.getNearest(n);
                    if (isNotNull(nearest)) {
                        nearest.interact(strings[constants[2]]);

                    }

                    System.out.println(strings[constants[6]]);
                    return;
                }
            }

            int[] array4 = new int[constants[3]];
            array4[constants[0]] = constants[12];
            // Item constants[12] comes from a shop: buy one if the shop window is open, otherwise
            // open it through the shopkeeper, otherwise walk to the shop point; the return keeps
            // this to one action per call.
            if (isFalse(Inventory.contains(array4) ? 1 : 0)) {
                String[] n2 = new String[constants[3]];
                n2[constants[0]] = strings[constants[7]];
                NPC shopkeeper = NPCs.getNearest(n2);
                if (isTrue(Shop.isOpen() ? 1 : 0)) {
                    Shop.buyOne(constants[12]);
                } else if (isNotNull(shopkeeper)) {
                    shopkeeper.interact(strings[constants[8]]);
                } else {
                    Walker.walkTo(new WorldPoint(constants[13], constants[14], constants[0]));
                }
                return;
            }

            // Each of the three steps below checks separately that no dialog is showing, so a
            // dialog shown at any step skips it and every step after it.
            if (isFalse(Dialog.canContinue() ? 1 : 0) && isFalse(Dialog.isViewingOptions() ? 1 : 0)) {
                int[] array5 = new int[constants[3]];
                array5[constants[0]] = constants[11];
                if (isFalse(Inventory.contains(array5) ? 1 : 0)) {
                    // Gathering repeats on later calls until item constants[11] is held.
                    gatherIngredients();
                }
            }
            if (isFalse(Dialog.canContinue() ? 1 : 0) && isFalse(Dialog.isViewingOptions() ? 1 : 0)) {
                int[] array6 = new int[constants[3]];
                array6[constants[0]] = constants[11];
                if (isTrue(Inventory.contains(array6) ? 1 : 0)) {
                    int[] array7 = new int[constants[3]];
                    array7[constants[0]] = constants[15];
                    if (isFalse(Inventory.contains(array7) ? 1 : 0)) {
                        // With constants[11] held, the next missing item is constants[15].
                        runPickUpStep();
                    }
                }
            }
            if (isFalse(Dialog.canContinue() ? 1 : 0) && isFalse(Dialog.isViewingOptions() ? 1 : 0)) {
                int[] array8 = new int[constants[3]];
                array8[constants[0]] = constants[16];
                if (isFalse(Inventory.contains(array8) ? 1 : 0)) {
                    int[] array9 = new int[constants[3]];
                    array9[constants[0]] = constants[11];
                    if (isTrue(Inventory.contains(array9) ? 1 : 0)) {
                        int[] array10 = new int[constants[3]];
                        array10[constants[0]] = constants[15];
                        if (isTrue(Inventory.contains(array10) ? 1 : 0)) {
                            // Needs both constants[11] and constants[15] before going after
                            // constants[16], matching the three ids hasRequiredItems checks.
                            runBucketStep();
                        }
                    }
                }
            }
        }

        // Checked again rather than using else, so a call that finishes the set above can move
        // straight to talking to the NPC.
        if (isTrue(hasRequiredItems() ? 1 : 0)) {
            String[] n3 = new String[constants[3]];
            n3[constants[0]] = strings[constants[9]];
            NPC nearest2 = NPCs.getNearest(n3);
            if (isNotNull(nearest2)) {
                // Talks with action strings[5]; the wait below takes constants[17] as its first
                // argument, the same entry that sizes the dialog array in startQuest.
                nearest2.interact(strings[constants[5]]);
                // wait while the dialog has not opened yet
                sleepWhile(constants[17], () -> Dialog.isOpen() ? constants[0] != 0 : constants[3] != 0);
            } else {
                // Same fixed point startQuest walks to when its NPC is out of view.
                Walker.walkTo(new WorldPoint(constants[18], constants[19], constants[0]));
            }
        }

        // Short pause of constants[3] at the end of every call that reaches here.
        sleep(constants[3]);
    }


    /**
     * Hashes the key with MessageDigest, keeps the first constants[5] bytes as a DES key, then
     * Base64-decodes data and decrypts it as UTF-8 text. Mode constants[1] is 2, the value of
     * Cipher.DECRYPT_MODE. Any exception is printed and yields null.
     */
    private static String decryptDes(String data, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[5]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[1], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (final Exception ignored) {
            ignored.printStackTrace();
        }
        return null;
    }

    /**
     * Builds all 53 entries from literal arithmetic; constants[1], constants[2] and constants[3]
     * come from string lengths, so they are 2, 3 and 1.
     */
    private static void initConstants() {
        constants = new int[53];
        constants[0] = (38 + 28 - 3 + 98 ^ 56 + 44 - 17 + 48) & (0x5B ^ 0x34 ^ (0x67 ^ 0x2A) ^ -" ".length());
        constants[1] = "  ".length();
        constants[2] = "   ".length();
        constants[3] = " ".length();
        constants[4] = 0x9E ^ 0x83;
        constants[5] = 0xA ^ 2;
        constants[6] = 0x6C ^ 0x60 ^ (0xB9 ^ 0xB1);
        constants[7] = 0x73 ^ 0x76;
        constants[8] = 0xC7 ^ 0xC1;
        constants[9] = 0x4D ^ 0x77 ^ (0xBC ^ 0x81);
        constants[10] = -(~0x600A & 0x685F) & (~0x4020 & 0x4FFF);
        constants[11] = ~0x6042 & 0x67CF;
        constants[12] = ~0x1800 & 0x1F85;
        constants[13] = -(~0x1C81 & 0x7FB5) & (~0 & 0x6FBF);
        constants[14] = -(~0x2410 & 0x7553) & (~0x2000 & 0x7DEF);
        constants[15] = -(~0x149 & 0x616F) & (~0x1802 & 0x7FBF);
        constants[16] = ~0x4028 & 0x47AF;
        constants[17] = 0x1A ^ 0x10;
        constants[18] = -(~0x9A0 & 0x7BF1) & (~0x28 & 0x7EFE);
        constants[19] = ~0x7140 & 0x7DCF;
        constants[20] = 0xFC ^ 0x85 ^ (0xA ^ 0x7A);
        constants[21] = 0x47 ^ 0x4C;
        constants[22] = -(~0x480 & 0x77F9) & (~0 & 0x7FFF);
        constants[23] = ~0x6052 & 0x6CDF;
        constants[24] = -(~0x970 & 0x5B77) & (~0x2111 & 0x7F7F);
        constants[25] = -(~0x6921 & 0x7B2D) & (~0x4000 & 0x5EFB);
        constants[26] = 0x68 ^ 0x64;
        constants[27] = 0x94 ^ 0x99;
        constants[28] = ~0x2300 & 0x2F74;
        constants[29] = -(0x87 ^ 0xB6) & (~0x7102 & 0x7DFF);
        constants[30] = -(~0x124 & 0x2367) & (~0x5020 & 0x7EEB);
        constants[31] = ~0x4864 & 0x4FFF;
        constants[32] = -(~0x46D8 & 0x77F9) & (~2 & 0x3D7B);
        constants[33] = -(~0x207A & 0x737E) & (~0 & 0x5FDF);
        constants[34] = 0x79 ^ 0x77;
        constants[35] = 0xB2 ^ 0xBD;
        constants[36] = 0x8A ^ 0x9A;
        constants[37] = 8 ^ 0x18 ^ " ".length();
        constants[38] = 0x12 ^ 0;
        constants[39] = -(~0x900 & 0x1B84) & (~0x2000 & 0x3EDF);
        constants[40] = ~0x104 & 0xDEE;
        constants[41] = 172 + 131 - 278 + 156 ^ 21 + 122 - 122 + 145;
        constants[42] = 0xA4 ^ 0xB0;
        constants[43] = 0x85 ^ 0xC7 ^ (0x3A ^ 0x6D);
        constants[44] = 0x72 ^ 0x64;
        constants[45] = 46 + 66 - 96 + 160 ^ 119 + 146 - 229 + 131;
        constants[46] = 0x27 ^ 0x19 ^ (0x82 ^ 0xA4);
        constants[47] = ~0x12A1 & 0x1EFF;
        constants[48] = -(~0x422 & 0x1733) & (~0x6000 & 0x7FF9);
        constants[49] = 0xB5 ^ 0x82 ^ (0x9A ^ 0xB4);
        constants[50] = 112 + 51 - 47 + 12 ^ 83 + 92 - 62 + 41;
        constants[51] = 30 + 60 - 58 + 113 ^ 7 + 131 - 57 + 57;
        constants[52] = 0x73 ^ 0x6F;
    }

    /**
     * Base64-decodes the input to UTF-8 text, then XORs each character with the key character at
     * keyX % key length, cycling the key. For example, with a three-character key, input character
     * 4 uses key character 1. Unlike the two cipher helpers it has no catch, so a decode failure
     * propagates.
     */
    private static String decodeXorString(String in, String key) {
        in = new String(Base64.getDecoder().decode(in.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder out = new StringBuilder();
        char[] keyChars = key.toCharArray();
        // keyX and i start at the same entry and advance together, so the key position always
        // tracks the input position.
        int keyX = constants[0];
        final char[] charArray;
        final int length = (charArray = in.toCharArray()).length;
        int i = constants[0];
        while (isLessThan(i, length)) {
            final char ch = charArray[i];
            out.append((char) (ch ^ keyChars[keyX % keyChars.length]));
            keyX++;
            i++;
        }
        return String.valueOf(out);
    }

    /**
     * Same shape as decryptDes, except the whole digest becomes the key and the algorithm names
     * come from the literals passed to getInstance; failure prints the trace and returns null.
     */
    private static String decryptCipher(String data, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[1], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (final Exception ignored) {
            ignored.printStackTrace();
        }
        return null;
    }


    /**
     * Acts only while itemId is absent: takes the nearest ground item with that id using action
     * strings[49] when it is interactable, and walks to point both when it isn't and when none is
     * visible.
     */
    public void pickUpItem(int itemId, WorldPoint point) {
        int[] array2 = new int[constants[3]];
        array2[constants[0]] = itemId;
        if (isFalse(Inventory.contains(array2) ? 1 : 0)) {
            int[] array3 = new int[constants[3]];
            array3[constants[0]] = itemId;
            TileItem nearest = TileItems.getNearest(array3);
            if (isNotNull(nearest)) {
                if (isTrue(Reachable.isInteractable(nearest) ? 1 : 0)) {
                    nearest.interact(strings[constants[49]]);

                } else {
                    Walker.walkTo(point);

                }
            } else {
                Walker.walkTo(point);

            }
        }
    }


    /**
     * With no dialog open, talks to NPC strings[20] using action strings[17] and waits for the
     * dialog, or walks to the shared point if the NPC isn't found. With a dialog showing, it logs
     * and feeds a scripted sequence of continues and numbered chat options.
     */
    private void startQuest() {
        if (isFalse(Dialog.canContinue() ? 1 : 0) && isFalse(Dialog.isViewingOptions() ? 1 : 0)) {
            String[] array = new String[constants[3]];
            array[constants[0]] = strings[constants[20]];
            NPC nearest = NPCs.getNearest(array);
            if (isNotNull(nearest)) {
                nearest.interact(strings[constants[17]]);
                // wait while the dialog has not opened yet
                sleepWhile(constants[17], () -> Dialog.isOpen() ? constants[0] != 0 : constants[3] != 0);
            } else {
                Walker.walkTo(new WorldPoint(constants[18], constants[19], constants[0]));

            }

        } else {
            System.out.println(strings[constants[21]]);
            // Array length is constants[17], and exactly ten slots are set below, mixing continue
            // clicks with the option choices two, one and four.
            DialogOption[] dialogOption = new DialogOption[constants[17]];
            dialogOption[constants[0]] = DialogOption.NPC_CONTINUE;
            dialogOption[constants[3]] = DialogOption.CHAT_OPTION_TWO;
            dialogOption[constants[1]] = DialogOption.PLAYER_CONTINUE;
            dialogOption[constants[2]] = DialogOption.NPC_CONTINUE;
            dialogOption[constants[6]] = DialogOption.PLAYER_CONTINUE;
            dialogOption[constants[7]] = DialogOption.NPC_CONTINUE;
            dialogOption[constants[8]] = DialogOption.NPC_CONTINUE;
            dialogOption[constants[9]] = DialogOption.CHAT_OPTION_ONE;
            dialogOption[constants[5]] = DialogOption.CHAT_OPTION_FOUR;
            dialogOption[constants[20]] = DialogOption.PLAYER_CONTINUE;
            Dialog.invokeDialog(dialogOption);
        }
    }

    /**
     * Used by run to compare the quest stage with its upper limit.
     */
    private static boolean isGreaterOrEqual(int n, int n2) {
        return n >= n2;
    }

    /**
     * Returns true for any nonzero value, pairing with the 1/0 conversions throughout.
     */
    private static boolean isTrue(int n) {
        return n != 0;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    /**
     * Returns the constants[3] != 0 result, that is 1 != 0 or true, after handling stage 0 or 1;
     * the other exits return the constants[0] result instead.
     */
    public boolean run() {
        // Skips all work unless the configured quest is COOKS_ASSISTANT.
        if (isFalse(config.quest().equals(Quest2.COOKS_ASSISTANT) ? 1 : 0)) {
            return constants[0] != 0;
        }
        final int questStage = getQuestStage();
        // Prints the stage on every call.
        System.out.println(questStage);
        // Any stage of 2 or more leaves here, so the switch's default is reached only for negative
        // values.
        if (isGreaterOrEqual(questStage, constants[1])) {
            return constants[0] != 0;
        }
        switch (questStage) {
            case 0: {
                startQuest();

                return constants[3] != 0;
            }
            case 1: {
                runStageOne();
                // Adds a sleep of constants[2] on top of the constants[3] sleep that runStageOne
                // already ends with.
                sleep(constants[2]);

                return constants[3] != 0;
            }
            default: {
                return constants[0] != 0;
            }
        }
    }

    /**
     * Loop bound test for decodeXorString.
     */
    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    /**
     * Checks ids constants[16], constants[11] and constants[15] in that order and returns at the
     * first one missing, so the result is true only when all three are in the inventory.
     */
    public boolean hasRequiredItems() {

        int[] array = new int[constants[3]];
        array[constants[0]] = constants[16];
        if (isFalse(Inventory.contains(array) ? 1 : 0)) {
            return constants[0] != 0;
        }

        int[] array2 = new int[constants[3]];
        array2[constants[0]] = constants[11];
        if (isFalse(Inventory.contains(array2) ? 1 : 0)) {
            return constants[0] != 0;
        }

        int[] array3 = new int[constants[3]];
        array3[constants[0]] = constants[15];
        if (isFalse(Inventory.contains(array3) ? 1 : 0)) {
            return constants[0] != 0;
        }
        return constants[3] != 0;
    }

    /**
     * Paired with isNull for every scene lookup; getNearest results are checked before interact is
     * called on them.
     */
    private static boolean isNotNull(Object o) {
        return o != null;
    }
}
