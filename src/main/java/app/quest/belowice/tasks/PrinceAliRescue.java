/*
 * Drives the local player through one stage of a quest per call to run(), provided the configured
 * quest is the matching one. Each call reads the quest's progress varp, refuses to act while the
 * player shows one of four busy animations, and dispatches on the progress value to a group of
 * small step methods. Each step first checks the inventory and returns early when its prerequisite
 * item is missing or its product is already held; otherwise it takes a single action, such as
 * walking, talking, interacting with an object, buying or using the bank, and the next call
 * re-evaluates. All ids, coordinates, counts and texts come from two static tables, and
 * intConstants must be filled before stringTable because the string table is sized and indexed
 * through it.
 */
package app.quest.belowice.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.quest.SquireQuester;
import gg.normetro.quest.SquireQuesterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.DialogOption;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.items.Shop;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Production;

@TaskDesc(name = "Completing Prince Ali Rescue", register = true)
public class PrinceAliRescue extends Task {

    /**
     * questConfig is read only in run() to check the selected quest; quester supplies the
     * chat-match flag that steers handleQuestItems.
     */
    private final SquireQuesterConfig questConfig;
    private final SquireQuester quester;
    Item itemSlot01;
    Item itemSlot02;
    Item itemSlot03;
    Item itemSlot04;
    Item itemSlot05;
    Item itemSlot06;
    Item itemSlot07;
    Item itemSlot08;
    Item itemSlot09;
    Item itemSlot10;
    Item itemSlot11;
    Item itemSlot12;
    Item itemSlot13;
    Item itemSlot14;
    Item itemSlot15;
    Item itemSlot16;
    Item itemSlot17;
    Item itemSlot18;
    Item itemSlot19;
    Item itemSlot20;
    /**
     * Sized by intConstants[16] and indexed only through intConstants entries; a slot not assigned
     * in initStringTable stays null, and so does any slot whose decoder threw.
     */
    private static String[] stringTable;
    /**
     * Holds 178 ints used as item, NPC and object ids, coordinates, planes, counts and stringTable
     * indexes; a few come straight from string lengths, so intConstants[6] is one, [11] is two,
     * [12] is three and [147] is minus one.
     */
    private static int[] intConstants;

    static {
        // Order matters here: initStringTable reads intConstants for its array size and every slot
        // index, so running it first would dereference a null array.
        initIntConstants();
        initStringTable();
    }




    /**
     * Base64-decodes the input, reads the bytes as UTF-8 text, then XORs each char with the key
     * char at the same position modulo the key length. The key repeats, so a five-char input and a
     * two-char key use key positions 0, 1, 0, 1, 0.
     */
    private static String decodeXor(String encoded,
                                    String key) {
        final byte[] raw_data = Base64.getDecoder().decode(
                encoded.getBytes(StandardCharsets.UTF_8)
        );
        final String input = new String(raw_data, StandardCharsets.UTF_8);

        final StringBuilder result = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        // keyIndex only grows; the modulo on the next line is what keeps each lookup inside the
        // key array.
        int keyIndex = intConstants[0]; // start at key index 0

        for (final char c : input.toCharArray()) {
            // The XOR result is cast back to char, and applying the same key a second time
            // restores the original text.
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }

        return String.valueOf(result);
    }








    /**
     * Runs only while neither item intConstants[38] nor [39] is held. Holding [38] means this step
     * is finished, and holding [39] hands control to handleSpecialDialog, which needs exactly that
     * item, so the two steps never both act in one call. Otherwise it hands NPC [40] and its
     * location to runDialog.
     */
    private void talkWithDialog() {

        if (isNonZero(Inventory.contains(intConstants[38]) ? 1 : 0)) {

            return;
        }
        if (isNonZero(Inventory.contains(intConstants[39]) ? 1 : 0)) {

            System.out.println(stringTable[intConstants[11]]);
            return;
        }


        int npcId = intConstants[40];
        // The third WorldPoint argument is the plane; most walk targets here use intConstants[0],
        // and a few use [11] (two) or [6] (one).
        WorldPoint point = new WorldPoint(intConstants[41], intConstants[42], intConstants[0]);
        // The whole sequence is passed to Dialog.invokeDialog on every call that finds a dialog
        // open, so it lists the prompts expected across the conversation, not one answer.
        DialogOption[] options = new DialogOption[]{
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE
        };



        runDialog(npcId, point, options);

        }

    /**
     * Acts only while item intConstants[39] is held, and talks to NPC [43] near ([44], [45]).
     * talkToNpcDialog uses the same NPC and coordinates in stage 10.
     */
    private void handleSpecialDialog() {
        if (isZero(Inventory.contains(intConstants[39]) ? 1 : 0)) {

            return;
        }

        int npcId = intConstants[43];
        WorldPoint point = new WorldPoint(intConstants[44], intConstants[45], intConstants[0]);
        DialogOption[] options = new DialogOption[]{
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE
        };
        runDialog(npcId, point, options);
    }

    /**
     * Advances a conversation by one step per call. If a dialog is open it passes the option
     * script and stops; otherwise it uses the action stringTable[12] on the nearest NPC with npcId
     * if that NPC exists and is interactable, or else logs and walks toward point. Repeated calls
     * therefore walk, then open the chat, then feed it options.
     */
    private void runDialog(int npcId, WorldPoint point, DialogOption... options) {

        if (isNonZero(Dialog.isOpen() ? 1 : 0)) {

            Dialog.invokeDialog(options);
            return;
        }

        NPC npc = NPCs.getNearest(npcId);
        // The null check comes first, so the reachability test only runs on an NPC that was found.
        if (isNotNull(npc) && isNonZero(Reachable.isInteractable(npc) ? 1 : 0)) {

            npc.interact(stringTable[intConstants[12]]);
        } else {
            System.out.println(stringTable[intConstants[13]]);
            Walker.walkTo(point);
        }

    }

    /**
     * Does nothing once itemId is held. Otherwise it walks to worldPoint when no object named
     * objectName is nearby, walks to the object's own tile with Movement when it is present but
     * not interactable, and uses action on it when it can be reached. Each branch queries
     * TileObjects.getNearest again rather than reusing one result.
     */
    public void interactWithObjectForItem(int itemId, WorldPoint worldPoint, String objectName, String action) {
        if (isZero(Inventory.contains(itemId) ? 1 : 0)) {

            if (!isNotNull(TileObjects.getNearest(objectName))) {

                System.out.println(stringTable[intConstants[169]]);
                Walker.walkTo(worldPoint);
            } else {
                if (isNonZero(Reachable.isInteractable(TileObjects.getNearest(objectName)) ? 1 : 0)) {

                    TileObjects.getNearest(objectName).interact(action);
                } else {
                    Movement.walkTo(TileObjects.getNearest(objectName).getWorldLocation());
                }
            }

        }
    }

    /**
     * Needs item intConstants[62] and stops once [57] or [61] is held. An open dialog is continued
     * without returning, so the same call goes on to log, find NPC [58] (walking to ([59], [60])
     * if it is missing or unreachable) and use item [63] on it when that item is held.
     */
    private void useItemsOnNpc() {
        if (isNonZero(Inventory.contains(intConstants[57]) ? 1 : 0)) {

            return;
        }
        if (isNonZero(Inventory.contains(intConstants[61]) ? 1 : 0)) {

            return;
        }
        if (isZero(Inventory.contains(intConstants[62]) ? 1 : 0)) {

            return;
        }
        if (isNonZero(Dialog.isOpen() ? 1 : 0)) {

            Dialog.invokeDialog(DialogOption.PLAYER_CONTINUE, DialogOption.PLAIN_CONTINUE);
        }


        System.out.println(stringTable[intConstants[24]]);
        NPC npc = NPCs.getNearest(intConstants[58]);
        if (!isNotNull(npc) || !isNonZero(Reachable.isInteractable(npc) ? 1 : 0)) {

            Walker.walkTo(new WorldPoint(intConstants[59], intConstants[60], intConstants[0]));
            return;
        }

        if (isNonZero(Inventory.contains(intConstants[63]) ? 1 : 0)) {

            Inventory.getFirst(intConstants[63]).useOn(npc);
        }
    }

    private void handleObjectInteraction() {
        // Waits until at least three of item intConstants[68] are held (quantity [12] is three),
        // then runs until [69] is held. In that window it uses action stringTable[154] on object
        // [153], walking to ([155], [156]) when the object is absent or unreachable.
        if (isNonZero(lacksItemQuantity(intConstants[68], intConstants[12], intConstants[0] != 0) ? 1 : 0)) {

            return;
        }
        if (isZero(lacksItem(intConstants[69]) ? 1 : 0)) {

            return;
        }


        // Always true at this point, because the return above leaves only the case where [69] is
        // missing.
        if (isNonZero(lacksItem(intConstants[69]) ? 1 : 0)) {

            System.out.println(stringTable[intConstants[152]]);
            TileObject obj = TileObjects.getNearest(intConstants[153]);
            if (!isNotNull(obj) || !isNonZero(Reachable.isInteractable(obj) ? 1 : 0)) {

                Walker.walkTo(new WorldPoint(intConstants[155], intConstants[156], intConstants[0]));
                return;
            }

            obj.interact(stringTable[intConstants[154]]);
        }






    }

