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
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.WidgetLoaded;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.util.Text;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.packets.WidgetPackets;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Completing Natural History Quiz", register = true)
public class CompleteNaturalHistoryQuiz extends Task
{

	private int step;
	private static String[] messages;
	private boolean needsDialog;
	private static int[] constants;
	private final TaskManager taskManager;
	private final SquireQuesterConfig config;
	private final Client client;
	private final SquireQuester quester;

	static
	{
		initConstants();
		initMessages();
	}

	private void handleDialog()
	{
		if(isZero(Dialog.canContinue() ? 1 : 0) && isZero(Dialog.isViewingOptions() ? 1 : 0))
		{
			final NPC doctor = NPCs.getNearest(constants[3]);

			if(isNonNull(doctor))
			{
				doctor.interact(messages[constants[11]]);

				sleepWhile(constants[61], () -> !Dialog.isOpen());
			}
			else
			{
				Walker.walkTo(new WorldPoint(constants[5], constants[6], constants[0]));
			}
		}
		else
		{
			DialogOption[] options = new DialogOption[constants[62]];
			options[constants[0]] = DialogOption.NPC_CONTINUE;
			options[constants[1]] = DialogOption.PLAYER_CONTINUE;
			options[constants[4]] = DialogOption.NPC_CONTINUE;
			options[constants[7]] = DialogOption.PLAYER_CONTINUE;
			options[constants[9]] = DialogOption.NPC_CONTINUE;
			options[constants[10]] = DialogOption.NPC_CONTINUE;
			options[constants[11]] = DialogOption.NPC_CONTINUE;
			options[constants[12]] = DialogOption.PLAYER_CONTINUE;
			options[constants[13]] = DialogOption.NPC_CONTINUE;
			options[constants[8]] = DialogOption.PLAYER_CONTINUE;
			options[constants[61]] = DialogOption.NPC_CONTINUE;
			options[constants[63]] = DialogOption.CHAT_OPTION_ONE;
			Dialog.invokeDialog(options);
		}
	}

    public boolean run() {
        if (isZero(config.quest().equals(Quest2.NATURAL_HISTORY_QUIZ) ? 1 : 0))
            return constants[0] != 0;
        if (isZero(Movement.shouldWalk() ? 1 : 0))
            return constants[0] != 0;
        if (isAtLeast(getStep(), constants[1])) {
            --step;
            return constants[0] != 0;
        }
        if (isZero(Vars.getBit(constants[2]))) {
            handleDialog();
            return constants[1] != 0;
        }
        if (isNonZero(needsDialog ? 1 : 0))
            handleFallbackDialog();
        handleQuestStage();
        return constants[1] != 0;
    }

	private static boolean isNonZero(int n)
    {
        return n != 0;
    }

	public int getStep()
	{
		return step;
	}

