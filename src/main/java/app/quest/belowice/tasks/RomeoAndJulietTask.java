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
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;

import app.quest.belowice.tasks.QuestVarps;
import app.quest.belowice.tasks.Quest2;

@TaskDesc(name = "Completing Romeo And Juliet")
public class RomeoAndJulietTask extends Task
{
	private static int[] intConstants;
	private final SquireQuesterConfig config;
	private static String[] stringConstants;

	static
	{
		initIntConstants();
		initStringConstants();
	}

	private int getQuestProgress()
	{
		return Vars.getVarp(QuestVarps.QUEST_ROMEO_AND_JULIET.getId());
	}

	private void handleStage40()
	{
		int npcId = intConstants[23];
		WorldPoint point = new WorldPoint(intConstants[24], intConstants[25], intConstants[0]);
		DialogOption[] options = new DialogOption[intConstants[6]];
		options[intConstants[0]] = DialogOption.NPC_CONTINUE;
		options[intConstants[2]] = DialogOption.CHAT_OPTION_TWO;
		options[intConstants[7]] = DialogOption.CHAT_OPTION_ONE;
		options[intConstants[8]] = DialogOption.NPC_CONTINUE;
		options[intConstants[9]] = DialogOption.PLAYER_CONTINUE;
		options[intConstants[10]] = DialogOption.NPC_CONTINUE;
		options[intConstants[11]] = DialogOption.NPC_CONTINUE;
		options[intConstants[12]] = DialogOption.NPC_CONTINUE;
		options[intConstants[13]] = DialogOption.PLAYER_CONTINUE;
		options[intConstants[14]] = DialogOption.NPC_CONTINUE;
		options[intConstants[15]] = DialogOption.PLAYER_CONTINUE;
		options[intConstants[16]] = DialogOption.NPC_CONTINUE;
		options[intConstants[17]] = DialogOption.PLAYER_CONTINUE;
		options[intConstants[18]] = DialogOption.NPC_CONTINUE;
		options[intConstants[19]] = DialogOption.PLAYER_CONTINUE;
		talkToNpc(npcId, point, options);
	}

	private static void initStringConstants()
	{
		stringConstants = new String[intConstants[13]];
		stringConstants[intConstants[0]] = decodeXor("", "");
		stringConstants[intConstants[2]] = decodeXor("", "");
		stringConstants[intConstants[7]] = decryptCipher("", "");
		stringConstants[intConstants[8]] = decryptCipher("", "");
		stringConstants[intConstants[9]] = decryptDes("", "");
		stringConstants[intConstants[10]] = decryptDes("", "");
		stringConstants[intConstants[11]] = decryptDes("", "");
		stringConstants[intConstants[12]] = decryptCipher("", "");
	}

	// Base64-decodes the input and XORs each character with the repeating key
	private static String decodeXor(String encoded, String key)
	{
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder sb = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = intConstants[0];

		for (char c : encoded.toCharArray())
		{
			sb.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}
		return String.valueOf(sb);
	}

	@Inject
	public RomeoAndJulietTask(SquireQuesterConfig config)
	{
		this.config = config;
	}

	private void talkToRomeoWithBerries()
	{
		int[] berryIds = new int[intConstants[2]];
		berryIds[intConstants[0]] = intConstants[29];
		if (isZero(Inventory.contains(berryIds) ? 1 : 0))
		{
			return;
		}

		int npcId = intConstants[3];
		WorldPoint point = new WorldPoint(intConstants[4], intConstants[5], intConstants[0]);
		DialogOption[] options = new DialogOption[intConstants[6]];
		options[intConstants[0]] = DialogOption.NPC_CONTINUE;
		options[intConstants[2]] = DialogOption.CHAT_OPTION_ONE;
		options[intConstants[7]] = DialogOption.PLAYER_CONTINUE;
		options[intConstants[8]] = DialogOption.PLAYER_CONTINUE;
		options[intConstants[9]] = DialogOption.NPC_CONTINUE;
		options[intConstants[10]] = DialogOption.NPC_CONTINUE;
		options[intConstants[11]] = DialogOption.PLAYER_CONTINUE;
		options[intConstants[12]] = DialogOption.NPC_CONTINUE;
		options[intConstants[13]] = DialogOption.NPC_CONTINUE;
		options[intConstants[14]] = DialogOption.PLAYER_CONTINUE;
		options[intConstants[15]] = DialogOption.NPC_CONTINUE;
		options[intConstants[16]] = DialogOption.NPC_CONTINUE;
		options[intConstants[17]] = DialogOption.PLAYER_CONTINUE;
		options[intConstants[18]] = DialogOption.NPC_CONTINUE;
		options[intConstants[19]] = DialogOption.CHAT_OPTION_ONE;
		talkToNpc(npcId, point, options);
	}