    /**
     * Requires items intConstants[38] and [46] and stops once [39] is held. It then runs the
     * branching chat with NPC [34] near ([36], [37]), which useItemOnNpc also approaches in stage
     * 40.
     */
    private void handleDialogChain() {
        if (isZero(Inventory.contains(intConstants[38]) ? 1 : 0)) {

            return;
        }
        if (isZero(Inventory.contains(intConstants[46]) ? 1 : 0)) {

            return;
        }
        if (isNonZero(Inventory.contains(intConstants[39]) ? 1 : 0)) {

            return;
        }

        int npcId = intConstants[34];
        WorldPoint point = new WorldPoint(intConstants[36], intConstants[37], intConstants[0]);
        // Unlike the continue-only scripts, this one mixes CHAT_OPTION_ONE, CHAT_OPTION_TWO and
        // QUEST entries, so reordering it changes which menu answers are picked.
        DialogOption[] options = new DialogOption[]{
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_TWO,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.QUEST,
                DialogOption.PLAIN_CONTINUE,
                DialogOption.CHAT_OPTION_ONE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.QUEST,
                DialogOption.PLAIN_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE
        };

        runDialog(npcId, point, options);
    }

    /**
     * Needs item intConstants[35] and stops once [73] is held. If a shop window is open it buys
     * one [73] first and then still approaches shopkeeper [80] with action stringTable[52],
     * walking to ([81], [82]) when the shopkeeper is absent or unreachable.
     */
    private void fetchFromNpcShop() {
        if (isNonZero(lacksItem(intConstants[35]) ? 1 : 0)) {

            return;
        }
        if (isNonZero(Inventory.contains(intConstants[73]) ? 1 : 0)) {

            return;
        }

        NPC shopkeeper = NPCs.getNearest(intConstants[80]);
        // Buying comes before the approach, so a later call after the window opens makes the
        // purchase, and the inventory check above ends the step once one unit arrives.
        if (isNonZero(Shop.isOpen() ? 1 : 0)) Shop.buyOne(intConstants[73]);
        if (isNotNull(shopkeeper) && isNonZero(Reachable.isInteractable(shopkeeper) ? 1 : 0)) {

            shopkeeper.interact(stringTable[intConstants[52]]);
        } else {
            Walker.walkTo(new WorldPoint(intConstants[81], intConstants[82], intConstants[0]));
        }
    }

    /**
     * Runs only when item intConstants[67] is held and fewer than three [68] are. It first makes
     * sure [140] is in the inventory, then gathers from a named NPC until countQuestItems reaches
     * three, and with exactly three it works the object named stringTable[148].
     */
    private void handleBankWithdrawal() {
        if (isNonZero(lacksItem(intConstants[67]) ? 1 : 0)) {
            return;
        }
        // lacksItemQuantity returning false means three or more [68] are already held, so there is
        // nothing left for this step.
        if (isZero(lacksItemQuantity(intConstants[68], intConstants[12], intConstants[0] != 0) ? 1 : 0)) {
            return;
        }

        System.out.println(stringTable[intConstants[139]]);

        // This is the bank pattern used throughout the class. A closed bank means
        // depositAndSearchBank is called and the method returns; an open bank holding the item
        // means one unit (intConstants[6]) is withdrawn and the method returns; otherwise it logs
        // and continues.
        if (isNonZero(lacksItem(intConstants[140]) ? 1 : 0)) {
            if (isZero(Bank.isOpen() ? 1 : 0)) {
                depositAndSearchBank();
                return;
            } else if (isNonZero(Bank.contains(intConstants[140]) ? 1 : 0)) {
                Bank.withdraw(intConstants[140], intConstants[6], Bank.WithdrawMode.ITEM);
                return;
            } else {
                System.out.println(stringTable[intConstants[141]]);
            }
        }

        // The gathering phase needs [140] in hand and a combined count below three. For example,
        // two of [146] and one of [68] give three, which ends gathering and lets the block at the
        // end run instead.
        if (isZero(lacksItem(intConstants[140]) ? 1 : 0) &&
                isLessThan(countQuestItems(), intConstants[12])) {

            // Matches on both the NPC's name and an offered action, so NPCs with that name but
            // without the action are ignored.
            NPC matchingNpc = NPCs.getNearest(npc -> isNonZero(npc.getName().equals(stringTable[intConstants[173]]) ? 1 : 0) &&
                            isNonZero(npc.hasAction(stringTable[intConstants[174]]) ? 1 : 0)
            );

            // A matching NPC whose id equals intConstants[142] is passed over, and the player
            // walks to ([144], [145]) instead.
            if (isNotNull(matchingNpc) && isNonZero(Reachable.isInteractable(matchingNpc) ? 1 : 0) && (isNotEqual(matchingNpc.getId(), intConstants[142]))) {
                matchingNpc.interact(stringTable[intConstants[143]]);
                return;
            } else {
                Walker.walkTo(new WorldPoint(intConstants[144], intConstants[145], intConstants[0]));
            }
        }

            // Not nested under the gathering block, so it can run in the same call. It only
            // proceeds with exactly three items counted and at least one [146] held.
            if (isEqual(countQuestItems(), intConstants[12])) {

                if (isNonZero(Inventory.contains(intConstants[146]) ? 1 : 0)) {
                    // Any dialog that can be continued is dismissed with space before the object
                    // is used.
                    if (isNonZero(Dialog.canContinue() ? 1 : 0)) {
                        Dialog.continueSpace();
                    }

                    // The object is only used while the local player's animation is minus one
                    // (intConstants[147]), that is, while no animation plays.
                    if (isEqual(Players.getLocal().getAnimation(), intConstants[147])) {
                        TileObject frame = TileObjects.getNearest(stringTable[intConstants[148]]);
                        if (isNotNull(frame) && isNonZero(Reachable.isInteractable(frame) ? 1 : 0)) {


                            // The object is used only when the production interface is closed, but
                            // chooseOption is called either way, so one call may open the
                            // interface and the next picks stringTable[150].
                            if (isZero(Production.isOpen() ? 1 : 0)) {
                                frame.interact(stringTable[intConstants[149]]);
                            }

                            Production.chooseOption(stringTable[intConstants[150]]);

                        } else {
                            // This target reuses intConstants[85] from handleGroundItemStep and
                            // sits on plane intConstants[6], which is one.
                            Walker.walkTo(new WorldPoint(intConstants[151], intConstants[85], intConstants[6]));
                        }
                    }

                }

            }

        }



    /**
     * Needs item intConstants[72] and stops once [35] is held. An open shop buys one [35];
     * otherwise it approaches shopkeeper [64] at ([65], [66]), the same NPC that talkToShopkeeper
     * uses in stage 20.
     */
    private void buyFromShop() {
        if (isNonZero(lacksItem(intConstants[72]) ? 1 : 0)) {

            return;
        }
        if (isNonZero(Inventory.contains(intConstants[35]) ? 1 : 0)) {

            return;
        }

        NPC shopkeeper = NPCs.getNearest(intConstants[64]);
        if (isNonZero(Shop.isOpen() ? 1 : 0)) Shop.buyOne(intConstants[35]);

        if (!isNotNull(shopkeeper) || !isNonZero(Reachable.isInteractable(shopkeeper) ? 1 : 0)) {

            Walker.walkTo(new WorldPoint(intConstants[65], intConstants[66], intConstants[0]));
            return;
        }

        shopkeeper.interact(stringTable[intConstants[51]]);
    }


    /**
     * Needs item intConstants[38] and runs until [70] is held. The priority is: pick up ground
     * item [70]; if object [113] is nearby, log and pause; with [116] held, either walk to ([118],
     * [119], plane two) or use stringTable[117] on ground item [112]; without [116], fetch it from
     * the bank.
     */
    private void collectGroundItems() {
        if (isNonZero(lacksItem(intConstants[38]) ? 1 : 0)) {

            return;
        }
        if (isZero(lacksItem(intConstants[70]) ? 1 : 0)) {

            return;
        }

        System.out.println(stringTable[intConstants[111]]);
        TileItem item = TileItems.getNearest(intConstants[70]);
        TileItem bucket = TileItems.getNearest(intConstants[112]);
        TileObject port = TileObjects.getNearest(intConstants[113]);

        // Picking up returns at once, so the bucket and bank branches wait for a later call.
        if (isNotNull(item)) {

            item.interact(stringTable[intConstants[114]]);
            return;
        }

        if (isNotNull(port)) {

            System.out.println(stringTable[intConstants[115]]);
            sleep(intConstants[14]);
        }

        if (isNonZero(Inventory.contains(intConstants[116]) ? 1 : 0)) {

            // The presence of object [113] forces the walk even when ground item [112] is
            // reachable.
            if (!isNotNull(bucket) || !isNonZero(Reachable.isInteractable(bucket) ? 1 : 0) || isNotNull(port)) {

                Walker.walkTo(new WorldPoint(intConstants[118], intConstants[119], intConstants[11]));
            } else {
                bucket.interact(stringTable[intConstants[117]]);
            }
        }
        else {
            if (isZero(Bank.isOpen() ? 1 : 0)) {
                depositAndSearchBank();
            } else {
                if (isNonZero(Bank.contains(intConstants[116]) ? 1 : 0)) {
                    Bank.withdraw(intConstants[116], intConstants[6], Bank.WithdrawMode.ITEM);
                } else {
                    System.out.println(stringTable[intConstants[120]]);
                }
            }
        }


    }

