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

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Quest;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.items.Shop;
import net.unethicalite.api.movement.pathfinder.Walker;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TaskDesc(name = "Collecting Items")
public class CollectItemsTask extends Task
{
	private final        Client    client;
	private static       String[]  strings;
	private static final Logger    log;

	private final SquireQuesterConfig config;

	@Inject
	public CollectItemsTask(
			Client client,
			SquireQuesterConfig config
	)
	{
		this.client = client;
		this.config = config;
	}

	@Override
	public boolean run()
	{
		if (notEqual(config.quest(), Quest2.BELOW_ICE_MOUNTAIN))
		{
			return false;
		}

		// Only runs while the quest has not been started
		if (isNonZero(runScriptInt(Quest.BELOW_ICE_MOUNTAIN.getId())))
		{
			return false;
		}

		// Get item 946 from its ground spot when it is not carried
		if (isZero(Inventory.contains(946) ? 1 : 0))
		{
			WorldPoint itemLocation = new WorldPoint(3205, 3212, 0);
			TileItem    groundItem   = TileItems.getFirstAt(itemLocation, 946);
			if (!isNull(groundItem))
			{
				groundItem.interact(strings[0]);
			}
			else
			{
				Walker.walkTo(new WorldPoint(3206, 3212, 0));
			}
		}

		// Without item 2142: get item 2134, then use it on the nearest matching object
		if (isZero(Inventory.contains(2142) ? 1 : 0))
		{
			if (isZero(Inventory.contains(2134) ? 1 : 0))
			{
				NPC npc = NPCs.getNearest(strings[1]);
				TileItem groundItem = TileItems.getNearest(2134);

				if (!isNull(groundItem))
				{
					groundItem.interact(strings[3]);
				}
				else if (isNotNull(npc))
				{
					npc.interact(strings[2]);
				}
			}
			else
			{
				TileObject object = TileObjects.getNearest(strings[4]);
				if (!isNull(object))
				{
					Inventory.getFirst(2134).useOn(object);
				}
				else
				{
					Walker.walkTo(new WorldPoint(3211, 3215, 0));
				}
			}
		}

		// Without item 995 (or fewer than 15 of it), go to the NPC
		if (isZero(Inventory.contains(995) ? 1 : 0))
		{
			interactWithNpc();
		}

		if (isLess(Inventory.getCount(true, 995), 15))
		{
			if (isNonZero(Inventory.contains(22521) ? 1 : 0))
			{
				Inventory.getFirst(22521).interact(strings[5]);
			}
			interactWithNpc();
		}

		// Buy item 2309 from the shop once at least 15 of item 995 are carried
		if (isZero(Inventory.contains(2309) ? 1 : 0))
		{
			if (isAtLeast(Inventory.getCount(true, 995), 15))
			{
				NPC shopNpc = NPCs.getNearest(strings[6]);
				if (Shop.isOpen())
				{
					Shop.buyOne(2309);
				}
				else if (isNull(shopNpc))
				{
					Walker.walkTo(new WorldPoint(3013, 3205, 0));
				}
				else
				{
					shopNpc.interact(strings[7]);
				}
			}
		}

		return false;
	}

	private void interactWithNpc()
	{
		NPC npc = NPCs.getNearest(strings[8], strings[9]);
		if (isNotNull(npc))
		{
			if (isGreater(Combat.getCurrentHealth(), 2))
			{
				npc.interact(strings[10]);
			}
			else
			{
				System.out.println(strings[11]);
			}
		}
		else
		{
			Walker.walkTo(new WorldPoint(3222, 3219, 0));
		}
	}

	private int runScriptInt(int id)
	{
		client.runScript(4024, id);
		return client.getIntStack()[0];
	}

	static
	{
		StaticInit.initStrings();
		log = LoggerFactory.getLogger(CollectItemsTask.class);
	}

	private static boolean isGreater(int x,int y) {
		return x > y;
	}

	private static boolean isNonZero(int x) {
		return x != 0;
	}

	private static boolean isZero(int x) {
		return x == 0;
	}

	private static boolean isNull(Object x) {
		return x == null;
	}

	private static boolean isNotNull(Object x) {
		return x != null;
	}

	private static boolean notEqual(Object x,Object y) {
		return x != y;
	}

	private static boolean isLess(int x,int y) {
		return x < y;
	}

	private static String xorDecode(String encryptedData, String secKey) {
		encryptedData = new String(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder decryptedData = new StringBuilder();
		char[] keyChars = secKey.toCharArray();
		int j = 0;
		for (char c : encryptedData.toCharArray()) {
			char d = (char) (c ^ keyChars[j % keyChars.length]);
			decryptedData.append(d);
			j++;
		}
		return decryptedData.toString();
	}
    private static String decryptDes(String encryptedData, String secKey) {
		try {
			byte[] key = MessageDigest.getInstance("").digest(secKey.getBytes(StandardCharsets.UTF_8));
			SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(key, 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
			byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8)));
			return new String(decryptedBytes, StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static String decryptAes(String encryptedData, String secKey) {
		try {
			byte[] key = MessageDigest.getInstance("").digest(secKey.getBytes(StandardCharsets.UTF_8));
			SecretKeySpec secretKeySpec = new SecretKeySpec(key, "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
			byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8)));
			return new String(decryptedBytes, StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static boolean isAtLeast(int x,int y) {
		return x >= y;
	}

	private static class StaticInit
	{
		private static void initStrings() {
			CollectItemsTask.strings = new String[12];
			strings[0] = xorDecode("", "");
			strings[1] = decryptAes("" ,"");
			strings[2] = xorDecode("", "");
			strings[3] = decryptDes("", "");//DES
			strings[4] = xorDecode("", "");
			strings[5] = xorDecode("", "");
			strings[6] = xorDecode("", "");
			strings[7] = xorDecode("", "");
			strings[8] = decryptAes("" ,"");
			strings[9] = decryptDes("" ,"");//DES
			strings[10] = xorDecode("", "");
			strings[11] = decryptDes("", "");//DES
		}
	}
}
