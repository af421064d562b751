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

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Player;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.util.Text;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Game;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.items.Trade;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(
        name = "Upgrading to members",
        register = true
)
public class UpgradeToMembers extends Task {
	private final SquireQuesterConfig questerConfig;
	private final ConfigManager configManager;
	private static String[] lookupStrings;
	private static int[] lookupInts;
	private final SquireQuester quester;

@Inject
public UpgradeToMembers(SquireQuesterConfig questerConfig, SquireQuester quester, ConfigManager configManager) {
		this.questerConfig = questerConfig;
		this.quester = quester;
		this.configManager = configManager;
		}




static {
initInts();
initStrings();
		}
private static boolean isNonNull(Object value) {
		return value != null;
		}

private static boolean isLessThan(int a, int b) {
		return a < b;
		}

private static boolean isZero(int value) {
		return value == 0;
		}

private static boolean isNonZero(int value) {
		return value != 0;
		}

private static boolean isAtLeast(int a, int b) {
		return a >= b;
		}
@Subscribe
public void onChatMessage(ChatMessage e) {
		String msg = e.getMessage();

		if (isNonZero(msg.contains(lookupStrings[lookupInts[13]]) ? 1 : 0))
		{
		String name = msg.split(lookupStrings[lookupInts[17]])[lookupInts[0]];
		this.quester.setStatusText(Text.sanitize(name));
		}

		if (isNonZero(msg.contains(lookupStrings[lookupInts[18]]) ? 1 : 0))
		{
		this.quester.setStatusText(null);
		}
		}
		@Override
public boolean run() {
		if (isZero(this.questerConfig.bond() ? 1 : 0)) {
		return lookupInts[0] != 0;
		}
		int bondStatus = Vars.getVarp(lookupInts[1]);
		int bonding = Vars.getVarp(lookupInts[2]);
		if (isAtLeast(bonding, lookupInts[3])) {
		System.out.println(bonding);
		this.configManager.setConfiguration(lookupStrings[lookupInts[0]], lookupStrings[lookupInts[3]], lookupInts[0] != 0);
		return lookupInts[0] != 0;
		}
		if (isLessThan(bondStatus, lookupInts[4])) {
		return lookupInts[0] != 0;
		}
		if (isZero(Trade.isOpen() ? 1 : 0)) {
		int[] bondIds = new int[lookupInts[3]];
		bondIds[lookupInts[0]] = lookupInts[5];

		if (isZero(Inventory.contains(bondIds) ? 1 : 0) && isNonNull(this.quester.getStatusText())) {
		System.out.println(lookupStrings[lookupInts[6]]);
		String[] traderNames = new String[lookupInts[3]];

		traderNames[lookupInts[0]] = this.quester.getStatusText();

		Player trader = Players.getNearest(traderNames);
		if (isNonNull(trader)) {
		trader.interact(lookupStrings[lookupInts[7]]);
		}
		}
		}

		if (isNonZero(Trade.isFirstScreenOpen() ? 1 : 0)) {
		Trade.acceptFirstScreen();
		}

		if (isNonZero(Trade.isSecondScreenOpen() ? 1 : 0)) {
		Trade.acceptSecondScreen();
		}

		if (isNonNull(Widgets.get(lookupInts[8], lookupInts[3])) && isNonZero(Widgets.get(lookupInts[8], lookupInts[3]).getText().equals(lookupStrings[lookupInts[9]]) ? 1 : 0)) {
		Game.logout();
		}

		if (isNonNull(Widgets.get(lookupInts[10], lookupInts[11]))) {

		if (isNonZero(Widgets.get(lookupInts[10], lookupInts[12], lookupInts[13]).getText().equals(lookupStrings[lookupInts[4]]) ? 1 : 0)) {
		Widgets.get(lookupInts[10], lookupInts[11]).interact(lookupStrings[lookupInts[14]]);
		}

		if (isNonZero(Widgets.get(lookupInts[10], lookupInts[12], lookupInts[13]).getText().equals(lookupStrings[lookupInts[11]]) ? 1 : 0)) {
		Widgets.get(lookupInts[10], lookupInts[12]).interact(lookupStrings[lookupInts[15]]);
		return lookupInts[3] != 0;
		}
		} else {
		int[] bondIds = new int[lookupInts[3]];
		bondIds[lookupInts[0]] = lookupInts[5];
		if (isNonZero(Inventory.contains(bondIds) ? 1 : 0)) {
		Inventory.getFirst(bondIds).interact(lookupStrings[lookupInts[16]]);
		}
		}
return lookupInts[3] != 0;
		}

private static void initStrings() {
		lookupStrings = new String[lookupInts[19]];
		lookupStrings[lookupInts[0]] = xorDecode("", "");
		lookupStrings[lookupInts[3]] = decryptCipher("", "");
		lookupStrings[lookupInts[6]] = decryptCipher("", "");
		lookupStrings[lookupInts[7]] = decryptCipher("", "");
		lookupStrings[lookupInts[9]] = decryptDes("", "");
		lookupStrings[lookupInts[4]] = decryptCipher("", "");
		lookupStrings[lookupInts[14]] = decryptDes("", "");
		lookupStrings[lookupInts[11]] = xorDecode("", "");
		lookupStrings[lookupInts[15]] = decryptDes("", "");
		lookupStrings[lookupInts[16]] = xorDecode("", "");
		lookupStrings[lookupInts[13]] = decryptCipher("", "");
		lookupStrings[lookupInts[17]] = decryptCipher("", "");
		lookupStrings[lookupInts[18]] = xorDecode("", "");
		}

private static void initInts() {
		lookupInts = new int[20];

		lookupInts[0] = 0;
		lookupInts[1] = 281;
		lookupInts[2] = 1780;
		lookupInts[3] = 1;
		lookupInts[4] = 5;
		lookupInts[16] = 9;
		lookupInts[9] = 4;
		lookupInts[8] = 229;
		lookupInts[10] = 66;
		lookupInts[11] = 7;
		lookupInts[12] = 24;
		lookupInts[5] = 13192;
		lookupInts[13] = 10;
		lookupInts[17] = 11;
		lookupInts[14] = 6;
		lookupInts[6] = 2;
		lookupInts[7] = 3;
		lookupInts[15] = 8;
		lookupInts[18] = 12;
		lookupInts[19] = 13;
		}

// Decodes a Base64 DES-encrypted string; the key is derived from a digest of the given key text.
private static String decryptDes(String message, String key) {
		try {
		SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), lookupInts[15]), "DES");
		Cipher cipher = Cipher.getInstance("DES");
		cipher.init(lookupInts[6], keySpec);

		return new String(cipher.doFinal(Base64.getDecoder().decode(message.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
		e.printStackTrace();
		}

		return null;
		}

private static String decryptCipher(String message, String key) {
		try {
		SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
		Cipher cipher = Cipher.getInstance("");
		cipher.init(lookupInts[6], keySpec);

		return new String(cipher.doFinal(Base64.getDecoder().decode(message.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
		e.printStackTrace();
		}

		return null;
		}

// Base64-decodes the input, then XORs it with the repeating key.
private static String xorDecode(String s, String k) {
		s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder sb = new StringBuilder();
		char[] c = k.toCharArray();
		int j = lookupInts[0];

		for (char ch : s.toCharArray()) {
		sb.append((char) (ch ^ c[j%c.length]));
		j++;
		}
		return String.valueOf(sb);
		}
	}