    /**
     * Needs item intConstants[38] and is done once at least [108] of item [75] are held, counted
     * with the stack flag set. It withdraws all [108] at once, and only when the bank holds at
     * least that many; otherwise it logs.
     */
    private void withdrawFromBank() {
        if (isNonZero(lacksItem(intConstants[38]) ? 1 : 0)) {

            return;
        }
        if (isZero(lacksItem(intConstants[75]) ? 1 : 0)  &&
                isAtLeast(Inventory.getCount(true, intConstants[75]), intConstants[108])) {

            return;
        }
        if (isZero(Bank.isOpen() ? 1 : 0)) {
            depositAndSearchBank();

        } else {
            System.out.println(stringTable[intConstants[109]]);
            if (isNonZero(Bank.contains(intConstants[75]) ? 1 : 0) &&
                    isAtLeast(Bank.getCount(true, intConstants[75]), intConstants[108])) {
                Bank.withdraw(intConstants[75], intConstants[108], Bank.WithdrawMode.ITEM);
            } else {
                System.out.println(stringTable[intConstants[110]]);
            }
        }
    }

    /**
     * Proceeds only when items intConstants[70], [67] and [71] are all held: the first three
     * returns together rule out any of them missing. It stops once [72] is held, first collects
     * [83], then defers to handleQuestItems.
     */
    private void handleGroundItemStep() {
        if (isNonZero(lacksItem(intConstants[70]) ? 1 : 0)) {

            return;
        }
        if (isNonZero(lacksItem(intConstants[71]) ? 1 : 0) && isZero(lacksItem(intConstants[67]) ? 1 : 0)) {

            return;
        }
        if (isNonZero(lacksItem(intConstants[67]) ? 1 : 0)) {

            return;
        }
        if (isZero(lacksItem(intConstants[72]) ? 1 : 0)) {

            return;
        }

        System.out.println(stringTable[intConstants[53]]);

        // Item [83] comes from a ground item named stringTable[54]. Each call returns here until
        // it is held, so handleQuestItems never runs without it.
        if (isNonZero(lacksItem(intConstants[83]) ? 1 : 0)) {
            TileItem linen = TileItems.getNearest(stringTable[intConstants[54]]);
            if (isNotNull(linen) && isNonZero(Reachable.isInteractable(linen) ? 1 : 0)) {
                linen.interact(stringTable[intConstants[55]]);
            } else {
                Walker.walkTo(new WorldPoint(intConstants[84], intConstants[85], intConstants[0]));
            }
            return;
        }

        handleQuestItems();
    }

    /**
     * Made of four sections that are not exclusive, so several can act in one call. While quester
     * reports no chat match, it gets [86] from the object named stringTable[56]; holding [83] and
     * [86] it uses object [90]; holding [83] without [86] and with no chat match it uses object
     * [95]; once the chat matches and [72] is missing it uses object [98].
     */
    private void handleQuestItems() {

        if (isZero(quester.isChatMatched() ? 1 : 0))
            interactWithObjectForItem(intConstants[86], new WorldPoint(intConstants[87], intConstants[88], intConstants[0]), stringTable[intConstants[56]], stringTable[intConstants[47]]);

        if (isNonZero(Inventory.contains(intConstants[83]) ? 1 : 0) && isNonZero(Inventory.contains(intConstants[86]) ? 1 : 0)) {
            // When no object is found it walks to ([92], [93], plane two) and returns, which skips
            // the later sections for this call.
            if (!isNotNull(TileObjects.getNearest(stringTable[intConstants[89]]))) {
                Walker.walkTo(new WorldPoint(intConstants[92], intConstants[93], intConstants[11]));
                return;
            }
            TileObjects.getNearest(stringTable[intConstants[90]]).interact(stringTable[intConstants[91]]);
        }

        if (isNonZero(Inventory.contains(intConstants[83]) ? 1 : 0) && isZero(Inventory.contains(intConstants[86]) ? 1 : 0)) {
            if (isNotNull(TileObjects.getNearest(stringTable[intConstants[94]])) && isZero(quester.isChatMatched() ? 1 : 0)) {
                TileObjects.getNearest(stringTable[intConstants[95]]).interact(stringTable[intConstants[96]]);
            }
        }

        if (isNonZero(quester.isChatMatched() ? 1 : 0) && isZero(Inventory.contains(intConstants[72]) ? 1 : 0)) {
            // The walk to ([100], [101]) returns, so the object lookup below only runs once the
            // object is in the scene.
            if (!isNotNull(TileObjects.getNearest(stringTable[intConstants[97]]))) {
                Walker.walkTo(new WorldPoint(intConstants[100], intConstants[101], intConstants[0]));
                return;
            }
            TileObjects.getNearest(stringTable[intConstants[98]]).interact(stringTable[intConstants[99]]);
        }
    }

    /**
     * Needs item intConstants[70] and is done once [71] is held. The first block withdraws [103]
     * while neither [103] nor [71] is held; the second uses a held [103] on object [105], walking
     * to ([106], [107]) when the object is absent or unreachable.
     */
    private void withdrawItems() {
        if (isNonZero(lacksItem(intConstants[70]) ? 1 : 0)) {
            return;
        }

        if (isLessThan(Inventory.getCount(true, intConstants[75]), intConstants[76])
                && isNonZero(lacksItem(intConstants[70]) ? 1 : 0)) {
            return;
        }

        if (isZero(lacksItem(intConstants[71]) ? 1 : 0)) {
            return;
        }

        System.out.println(stringTable[intConstants[102]]);
        if (isNonZero(lacksItem(intConstants[103]) ? 1 : 0) && isNonZero(lacksItem(intConstants[71]) ? 1 : 0)) {

            if (isZero(Bank.isOpen() ? 1 : 0)) {
                depositAndSearchBank();
            } else {
                if (isNonZero(Bank.contains(intConstants[103]) ? 1 : 0)) {
                    Bank.withdraw(intConstants[103], intConstants[6], Bank.WithdrawMode.ITEM);
                } else {
                    System.out.println(stringTable[intConstants[104]]);
                }
            }
        }

        // The inventory is re-checked here in the same call, so a withdrawal made just above is
        // acted on only once the item shows up.
        if (isNonZero(lacksItem(intConstants[71]) ? 1 : 0) && isZero(lacksItem(intConstants[103]) ? 1 : 0)) {

            TileObject sourceObject = TileObjects.getNearest(intConstants[105]);
            if (isNotNull(sourceObject) && isNonZero(Reachable.isInteractable(sourceObject) ? 1 : 0)) {

                Inventory.getFirst(intConstants[103]).useOn(sourceObject);
            } else {
                Walker.walkTo(new WorldPoint(intConstants[106], intConstants[107], intConstants[0]));
            }
        }
    }

    /**
     * Needs at least two of item intConstants[63] (quantity [11] is two) and runs until [38] is
     * held. With an inventory item whose name contains stringTable[177], it first gets [122] from
     * object [123], then [127] from object [128], and then uses [103] and [122] on object [130].
     * Without such an item it withdraws one from the bank by the same kind of name match.
     */
    private void handleSpecialItems() {
        if (isNonZero(lacksItemQuantity(intConstants[63], intConstants[11], intConstants[0] != 0) ? 1 : 0)) {

            return;
        }
        if (isZero(lacksItem(intConstants[38]) ? 1 : 0)) {

            return;
        }

        System.out.println(stringTable[intConstants[121]]);
        // Always true here, because the return above leaves only the case where [38] is missing.
        if (isNonZero(lacksItem(intConstants[38]) ? 1 : 0)) {

            if (isNonZero(Inventory.contains(item -> item.getName().contains(stringTable[intConstants[177]])) ? 1 : 0)) {

                if (isNonZero(lacksItem(intConstants[122]) ? 1 : 0)) {

                    TileObject watermill = TileObjects.getNearest(intConstants[123]);
                    if (!isNotNull(watermill) || !isNonZero(Reachable.isInteractable(watermill) ? 1 : 0)) {

                        Walker.walkTo(new WorldPoint(intConstants[125], intConstants[126], intConstants[0]));
                        return;
                    }

                    // While the animation equals intConstants[2] the previous interaction is still
                    // running, so no new one is sent. run() also counts [2] among its busy
                    // animations.
                    if (isEqual(Players.getLocal().getAnimation(), intConstants[2])) {
                        return;
                    }

                    watermill.interact(stringTable[intConstants[124]]);
                    sleep(intConstants[12]);
                    return;
                }

                if (isNonZero(lacksItem(intConstants[127]) ? 1 : 0)) {
                    TileObject mill = TileObjects.getNearest(intConstants[128]);
                    if (isNotNull(mill) && isNonZero(Reachable.isInteractable(mill) ? 1 : 0)) {

                        mill.interact(stringTable[intConstants[129]]);
                        sleep(intConstants[12]);
                    } else {
                        // Both the [123] and [128] objects are approached through the same point
                        // ([125], [126]).
                        Walker.walkTo(new WorldPoint(intConstants[125], intConstants[126], intConstants[0]));
                    }
                    return;
                }

                if (isZero(lacksItem(intConstants[127]) ? 1 : 0) && isZero(lacksItem(intConstants[122]) ? 1 : 0)) {
                    TileObject fountain = TileObjects.getNearest(intConstants[130]);
                    if (!isNotNull(fountain) || !isNonZero(Reachable.isInteractable(fountain) ? 1 : 0)) {

                        Walker.walkTo(new WorldPoint(intConstants[131], intConstants[132], intConstants[0]));
                        return;
                    }

                    // Both items are used on the object back to back in one call, [103] first and
                    // then [122].
                    Inventory.getFirst(intConstants[103]).useOn(fountain);

                    Inventory.getFirst(intConstants[122]).useOn(fountain);

                    return;
                }
            } else {

                if (isZero(Bank.isOpen() ? 1 : 0)) {
                    depositAndSearchBank();
                } else {
                    // The presence check and the withdrawal use separate string entries, [176] and
                    // [175], for their name matches.
                    if (isNonZero(Bank.contains(item -> item.getName().contains(stringTable[intConstants[176]])) ? 1 : 0)) {
                        Bank.withdraw(item -> item.getName().contains(stringTable[intConstants[175]]), intConstants[6], Bank.WithdrawMode.ITEM);
                    } else {
                        System.out.println(stringTable[intConstants[133]]);
                    }
                }
            }

        }
    }