    private static void initConstants() {
        constants = new int[65];
        constants[0] = "".length();
        constants[1] = " ".length();
        constants[2] = -(~0xA06 & 0x3BAF) & (~0 & 0x3FFF);
        constants[3] = ~0x80e & 0x1f7f;
        constants[4] = " ".length() << " ".length();
        constants[5] = -(~0x2888 & 0x7989) & (~0x20 & 0x57ff);
        constants[6] = -(~0xb10 & 0x6bb1) & (~0x404 & 0x77ff);
        constants[7] = " ".length() + " ".length() + " ".length();
        constants[8] = 0x96 ^ 0x9f;
        constants[9] = 0x5f ^ 0x40 ^ (0x7d ^ 0x66);
        constants[10] = 129 + 41 - 92 + 82 ^ 60 + 58 - 49 + 96;
        constants[11] = 0xdc ^ 0xa4 ^ (0x63 ^ 0x1d);
        constants[12] = "  ".length() + "  ".length() + "  ".length()
                + " ".length();
        constants[13] = 0x68 ^ 0x35 ^ (0x34 ^ 0x61);
        constants[14] = ~0x71a0 & 0x7ffb;
        constants[15] = ~0x5010 & 0x56df;
        constants[16] = ~0x6c08 & 0x7f7a;
        constants[17] = -(~0x4084 & 0x5fa7) & (~0 & 0x7f3f);
        constants[18] = -(~0xc00 & 0x2d98) & (~0x8 & 0x2fff);
        constants[19] = -(~0x209a & 0x399f) & (~0x4020 & 0x5ffd);
        constants[20] = ~0xfc0 & 0x6fde;
        constants[21] = ~0x5083 & 0x5edb;
        constants[22] = ~0x1005 & 0x16ed;
        constants[23] = ~0x580 & 0x659f;
        constants[24] = -(~0x33f2 & 0x73ff) & (~0x1012 & 0x5e7f);
        constants[25] = -(~0x581 & 0x3d8b) & (~0x4004 & 0x7eff);
        constants[26] = ~0xc86 & 0x6ca6;
        constants[27] = -(~0xc78 & 0x7dfe) & (~0x20 & 0x7fff);
        constants[28] = ~0x90f & 0xfff;
        constants[29] = -(~0x2546 & 0x6ddf) & (~0x400 & 0x5ffb);
        constants[30] = ~0x948 & 0x696d;
        constants[31] = -(~0x12c4 & 0x33e7) & (~0x0 & 0x2f7f);
        constants[32] = ~0x800 & 0xef7;
        constants[33] = ~0x1001 & 0x7027;
        constants[34] = ~0x21a0 & 0x2ffc;
        constants[35] = -(~0xa88 & 0x7b89) & (~0x801 & 0x7fef);
        constants[36] = -(0x6d ^ 0x4e) & (~0x4400 & 0x577f);
        constants[37] = -(~0x7a6 & 0x1ff7) & (~0x188 & 0x79ff);
        constants[38] = -(~0x9ee & 0x59ff) & (~0x8 & 0x5e7a);
        constants[39] = -(~0x5e8 & 0x7de9) & (~0xa & 0x7eff);
        constants[40] = -(~0x1161 & 0x1be7) & (~0x142 & 0x6bef);
        constants[41] = -(~0x1a98 & 0x7a9b) & (~0x1180 & 0x7fe6);
        constants[42] = ~0x611d & 0x67ff;
        constants[43] = -(50 + 136 - 68 + 44) & (~0x6014 & 0x73ff);
        constants[44] = ~0x1c55 & 0x7c7f;
        constants[45] = ~0x2180 & 0x2fe3;
        constants[46] = ~0x5820 & 0x5efb;
        constants[47] = -(~0x3730 & 0x7fb3) & (~0x401 & 0x5fcf);
        constants[48] = ~0x1cd4 & 0x7cfd;
        constants[49] = ~0x3104 & 0x3f5d;
        constants[50] = ~0x3811 & 0x3edf;
        constants[51] = ~0xbc9 & 0x6bed;
        constants[52] = ~0x5020 & 0x5e7e;
        constants[53] = ~0x2820 & 0x2ee7;
        constants[54] = -(~0x29a0 & 0x2bed) & (~0x1980 & 0x7bef);
        constants[55] = ~0x6180 & 0x6fdf;
        constants[56] = -(~0x6e82 & 0x6f87) & (~0x6000 & 0x67cd);
        constants[57] = ~0x171e & 0x773f;
        constants[58] = -(~0x172c & 0x77bf) & (~0x1008 & 0x7eff);
        constants[59] = -(~0x1000 & 0x7907) & (~0x8 & 0x6fde);
        constants[60] = -(~0x6460 & 0x6f7e) & (~0x1040 & 0x7b7f);
        constants[61] = 41 + 14 - -121 + 14 ^ 173 + 150 - 319 + 176;
        constants[62] = 0x8a ^ 0x86;
        constants[63] = 0x85 ^ 0xba ^ (0x2b ^ 0x1f);
        constants[64] = ~0x3d28 & 0x3f3d;
    }

	private static void initMessages()
	{
		messages = new String[constants[13]];
		messages[0] = xorDecode("", "");
		messages[1] = decryptAes("", "");
		messages[2] = decryptDes("", "");
		messages[3] = xorDecode("", "");
		messages[4] = xorDecode("", "");
		messages[5] = decryptDes("", "");
		messages[6] = decryptAes("", "");
		messages[7] = decryptAes("", "");
	}

