/*
 * Base for Step implementations that keeps a step's text, tooltip, parent and enabled flag, while
 * subclasses supply getDescription and isAvailable. Class loading fills a tiny int table, then
 * decrypts two strings that appendText uses to join old text with new.
 */
package app.quest.belowice.tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.annotation.Nullable;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;

public abstract class AbstractStep implements Step {
   private static String[] strings;
   private static int[] ints;
   protected boolean enabled;
   private String text;
   private String tooltip;
   private Step parent;

   private static void initStrings() {
      strings = new String[ints[2]];
      strings[ints[0]] = decrypt("yL1e0qf68c8=", "twxPf");
      strings[ints[1]] = decrypt("vVwjp1qsvs0=", "RUMrJ");
   }

   @Override
   public abstract String getDescription();

   /**
    * ints[0] is 0, so a new step starts disabled and with no parent.
    */
   public AbstractStep() {
      this.enabled = ints[0] != 0;
      this.parent = null;
   }

   @Override
   @Nullable
   public String getText() {
      return this.text;
   }

   @Override
   public void setText(String text) {
      this.text = text;
   }

   /**
    * Keys Blowfish with the MD5 digest of the key's UTF-8 bytes and decrypts the Base64 input;
    * ints[2] is 2, which is Cipher.DECRYPT_MODE. Any exception prints its stack trace and returns
    * null.
    */
   private static String decrypt(String str, String key) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
         Cipher cipher = Cipher.getInstance("Blowfish");
         cipher.init(ints[2], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception ex) {
         ex.printStackTrace();
         return null;
      }
   }

   @Override
   public Step getParent() {
      return this.parent;
   }

   @Override
   public abstract boolean isAvailable(Client client);

   private static void initInts() {
      ints = new int[3];
      // 3 & ~3 is 0, so the table holds 0, 1 and 2.
      ints[0] = "   ".length() & ~"   ".length();
      ints[1] = " ".length();
      ints[2] = "  ".length();
   }

   @Override
   public boolean isEnabled() {
      return this.enabled;
   }

   @Override
   public void setParent(Step parent) {
      this.parent = parent;
   }

   @Override
   public void setTooltip(String tooltip) {
      this.tooltip = tooltip;
   }

   @Override
   @Nullable
   public String getTooltip() {
      return this.tooltip;
   }

   private static boolean isNotNull(Object arg) {
      return arg != null;
   }

   static {
      // Order matters: initStrings sizes its array from ints, and decrypt reads its cipher mode
      // from ints.
      initInts();
      initStrings();
   }

   /**
    * Builds the old text, then strings[0] if that text is empty or strings[1] otherwise, then the
    * argument; null text and a null argument leave text as the empty string.
    */
   public void appendText(String separator) {
      StringBuilder builder = new StringBuilder();
      String previousText = this.getText();
      if (isNotNull(previousText)) {
         builder.append(previousText);
         builder.append(previousText.isEmpty() ? strings[ints[0]] : strings[ints[1]]);
      }

      if (isNotNull(separator)) {
         builder.append(separator);
      }

      this.text = String.valueOf(builder);
   }
}