    /**
     * Requires item intConstants[69] and runs while fewer than two [63] are held. It uses action
     * stringTable[136] on object [135], walking to ([137], [138]) when the object is absent or
     * unreachable.
     */
    private void interactWithNearestObject() {
        if (isNonZero(lacksItem(intConstants[69]) ? 1 : 0)) {
            return;
        }
        if (isZero(lacksItemQuantity(intConstants[63], intConstants[11], intConstants[0] != 0) ? 1 : 0)) {

            return;
        }

        System.out.println(stringTable[intConstants[134]]);

        // Always true here, because of the return just above.
        if (isNonZero(lacksItemQuantity(intConstants[63], intConstants[11], intConstants[0] != 0) ? 1 : 0)) {

            TileObject opening = TileObjects.getNearest(intConstants[135]);
            if (!isNotNull(opening) || !isNonZero(Reachable.isInteractable(opening) ? 1 : 0)) {

                Walker.walkTo(new WorldPoint(intConstants[137], intConstants[138], intConstants[0]));
                return;
            }

            opening.interact(stringTable[intConstants[136]]);
        }
    }

    /**
     * Sums the counts of items [146] and [68] without the stack flag; handleBankWithdrawal
     * compares this sum against three.
     */
    private int countQuestItems() {
        int rawCount = Inventory.getCount(intConstants[146]);
        int madeCount = Inventory.getCount(intConstants[68]);
        return rawCount + madeCount;
    }


    /**
     * Gates talkToNpc in stage 0 by checking the required items in a fixed order and stopping at
     * the first one missing, so only that item's message is logged. The order is [67], three [68],
     * two [63], [69], [70], [71], [72], [38], [73], three [74], [35], and at least [76] of [75]
     * counted with the stack flag.
     */
    private boolean canContinueQuest() {

        if (isNonZero(lacksItem(intConstants[67]) ? 1 : 0)) {

            // Every early return uses intConstants[0]; only the last line uses [6], which is one
            // and so yields true.
            return intConstants[0] != 0;
        }

        if (isNonZero(lacksItemQuantity(intConstants[68], intConstants[12], intConstants[0] != 0) ? 1 : 0)) {

            System.out.println(stringTable[intConstants[27]]);
            return intConstants[0] != 0;
        }

        if (isNonZero(lacksItemQuantity(intConstants[63], intConstants[11], intConstants[0] != 0) ? 1 : 0)) {

            return intConstants[0] != 0;
        }
        if (isNonZero(lacksItem(intConstants[69]) ? 1 : 0)) {

            System.out.println(stringTable[intConstants[28]]);
            return intConstants[0] != 0;
        }
        if (isNonZero(lacksItem(intConstants[70]) ? 1 : 0)) {

            System.out.println(stringTable[intConstants[29]]);
            return intConstants[0] != 0;
        }
        if (isNonZero(lacksItem(intConstants[71]) ? 1 : 0)) {

            System.out.println(stringTable[intConstants[30]]);
            return intConstants[0] != 0;
        }
        if (isNonZero(lacksItem(intConstants[72]) ? 1 : 0)) {

            System.out.println(stringTable[intConstants[31]]);
            return intConstants[0] != 0;
        }

        if (isNonZero(lacksItem(intConstants[38]) ? 1 : 0)) {

            System.out.println(stringTable[intConstants[32]]);
            return intConstants[0] != 0;
        }
        if (isNonZero(lacksItem(intConstants[73]) ? 1 : 0)) {

            System.out.println(stringTable[intConstants[33]]);
            return intConstants[0] != 0;
        }
        if (isNonZero(lacksItemQuantity(intConstants[74], intConstants[12], intConstants[0] != 0) ? 1 : 0)) {

            System.out.println(stringTable[intConstants[21]]);
            return intConstants[0] != 0;
        }
        if (isNonZero(lacksItem(intConstants[35]) ? 1 : 0)) {

            System.out.println(stringTable[intConstants[48]]);
            return intConstants[0] != 0;
        }

        if (isLessThan(Inventory.getCount(true, intConstants[75]), intConstants[76])) {

            System.out.println(stringTable[intConstants[49]]);
            return intConstants[0] != 0;

        }

        return intConstants[6] != 0;
    }





    /**
     * Reports intConstants[6] (true) when NPC [15] is present but not interactable; in that case
     * it also uses item [17] on object [16] if that object is reachable, and logs stringTable[0].
     * When the NPC is absent or already reachable it logs stringTable[6] and returns the [0]
     * result, which lets runNpcDialog go on to its dialog.
     */
    private boolean interactWithNpcAndObject() {
        NPC npc = NPCs.getNearest(intConstants[15]);
        if (isNotNull(npc) && isZero(Reachable.isInteractable(npc) ? 1 : 0)) {

            TileObject door = TileObjects.getNearest(intConstants[16]);
            if (isNotNull(door) && isNonZero(Reachable.isInteractable(door) ? 1 : 0)) {

                Inventory.getFirst(intConstants[17]).useOn(door);
            }
            System.out.println(stringTable[intConstants[0]]);
            return intConstants[6] != 0;
        } else {
            System.out.println(stringTable[intConstants[6]]);
            return intConstants[0] != 0;
        }
    }

    /**
     * Uses item intConstants[61] on [62] only when both are held; in stage 20 this runs after
     * useItemsOnNpc.
     */
    private void combineItems() {
        if (isNonZero(Inventory.contains(intConstants[61]) ? 1 : 0)) {

            if (isNonZero(Inventory.contains(intConstants[62]) ? 1 : 0)) {

                System.out.println(stringTable[intConstants[23]]);
                Inventory.getFirst(intConstants[61]).useOn(Inventory.getFirst(intConstants[62]));
            }
        }
    }

    /**
     * Stage 40 step: walks to ([36], [37]) until NPC [34] is found and interactable, then uses
     * item [35] on it.
     */
    private void useItemOnNpc() {

        NPC npc = NPCs.getNearest(intConstants[34]);
        if (!isNotNull(npc) || !isNonZero(Reachable.isInteractable(npc) ? 1 : 0)) {

            Walker.walkTo(new WorldPoint(intConstants[36], intConstants[37], intConstants[0]));
        } else {
            Inventory.getFirst(intConstants[35]).useOn(npc);
        }
    }

    /**
     * Stage 50 step: returns as soon as NPC [18] is interactable. Otherwise it works on object
     * [16], walking to its tile if it was found but cannot be reached, or to ([19], [20]) if it
     * was not found, and using item [17] on it when it is reachable.
     */
    private void useItemOnNearestObject() {
        NPC ali = NPCs.getNearest(intConstants[18]);
        if (isNonZero(Reachable.isInteractable(ali) ? 1 : 0)) {

            return;
        }
        TileObject door = TileObjects.getNearest(intConstants[16]);
        if (!isNotNull(door) || !isNonZero(Reachable.isInteractable(door) ? 1 : 0)) {

            // For example, a door that is visible but blocked gives its own tile as the target,
            // while no door at all gives the fixed point ([19], [20]).
            Walker.walkTo(isNotNull(door) ? door.getWorldLocation() : new WorldPoint(intConstants[19], intConstants[20], intConstants[0]));
        } else {
            Inventory.getFirst(intConstants[17]).useOn(door);
        }
    }

    /**
     * The mirror of useItemOnNearestObject: it acts only when NPC [18] is interactable. In one
     * stage-50 call at most one of the two acts, unless reachability changes between them.
     */
    private void chooseDialogOptions() {
        NPC ali = NPCs.getNearest(intConstants[18]);
        if (isZero(Reachable.isInteractable(ali) ? 1 : 0)) {

            return;
        }

        int npcId = intConstants[18];
        WorldPoint point = new WorldPoint(intConstants[19], intConstants[20], intConstants[0]);
        DialogOption[] options = new DialogOption[]{
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE
        };
        runDialog(npcId, point, options);
    }

    /**
     * Stages 30 and 31: acts only while item [17] is held, and talks to NPC [15] at ([36], [37]),
     * the same point used for NPC [34].
     */
    private void openDialogWithItem() {
        if (isNonZero(Inventory.contains(intConstants[17]) ? 1 : 0)) {

            int npcId = intConstants[15];
            WorldPoint point = new WorldPoint(intConstants[36], intConstants[37], intConstants[0]);
            DialogOption[] options = new DialogOption[]{
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.CHAT_OPTION_ONE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.PLAIN_CONTINUE_TWO,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.PLAIN_CONTINUE_TWO,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE
            };
            runDialog(npcId, point, options);
        }
    }

    /**
     * Stage 10 inline form of runDialog for NPC [43]. It opens the chat with action
     * stringTable[25] and walks to ([44], [45]) without logging first.
     */
    private void talkToNpcDialog() {
        NPC npc = NPCs.getNearest(intConstants[43]);
        if (isNonZero(Dialog.isOpen() ? 1 : 0)) {

            DialogOption[] options = new DialogOption[]{
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE
            };
            Dialog.invokeDialog(options);
        } else if (isNotNull(npc) && isNonZero(Reachable.isInteractable(npc) ? 1 : 0)) {

            npc.interact(stringTable[intConstants[25]]);
        } else {
            Walker.walkTo(new WorldPoint(intConstants[44], intConstants[45], intConstants[0]));
        }
    }

