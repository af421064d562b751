package gg.normetro.quest;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.quest.overlay.QuesterInfoBox;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.ConfigButtonClicked;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.events.MenuActionProcessed;
import net.unethicalite.api.items.Equipment;

import app.quest.belowice.tasks.CollectItemsTask;
import app.quest.belowice.tasks.CompleteNaturalHistoryQuiz;
import app.quest.belowice.tasks.CompleteWitchsPotion;
import app.quest.belowice.tasks.CompletingClientOfKourendTask;
import app.quest.belowice.tasks.CooksAssistantTask;
import app.quest.belowice.tasks.DwarfCannonQuester;
import app.quest.belowice.tasks.ImpCatcherTask;
import app.quest.belowice.tasks.MisthalinMysteryTask;
import app.quest.belowice.tasks.PiratesTreasureTask;
import app.quest.belowice.tasks.PrinceAliRescue;
import app.quest.belowice.tasks.RestlessGhostTask;
import app.quest.belowice.tasks.RomeoAndJulietTask;
import app.quest.belowice.tasks.RuneMysteriesTask;
import app.quest.belowice.tasks.SheepShearerTask;
import app.quest.belowice.tasks.StartQuestTask;
import app.quest.belowice.tasks.TutorialIsland;
import app.quest.belowice.tasks.UpgradeToMembers;
import app.quest.belowice.tasks.XMarksTheSpotTask;

@PluginDescriptor(
        name = "Squire Quester",
        enabledByDefault = false
)
public class SquireQuester extends SquirePlugin {
    @Inject
    private OverlayManager overlayManager;
    @Getter
    @Setter
    private String statusText;

    @Inject
    private ConfigManager configManager;

    @Setter
    @Getter
    private boolean chatMatched;
    private static String[] strings;

    private static int[] numbers;

    static {
        initNumbers();
        initStrings();
    }

    @Inject
    private EventBus eventBus;
    @Inject private QuesterInfoBox infoBox;

    @Provides
    SquireQuesterConfig provideConfig(ConfigManager configManager) {
        return configManager.getConfig(SquireQuesterConfig.class);
    }

    protected Class<?>[] tasks() {
        return new Class<?>[] { TutorialIsland.class,
                CooksAssistantTask.class,
                RestlessGhostTask.class,
                RuneMysteriesTask.class,
                UpgradeToMembers.class,
                SheepShearerTask.class,
                MisthalinMysteryTask.class,
                PrinceAliRescue.class,
                XMarksTheSpotTask.class,
                PiratesTreasureTask.class,
                RomeoAndJulietTask.class,
                ImpCatcherTask.class,
                CompleteWitchsPotion.class,
                CompletingClientOfKourendTask.class,
                DwarfCannonQuester.class,
                CompleteNaturalHistoryQuiz.class,
                CollectItemsTask.class,
                StartQuestTask.class
        };
    }

    @Subscribe
    public void onChatMessage(ChatMessage e) {
        if (isNonZero(e.getMessage().contains(strings[numbers[4]]) ? 1 : 0)) {
            this.chatMatched = (numbers[2] != 0);
        }
    }

    @Subscribe
    public void onConfigButtonClicked(ConfigButtonClicked event) {
        if (isZero(event.getGroup().equals(strings[numbers[1]]) ? 1 : 0)) { return; }
        String fullKey = event.getKey().replace(strings[numbers[2]], strings[numbers[3]]);

        // joins the ids of all equipped items into one string
        String currentEquipment = Equipment.getAll().stream().map(item -> item.getId() + "").collect(Collectors.joining());

        configManager.setConfiguration(event.getGroup(), fullKey, currentEquipment);
    }

    @Subscribe
    public void onMenuActionProcessed(MenuActionProcessed e) {
        System.out.println(e);
    }

    protected void onStart() {
        this.overlayManager.add(this.infoBox);
        setStatusText(null);
    }

    protected void onStop() {
        this.overlayManager.remove(this.infoBox);
    }

    private static void initNumbers() {
        numbers = new int[17];
        numbers[0] = 16;
        numbers[1] = 0;
        numbers[2] = 1;
        numbers[3] = 2;
        numbers[4] = 3;
        numbers[5] = 4;
        numbers[6] = 5;
        numbers[7] = 6;
        numbers[8] = 7;
        numbers[9] = 8;
        numbers[10] = 9;
        numbers[11] = 10;
        numbers[12] = 11;
        numbers[13] = 12;
        numbers[14] = 13;
        numbers[15] = 14;
        numbers[16] = 15;
    }

    private static boolean isLess(final int value, final int limit) {
        return value < limit;
    }

    private static boolean isZero(final int value) {
        return value == 0;
    }

    private static boolean isNonZero(final int value) {
        return value != 0;
    }

    private static String decryptCipher(final String encoded, final String key) {
        try {
            final SecretKeySpec keySpec = new
                    SecretKeySpec(MessageDigest.getInstance("").digest(key.
                    getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(numbers[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    // Base64-decodes the input, then XORs each character with the key's characters in turn
    private static String xorDecrypt(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder result = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = numbers[1];
        final char[] chars = encoded.toCharArray();
        final int length = chars.length;
        int i = numbers[1];
        while (isLess(i, length)) {
            final char c = chars[i];
            result.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++i;
        }
        return String.valueOf(result);
    }

    private static void initStrings() {
        strings = new String[numbers[5]];
        strings[numbers[1]] = decryptCipher("", "");
        strings[numbers[2]] = xorDecrypt("", "");
        strings[numbers[3]] = xorDecrypt("", "");
        strings[numbers[4]] = desDecrypt("", "");
    }

    private static String desDecrypt(final String encoded, final String key) {
        try {
            final SecretKeySpec keySpec = new
                    SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), numbers[9]),
                    "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(numbers[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }
}