	private void handleFallbackDialog()
	{
		System.out.println(messages[0]);
		if(isZero(Dialog.canContinue() ? 1 : 0) && isZero(Dialog.isViewingOptions() ? 1 : 0))
		{
			final NPC doctor = NPCs.getNearest(constants[3]);

			if(isNonNull(doctor))
			{
				doctor.interact(messages[constants[1]]);
				System.out.println(messages[constants[4]]);
			}
			else
			{
				Walker.walkTo(new WorldPoint(constants[5], constants[6], constants[0]));
			}
		}
		else
		{
			System.out.println(messages[constants[7]]);
			DialogOption[] options = new DialogOption[constants[8]];
			options[constants[0]] = DialogOption.NPC_CONTINUE;
			options[constants[1]] = DialogOption.PLAYER_CONTINUE;
			options[constants[4]] = DialogOption.NPC_CONTINUE;
			options[constants[7]] = DialogOption.PLAYER_CONTINUE;
			options[constants[9]] = DialogOption.NPC_CONTINUE;
			options[constants[10]] = DialogOption.NPC_CONTINUE;
			options[constants[11]] = DialogOption.PLAYER_CONTINUE;
			options[constants[12]] = DialogOption.NPC_CONTINUE;
			options[constants[13]] = DialogOption.PLAYER_CONTINUE;
			Dialog.invokeDialog(options);
		}
	}

	private static boolean notEquals(int n, int n2)
    {
        return n != n2;
    }

	public boolean isNeedsDialog()
	{
		return needsDialog;
	}

	private void handleQuestStage()
	{
		setNeedsDialog(constants[0] != 0);
		final int chairBit = Vars.getBit(constants[14]);
		if(notEquals(chairBit, constants[7]))
		{
			interactWithObject(new WorldPoint(constants[15], constants[16], constants[0]), constants[17]);
			return;
		}
		final int focusBit = Vars.getBit(constants[18]);
		if(notEquals(focusBit, constants[7]))
		{
			interactWithObject(new WorldPoint(constants[19], constants[16], constants[0]), constants[20]);
			return;
		}
		final int microscopeBit = Vars.getBit(constants[21]);
		if(notEquals(microscopeBit, constants[7]))
		{
			interactWithObject(new WorldPoint(constants[22], constants[16], constants[0]), constants[23]);
			return;
		}
		final int reactionBit = Vars.getBit(constants[24]);
		if(notEquals(reactionBit, constants[7]))
		{
			interactWithObject(new WorldPoint(constants[25], constants[16], constants[0]), constants[26]);
			return;
		}
		final int dressBit = Vars.getBit(constants[27]);
		if(notEquals(dressBit, constants[7]))
		{
			interactWithObject(new WorldPoint(constants[28], constants[29], constants[0]), constants[30]);
			return;
		}
		final int microscope2Bit = Vars.getBit(constants[31]);
		if(notEquals(microscope2Bit, constants[7]))
		{
			interactWithObject(new WorldPoint(constants[32], constants[29], constants[0]), constants[33]);
			return;
		}
		final int mongooseBit = Vars.getBit(constants[34]);
		if(notEquals(mongooseBit, constants[7]))
		{
			interactWithObject(new WorldPoint(constants[35], constants[36], constants[0]), constants[37]);
			return;
		}
		final int helmetBit = Vars.getBit(constants[38]);
		if(notEquals(helmetBit, constants[7]))
		{
			interactWithObject(new WorldPoint(constants[39], constants[36], constants[0]), constants[40]);
			return;
		}
		final int sandBit = Vars.getBit(constants[41]);
		if(notEquals(sandBit, constants[7]))
		{
			interactWithObject(new WorldPoint(constants[42], constants[43], constants[0]), constants[44]);
			return;
		}
		final int lightBit = Vars.getBit(constants[45]);
		if(notEquals(lightBit, constants[7]))
		{
			interactWithObject(new WorldPoint(constants[46], constants[47], constants[0]), constants[48]);
			return;
		}
		final int redRoomBit = Vars.getBit(constants[49]);
		if(notEquals(redRoomBit, constants[7]))
		{
			interactWithObject(new WorldPoint(constants[50], constants[36], constants[0]), constants[51]);
			return;
		}
		final int greenRoomBit = Vars.getBit(constants[52]);
		if(notEquals(greenRoomBit, constants[7]))
		{
			interactWithObject(new WorldPoint(constants[53], constants[36], constants[0]), constants[54]);
			return;
		}
		final int enclosureBit = Vars.getBit(constants[55]);
		if(notEquals(enclosureBit, constants[7]))
		{
			interactWithObject(new WorldPoint(constants[56], constants[29], constants[0]), constants[57]);
			return;
		}
		final int rareBit = Vars.getBit(constants[58]);
		if(notEquals(rareBit, constants[7]))
		{
			interactWithObject(new WorldPoint(constants[59], constants[29], constants[0]), constants[60]);
			return;
		}
		setNeedsDialog(constants[1] != 0);

	}