    /**
     * Needs item intConstants[57] and stops once [46] is held. It logs on every call, feeds
     * options when a dialog is open, and otherwise talks to NPC [58] with stringTable[10] or walks
     * to ([59], [60]).
     */
    private void talkToQuestNpc() {
        if (isNonZero(Inventory.contains(intConstants[46]) ? 1 : 0)) {

            return;
        }
        if (isZero(Inventory.contains(intConstants[57]) ? 1 : 0)) {

            return;
        }
        System.out.println(stringTable[intConstants[14]]);

        if (isNonZero(Dialog.isOpen() ? 1 : 0)) {

            DialogOption[] options = new DialogOption[]{
                    DialogOption.NPC_CONTINUE,
                    DialogOption.CHAT_OPTION_TWO,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.CHAT_OPTION_ONE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAIN_CONTINUE_TWO,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAIN_CONTINUE,
                    DialogOption.NPC_CONTINUE
            };
            Dialog.invokeDialog(options);
            return;
        }

        NPC npc = NPCs.getNearest(intConstants[58]);
        if (isNotNull(npc) && isNonZero(Reachable.isInteractable(npc) ? 1 : 0)) {

            npc.interact(stringTable[intConstants[10]]);
        } else {
            System.out.println(stringTable[intConstants[22]]);
            Walker.walkTo(new WorldPoint(intConstants[59], intConstants[60], intConstants[0]));
        }
    }

    /**
     * Needs item intConstants[73] and is done once three [74] are held, counted without the stack
     * flag. It talks to NPC [77], walking to ([78], [79]) when the NPC is absent or unreachable.
     */
    private void talkToGuideNpc() {
        if (isNonZero(lacksItem(intConstants[73]) ? 1 : 0)) {

            return;
        }
        if (isNonZero(Inventory.contains(intConstants[74]) ? 1 : 0)) {
            if (isAtLeast(Inventory.getCount(false, intConstants[74]), intConstants[12])) {
                return;
            }
        }

        NPC npc = NPCs.getNearest(intConstants[77]);
        if (isNonZero(Dialog.isOpen() ? 1 : 0)) {

            // When an amount prompt is open it types one (intConstants[6]) before the option
            // script runs on the same call.
            if (isNonZero(Dialog.isEnterInputOpen() ? 1 : 0))
                Dialog.enterAmount(intConstants[6]);
            DialogOption[] options = new DialogOption[]{
                    DialogOption.NPC_CONTINUE,
                    DialogOption.CHAT_OPTION_ONE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE
            };
            Dialog.invokeDialog(options);
            return;
        }

        if (isNotNull(npc) && isNonZero(Reachable.isInteractable(npc) ? 1 : 0)) {

            npc.interact(stringTable[intConstants[50]]);
        } else {
            Walker.walkTo(new WorldPoint(intConstants[78], intConstants[79], intConstants[0]));
        }
    }

    /**
     * Acts only while the bank is closed. It looks for objects named stringTable[166] on the exact
     * tile ([165], [106], plane two): none found means a walk to ([165], [167]); exactly one
     * (intConstants[6]) means using stringTable[168] on it, or walking when it is unreachable;
     * more than one means nothing happens. Callers return right after calling this, so opening the
     * bank takes several calls.
     */
    private void depositAndSearchBank() {
        if (isZero(Bank.isOpen() ? 1 : 0)) {
            WorldPoint deposit = new WorldPoint(intConstants[165], intConstants[106], intConstants[11]);
            List<TileObject> bank = TileObjects.getAt(deposit, stringTable[intConstants[166]]);
            if (isNonZero(bank.isEmpty() ? 1 : 0)) {

                Walker.walkTo(new WorldPoint(intConstants[165], intConstants[167], intConstants[11]));
            } else {
                if (isEqual(bank.size(), intConstants[6])) {
                    if (isZero(Reachable.isInteractable(bank.get(intConstants[0])) ? 1 : 0)) {

                        Walker.walkTo(new WorldPoint(intConstants[165], intConstants[167], intConstants[11]));
                    } else {
                        bank.get(intConstants[0]).interact(stringTable[intConstants[168]]);
                    }
                }
            }
        }
    }

    /**
     * Stage 100 step: returns when interactWithNpcAndObject reports it handled the blocked NPC;
     * otherwise it talks to NPC [7] at ([8], [9]) with the same script talkToNpc uses.
     */
    private void runNpcDialog() {
        if (isNonZero(interactWithNpcAndObject() ? 1 : 0)) {
            return;
        }
        int npcId = intConstants[7];
        WorldPoint point = new WorldPoint(intConstants[8], intConstants[9], intConstants[0]);
        DialogOption[] options = new DialogOption[]{
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAIN_CONTINUE,
                DialogOption.CHAT_OPTION_ONE
        };
        runDialog(npcId, point, options);

    }

    /**
     * Stage 0 preparation. Each step returns early unless its input is held and its output is
     * missing, so the order sets priority when more than one step is ready. Steps are not
     * exclusive, so several can act in one call.
     */
    private void runAllSteps() {
        handleInventoryCombination();
        handleBankWithdrawal();
        handleObjectInteraction();
        interactWithNearestObject();
        handleSpecialItems();
        collectGroundItems();
        withdrawFromBank();
        withdrawItems();
        handleGroundItemStep();
        buyFromShop();
        fetchFromNpcShop();
        talkToGuideNpc();
    }

    // true when the item is missing or fewer than quantity are carried
    private boolean lacksItemQuantity(int itemId, int quantity, boolean stacks) {
        if (isZero(Inventory.contains(itemId) ? 1 : 0)) {
            return intConstants[6] != 0;
        }
        if (isAtLeast(Inventory.getCount(stacks, itemId), quantity)) {
            return intConstants[0] != 0;
        }
        return intConstants[6] != 0;
    }

    /**
     * Final stage-0 step, reached only once canContinueQuest finds every required item. It talks
     * to NPC [7] at ([8], [9]) with action stringTable[26], and types one into any amount prompt
     * before feeding the options.
     */
    private void talkToNpc() {
        if (isZero(canContinueQuest() ? 1 : 0)) {

            return;
        }

        NPC npc = NPCs.getNearest(intConstants[7]);
        if (isNonZero(Dialog.isOpen() ? 1 : 0)) {

            if (isNonZero(Dialog.isEnterInputOpen() ? 1 : 0))
                Dialog.enterAmount(intConstants[6]);
            DialogOption[] options = new DialogOption[]{
                    DialogOption.NPC_CONTINUE,
                    DialogOption.CHAT_OPTION_ONE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAIN_CONTINUE,
                    DialogOption.CHAT_OPTION_ONE
            };
            Dialog.invokeDialog(options);
            return;
        }

        if (isNotNull(npc) && isNonZero(Reachable.isInteractable(npc) ? 1 : 0)) {

            npc.interact(stringTable[intConstants[26]]);
        } else {
            Walker.walkTo(new WorldPoint(intConstants[8], intConstants[9], intConstants[0]));
        }
    }

    private int getQuestProgress() {
        // The progress varp id comes from QuestVarps; the switch in run() handles 0, 10, 20, 30,
        // 31, 40, 50 and 100.
        return Vars.getVarp(QuestVarps.QUEST_PRINCE_ALI_RESCUE.getId());
    }

    // true when the item is not in the inventory
    private boolean lacksItem(int itemId) {
        // Yields intConstants[6] (one, so true) when the item is absent, and the [0] result when
        // it is present.
        return (isZero(Inventory.contains(itemId) ? 1 : 0) ? intConstants[6] : intConstants[0]) != 0;
    }



    /**
     * Returns true only when a known stage's steps were dispatched in this call; a different
     * selected quest, a busy animation, progress at or above intConstants[5], or an unknown stage
     * all give false.
     */
    @Override
    public boolean run() {
        boolean handled = false;

        if (isZero(questConfig.quest().equals((Quest2.PRINCE_ALI_RESCUE)) ? 1 : 0)) {


            return handled;
        }


        int step = getQuestProgress();


        // Animations [1] to [4] count as busy; while any of them plays, no step runs and false is
        // returned.
        if (isNotEqual(Players.getLocal().getAnimation(), intConstants[1]) &&
                isNotEqual(Players.getLocal().getAnimation(), intConstants[2]) &&
                isNotEqual(Players.getLocal().getAnimation(), intConstants[3]) &&
                isNotEqual(Players.getLocal().getAnimation(), intConstants[4])) {

            // Progress at or above intConstants[5] ends the task's work, so false is returned
            // before the switch.
            if (isAtLeast(step, intConstants[5])) {
                return handled;
            }
            System.out.println(step);
            switch (step) {
                // Stage 0 runs every preparation step, pauses for intConstants[6], and then tries
                // the NPC, which canContinueQuest gates.
                case 0:
                    runAllSteps();
                    sleep(intConstants[6]);
                    talkToNpc();
                    handled = true;
                    break;

                case 100:
                    runNpcDialog();
                    handled = true;
                    break;

                case 30:
                case 31:
                    openDialogWithItem();
                    handled = true;
                    break;

                // The order follows the item chain seen in the guards: talkToShopkeeper until [57]
                // or [62], useItemsOnNpc with [62], combineItems with [61] and [62],
                // talkToQuestNpc with [57] until [46], handleDialogChain with [38] and [46] until
                // [39], then handleSpecialDialog with [39] or talkWithDialog.
                case 20:
                    talkToShopkeeper();
                    useItemsOnNpc();
                    combineItems();
                    talkToQuestNpc();
                    handleDialogChain();
                    handleSpecialDialog();
                    talkWithDialog();
                    handled = true;
                    break;

                case 10:
                    talkToNpcDialog();
                    handled = true;
                    break;

                case 40:
                    useItemOnNpc();
                    handled = true;
                    break;

                case 50:
                    useItemOnNearestObject();
                    chooseDialogOptions();
                    handled = true;
                    break;

                default:
                    handled = false;
                    break;
            }
        } else handled = false;
        return handled;
    }
    /**
     * First stage-20 step: chats with NPC [64] at ([65], [66]) until item [57] or [62] is held.
     */
    private void talkToShopkeeper() {
        if (isNonZero(Inventory.contains(intConstants[57]) ? 1 : 0)) {

            return;
        }
        if (isNonZero(Inventory.contains(intConstants[62]) ? 1 : 0)) {

            return;
        }

        int npcId = intConstants[64];
        WorldPoint point = new WorldPoint(intConstants[65], intConstants[66], intConstants[0]);
        DialogOption[] options = new DialogOption[]{
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_TWO,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.QUEST,
                DialogOption.PLAIN_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE
        };
        runDialog(npcId, point, options);
    }

