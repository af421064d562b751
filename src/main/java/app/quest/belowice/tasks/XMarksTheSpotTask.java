/*
 * Takes one step of a quest per run() call, chosen by the stage in the X_MARKS_THE_SPOT varbit:
 * get a spade and talk to an NPC, dig at four tiles in turn, hand over an item, then press
 * continue. Every id, coordinate, array size and index comes from intConstants, and every verb and
 * log text from stringConstants; the static block fills both, ints first. Dig helpers walk until
 * the player stands on the tile before using the spade.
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

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.DialogOption;
import net.runelite.api.NPC;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Completing X Marks The Spot")
public class XMarksTheSpotTask extends Task
{
	/**
	 * Shared table filled once by initIntConstants; slot 1 serves as the length of each one-id
	 * array and slot 0 as the index written in it.
	 */
	private static int[] intConstants;
	private final SquireQuesterConfig config;
	private static String[] stringConstants;

	static
	{
		// Must come first: initStringConstants and the decoders read intConstants, which would
		// still be null and throw.
		initIntConstants();
		initStringConstants();
	}

	@Inject
	public XMarksTheSpotTask(SquireQuesterConfig config)
	{
		this.config = config;
	}

	private int getQuestProgress()
	{
		// Progress comes from a varbit through QuestVarbit, not from a varp as with QuestVarps.
		return Vars.getBit(QuestVarbit.QUEST_X_MARKS_THE_SPOT.getId());
	}

	public boolean run()
	{
		// With another quest selected, returns the intConstants[0] flag without touching the game.
		if (isZero(config.quest().equals(Quest2.X_MARKS_THE_SPOT) ? 1 : 0))
		{
			return intConstants[0] != 0;
		}

		int stage = getQuestProgress();
		// Stages at or above intConstants[8] count as finished and take the same early return.
		if (isAtLeast(stage, intConstants[8]))
		{
			return intConstants[0] != 0;
		}

		System.out.println(stage);
		switch (stage)
		{
			// Both helpers test spade possession in opposite senses: without one, the first
			// fetches it and the second returns; with one, the first returns and the second talks.
			case 0:
			case 1:
				pickUpSpade();
				talkToVeosWithSpade();
				break;
			case 2:
				useSpadeAtFirstSpot();
				break;
			case 3:
				useSpadeAtSecondSpot();
				break;
			case 4:
				useSpadeAtThirdSpot();
				break;
			case 5:
				useSpadeAtFourthSpot();
				break;
			case 6:
				talkToVeosWithCasket();
				break;
			case 7:
				// Only a continue prompt is advanced; option screens are left as they are.
				continueDialog();
				break;
			default:
				// Unknown stages return the same flag as a finished quest.
				return intConstants[0] != 0;
		}

		// intConstants[1] is the length of one space, so every handled stage returns true.
		return intConstants[1] != 0;
	}

	// Spade 952 in hand: starts the quest with Veos at Lumbridge
	private void talkToVeosWithSpade()
	{
		// Inventory.contains takes an id array, so the single spade id goes into a one-slot array.
		int[] spadeIds = new int[intConstants[1]];
		spadeIds[intConstants[0]] = intConstants[11];
		if (isZero(Inventory.contains(spadeIds) ? 1 : 0))
		{
			return;
		}

		int npcId = intConstants[12];
		WorldPoint point = new WorldPoint(intConstants[13], intConstants[14], intConstants[0]);
		// Slots indexed by intConstants[0] through [9] give the order handed to
		// Dialog.invokeDialog; the length comes from intConstants[10].
		DialogOption[] options = new DialogOption[intConstants[10]];
		options[intConstants[0]] = DialogOption.NPC_CONTINUE;
		options[intConstants[1]] = DialogOption.CHAT_OPTION_TWO;
		options[intConstants[2]] = DialogOption.PLAYER_CONTINUE;
		options[intConstants[3]] = DialogOption.NPC_CONTINUE;
		options[intConstants[4]] = DialogOption.PLAYER_CONTINUE;
		options[intConstants[5]] = DialogOption.NPC_CONTINUE;
		options[intConstants[6]] = DialogOption.PLAYER_CONTINUE;
		options[intConstants[7]] = DialogOption.NPC_CONTINUE;
		options[intConstants[8]] = DialogOption.NPC_CONTINUE;
		options[intConstants[9]] = DialogOption.CHAT_OPTION_ONE;
		talkToNpc(npcId, point, options);
	}

	private void pickUpSpade()
	{
		int[] spadeIds = new int[intConstants[1]];
		spadeIds[intConstants[0]] = intConstants[11];
		if (isNonZero(Inventory.contains(spadeIds) ? 1 : 0))
		{
			return;
		}

		int[] groundSpadeIds = new int[intConstants[1]];
		groundSpadeIds[intConstants[0]] = intConstants[11];
		// With no spade held, takes the nearest one on the ground using verb
		// stringConstants[intConstants[4]], otherwise walks towards a pick-up point.
		TileItem nearest = TileItems.getNearest(groundSpadeIds);
		if (isNotNull(nearest))
		{
			nearest.interact(stringConstants[intConstants[4]]);
		}
		else
		{
			// This point lies on plane intConstants[1], that is 1, while the other tiles use plane
			// intConstants[0].
			Walker.walkTo(new WorldPoint(intConstants[15], intConstants[16], intConstants[1]));
		}
	}

	// Dig spot (3230, 3209)
	private void useSpadeAtFirstSpot()
	{
		// isPositive on the distance keeps walking until distanceTo reports 0 or less, and only
		// then is the spade used.
		if (isPositive(Players.getLocal().getWorldLocation().distanceTo(new WorldPoint(intConstants[17], intConstants[18], intConstants[0]))))
		{
			Walker.walkTo(new WorldPoint(intConstants[17], intConstants[18], intConstants[0]));
		}
		else
		{
			int[] spadeIds = new int[intConstants[1]];
			spadeIds[intConstants[0]] = intConstants[11];
			// Each dig helper uses its own verb slot, here intConstants[3]; the next three use
			// [2], [1] and [0].
			Inventory.getFirst(spadeIds).interact(stringConstants[intConstants[3]]);
		}
	}

	// Dig spot (3203, 3212)
	private void useSpadeAtSecondSpot()
	{
		if (isPositive(Players.getLocal().getWorldLocation().distanceTo(new WorldPoint(intConstants[19], intConstants[20], intConstants[0]))))
		{
			Walker.walkTo(new WorldPoint(intConstants[19], intConstants[20], intConstants[0]));
		}
		else
		{
			int[] spadeIds = new int[intConstants[1]];
			spadeIds[intConstants[0]] = intConstants[11];
			Inventory.getFirst(spadeIds).interact(stringConstants[intConstants[2]]);
		}
	}

	// Dig spot (3109, 3264)
	private void useSpadeAtThirdSpot()
	{
		if (isPositive(Players.getLocal().getWorldLocation().distanceTo(new WorldPoint(intConstants[21], intConstants[22], intConstants[0]))))
		{
			Walker.walkTo(new WorldPoint(intConstants[21], intConstants[22], intConstants[0]));
		}
		else
		{
			int[] spadeIds = new int[intConstants[1]];
			spadeIds[intConstants[0]] = intConstants[11];
			Inventory.getFirst(spadeIds).interact(stringConstants[intConstants[1]]);
		}
	}

	// Dig spot (3078, 3259)
	private void useSpadeAtFourthSpot()
	{
		if (isPositive(Players.getLocal().getWorldLocation().distanceTo(new WorldPoint(intConstants[23], intConstants[24], intConstants[0]))))
		{
			Walker.walkTo(new WorldPoint(intConstants[23], intConstants[24], intConstants[0]));
		}
		else
		{
			int[] spadeIds = new int[intConstants[1]];
			spadeIds[intConstants[0]] = intConstants[11];
			Inventory.getFirst(spadeIds).interact(stringConstants[intConstants[0]]);
		}
	}

	// Casket 23071 in hand: hands it to Veos at Port Sarim
	private void talkToVeosWithCasket()
	{
		// Returns without acting while item intConstants[25] is missing, so stage 6 idles until it
		// is carried.
		if (isZero(Inventory.contains(intConstants[25]) ? 1 : 0))
		{
			return;
		}
		// Same option order as talkToVeosWithSpade, passed as varargs instead of a filled array.
		talkToNpc(intConstants[26], new WorldPoint(intConstants[27], intConstants[28], intConstants[0]),
						DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_TWO,
						DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,
						DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,
						DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,
						DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE);
	}

	private void continueDialog()
	{
		if (!isNonZero(Dialog.canContinue() ? 1 : 0))
		{
			return;
		}
		else
		{
			Dialog.continueSpace();
			"".length();
		}
	}

	// Continues an open dialog with the given options, otherwise talks to the NPC or walks towards it
	private void talkToNpc(int npcId, WorldPoint point, DialogOption... options)
	{
		if (isNonZero(Dialog.isOpen() ? 1 : 0))
		{
			Dialog.invokeDialog(options);
			return;
		}

		int[] npcIds = new int[intConstants[1]];
		npcIds[intConstants[0]] = npcId;
		NPC nearest = NPCs.getNearest(npcIds);
		// Needs both a nearest NPC with that id and Reachable.isInteractable; failing either,
		// stringConstants[intConstants[6]] is printed before walking.
		if (isNotNull(nearest) && isNonZero(Reachable.isInteractable(nearest) ? 1 : 0))
		{
			nearest.interact(stringConstants[intConstants[5]]);
		}
		else
		{
			System.out.println(stringConstants[intConstants[6]]);
			Walker.walkTo(point);
		}
	}

	private static boolean isPositive(int i)
	{
		// True only for i > 0, so a distance of 0 counts as arrived.
		return !(0 >= i);
	}

	private static boolean isNotNull(Object o)
	{
		return null != o;
	}

	private static boolean isNonZero(int i)
	{
		return 0 != i;
	}

	private static boolean isZero(int i)
	{
		return 0 == i;
	}

	private static boolean isAtLeast(int i, int i1)
	{
		return !(i < i1);
	}

	// Array indices, item and NPC ids and coordinates used by this task
	private static void initIntConstants()
	{
		// 29 slots, indices 0 to 28, each written once below.
		intConstants = new int[29];
		intConstants[0] = (0x97 ^ 0xc4) & ~(0x6d ^ 0x3e);
		// Lengths of one, two and three spaces: 1, 2 and 3, used as lengths, indices and the
		// cipher mode.
		intConstants[1] = " ".length();
		intConstants[2] = "  ".length();
		intConstants[3] = "   ".length();
		intConstants[4] = 0x22 ^ 0x26;
		intConstants[5] = 0xc6 ^ 0x80 ^ (0xc4 ^ 0x87);
		// Java binds + and - tighter than ^, so each side is summed first and the two sums are
		// then XORed.
		intConstants[6] = 111 + 6 - 23 + 98 ^ 164 + 23 - 144 + 155;
		intConstants[7] = 0xa ^ 0xd;
		intConstants[8] = 2 + 29 - -74 + 100 ^ 155 + 61 - 20 + 1;
		intConstants[9] = 18 + 20 - -84 + 62 ^ 111 + 53 - 37 + 50;
		intConstants[10] = 65 + 155 - 94 + 43 ^ 154 + 127 - 188 + 70;
		// From here on, 11 is the id every spade check uses, 12 to 14 an NPC and its tile, 15 and
		// 16 the pick-up walk point, 17 to 24 four dig tiles as x,y pairs, 25 the stage 6 item, 26
		// to 28 the second NPC and its tile.
		intConstants[11] = ~0x7841 & 0x7bf9;
		// Unary minus and ~ apply before &, so the negated first group is ANDed with the second.
		intConstants[12] = -(~0x20e0 & 0x3ef2) & (~0x88 & 0x3fbd);
		intConstants[13] = -(~0x184 & 0x53c7) & (~0x2020 & 0x7eff);
		intConstants[14] = -(~0x44b8 & 0x65ff) & (~0x5210 & 0x7fff);
		intConstants[15] = -(~0x6800 & 0x7b2d) & (~0x2042 & 0x3ffe);
		intConstants[16] = ~0x32a8 & 0x3ffb;
		intConstants[17] = -(~0x544d & 0x776f) & (~0 & 0x2fbf);
		intConstants[18] = ~0x7264 & 0x7eed;
		intConstants[19] = -(~0x4180 & 0x51fd) & (~0x4300 & 0x5fff);
		intConstants[20] = -(~0x180a & 0x7b7b) & (~3 & 0x6fff);
		intConstants[21] = -(~0x451c & 0x655f) & (~0x110 & 0x2d77);
		intConstants[22] = -(~0x1030 & 0x713d) & (~0x32 & 0x6dfe);
		intConstants[23] = -(~0xe04 & 0x7f25) & (~0x208 & 0x7f2e);
		intConstants[24] = ~0x6340 & 0x6ffb;
		intConstants[25] = ~0x2120 & 0x7b3f;
		intConstants[26] = ~0x5608 & 0x772c;
		intConstants[27] = ~0x411 & 0xfff;
		intConstants[28] = -(~0xd9a & 0x3fdb) & (~0x4101 & 0x7fef);
	}

	private static void initStringConstants()
	{
		// The array length and every index come from intConstants; each slot is filled by one of
		// three decoders.
		stringConstants = new String[intConstants[7]];
		stringConstants[intConstants[0]] = decodeXor("", "");
		stringConstants[intConstants[1]] = decryptCipher("", "");
		stringConstants[intConstants[2]] = decryptCipher("", "");
		stringConstants[intConstants[3]] = decryptDes("", "");
		stringConstants[intConstants[4]] = decryptDes("", "");
		stringConstants[intConstants[5]] = decryptDes("", "");
		stringConstants[intConstants[6]] = decryptCipher("", "");
	}

	// Base64-decodes the input and XORs each character with the repeating key
	private static String decodeXor(String encoded, String key)
	{
		// The XOR runs on chars after UTF-8 decoding, not on raw bytes, so a multi-byte character
		// takes one key step.
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder sb = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = intConstants[0];

		for (char c : encoded.toCharArray())
		{
			// The key position wraps by modulo, so with a three-character key the fourth character
			// reuses the first one's key character.
			sb.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}
		return String.valueOf(sb);
	}

	// Base64-decodes and decrypts with DES, using the first 8 bytes of the key digest
	private static String decryptDes(String encoded, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[8]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			// intConstants[2] is 2, the value of Cipher.DECRYPT_MODE.
			cipher.init(intConstants[2], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			// Any failure prints the trace and yields null, which then becomes that
			// stringConstants entry.
			e.printStackTrace();
			return null;
		}
	}

	// Base64-decodes and decrypts with a key derived from the digest of the given key
	private static String decryptCipher(String encoded, String key)
	{
		try
		{
			// Unlike decryptDes, the whole digest becomes the key, with no truncation.
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(intConstants[2], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}
}