	private void continueDialog()
	{
		if (isNonZero(Dialog.canContinue() ? 1 : 0))
		{
			Dialog.continueSpace();
		}
	}

	private static boolean isNotNull(Object o)
	{
		return null != o;
	}

	private static boolean isNonZero(int i)
	{
		return 0 != i;
	}

	// Item, NPC and object ids, coordinates and array indices used by this task
	private static void initIntConstants()
	{
		intConstants = new int[47];
		intConstants[0] = (0x97 ^ 0xc4) & ~(0x6d ^ 0x3e);
		intConstants[1] = 0x31 ^ 0x49;
		intConstants[2] = " ".length();
		intConstants[3] = ~0x2c12 & 0x3fbf;
		intConstants[4] = -(~0x882 & 0x3bb3) & (~0x4040 & 0x7ffd);
		intConstants[5] = ~0x7280 & 0x7fdf;
		intConstants[6] = 0xd1 ^ 0xaf ^ (0x7e ^ 0xf);
		intConstants[7] = "  ".length();
		intConstants[8] = "   ".length();
		intConstants[9] = 0x22 ^ 0x26;
		intConstants[10] = 0xc6 ^ 0x80 ^ (0xc4 ^ 0x87);
		intConstants[11] = 111 + 6 - 23 + 98 ^ 164 + 23 - 144 + 155;
		intConstants[12] = 0xa ^ 0xd;
		intConstants[13] = 2 + 29 - -74 + 100 ^ 155 + 61 - 20 + 1;
		intConstants[14] = 18 + 20 - -84 + 62 ^ 111 + 53 - 37 + 50;
		intConstants[15] = 65 + 155 - 94 + 43 ^ 154 + 127 - 188 + 70;
		intConstants[16] = 0x77 ^ 0x7c;
		intConstants[17] = 0x2b ^ 0xf ^ (0x74 ^ 0x5c);
		intConstants[18] = 0x27 ^ 0x44 ^ (0x34 ^ 0x5a);
		intConstants[19] = 94 + 66 - 59 + 44 ^ 33 + 120 - 39 + 45;
		intConstants[20] = -(~0x429e & 0x6e9f) & (~0x44 & 0x3fef);
		intConstants[21] = ~0x60a8 & 0x6cfd;
		intConstants[22] = -(~0x464 & 0x366f) & (~4 & 0x3f6f);
		intConstants[23] = -(~0x1126 & 0x7577) & (~3 & 0x77ff);
		intConstants[24] = -(~0x2d1e & 0x6d9f) & (~0x1204 & 0x5eff);
		intConstants[25] = ~0x30 & 0xd7c;
		intConstants[26] = ~0x6c40 & 0x7fee;
		intConstants[27] = -(~0x44b1 & 0x65fb) & (~0x4200 & 0x6fff);
		intConstants[28] = -(~0x5c36 & 0x5e3f) & (~0x3000 & 0x3f9f);
		intConstants[29] = ~0x350c & 0x37fd;
		intConstants[30] = -(~0x15ec & 0x37ef) & (~0x30 & 0x7e7b);
		intConstants[31] = ~0x6301 & 0x6fcd;
		intConstants[32] = ~0x6243 & 0x6f6f;
		intConstants[33] = -(~0xe04 & 0x7f25) & (~0x208 & 0x7f2e);
		intConstants[34] = ~0x6340 & 0x6ffb;
		intConstants[35] = ~0x7841 & 0x7bf9;
		intConstants[36] = -(~0x451c & 0x655f) & (~0x110 & 0x2d77);
		intConstants[37] = -(~0x1030 & 0x713d) & (~0x32 & 0x6dfe);
		intConstants[38] = -(~0x4180 & 0x51fd) & (~0x4300 & 0x5fff);
		intConstants[39] = -(~0x180a & 0x7b7b) & (~3 & 0x6fff);
		intConstants[40] = -(~0x544d & 0x776f) & (~0 & 0x2fbf);
		intConstants[41] = ~0x7264 & 0x7eed;
		intConstants[42] = -(~0x6800 & 0x7b2d) & (~0x2042 & 0x3ffe);
		intConstants[43] = ~0x32a8 & 0x3ffb;
		intConstants[44] = -(~0x20e0 & 0x3ef2) & (~0x88 & 0x3fbd);
		intConstants[45] = -(~0x184 & 0x53c7) & (~0x2020 & 0x7eff);
		intConstants[46] = -(~0x44b8 & 0x65ff) & (~0x5210 & 0x7fff);
	}