    /**
     * Guice injects both collaborators; they are stored and read later, never replaced.
     */
    @Inject
    public PrinceAliRescue(SquireQuesterConfig questConfig, SquireQuester quester) {
        this.questConfig = questConfig;
        this.quester = quester;
    }

    /**
     * Assigns all 178 slots from constant integer expressions; it runs once, from the static
     * initializer, before initStringTable.
     */
    private static void initIntConstants() {
        intConstants = new int[178];
        intConstants[0] = (0xb5 ^ 0x82 ^ (0xf0 ^ 0x96)) & (0x19 ^ 0x23 ^ (0xe0 ^ 0x8b) ^ -" ".length());
        intConstants[1] = ~0x4882 & 0x4af3;
        intConstants[2] = ~0x550b & 0x577b;
        intConstants[3] = ~0x5414 & 0x5797;
        intConstants[4] = -(~0x214 & 0x5b37) & (~0x2400 & 0x7fff);
        intConstants[5] = 166 + 98 - 170 + 101 ^ 40 + 50 - -10 + 73;
        intConstants[6] = " ".length();
        intConstants[7] = ~0x342 & 0x13ff;
        intConstants[8] = ~0x4104 & 0x4de7;
        intConstants[9] = -(~0x458 & 0x777d) & (~0 & 0x7f7f);
        intConstants[10] = 5 + 74 - -50 + 62 ^ 24 + 56 - -28 + 77;
        intConstants[11] = "  ".length();
        intConstants[12] = "   ".length();
        intConstants[13] = 6 ^ 2;
        intConstants[14] = 0x34 ^ 0x6d ^ (0xe ^ 0x52);
        intConstants[15] = ~0x42c2 & 0x6ffb;
        intConstants[16] = 198 + 12 - 146 + 178 ^ 140 + 158 - 177 + 70;
        intConstants[17] = ~0x508c & 0x59fe;
        intConstants[18] = -(~0x4122 & 0x51a3) & (~0x4040 & 0x7dfb);
        intConstants[19] = ~0x40c4 & 0x4cf7;
        intConstants[20] = -(~8 & 0x334b) & (~0x4000 & 0x7feb);
        intConstants[21] = 0x45 ^ 0x76 ^ (0x91 ^ 0xb1);
        intConstants[22] = 0x78 ^ 0x7f;
        intConstants[23] = "   ".length() ^ (0xb2 ^ 0xb9);
        intConstants[24] = 127 + 94 - 189 + 129 ^ 65 + 12 - 39 + 130;
        intConstants[25] = 0x95 ^ 0x9f;
        intConstants[26] = 13 + 38 - -39 + 66 ^ 129 + 89 - 192 + 125;
        intConstants[27] = 0xa9 ^ 0x88 ^ (0x61 ^ 0x4c);
        intConstants[28] = 76 + 121 - 169 + 131 ^ 139 + 106 - 192 + 93;
        intConstants[29] = 0x90 ^ 0x9e;
        intConstants[30] = 0x53 ^ 0x69 ^ (0x5c ^ 0x69);
        intConstants[31] = 0xd5 ^ 0xc5;
        intConstants[32] = 12 + 126 - 110 + 114 ^ 58 + 112 - 161 + 150;
        intConstants[33] = 0x7b ^ 0x69;
        intConstants[34] = ~0x1205 & 0x3f3f;
        intConstants[35] = ~0x5804 & 0x5bbe;
        intConstants[36] = -(~0x6514 & 0x775d) & (~0x6180 & 0x7ffe);
        intConstants[37] = ~0x101 & 0xdad;
        intConstants[38] = -(~0x320 & 0x77b3) & (~0x200 & 0x7fbf);
        intConstants[39] = -(~0x552 & 0x775b) & (~0x480 & 0x7fff);
        intConstants[40] = -(~0x6af2 & 0x6bff) & (~0x841 & 0x19ff);
        intConstants[41] = -(~0x2098 & 0x61da) & (~0x3090 & 0x7df7);
        intConstants[42] = ~0x240 & 0xefd;
        intConstants[43] = -(~0x10 & 0x6d52) & (~0 & 0x7dff);
        intConstants[44] = ~0x5207 & 0x5edf;
        intConstants[45] = ~0x3111 & 0x3d7d;
        intConstants[46] = -(~0x4d68 & 0x4f6f) & (~0x2000 & 0x2b7e);
        intConstants[47] = 0x8e ^ 0x93;
        intConstants[48] = 0x8b ^ 0x9f;
        intConstants[49] = 0x38 ^ 0x2d;
        intConstants[50] = 99 + 33 - 26 + 54 ^ 94 + 45 - 44 + 87;
        intConstants[51] = 84 + 111 - 146 + 115 ^ 151 + 50 - 167 + 145;
        intConstants[52] = 171 + 26 - 127 + 148 ^ 120 + 47 - 41 + 68;
        intConstants[53] = 0x4e ^ 0x57;
        intConstants[54] = 69 + 77 - -12 + 11 ^ 170 + 173 - 190 + 26;
        intConstants[55] = 0x3a ^ 0x21;
        intConstants[56] = 0x70 ^ 0x6c;
        intConstants[57] = -(~0x328 & 0x57ad) & (~0x2008 & 0x7dff);
        intConstants[58] = ~0x6a42 & 0x7afe;
        intConstants[59] = ~0x2370 & 0x2f7e;
        intConstants[60] = -(~0x420 & 0x3721) & (~0x44 & 0x3fff);
        intConstants[61] = ~0x791a & 0x7fff;
        intConstants[62] = ~0x4600 & 0x4f75;
        intConstants[63] = ~0x1848 & 0x1fed;
        intConstants[64] = ~0x945 & 0x19fd;
        intConstants[65] = ~0x50e5 & 0x5cff;
        intConstants[66] = ~0x5144 & 0x5dfe;
        intConstants[67] = -(~0xa60 & 0x2a7f) & (~0x5900 & 0x7fff);
        intConstants[68] = -(~0xb60 & 0x2b61) & (~0x900 & 0x2fdf);
        intConstants[69] = ~0x6000 & 0x679f;
        intConstants[70] = ~0x798b & 0x7bdb;
        intConstants[71] = -(~0x3dc & 0x73df) & (~0x40 & 0x77cb);
        intConstants[72] = ~0x2870 & 0x2ffd;
        intConstants[73] = ~0x1c08 & 0x1ffd;
        intConstants[74] = -(~0x562a & 0x762b) & (~0x802 & 0x2f7f);
        intConstants[75] = ~0x6c14 & 0x6ff7;
        intConstants[76] = 174 + 129 - 223 + 148 ^ 70 + 82 - 103 + 79;
        intConstants[77] = ~0x6a89 & 0x6fa9;
        intConstants[78] = -(~0x405 & 0x252d) & (~0x240 & 0x2fff);
        intConstants[79] = -(~0xd68 & 0x5dea) & (~8 & 0x5dcf);
        intConstants[80] = ~0x312 & 0x2bff;
        intConstants[81] = ~0x5379 & 0x5fff;
        intConstants[82] = -(~0x4302 & 0x732b) & (~0 & 0x3d7f);
        intConstants[83] = ~0x70 & 0x7fb;
        intConstants[84] = -(~0x4d30 & 0x6f79) & (~0x5110 & 0x7fdf);
        intConstants[85] = -(~0x6c4 & 0x77f5) & (~0x200 & 0x7fbe);
        intConstants[86] = ~0x1064 & 0x17ff;
        intConstants[87] = -(~0x41c & 0x379f) & (~0x4000 & 0x7fdb);
        intConstants[88] = ~0x5100 & 0x5ddc;
        intConstants[89] = 118 + 5 - 59 + 152 ^ 183 + 51 - 128 + 92;
        intConstants[90] = 0xad ^ 0xb2;
        intConstants[91] = 0x5b ^ 0x7b;
        intConstants[92] = ~0x5102 & 0x5d5e;
        intConstants[93] = ~0x3301 & 0x3feb;
        intConstants[94] = 0x29 ^ 8;
        intConstants[95] = 0x1b ^ 0x37 ^ (0x1a ^ 0x14);
        intConstants[96] = 0x53 ^ 0x70;
        intConstants[97] = 0xa3 ^ 0x87;
        intConstants[98] = 0x43 ^ 7 ^ (0xa7 ^ 0xc6);
        intConstants[99] = 0x15 ^ 0x33;
        intConstants[100] = ~0x32a0 & 0x3efe;
        intConstants[101] = -(~0x2e & 0x333f) & (~4 & 0x3ffd);
        intConstants[102] = 0x9b ^ 0x91 ^ (0xbc ^ 0x91);
        intConstants[103] = ~0x4040 & 0x47c5;
        intConstants[104] = 0x6b ^ 0x43;
        intConstants[105] = -(~0x400a & 0x609b) & (~0 & 0x23ff);
        intConstants[106] = ~0x3100 & 0x3d95;
        intConstants[107] = ~0x3152 & 0x3ddf;
        intConstants[108] = -(~0x55d & 0x6d5f) & (~0x46 & 0x7bcf);
        intConstants[109] = 0xd ^ 0x48 ^ (0xd5 ^ 0xb9);
        intConstants[110] = 0xa2 ^ 0x88;
        intConstants[111] = 0x3d ^ 0x2a ^ (7 ^ 0x3b);
        intConstants[112] = ~0x5010 & 0x55f7;
        intConstants[113] = -(~0x6c10 & 0x6d97) & (~0x10 & 0x67df);
        intConstants[114] = 35 + 95 - 15 + 50 ^ 122 + 109 - 99 + 5;
        intConstants[115] = 118 + 54 - 133 + 195 ^ 105 + 109 - 32 + 17;
        intConstants[116] = ~0x2d10 & 0x2f5e;
        intConstants[117] = 0x41 ^ 0x6f;
        intConstants[118] = -(~0x484 & 0x75af) & (~0x10 & 0x7dbf);
        intConstants[119] = -(~0x286a & 0x3b6f) & (~0x4000 & 0x5f9d);
        intConstants[120] = 0xb2 ^ 0x9d;
        intConstants[121] = 0x25 ^ 0x15;
        intConstants[122] = -(~0x43f4 & 0x67f6) & (~0x40 & 0x25f5);
        intConstants[123] = -(~0x2c4 & 0x6c5) & (~0x5064 & 0x7ffd);
        intConstants[124] = 83 + 80 - 132 + 141 ^ 65 + 6 - 16 + 102;
        intConstants[125] = -(~0x2cb8 & 0x7ebd) & (~0 & 0x5e9f);
        intConstants[126] = ~0x7020 & 0x7c6b;
        intConstants[127] = ~0x1a49 & 0x1bff;
        intConstants[128] = ~0x1313 & 0x3f73;
        intConstants[129] = 0x19 ^ 0x2b;
        intConstants[130] = ~0x2014 & 0x7ddd;
        intConstants[131] = ~0x3264 & 0x3efe;
        intConstants[132] = -(~0x428c & 0x728d) & (~0x4100 & 0x7db6);
        intConstants[133] = 0x34 ^ 0x79 ^ (0x77 ^ 9);
        intConstants[134] = 0x43 ^ 0x77;
        intConstants[135] = -(~0x206 & 0x525f) & (~0x2081 & 0x7dff);
        intConstants[136] = 0x67 ^ 0x52;
        intConstants[137] = ~0x430a & 0x4f7f;
        intConstants[138] = -(~0x48c0 & 0x79f1) & (~0xc & 0x3dff);
        intConstants[139] = 0x84 ^ 0x8c ^ (0x1b ^ 0x25);
        intConstants[140] = ~0x110 & 0x7d7;
        intConstants[141] = 9 + 15 - -44 + 86 ^ 1 + 126 - 44 + 90;
        intConstants[142] = -(~0x411e & 0x751f) & (~0x120 & 0x37fb);
        intConstants[143] = 0x81 ^ 0xb1 ^ (0x54 ^ 0x5c);
        intConstants[144] = -(~0x3c02 & 0x7c7b) & (~0x2304 & 0x6ffc);
        intConstants[145] = -(~0x2c0b & 0x3e2f) & (~0x4108 & 0x5feb);
        intConstants[146] = -(0x8c ^ 0xa9) & (~0x6912 & 0x6fff);
        intConstants[147] = -" ".length();
        intConstants[148] = 0xf3 ^ 0xc7 ^ (0x19 ^ 0x14);
        intConstants[149] = 87 + 19 - -29 + 28 ^ 80 + 65 - 113 + 121;
        intConstants[150] = 0x27 ^ 0x1c;
        intConstants[151] = -(~0xd18 & 0x7f5d) & (~0x120 & 0x7fee);
        intConstants[152] = 0x67 ^ 0x29 ^ (6 ^ 0x74);
        intConstants[153] = ~0x90 & 0x5cdc;
        intConstants[154] = 0x7b ^ 0x37 ^ (0x25 ^ 0x54);
        intConstants[155] = -(~0xc03 & 0x2e37) & (~0x5100 & 0x7fff);
        intConstants[156] = -(~0x1f01 & 0x7fd5) & (~0x200 & 0x6fff);
        intConstants[157] = ~0x5045 & 0x51f7;
        intConstants[158] = ~0x1300 & 0x3f62;
        intConstants[159] = 0x50 ^ 0x5a ^ (0xa6 ^ 0x92);
        intConstants[160] = -(~0xc42 & 0x5fc3) & (~0x2000 & 0x7feb);
        intConstants[161] = -(~0xdb2 & 0x6db7) & (~0x50 & 0x6d7c);
        intConstants[162] = 36 + 63 - 45 + 77 ^ 77 + 28 - 0 + 83;
        intConstants[163] = 0x80 ^ 0xc0;
        intConstants[164] = 137 + 127 - 259 + 194 ^ 82 + 14 - 20 + 58;
        intConstants[165] = -(~0x880 & 0x59c7) & (~0x2021 & 0x7def);
        intConstants[166] = 0xfe ^ 0xbc;
        intConstants[167] = ~0x7104 & 0x7d96;
        intConstants[168] = 155 + 233 - 316 + 165 ^ 108 + 118 - 115 + 63;
        intConstants[169] = 0x5c ^ 0x18;
        intConstants[170] = 32 + 232 - 166 + 137 ^ 154 + 130 - 138 + 28;
        intConstants[171] = 0x87 ^ 0xc1;
        intConstants[172] = 0xdc ^ 0x9b;
        intConstants[173] = 190 + 99 - 275 + 190 ^ 24 + 57 - 17 + 68;
        intConstants[174] = 0x57 ^ 0x1e;
        intConstants[175] = 0xe5 ^ 0x90 ^ (0xff ^ 0xc0);
        intConstants[176] = 0x33 ^ 0x78;
        intConstants[177] = 0x59 ^ 0x15;
    }

