/*
 * Moves a character through one quest by reading the quest's progress variable and acting
 * according to its stage. Each call to run does one step, guarded by checks on inventory, dialog
 * and what is in reach. The varp stage picks a group of helpers. Within a group, the helpers check
 * which item IDs are held, so they act like a pipeline: each later step does nothing until the
 * earlier step has produced its item. Interaction verbs and names come from a static string table
 * that is filled once when the class loads, before any instance runs.
 */
package app.quest.belowice.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.quest.SquireQuesterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.DialogOption;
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
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Completing Witchs Potion")
public class CompleteWitchsPotion extends Task {
    private final SquireQuesterConfig config;

    @Inject
    public CompleteWitchsPotion(SquireQuesterConfig config) {
        this.config = config;
    }

    /**
     * The raw varp value is the stage number; run treats 3 or more as finished.
     */
    private int getQuestStage() {
        return Vars.getVarp(QuestVarps.QUEST_WITCHS_POTION.getId());
    }

    @Override
    public boolean run() {
        // Returning false means this task has nothing to do, either because a different quest is
        // configured or because this one is past stage 2.
        if (!config.quest().equals(Quest2.WITCHS_POTION)) return false;
        int stage = getQuestStage();
        if (stage >= 3) return false;

        System.out.println(stage);

        // Several helpers run in order within one call, but their inventory guards mean usually
        // only the first unmet one acts. Any stage not listed, such as a negative value, falls
        // through to false.
        switch (stage) {
            case 0:
                runStageZero();
                startQuestWithHetty();
                return true;
            case 1:
                fightOrLoot();
                handRatsTailToHetty();
                return true;
            case 2:
                openDoor();
                continueDialog();
                return true;
        }

        return false;
    }

    /**
     * The order follows the item chain: gather 1957, get 2134, cook it on object 114 until 2146 is
     * held, then fetch 3 coins (995), then buy 221. Once 221 is in the inventory, the later guards
     * stop every step.
     */
    private void runStageZero() {
        pickOnion();
        fightOrLootMeat();
        useItemOnObject();
        withdrawCoins();
        buyFromShop();
    }

    /**
     * A reachable ground drop of item 300 is picked up before any new attack, so a kill's loot is
     * taken before another fight starts.
     */
    private void fightOrLoot() {
        if (Inventory.contains(300)) return;

        NPC npc = NPCs.getNearest(strings[2]);
        TileItem item = TileItems.getNearest(300);

        if (item != null && Reachable.isInteractable(item)) {
            item.interact(strings[3]);
            return;
        }

        // Only start a new fight when not already interacting with something
        if (npc != null && Reachable.isInteractable(npc) && Players.getLocal().getInteracting() == null) {
            npc.interact(strings[4]);
            return;
        }

        // The walk happens only when no matching NPC exists at all; if one exists but can't be
        // interacted with, this call does nothing.
        if (npc == null) {
            Walker.walkTo(new WorldPoint(2958, 3203, 0));
        }
    }

    private void startQuestWithHetty() {
        // Stage 0 only ends with this talk, and only once item 221 is held, so the shop purchase
        // must succeed first.
        if (!Inventory.contains(221)) return;
        talkOrWalkTo(4619, new WorldPoint(2966, 3205, 0),
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE
        );
    }

    private void handRatsTailToHetty() {
        // Runs after fightOrLoot in the same call, so it talks only on a call where item 300 is
        // already held.
        if (!Inventory.contains(300)) return;
        talkOrWalkTo(4619, new WorldPoint(2966, 3205, 0),
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAIN_CONTINUE,
                DialogOption.CHAT_OPTION_ONE
        );
    }

    /**
     * Stage 2 only clicks through whatever continue prompt is showing, after openDoor has stepped
     * aside for an open dialog.
     */
    private void continueDialog() {
        if (Dialog.canContinue()) {
            Dialog.continueSpace();
        }
    }

    /**
     * Three cases, in order of priority: an open dialog is answered with the given options;
     * otherwise a reachable NPC is talked to; otherwise the character walks to the point. This
     * lets repeated calls first approach, then start, then carry on the conversation.
     */
    private void talkOrWalkTo(int npcID, WorldPoint point, DialogOption... options) {
        if (Dialog.isOpen()) {
            Dialog.invokeDialog(options);
            return;
        }

        NPC npc = NPCs.getNearest(npcID);
        if (npc != null && Reachable.isInteractable(npc)) {
            npc.interact(strings[14]);
            return;
        }

        System.out.println(strings[15]);
        Walker.walkTo(point);
    }

    private void withdrawCoins() {
        if (Inventory.contains(221)) return;
        // Coins are fetched once either 1957 or 2146 is held, which can be before buyFromShop's
        // stricter check that needs both.
        if (!Inventory.contains(1957) && !Inventory.contains(2146)) return;
        // Example: with 2 coins in the inventory the check fails and the bank trip goes ahead;
        // with 3 or more the method returns.
        if (Inventory.contains(995) && Inventory.getCount(true, 995) >= 3) return;

        if (!Bank.isOpen()) {
            WorldPoint bankLoc = new WorldPoint(3091, 3245, 0);
            // The chest is looked up only at this fixed tile. If more than one object matches,
            // neither branch acts and the call just returns.
            List<TileObject> chest = TileObjects.getAt(bankLoc, strings[8]);
            if (chest.isEmpty()) {
                Walker.walkTo(new WorldPoint(3091, 3245, 0));
            } else if (chest.size() == 1) {
                TileObject chestObj = chest.get(0);
                if (!Reachable.isInteractable(chestObj)) {
                    Walker.walkTo(new WorldPoint(3091, 3245, 0));
                    return;
                }
                chestObj.interact(strings[9]);
            }
            return;
        }

        // Exactly 3 coins are withdrawn, and only if the bank holds at least 3; otherwise nothing
        // happens and the next call tries again.
        if (Bank.contains(995) && Bank.getCount(true, 995) >= 3) {
            Bank.withdraw(995, 3, Bank.WithdrawMode.ITEM);
        }
    }

