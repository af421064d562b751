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
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.client.Static;

@TaskDesc(name = "Completing Client Of Kourend")
public class CompletingClientOfKourendTask extends Task {
    private static int[] ints;
    private static String[] strings;

    static {
        initInts();
        initStrings();
    }

    private final SquireQuesterConfig config;

    @Inject
    public CompletingClientOfKourendTask(SquireQuesterConfig config) {
        this.config = config;
    }

    @Override
    public boolean run() {
        if(isZero(config.quest().equals(Quest2.CLIENT_OF_KOUREND)?1:0)) {
            return ints[0]!=0;
        }
        int stage = getQuestVarbitValue();
        if (isAtLeast(stage, ints[1])) {
            return ints[0]!=0;
        } else {
            System.out.println(stage);
            switch (stage) {
                case 0:
                    runNearestInteraction();
                    continueDialogIfAble();
                    talkThroughStage0Dialog();
                    break;

                case 1:
                    useItemOnItem();
                    talkThroughFirstClientDialog();
                    talkThroughSecondClientDialog();
                    talkThroughThirdClientDialog();
                    talkThroughFourthClientDialog();
                    talkThroughFifthClientDialog();
                    continueDialogIfAble();
                    break;

                case 2:
                    talkThroughEarlyDialog();
                    continueDialogIfAble();
                    break;

                case 3:
                    talkThroughEarlyDialog();
                    break;
                case 4:
                    walkOrInteractItem();
                    break;
                case 5:
                    talkThroughStage5Dialog();
                    continueDialogIfAble();
                    break;
                case 6:
                    continueDialogIfAble();
                default:
                    return ints[0]!=0;
            }
        }

        return ints[2]!=0;
    }

    private int getQuestVarbitValue() {
        return Static.getClient().getVarbitValue(QuestVarbit.QUEST_CLIENT_OF_KOUREND.getId());
    }

    private void walkOrInteractItem() {
        if (isZero(Inventory.contains(ints[14])?1:0)) {
            return;
        }
        if(isPositive(Players.getLocal().getWorldLocation().distanceTo(new WorldPoint(ints[15], ints[16], ints[0])))){
            System.out.println(strings[ints[0]]);
            Walker.walkTo(new WorldPoint(ints[15], ints[16], ints[0]));
            sleep(ints[10]);
        }else
            Inventory.getFirst(ints[14]).interact(strings[ints[2]]);
    }

    private void useItemOnItem() {
        if (isNonZero(Inventory.contains(ints[44])?1:0)) {
            return;
        }
        Inventory.getFirst(ints[45]).useOn(Inventory.getFirst(ints[46]));
    }

    private void talkThroughFifthClientDialog() {
        if (isZero(isVarbit39Set()?1:0)) {
            return;
        }
        if (isNonZero(isVarbit41Set()?1:0)) {
            return;
        }
        handleDialogOrNpc(ints[36], new WorldPoint(ints[37], ints[38], ints[0]), DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_THREE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_THREE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE);
    }

    private void talkThroughThirdClientDialog() {
        if (isZero(isVarbit42Set()?1:0)) {
            return;
        }
        if (isNonZero(isVarbit40Set()?1:0)) {
            return;
        }
        handleDialogOrNpc(ints[33], new WorldPoint(ints[34], ints[35], ints[0]), DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_FOUR, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_THREE);
    }

    private void talkThroughFourthClientDialog() {
        if (isZero(isVarbit40Set()?1:0)) {
            return;
        }
        if (isNonZero(isVarbit39Set()?1:0)) {
            return;
        }
        handleDialogOrNpc(ints[30], new WorldPoint(ints[31], ints[32], ints[0]), DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_FOUR, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_THREE);
    }

    private void talkThroughSecondClientDialog() {
        if (isZero(isVarbit43Set()?1:0)) {
            return;
        }
        if (isNonZero(isVarbit42Set()?1:0)) {
            return;
        }
        handleDialogOrNpc(ints[24], new WorldPoint(ints[25], ints[26], ints[0]), DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_THREE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_THREE);
    }

    private void talkThroughFirstClientDialog() {
        if (isNonZero(isVarbit43Set()?1:0)) {
            return;
        }
        handleDialogOrNpc(ints[27], new WorldPoint(ints[28], ints[29], ints[0]), DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_FOUR, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_THREE);
    }