    /**
     * First step of runAllSteps, working until item [67] is held. Without an inventory item whose
     * name contains stringTable[172], it withdraws one from the bank by name. With one, it gets
     * [157] from object [158], then obtains [71] by using a banked [103] on object [105] as
     * withdrawItems does, and finally uses [71] on [157].
     */
    private void handleInventoryCombination() {
        if (isZero(lacksItem(intConstants[67]) ? 1 : 0)) {
            return;
        }

        // Always true here, because of the return above.
        if (isNonZero(lacksItem(intConstants[67]) ? 1 : 0)) {
            if (isNonZero(Inventory.contains(item ->
                    (isNonZero(item.getName().contains(stringTable[intConstants[172]]) ? 1 : 0))) ? 1 : 0)) {
                if (isNonZero(lacksItem(intConstants[157]) ? 1 : 0)) {

                    TileObject press = TileObjects.getNearest(intConstants[158]);
                    if (isNotNull(press) && isNonZero(Reachable.isInteractable(press) ? 1 : 0)) {

                        // The object is not used again while animation [2] is playing, which is
                        // the same busy check handleSpecialItems makes.
                        if (isEqual(Players.getLocal().getAnimation(), intConstants[2])) {
                            return;
                        }

                        press.interact(stringTable[intConstants[159]]);
                        sleep(intConstants[12]);
                    } else {
                        Walker.walkTo(new WorldPoint(intConstants[160], intConstants[161], intConstants[0]));
                    }
                    return;
                } else {
                    if (isZero(lacksItem(intConstants[157]) ? 1 : 0)) {
                        if (isNonZero(lacksItem(intConstants[103]) ? 1 : 0) && isNonZero(
                                lacksItem(intConstants[71]) ? 1 : 0)) {
                            if (isZero(Bank.isOpen() ? 1 : 0)) {
                                depositAndSearchBank();
                                return;
                            } else {
                                if (isNonZero(Bank.contains(intConstants[103]) ? 1 : 0)) {
                                    Bank.withdraw(intConstants[103], intConstants[6], Bank.WithdrawMode.ITEM);
                                    return;
                                } else {
                                    System.out.println(stringTable[intConstants[162]]);
                                }
                            }
                        }

                        if (isNonZero(lacksItem(intConstants[71]) ? 1 : 0) && isZero(lacksItem(intConstants[103]) ? 1 : 0)) {

                            TileObject sourceObject = TileObjects.getNearest(intConstants[105]);
                            if (isNotNull(sourceObject) && isNonZero(Reachable.isInteractable(sourceObject) ? 1 : 0)) {

                                Inventory.getFirst(intConstants[103]).useOn(sourceObject);
                            } else {
                                Walker.walkTo(new WorldPoint(intConstants[106], intConstants[107], intConstants[0]));
                            }
                            return;
                        }
                    }
                }

            } else {
                if (isZero(Bank.isOpen() ? 1 : 0)) {
                    depositAndSearchBank();
                    return;
                } else {

                    if (isNonZero(Bank.contains(item ->
                            (isNonZero(item.getName().contains(stringTable[intConstants[171]]) ? 1 : 0))) ? 1 : 0)) {
                        Bank.withdraw(item ->
                                (isNonZero(item.getName().contains(stringTable[intConstants[170]]) ? 1 : 0)), intConstants[6], Bank.WithdrawMode.ITEM);
                        return;
                    } else {
                        System.out.println(stringTable[intConstants[163]]);
                    }
                }
            }
            // Reached only when no earlier branch returned. It combines [71] with [157] and then
            // waits, for up to intConstants[14], while [157] is still in the inventory.
            if (isZero(lacksItem(intConstants[71]) ? 1 : 0) && isNonZero(lacksItem(intConstants[103]) ? 1 : 0)) {
                System.out.println(stringTable[intConstants[164]]);
                Inventory.getFirst(intConstants[71]).useOn(Inventory.getFirst(intConstants[157]));

                sleepWhile(intConstants[14], () ->
                        (Inventory.contains(intConstants[157])));
            }
        }

    }