	private void handleNpcDialog()
	{
		int[] npcIds = new int[intConstants[2]];
		npcIds[intConstants[0]] = intConstants[20];
		NPC nearest = NPCs.getNearest(npcIds);
		if (isNonZero(Dialog.isOpen() ? 1 : 0) && isNull(nearest))
		{
			Walker.walkTo(new WorldPoint(intConstants[21], intConstants[22], intConstants[2]));
		}

		int npcId = intConstants[20];
		WorldPoint point = new WorldPoint(intConstants[21], intConstants[22], intConstants[2]);
		DialogOption[] options = new DialogOption[intConstants[6]];
		options[intConstants[0]] = DialogOption.NPC_CONTINUE;
		options[intConstants[2]] = DialogOption.CHAT_OPTION_ONE;
		options[intConstants[7]] = DialogOption.PLAYER_CONTINUE;
		options[intConstants[8]] = DialogOption.PLAYER_CONTINUE;
		options[intConstants[9]] = DialogOption.NPC_CONTINUE;
		options[intConstants[10]] = DialogOption.NPC_CONTINUE;
		options[intConstants[11]] = DialogOption.PLAYER_CONTINUE;
		options[intConstants[12]] = DialogOption.NPC_CONTINUE;
		options[intConstants[13]] = DialogOption.NPC_CONTINUE;
		options[intConstants[14]] = DialogOption.PLAYER_CONTINUE;
		options[intConstants[15]] = DialogOption.NPC_CONTINUE;
		options[intConstants[16]] = DialogOption.NPC_CONTINUE;
		options[intConstants[17]] = DialogOption.PLAYER_CONTINUE;
		options[intConstants[18]] = DialogOption.NPC_CONTINUE;
		options[intConstants[19]] = DialogOption.CHAT_OPTION_ONE;
		talkToNpc(npcId, point, options);
	}

	private void handleStage30()
	{
		int npcId = intConstants[26];
		WorldPoint point = new WorldPoint(intConstants[27], intConstants[28], intConstants[0]);
		DialogOption[] options = new DialogOption[intConstants[6]];
		options[intConstants[0]] = DialogOption.NPC_CONTINUE;
		options[intConstants[2]] = DialogOption.NPC_CONTINUE;
		options[intConstants[7]] = DialogOption.PLAYER_CONTINUE;
		options[intConstants[8]] = DialogOption.NPC_CONTINUE;
		options[intConstants[9]] = DialogOption.NPC_CONTINUE;
		options[intConstants[10]] = DialogOption.NPC_CONTINUE;
		options[intConstants[11]] = DialogOption.PLAYER_CONTINUE;
		options[intConstants[12]] = DialogOption.NPC_CONTINUE;
		options[intConstants[13]] = DialogOption.PLAYER_CONTINUE;
		options[intConstants[14]] = DialogOption.NPC_CONTINUE;
		options[intConstants[15]] = DialogOption.PLAYER_CONTINUE;
		options[intConstants[16]] = DialogOption.NPC_CONTINUE;
		options[intConstants[17]] = DialogOption.PLAYER_CONTINUE;
		options[intConstants[18]] = DialogOption.NPC_CONTINUE;
		options[intConstants[19]] = DialogOption.PLAYER_CONTINUE;
		talkToNpc(npcId, point, options);
	}