    private void talkThroughStage0Dialog() {
        if (isZero(Inventory.contains(ints[45])?1:0)) {
            return;
        }
        handleDialogOrNpc(ints[3], new WorldPoint(ints[4], ints[5], ints[0]), DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_FOUR, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE);
    }

    private void talkThroughStage5Dialog() {
        handleDialogOrNpc(ints[3], new WorldPoint(ints[4], ints[5], ints[0]), DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_FOUR, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE);
    }

    private void interactNearestTarget() {
        if (isNonZero(Inventory.contains(ints[45])?1:0)) {
            return;
        }
        if (isNotNull(Players.getLocal().getInteracting())) {
            return;
        }
        NPC entity = NPCs.getNearest(strings[ints[7]]);
        TileItem item = TileItems.getNearest(ints[45]);
        if (isNotNull(item)&&isNonZero(Reachable.isInteractable(item)?1:0)) {
            item.interact(strings[ints[8]]);
            return;
        }
        if (isNotNull(entity)&&isNonZero(Reachable.isInteractable(entity)?1:0)&&isNull(Players.getLocal().getInteracting())) {
            entity.interact(strings[ints[9]]);
            return;
        }
        Walker.walkTo(new WorldPoint(ints[47], ints[48], ints[0]));
    }

    private void talkThroughEarlyDialog() {
        if (isNonZero(Inventory.contains(ints[14])?1:0)) {
            return;
        }
        handleDialogOrNpc(ints[3], new WorldPoint(ints[4], ints[5], ints[0]), DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_FOUR, DialogOption.PLAYER_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.QUEST, DialogOption.PLAIN_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE);
    }

    private void continueDialogIfAble() {
        if (isNonZero(Dialog.canContinue()?1:0)) {
            Dialog.continueSpace();
            sleep(ints[7]);
        }
    }

    private void handleDialogOrNpc(int id, WorldPoint tile, DialogOption... opt) {
        if (isNonZero(Dialog.isOpen()?1:0)) {
            Dialog.invokeDialog(opt);
            return;
        }
        NPC target = NPCs.getNearest(id);
        if (isNotNull(target)&&isNonZero(Reachable.isInteractable(target)?1:0)) {
            target.interact(strings[ints[10]]);
            return;
        }
        System.out.println("" + id + "" + tile);
        Walker.walkTo(tile);
        sleep(ints[7]);
    }

    private void runNearestInteraction() {
        interactNearestTarget();
    }

    private boolean isVarbit41Set() {
        if (isEqual(Static.getClient().getVarbitValue(ints[41]), ints[2])) return ints[2]!=0;
        return ints[0]!=0;
    }

    private boolean isVarbit39Set() {
        if (isEqual(Static.getClient().getVarbitValue(ints[39]), ints[2])) return ints[2]!=0;
        return ints[0]!=0;
    }

    private boolean isVarbit42Set() {
        if (isEqual(Static.getClient().getVarbitValue(ints[42]), ints[2])) return ints[2]!=0;
        return ints[0]!=0;
    }

    private boolean isVarbit40Set() {
        if (isEqual(Static.getClient().getVarbitValue(ints[40]), ints[2])) return ints[2]!=0;
        return ints[0]!=0;
    }

    private boolean isVarbit43Set() {
        if (isEqual(Static.getClient().getVarbitValue(ints[43]), ints[2])) return ints[2]!=0;
        return ints[0]!=0;
    }

