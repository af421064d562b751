/*
 * Automates one quest as a repeatable task. Each call to run checks the inventory, bank, shop,
 * dialog and nearby entities, then does a single action or walk, and usually returns false so it
 * is called again. The stages run in order: bank for item 995 and free slots, buy item 1735 from
 * an NPC, use it on nearby NPCs until 20 of items 1737 and 1759 are held, convert 1737 at a tile
 * object, then talk to NPC 732. A static table of decoded strings supplies the names and actions
 * used in these interactions, and it is filled before any instance exists.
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
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.items.Shop;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Production;

@TaskDesc(name = "Completing Sheep Shearer")
public class SheepShearerTask extends Task {
	// Encoded string table, decoded once when the class is loaded
	private static String[] strings;
	private final SquireQuesterConfig config;

	static {
		// Each slot is filled by one of three decoders. The two cipher-based decoders return null
		// on any exception, so those slots can hold null.
		strings = new String[12];
		strings[0] = decryptWithDigestKey("", "");
		strings[1] = decryptXor("", "");
		strings[2] = decryptDes("", "");
		strings[3] = decryptDes("", "");
		strings[4] = decryptWithDigestKey("", "");
		strings[5] = decryptXor("", "");
		strings[6] = decryptDes("", "");
		strings[7] = decryptWithDigestKey("", "");
		strings[8] = decryptWithDigestKey("", "");
		strings[9] = decryptXor("", "");
		strings[10] = decryptWithDigestKey("", "");
		strings[11] = decryptXor("", "");
	}

	@Inject
	public SheepShearerTask(SquireQuesterConfig config){
		this.config = config;
	}

	/**
	 * Hashes the key text with a MessageDigest to form the cipher key, Base64-decodes the input,
	 * decrypts it, and reads the bytes as UTF-8. Any exception is printed and turned into a null
	 * result.
	 */
	private static String decryptWithDigestKey(String encoded, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static String decryptDes(String encoded, String key) {
		try {
			// DES takes an 8-byte key, so the digest is cut down to its first 8 bytes with
			// Arrays.copyOf.
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Base64-decodes the input to text, then XORs each character with the key character at the
	 * same index modulo the key length. This repeats the key, so a 3-character key is applied at
	 * positions 0, 1, 2, 0, 1 and so on.
	 */
	private static String decryptXor(String encoded, String key) {
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder decoded = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		for (char c : encoded.toCharArray()) {
			decoded.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}
		return String.valueOf(decoded);
	}

	private int getQuestProgress() {
		return Vars.getVarp(QuestVarps.QUEST_SHEEP_SHEARER.getId());
	}

	public boolean run(){
		if(!config.quest().equals(Quest2.SHEEP_SHEARER)){
			return false;
		}

		// A progress value of 21 or more ends the task here without taking any action.
		if (getQuestProgress() >= 21) {
			return false;
		}

		System.out.println(getQuestProgress());

		// Banking is needed when fewer than 20 slots are free and neither counted item is held, or
		// when neither item 995 nor item 1735 is held. For example, 15 free slots and no 1737 or
		// 1759 sends the player to the bank.
		if ((Inventory.getFreeSlots() < 20 && !Inventory.contains(1737) && !Inventory.contains(1759)) || (!Inventory.contains(995) && !Inventory.contains(1735))) {
			if (!Bank.isOpen()) {
				List<TileObject> bankBooths = TileObjects.getAt(new WorldPoint(3208, 3221, 2), strings[0]);

				if (bankBooths.isEmpty()) {
					Walker.walkTo(new WorldPoint(3208, 3218, 2));
					return false;
				}

				// The task only interacts when exactly one object is found at that tile. With more
				// than one it just returns false.
				if (bankBooths.size() == 1) {
					if (!Reachable.isInteractable(bankBooths.get(0))) {
						Walker.walkTo(new WorldPoint(3208, 3218, 2));
						return false;
					}

					bankBooths.get(0).interact(strings[1]);
				}
				return false;
			} else {
				if (Inventory.getFreeSlots() < 20) {
					Bank.depositInventory();
				}

				if (Bank.isOpen() && lacksCoins()) {
					Bank.withdraw(995, 1, Bank.WithdrawMode.ITEM);
					sleep(1);
				}
			}
		}

		// This repeats the withdrawal outside the banking block, so it also covers a bank that is
		// still open when the banking condition was false.
		if (Bank.isOpen() && lacksCoins()) {
			Bank.withdraw(995, 1, Bank.WithdrawMode.ITEM);
		}

		if (Inventory.contains(995) && !Inventory.contains(1735)) {
			if (Shop.isOpen()) {
				Shop.buyOne(1735);
				return false;
			}
			// The shop is opened through the NPC, and the item is bought on a later call once
			// Shop.isOpen is true.
			NPC shopKeeper = NPCs.getNearest(strings[2]);
			if (shopKeeper != null) {
				shopKeeper.interact(strings[3]);
				return false;
			} else {
				Walker.walkTo(new WorldPoint(3211, 3245, 0));
			}
		}

		if (Inventory.contains(1735) && (countWool() < 20)) {
			NPC sheep = NPCs.getNearest(npc -> npc.getName().equals(strings[10]) && npc.hasAction(strings[11]));

			// NPC id 731 is skipped even when it matches the name and action filter.
			if (sheep != null && Reachable.isInteractable(sheep) && sheep.getId() != 731) {
				sheep.interact(strings[4]);
				return false;
			} else {
				Walker.walkTo(new WorldPoint(3200, 3264, 0));
			}
		}

		if (countWool() >= 20) {
			if (Inventory.contains(1737)) {
				// Any animation other than -1 means the player is still busy, so the task waits
				// for the next call.
				if (Players.getLocal().getAnimation() != -1) {
					return false;
				}
				TileObject spinningWheel = TileObjects.getNearest(strings[5]);

				if (spinningWheel != null && Reachable.isInteractable(spinningWheel)) {
					if (!Production.isOpen()) {
						spinningWheel.interact(strings[6]);
					}

					Production.chooseOption(strings[7]);
					return false;
				} else {
					Walker.walkTo(new WorldPoint(3210, 3214, 1));
				}
				return false;
			}

			if (Dialog.isOpen()) {
				// The options are answered in the order listed, which walks the conversation
				// through to its end.
				Dialog.invokeDialog(DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,
						DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAIN_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE);
				return false;
			} else {
				NPC ned = NPCs.getNearest(732);
				if (ned != null && Reachable.isInteractable(ned)) {
					ned.interact(strings[8]);
					return false;
				} else {
					Walker.walkTo(new WorldPoint(3190, 3273, 0));
				}

			}
		}

		return true;
	}

	/**
	 * Returns true whenever item 995 is missing from the inventory, whatever the bank holds. The
	 * bank check only prints a message.
	 */
	public boolean lacksCoins() {
		if (!Inventory.contains(995)) {
			if (!Bank.contains(995)) {
				System.out.println(strings[9]);
			}

			return true;
		}
		return false;
	}

	/**
	 * Sums both item ids, so 12 of 1737 plus 8 of 1759 gives 20, which is enough to leave the
	 * collecting stage.
	 */
	private int countWool() {
		int count = Inventory.getCount(1737);
		count += Inventory.getCount(1759);

		return count;
	}

}