	public boolean run()
	{
		if (isZero(config.quest().equals(Quest2.ROMEO_AND_JULIET) ? 1 : 0))
		{
			return intConstants[0] != 0;
		}

		int stage = getQuestProgress();
		if (isAtLeast(stage, intConstants[1]))
		{
			return intConstants[0] != 0;
		}

		System.out.println(stage);
		switch (stage)
		{
			case 0:
				pickCadavaBerries();
				talkToRomeoWithBerries();
				break;
			case 7:
				continueDialog();
				break;
			case 10:
				handleNpcDialog();
				break;
			case 20:
				continueDialog();
				handleStage20();
				break;
			case 30:
				handleStage30();
				break;
			case 40:
				handleStage40();
				break;
			case 50:
				handleStage50();
				break;
			case 60:
				handleStage60();
				break;
			default:
				return intConstants[0] != 0;
		}

		return intConstants[2] != 0;
	}

	private void handleStage50()
	{
		int npcId = intConstants[20];
		WorldPoint point = new WorldPoint(intConstants[21], intConstants[22], intConstants[2]);
		DialogOption[] options = new DialogOption[intConstants[6]];
		options[intConstants[0]] = DialogOption.PLAYER_CONTINUE;
		options[intConstants[2]] = DialogOption.NPC_CONTINUE;
		options[intConstants[7]] = DialogOption.PLAYER_CONTINUE;
		options[intConstants[8]] = DialogOption.NPC_CONTINUE;
		options[intConstants[9]] = DialogOption.PLAYER_CONTINUE;
		options[intConstants[10]] = DialogOption.NPC_CONTINUE;
		options[intConstants[11]] = DialogOption.NPC_CONTINUE;
		options[intConstants[12]] = DialogOption.PLAYER_CONTINUE;
		options[intConstants[13]] = DialogOption.NPC_CONTINUE;
		options[intConstants[14]] = DialogOption.PLAYER_CONTINUE;
		options[intConstants[15]] = DialogOption.NPC_CONTINUE;
		options[intConstants[16]] = DialogOption.QUEST;
		options[intConstants[17]] = DialogOption.PLAYER_CONTINUE;
		options[intConstants[18]] = DialogOption.NPC_CONTINUE;
		options[intConstants[19]] = DialogOption.CHAT_OPTION_ONE;
		talkToNpc(npcId, point, options);
	}

	private static boolean isNull(Object o)
	{
		return null == o;
	}

	private static boolean isZero(int i)
	{
		return 0 == i;
	}

	private void handleStage60()
	{
		int npcId = intConstants[3];
		WorldPoint point = new WorldPoint(intConstants[4], intConstants[5], intConstants[0]);
		DialogOption[] options = new DialogOption[intConstants[6]];
		options[intConstants[0]] = DialogOption.NPC_CONTINUE;
		options[intConstants[2]] = DialogOption.CHAT_OPTION_ONE;
		options[intConstants[7]] = DialogOption.PLAYER_CONTINUE;
		options[intConstants[8]] = DialogOption.PLAYER_CONTINUE;
		options[intConstants[9]] = DialogOption.NPC_CONTINUE;
		options[intConstants[10]] = DialogOption.NPC_CONTINUE;
		options[intConstants[11]] = DialogOption.PLAYER_CONTINUE;
		options[intConstants[12]] = DialogOption.NPC_CONTINUE;
		options[intConstants[13]] = DialogOption.NPC_CONTINUE;
		options[intConstants[14]] = DialogOption.PLAYER_CONTINUE;
		options[intConstants[15]] = DialogOption.NPC_CONTINUE;
		options[intConstants[16]] = DialogOption.NPC_CONTINUE;
		options[intConstants[17]] = DialogOption.PLAYER_CONTINUE;
		options[intConstants[18]] = DialogOption.NPC_CONTINUE;
		options[intConstants[19]] = DialogOption.CHAT_OPTION_ONE;
		talkToNpc(npcId, point, options);
	}

