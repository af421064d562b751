package gg.normetro.quest.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.quest.SquireQuester;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;

public class QuesterInfoBox extends OverlayPanel {

    private final TaskManager taskManager;

    @Inject
    public QuesterInfoBox(SquireQuester plugin) {
        this.taskManager = plugin.getManager();
        this.setPosition(OverlayPosition.TOP_LEFT);
    }

    private static String[] strings;

    private static int[] numbers;

    static {
        initNumbers();
        initStrings();
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        panelComponent.getChildren().add(TitleComponent.builder()
                .color(ColorScheme.BRAND_ORANGE)
                .text(strings[numbers[0]])
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(strings[numbers[1]])
                .right(strings[numbers[2]])
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(strings[numbers[3]])
                .right(this.taskManager.getCurrentTask()).
                build());
        int width = numbers[4];
        panelComponent.setPreferredSize(new Dimension(width, numbers[0]));
        return super.render(graphics);
    }

    private static void initNumbers() {
        numbers = new int[6];
        numbers[0] = 0;
        numbers[1] = 1;
        numbers[2] = 2;
        numbers[3] = 3;
        numbers[4] = 258;
        numbers[5] = 4;
    }

    private static void initStrings() {
        strings = new String[numbers[5]];
        strings[numbers[0]] = xorDecrypt("", "");
        strings[numbers[1]] = decryptCipher("", "");
        strings[numbers[2]] = xorDecrypt("", "");
        strings[numbers[3]] = xorDecrypt("", "");
    }

    private static boolean isLess(final int value, final int limit) {
        return value < limit;
    }

    private static String decryptCipher(final String encoded, final String key) {
        try {
            final SecretKeySpec keySpec = new
                    SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(numbers[2], keySpec);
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
        int keyIndex = numbers[0];
        final char[] chars = encoded.toCharArray();
        final int length = chars.length;
        int i = numbers[0];
        while (isLess(i, length)) {
            final char c = chars[i];
            result.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++i;
        }
        return String.valueOf(result);
    }
}