    /**
     * These helpers wrap single comparisons; the rest of the class turns booleans into 1 or 0 to
     * pass them through isNonZero and isZero.
     */
    private static boolean isEqual(int a, int b) {
        return (a == b);
    }

    private static boolean isNotEqual(int a, int b) {
        return (a != b);
    }

    private static boolean isNonZero(int a) {
        return (a != 0);
    }

    private static boolean isZero(int a) {
        return (a == 0);
    }

    private static boolean isNotNull(Object a) {
        return (a != null);
    }

    private static boolean isNull(Object a) {
        return (a == null);
    }

    private static boolean isLessThan(int a, int b) {
        return (a < b);
    }

    private static boolean isAtLeast(int a, int b) {
        return (a >= b);
    }

    /**
     * Hashes secretKey with MessageDigest, uses the whole digest as the key spec, Base64-decodes
     * the input, decrypts it and returns UTF-8 text. Any exception is printed and null is
     * returned, so the stringTable slot it fills becomes null.
     */
    private static String decryptDesEmptyKey(String encryptedData, String secretKey) {
        try {
            // Hash the key
            MessageDigest md = MessageDigest.getInstance("");
            byte[] keyDigest = md.digest(secretKey.getBytes(StandardCharsets.UTF_8));

            SecretKeySpec desKey = new SecretKeySpec(keyDigest, "");

            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, desKey);

            // Decode Base64 and decrypt
            byte[] encrypted = Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8));
            byte[] decrypted = cipher.doFinal(encrypted);

            return new String(decrypted, StandardCharsets.UTF_8);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same flow as decryptDesEmptyKey, except the digest is cut to intConstants[23] bytes with
     * Arrays.copyOf and the DES algorithm name is given. Failure again prints the stack trace and
     * returns null.
     */
    private static String decryptDesWithKey(String encryptedData, String secretKey) {
        try {
            // Hash the key
            MessageDigest md = MessageDigest.getInstance("");
            byte[] keyDigest = md.digest(secretKey.getBytes(StandardCharsets.UTF_8));

            // Create SecretKey using the 8-byte DES key
            SecretKeySpec desKey = new SecretKeySpec(Arrays.copyOf(keyDigest, intConstants[23]), "DES");

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, desKey);

            // Decode Base64 and decrypt
            byte[] encrypted = Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8));
            byte[] decrypted = cipher.doFinal(encrypted);

            return new String(decrypted, StandardCharsets.UTF_8);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Allocates intConstants[16] slots and fills each listed index with one of three decoders; the
     * slot index always comes from intConstants, so a changed constant moves the string. Slots not
     * listed here stay null.
     */
    private static void initStringTable() {
        stringTable = new String[intConstants[16]];


        stringTable[intConstants[0]] = decryptDesWithKey("", "");
        stringTable[intConstants[6]] = decryptDesEmptyKey("", "");
        stringTable[intConstants[11]] = decryptDesEmptyKey("", "");
        stringTable[intConstants[12]] = decodeXor("", "");
        stringTable[intConstants[13]] = decryptDesWithKey("", "");
        stringTable[intConstants[14]] = decryptDesEmptyKey("", "");
        stringTable[intConstants[10]] = decodeXor("", "");
        stringTable[intConstants[22]] = decodeXor("", "");
        stringTable[intConstants[23]] = decryptDesWithKey("", "");
        stringTable[intConstants[24]] = decryptDesEmptyKey("", "");
        stringTable[intConstants[25]] = decodeXor("", "");
        stringTable[intConstants[26]] = decodeXor("", "");
        stringTable[intConstants[27]] = decryptDesEmptyKey("", "");
        stringTable[intConstants[28]] = decryptDesWithKey("", "");
        stringTable[intConstants[29]] = decodeXor("", "");
        stringTable[intConstants[30]] = decryptDesEmptyKey("","");
        stringTable[intConstants[31]] = decodeXor("", "");
        stringTable[intConstants[32]] = decodeXor("", "");
        stringTable[intConstants[33]] = decryptDesWithKey("", "");
        stringTable[intConstants[21]] = decodeXor("", "");
        stringTable[intConstants[48]] = decryptDesEmptyKey("", "");
        stringTable[intConstants[49]] = decryptDesEmptyKey("", "");
        stringTable[intConstants[50]] = decodeXor("", "");
        stringTable[intConstants[51]] = decryptDesEmptyKey("", "");
        stringTable[intConstants[52]] = decodeXor("", "");
        stringTable[intConstants[53]] = decodeXor("", "");
        stringTable[intConstants[54]] = decryptDesEmptyKey("", "");
        stringTable[intConstants[55]] = decodeXor("", "");
        stringTable[intConstants[56]] = decryptDesEmptyKey("", "");
        stringTable[intConstants[47]] = decryptDesWithKey("", "");
        stringTable[intConstants[89]] = decryptDesWithKey("", "");
        stringTable[intConstants[90]] = decryptDesEmptyKey("", "");
        stringTable[intConstants[91]] = decryptDesEmptyKey("", "");
        stringTable[intConstants[94]] = decryptDesWithKey("", "");
        stringTable[intConstants[95]] = decodeXor("", "");
        stringTable[intConstants[96]] = decryptDesWithKey("", "");
        stringTable[intConstants[97]] = decryptDesWithKey("","");
        stringTable[intConstants[98]] = decryptDesWithKey("", "");
        stringTable[intConstants[99]] = decryptDesWithKey("","");
        stringTable[intConstants[102]] = decryptDesEmptyKey("", "");
        stringTable[intConstants[104]] = decodeXor("", "");
        stringTable[intConstants[109]] = decryptDesWithKey("", "");
        stringTable[intConstants[110]] = decodeXor("", "");
        stringTable[intConstants[111]] = decryptDesWithKey("", "");
        stringTable[intConstants[114]] = decryptDesEmptyKey("", "");
        stringTable[intConstants[115]] = decryptDesWithKey("", "");
        stringTable[intConstants[117]] = decryptDesEmptyKey("","");
        stringTable[intConstants[120]] = decodeXor("", "");
        stringTable[intConstants[121]] = decryptDesWithKey("", "");
        stringTable[intConstants[124]] = decryptDesWithKey("", "");
        stringTable[intConstants[129]] = decodeXor("", "");
        stringTable[intConstants[133]] = decodeXor("", "");
        stringTable[intConstants[134]] = decodeXor("", "");
        stringTable[intConstants[136]] = decodeXor("", "");
        stringTable[intConstants[139]] = decryptDesEmptyKey("", "");
        stringTable[intConstants[141]] = decryptDesEmptyKey("", "");
        stringTable[intConstants[143]] = decryptDesWithKey("", "");
        stringTable[intConstants[148]] = decryptDesWithKey("", "");
        stringTable[intConstants[149]] = decodeXor("","");
        stringTable[intConstants[150]] = decryptDesWithKey("","");
        stringTable[intConstants[152]] = decryptDesWithKey("","");
        stringTable[intConstants[154]] = decryptDesWithKey("", "");
        stringTable[intConstants[159]] = decryptDesEmptyKey("", "");
        stringTable[intConstants[162]] = decryptDesWithKey("", "");
        stringTable[intConstants[163]] = decodeXor("", "");
        stringTable[intConstants[164]] = decryptDesWithKey("", "");
        stringTable[intConstants[166]] = decryptDesEmptyKey("", "");
        stringTable[intConstants[168]] = decodeXor("", "");
        stringTable[intConstants[169]] = decryptDesEmptyKey("", "");
        stringTable[intConstants[170]] = decryptDesEmptyKey("", "");
        stringTable[intConstants[171]] = decodeXor("","");
        stringTable[intConstants[172]] = decryptDesWithKey("", "");
        stringTable[intConstants[173]] = decryptDesWithKey("", "");
        stringTable[intConstants[174]] = decryptDesWithKey("", "");
        stringTable[intConstants[175]] = decryptDesWithKey("", "");
        stringTable[intConstants[176]] = decryptDesEmptyKey("", "");
        stringTable[intConstants[177]] = decryptDesEmptyKey("", "");

    }

}