	// Continues an open dialog with the given options, otherwise talks to the NPC or walks towards it
	private void talkToNpc(int npcId, WorldPoint point, DialogOption... options)
	{
		if (isNonZero(Dialog.isOpen() ? 1 : 0))
		{
			Dialog.invokeDialog(options);
			return;
		}

		int[] npcIds = new int[intConstants[2]];
		npcIds[intConstants[0]] = npcId;
		NPC nearest = NPCs.getNearest(npcIds);
		if (isNotNull(nearest) && isNonZero(Reachable.isInteractable(nearest) ? 1 : 0))
		{
			nearest.interact(stringConstants[intConstants[11]]);
		}
		else
		{
			System.out.println(stringConstants[intConstants[12]]);
			Walker.walkTo(point);
		}
	}

	private void pickCadavaBerries()
	{
		int[] berryIds = new int[intConstants[2]];
		berryIds[intConstants[0]] = intConstants[29];
		if (isNonZero(Inventory.contains(berryIds) ? 1 : 0))
		{
			return;
		}

		int[] bushIds = new int[intConstants[2]];
		bushIds[intConstants[0]] = intConstants[30];
		TileObject nearest = TileObjects.getNearest(bushIds);
		if (isNotNull(nearest) && isNonZero(Reachable.isInteractable(nearest) ? 1 : 0))
		{
			nearest.interact(stringConstants[intConstants[0]]);
		}
		else
		{
			Walker.walkTo(new WorldPoint(intConstants[31], intConstants[32], intConstants[0]));
		}
	}

	// Base64-decodes and decrypts with DES, using the first 8 bytes of the key digest
	private static String decryptDes(String encoded, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[13]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intConstants[7], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	// Base64-decodes and decrypts with a key derived from the digest of the given key
	private static String decryptCipher(String encoded, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(intConstants[7], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	private static boolean isAtLeast(int i, int i1)
	{
		return !(i < i1);
	}

	private void handleStage20()
	{
		int npcId = intConstants[3];
		WorldPoint point = new WorldPoint(intConstants[4], intConstants[5], intConstants[0]);
		DialogOption[] options = new DialogOption[intConstants[6]];
		options[intConstants[0]] = DialogOption.NPC_CONTINUE;
		options[intConstants[2]] = DialogOption.CHAT_OPTION_ONE;
		options[intConstants[7]] = DialogOption.PLAYER_CONTINUE;
		options[intConstants[8]] = DialogOption.PLAYER_CONTINUE;
		options[intConstants[9]] = DialogOption.NPC_CONTINUE;
		options[intConstants[10]] = DialogOption.NPC_CONTINUE;
		options[intConstants[11]] = DialogOption.PLAYER_CONTINUE;
		options[intConstants[12]] = DialogOption.NPC_CONTINUE;
		options[intConstants[13]] = DialogOption.NPC_CONTINUE;
		options[intConstants[14]] = DialogOption.PLAYER_CONTINUE;
		options[intConstants[15]] = DialogOption.NPC_CONTINUE;
		options[intConstants[16]] = DialogOption.NPC_CONTINUE;
		options[intConstants[17]] = DialogOption.PLAYER_CONTINUE;
		options[intConstants[18]] = DialogOption.NPC_CONTINUE;
		options[intConstants[19]] = DialogOption.CHAT_OPTION_FOUR;
		talkToNpc(npcId, point, options);
	}
}