    private static String desDecryptWithDigestKey(final String strings, final String secondStrings) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(secondStrings.getBytes(StandardCharsets.UTF_8)), ints[13]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(ints[7], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(strings.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String desDecrypt(final String strings, final String secondStrings) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(secondStrings.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(ints[7], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(strings.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String xorDecode(String strings, final String secondStrings) {
        strings = new String(Base64.getDecoder().decode(strings.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder singleStringBuilder = new StringBuilder();
        char[] secondChars = secondStrings.toCharArray();
        int secondCharsInt = ints[0];
        char f;
        for (char c : strings.toCharArray()) {
            f = (char) (c ^ secondChars[secondCharsInt % secondChars.length]);
            singleStringBuilder.append(f);
            secondCharsInt++;
        }
        return String.valueOf(singleStringBuilder);
    }

    private static void initInts() {
        ints = new int[0x31];
        ints[0] = (0x88 ^ 0xa4) & ~(0xe9 ^ 0xc5);
        ints[1] = 0xa6 ^ 0xb8;
        ints[2] = " ".length();
        ints[3] = -(~0x41c2 & 0x51db) & (~0x4400 & 0x7dff);
        ints[4] = ~0x4b & 0x76b;
        ints[5] = -(~0x224c & 0x735d) & (~0x2081 & 0x7ffb);
        ints[6] = 0x1c ^ 0x15;
        ints[7] = "  ".length();
        ints[8] = "   ".length();
        ints[9] = 40 + 109 - 84 + 93 ^ 24 + 91 - 4 + 43;
        ints[10] = "   ".length() ^ (0xba ^ 0xbc);
        ints[11] = 0x5d ^ 0x5b;
        ints[12] = 0x60 ^ 4 ^ (0x55 ^ 0x36);
        ints[13] = 0x88 ^ 0x80;
        ints[14] = ~0x8f0 & 0x5bfd;
        ints[15] = -(~0x47c0 & 0x5fd3) & (~0 & 0x1ebf);
        ints[16] = -(~0x2aa & 0x72ef) & (~0x81 & 0x7fef);
        ints[17] = 0xa4 ^ 0xb4;
        ints[18] = 0x4d ^ 0x64 ^ (0xf ^ 0x2c);
        ints[19] = 0x6f ^ 8 ^ (0xde ^ 0xb2);
        ints[20] = 54 + 118 - 165 + 164 ^ 112 + 74 - 82 + 63;
        ints[21] = 0x7d ^ 0x73 ^ "   ".length();
        ints[22] = 0x72 ^ 0x7c;
        ints[23] = 0x76 ^ 0x13 ^ (0x27 ^ 0x4d);
        ints[24] = -(~0x3a1a & 0x3e5b) & (~0x2080 & 0x3fdf);
        ints[25] = -(~0xeb & 0x38ff) & (~0x4000 & 0x7eff);
        ints[26] = ~0x7128 & 0x7f2a;
        ints[27] = ~0x3a84 & 0x3bb5;
        ints[28] = -(~0x5570 & 0x7d71) & (~0x4210 & 0x6fff);
        ints[29] = ~0x21a8 & 0x2fad;
        ints[30] = -(~0x1fb9 & 0x5fff) & (~0x400 & 0x5ff5);
        ints[31] = ~0x7860 & 0x7e6f;
        ints[32] = -(~0x4e28 & 0x7f69) & (~0x4010 & 0x7ff7);
        ints[33] = -(~0x58c1 & 0x7ccf) & (~0x22 & 0x3fbf);
        ints[34] = ~0x5002 & 0x56bb;
        ints[35] = -(~0xca & 0x30eb) & (~0x4100 & 0x7faf);
        ints[36] = -(~0x100d & 0x34bf) & (~0x4 & 0x3fff);
        ints[37] = -(~0x3548 & 0x3dfb) & (~0x7040 & 0x7fff);
        ints[38] = -(~0x311c & 0x713f) & (~0x2050 & 0x6eff);
        ints[39] = ~0x2001 & 0x35f7;
        ints[40] = -(~0x24c0 & 0x2ec9) & (~0x2002 & 0x3fff);
        ints[41] = -(~0xb30 & 0x4b3a) & (~0xa00 & 0x5ffd);
        ints[42] = -(~0x968 & 0x2b69) & (~0x4006 & 0x77fe);
        ints[43] = -(~0x1596 & 0x779f) & (~0x800 & 0x7fff);
        ints[44] = -(~0x3040 & 0x34d1) & (~0x23 & 0x57bf);
        ints[45] = -(~0x1198 & 0x5bd9) & (~0x3480 & 0x7ffa);
        ints[46] = ~0x2c34 & 0x7f3f;
        ints[47] = ~0x109 & 0xda9;
        ints[48] = ~0x1101 & 0x1de1;
    }

    private static void initStrings() {
        strings = new String[ints[11]];
        strings[ints[0]] = desDecryptWithDigestKey("", "");
        strings[ints[2]] = desDecrypt("", "");
        strings[ints[7]] = xorDecode("", "");
        strings[ints[8]] = desDecrypt("", "");
        strings[ints[9]] = desDecryptWithDigestKey("", "");
        strings[ints[10]] = xorDecode("", "");
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    private static boolean isAtLeast(int i, int ii) {
        return i >= ii;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static boolean isPositive(int i) {
        return i > 0;
    }

    private static boolean isEqual(int v, int o) {
        return v == o;
    }

    private static boolean isNull(Object v){return v==null;}
}