	private static String decryptAes(String encrypted, String key)
    {
        try
        {
            byte[] hash = MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKeySpec = new SecretKeySpec(hash, "");

            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(
                    cipher.doFinal(
                            Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();

        }
        return null;
    }

	private static boolean isNonNull(Object o)
    {
        return o != null;
    }

	public void setNeedsDialog(boolean needsDialog)
	{
		this.needsDialog = needsDialog;
	}

    @Inject
    public CompleteNaturalHistoryQuiz(Client client, SquireQuesterConfig config, SquireQuester quester, TaskManager taskManager) {
        this.client = client;
        this.config = config;
        this.quester = quester;
        this.taskManager = taskManager;
    }

	private static boolean isZero(int n)
    {
        return n == 0;
    }

	private static String xorDecode(String string, String key)
    {
        string = new String(
                Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        StringBuilder decodedString = new StringBuilder();
        int j = constants[0];
        for (char c : string.toCharArray())
        {
            decodedString.append((char) (c ^ key.toCharArray()[j % key.length()]));
            ++j;
        }

        return decodedString.toString();
    }

	public void setStep(int step)
	{
		this.step = step;
	}

	private static boolean isNull(Object o)
    {
        return o == null;
    }

	private void interactWithObject(WorldPoint target, int objectId)
	{
		int[] objectIdentifiers = new int[" ".length()];
		objectIdentifiers[constants[0]] = objectId;
		TileObject object = TileObjects.getAt(target, objectIdentifiers).stream().findFirst().orElse(null);
		if(isNonNull(object))
		{
			System.out.println(messages[constants[9]]);
			object.interact(messages[constants[10]]);
			setStep(constants[10]);
		}
		else
		{
			Walker.walkTo(target);
		}
	}

	@Subscribe
	public void onWidgetLoaded(WidgetLoaded e)
	{
		if(notEquals(e.getGroupId(), constants[64]))
		{
			return;
		}
		Widget questionWidget = client.getWidget(WidgetInfo.VARROCK_MUSEUM_QUESTION);
		if(isNull(questionWidget))
		{
			return;
		}
		Widget correctAnswerWidget = QuizAnswerMatcher.findAnswerWidget(client, questionWidget.getText(), new int[]
				{
						WidgetInfo.VARROCK_MUSEUM_FIRST_ANSWER.getId(),
						WidgetInfo.VARROCK_MUSEUM_SECOND_ANSWER.getId(),
						WidgetInfo.VARROCK_MUSEUM_THIRD_ANSWER.getId()
				});
		if(isNull(correctAnswerWidget))
		{
			return;
		}
		String correctAnswerWidgetText = correctAnswerWidget.getText();
		if(isNonZero(correctAnswerWidgetText.equals(Text.removeTags(correctAnswerWidgetText)) ? 1 : 0))
		{
			WidgetPackets.widgetAction(correctAnswerWidget, messages[constants[12]]);
		}
	}

	private static boolean isAtLeast(int n, int n2)
    {
        return n >= n2;
    }

	private static String decryptDes(String encrypted, String key)
    {
        try
        {
            byte[] hash = MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8));
            byte[] shortenedHash = Arrays.copyOf(hash, constants[13]);
            SecretKeySpec secretKeySpec = new SecretKeySpec(shortenedHash, "DES");

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(
                    cipher.doFinal(
                            Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();

        }
        return null;
    }

}