    private void buyFromShop() {
        if (Inventory.contains(221)) return;
        // Both 1957 and 2146 must be held before buying; the coin count is not checked here.
        if (!Inventory.contains(1957) || !Inventory.contains(2146)) {
            System.out.println(strings[5]);
            return;
        }

        System.out.println(strings[6]);

        if (Shop.isOpen()) {
            // After one item 221 is bought, the guard at the top returns on later calls, so only
            // one is bought.
            Shop.buyOne(221);
        } else {
            NPC shopkeeper = NPCs.getNearest(5905);
            if (shopkeeper == null || !Reachable.isInteractable(shopkeeper)) {
                Walker.walkTo(new WorldPoint(3014, 3258, 0));
            } else {
                shopkeeper.interact(strings[7]);
            }
        }
    }

    private void pickOnion() {
        if (Inventory.contains(1957)) return;

        TileObject onionPlant = TileObjects.getNearest(3366);
        if (onionPlant == null || !Reachable.isInteractable(onionPlant)) {
            // The walk happens both when no plant is found and when the nearest one is out of
            // reach.
            Walker.walkTo(new WorldPoint(3189, 3267, 0));
            return;
        }
        onionPlant.interact(strings[13]);
    }

    private void fightOrLootMeat() {
        if (!Inventory.contains(1957)) return;
        // Holding any of 2134, 2142 or 2146 stops further fighting, so the chain never collects a
        // second raw item.
        if (Inventory.contains(2134) || Inventory.contains(2142) || Inventory.contains(2146)) return;

        NPC npc = NPCs.getNearest(strings[10]);
        TileItem item = TileItems.getNearest(2134);

        if (item != null && Reachable.isInteractable(item)) {
            item.interact(strings[11]);
            return;
        }

        if (npc != null && Reachable.isInteractable(npc) && Players.getLocal().getInteracting() == null) {
            npc.interact(strings[12]);
            return;
        }

        if (npc == null) {
            Walker.walkTo(new WorldPoint(3194, 3206, 0));
        }
    }

    private void useItemOnObject() {
        if (!Inventory.contains(1957)) return;
        if (!Inventory.contains(2134) && !Inventory.contains(2142)) return;
        if (Inventory.contains(2146)) return;

        TileObject range = TileObjects.getNearest(114);

        if (range == null || !Reachable.isInteractable(range)) {
            Walker.walkTo(new WorldPoint(3211, 3215, 0));
            return;
        }

        // If both are held, 2134 is used first.
        if (Inventory.contains(2134)) {
            Inventory.getFirst(2134).useOn(range);
        } else if (Inventory.contains(2142)) {
            Inventory.getFirst(2142).useOn(range);
        }
    }

    private void openDoor() {
        // Skipped while a dialog is open, so clicking the door again does not interrupt the
        // conversation that continueDialog moves forward.
        if (Dialog.isOpen()) return;

        TileObject door = TileObjects.getNearest(strings[0]);
        if (door != null && Reachable.isInteractable(door)) {
            door.interact(strings[1]);
        } else {
            Walker.walkTo(new WorldPoint(2968, 3206, 0));
        }
    }

    // String table, decoded once when the class loads
    private static String[] strings;

    /**
     * Sixteen slots, indexed directly by the helpers above; a slot is left null if its decoder
     * throws.
     */
    private static void initStrings() {
        strings = new String[16];
        strings[0] = xorDecode("", "");
        strings[1] = xorDecode("", "");
        strings[2] = cipherDecode("", "");
        strings[3] = desDecode("", "");
        strings[4] = xorDecode("", "");
        strings[5] = xorDecode("", "");
        strings[6] = xorDecode("", "");
        strings[7] = xorDecode("", "");
        strings[8] = cipherDecode("", "");
        strings[9] = xorDecode("", "");
        strings[10] = desDecode("", "");
        strings[11] = xorDecode("", "");
        strings[12] = cipherDecode("", "");
        strings[13] = xorDecode("", "");
        strings[14] = cipherDecode("", "");
        strings[15] = cipherDecode("", "");
    }

    static {
        // Runs once per class load, before any constructor or call to run.
        initStrings();
    }

    // Base64-decodes the input and XORs it with the repeating key
    private static String xorDecode(String encoded, final String s) {
        // The input is Base64-decoded and read as UTF-8 characters, and then each character is
        // XORed with the key. The key index wraps by modulo: with a 3-character key, character 4
        // uses key character 1.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s.toCharArray();
        int length = 0;
        final char[] charArray2 = encoded.toCharArray();
        for (int i = 0; i < charArray2.length; i++) {
            final char c = charArray2[i];
            sb.append((char) (c ^ charArray[length % charArray.length]));
            length++;
        }
        return String.valueOf(sb);
    }

    // Decrypts with a key derived from the digest of the key string
    private static String cipherDecode(final String s, final String s2) {
        try {
            // The whole digest of the key string becomes the key bytes. Any failure prints the
            // stack trace and returns null.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            instance.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    // DES decryption with the first 8 bytes of the key string's digest
    private static String desDecode(final String s, final String s2) {
        try {
            // DES takes an 8-byte key, so the digest is cut to its first 8 bytes. Arrays.copyOf
            // would pad with zeros if the digest were shorter.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
