/*
 * Builds short random strings from a fixed table of text fragments that the class decodes once,
 * when it is loaded. A static block first fills indexTable, a table of small integers used as
 * indexes, counts and bounds. It then fills lookupStrings by passing each encoded entry through
 * one of three decoders: Base64 plus a repeating XOR key, DES keyed by a digest, or a cipher keyed
 * by a full digest. buildText joins a random number of fragments, changes the case of each one at
 * random, and shortens and pads the result with digits once it would pass a random length.
 * capitalizeWords and the small comparison helpers support buildText.
 */
package app.quest.belowice.tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class TextCodec {

    /**
     * Holds 168 integers: slot 0 holds 1, slot 1 holds 0, slot 2 holds 166, slots 3 to 166 hold
     * their own index minus one, and slot 167 holds 167. Every array size, loop start and bound in
     * the class is read from here.
     */
    private static int[] indexTable;      
    /**
     * Holds 167 decoded strings: slots 0 to 165 are the fragment pool for buildText and slot 166
     * is its starting text. A slot is null if its decoder failed.
     */
    private static String[] lookupStrings; 

    static {
        // Must run first, because initLookupStrings reads indexTable for both its array length and
        // every slot index; running them the other way round would dereference a null array.
        initIndexTable();
        initLookupStrings();
    }

    // Joins random fragments from the string table, varying their case and padding with digits when too long.
    public static String buildText() {
        // indexTable[2] is 166, so parts holds only lookupStrings slots 0 to 165 and leaves out
        // slot 166.
        String[] parts = new String[indexTable[2]];
        // Copies the fragment pool slot by slot, so that later changes to the case of a fragment
        // act on locals and never on the shared table.
        parts[0] = lookupStrings[0];
        parts[1] = lookupStrings[1];
        parts[2] = lookupStrings[2];
        parts[3] = lookupStrings[3];
        parts[4] = lookupStrings[4];
        parts[5] = lookupStrings[5];
        parts[6] = lookupStrings[6];
        parts[7] = lookupStrings[7];
        parts[8] = lookupStrings[8];
        parts[9] = lookupStrings[9];
        parts[10] = lookupStrings[10];
        parts[11] = lookupStrings[11];
        parts[12] = lookupStrings[12];
        parts[13] = lookupStrings[13];
        parts[14] = lookupStrings[14];
        parts[15] = lookupStrings[15];
        parts[16] = lookupStrings[16];
        parts[17] = lookupStrings[17];
        parts[18] = lookupStrings[18];
        parts[19] = lookupStrings[19];
        parts[20] = lookupStrings[20];
        parts[21] = lookupStrings[21];
        parts[22] = lookupStrings[22];
        parts[23] = lookupStrings[23];
        parts[24] = lookupStrings[24];
        parts[25] = lookupStrings[25];
        parts[26] = lookupStrings[26];
        parts[27] = lookupStrings[27];
        parts[28] = lookupStrings[28];
        parts[29] = lookupStrings[29];
        parts[30] = lookupStrings[30];
        parts[31] = lookupStrings[31];
        parts[32] = lookupStrings[32];
        parts[33] = lookupStrings[33];
        parts[34] = lookupStrings[34];
        parts[35] = lookupStrings[35];
        parts[36] = lookupStrings[36];
        parts[37] = lookupStrings[37];
        parts[38] = lookupStrings[38];
        parts[39] = lookupStrings[39];
        parts[40] = lookupStrings[40];
        parts[41] = lookupStrings[41];
        parts[42] = lookupStrings[42];
        parts[43] = lookupStrings[43];
        parts[44] = lookupStrings[44];
        parts[45] = lookupStrings[45];
        parts[46] = lookupStrings[46];
        parts[47] = lookupStrings[47];
        parts[48] = lookupStrings[48];
        parts[49] = lookupStrings[49];
        parts[50] = lookupStrings[50];
        parts[51] = lookupStrings[51];
        parts[52] = lookupStrings[52];
        parts[53] = lookupStrings[53];
        parts[54] = lookupStrings[54];
        parts[55] = lookupStrings[55];
        parts[56] = lookupStrings[56];
        parts[57] = lookupStrings[57];
        parts[58] = lookupStrings[58];
        parts[59] = lookupStrings[59];
        parts[60] = lookupStrings[60];
        parts[61] = lookupStrings[61];
        parts[62] = lookupStrings[62];
        parts[63] = lookupStrings[63];
        parts[64] = lookupStrings[64];
        parts[65] = lookupStrings[65];
        parts[66] = lookupStrings[66];
        parts[67] = lookupStrings[67];
        parts[68] = lookupStrings[68];
        parts[69] = lookupStrings[69];
        parts[70] = lookupStrings[70];
        parts[71] = lookupStrings[71];
        parts[72] = lookupStrings[72];
        parts[73] = lookupStrings[73];
        parts[74] = lookupStrings[74];
        parts[75] = lookupStrings[75];
        parts[76] = lookupStrings[76];
        parts[77] = lookupStrings[77];
        parts[78] = lookupStrings[78];
        parts[79] = lookupStrings[79];
        parts[80] = lookupStrings[80];
        parts[81] = lookupStrings[81];
        parts[82] = lookupStrings[82];
        parts[83] = lookupStrings[83];
        parts[84] = lookupStrings[84];
        parts[85] = lookupStrings[85];
        parts[86] = lookupStrings[86];
        parts[87] = lookupStrings[87];
        parts[88] = lookupStrings[88];
        parts[89] = lookupStrings[89];
        parts[90] = lookupStrings[90];
        parts[91] = lookupStrings[91];
        parts[92] = lookupStrings[92];
        parts[93] = lookupStrings[93];
        parts[94] = lookupStrings[94];
        parts[95] = lookupStrings[95];
        parts[96] = lookupStrings[96];
        parts[97] = lookupStrings[97];
        parts[98] = lookupStrings[98];
        parts[99] = lookupStrings[99];
        parts[100] = lookupStrings[100];
        parts[101] = lookupStrings[101];
        parts[102] = lookupStrings[102];
        parts[103] = lookupStrings[103];
        parts[104] = lookupStrings[104];
        parts[105] = lookupStrings[105];
        parts[106] = lookupStrings[106];
        parts[107] = lookupStrings[107];
        parts[108] = lookupStrings[108];
        parts[109] = lookupStrings[109];
        parts[110] = lookupStrings[110];
        parts[111] = lookupStrings[111];
        parts[112] = lookupStrings[112];
        parts[113] = lookupStrings[113];
        parts[114] = lookupStrings[114];
        parts[115] = lookupStrings[115];
        parts[116] = lookupStrings[116];
        parts[117] = lookupStrings[117];
        parts[118] = lookupStrings[118];
        parts[119] = lookupStrings[119];
        parts[120] = lookupStrings[120];
        parts[121] = lookupStrings[121];
        parts[122] = lookupStrings[122];
        parts[123] = lookupStrings[123];
        parts[124] = lookupStrings[124];
        parts[125] = lookupStrings[125];
        parts[126] = lookupStrings[126];
        parts[127] = lookupStrings[127];
        parts[128] = lookupStrings[128];
        parts[129] = lookupStrings[129];
        parts[130] = lookupStrings[130];
        parts[131] = lookupStrings[131];
        parts[132] = lookupStrings[132];
        parts[133] = lookupStrings[133];
        parts[134] = lookupStrings[134];
        parts[135] = lookupStrings[135];
        parts[136] = lookupStrings[136];
        parts[137] = lookupStrings[137];
        parts[138] = lookupStrings[138];
        parts[139] = lookupStrings[139];
        parts[140] = lookupStrings[140];
        parts[141] = lookupStrings[141];
        parts[142] = lookupStrings[142];
        parts[143] = lookupStrings[143];
        parts[144] = lookupStrings[144];
        parts[145] = lookupStrings[145];
        parts[146] = lookupStrings[146];
        parts[147] = lookupStrings[147];
        parts[148] = lookupStrings[148];
        parts[149] = lookupStrings[149];
        parts[150] = lookupStrings[150];
        parts[151] = lookupStrings[151];
        parts[152] = lookupStrings[152];
        parts[153] = lookupStrings[153];
        parts[154] = lookupStrings[154];
        parts[155] = lookupStrings[155];
        parts[156] = lookupStrings[156];
        parts[157] = lookupStrings[157];
        parts[158] = lookupStrings[158];
        parts[159] = lookupStrings[159];
        parts[160] = lookupStrings[160];
        parts[161] = lookupStrings[161];
        parts[162] = lookupStrings[162];
        parts[163] = lookupStrings[163];
        parts[164] = lookupStrings[164];
        parts[165] = lookupStrings[165];

        // Both draws come from RandomUtil with the bounds shown. phraseCount sets how many
        // fragments are tried, and maxLength is the length beyond which the text is cut.
        int phraseCount = RandomUtil.randomInt(2.0, 3.0);
        int maxLength = RandomUtil.randomInt(8.0, 12.0);
        // The text starts as the one table entry left out of parts, slot 166, and fragments are
        // appended to it.
        String text = lookupStrings[indexTable[2]];

        // The loop starts at indexTable[1], which is 0, so it runs phraseCount times.
        for (int i = indexTable[1]; isLess(i, phraseCount); i++) {
            // The upper bound passed is 166 minus indexTable[0], which is 165, the last valid
            // index of parts.
            String fragment = parts[RandomUtil.randomInt(0.0, parts.length - indexTable[0])];

          
            // The case of each fragment is chosen on its own: 2 capitalizes each word, 0 and 1
            // change the case of the whole fragment, and any other value leaves it as decoded.
            int variation = RandomUtil.randomInt(0.0, 4.0);
            switch (variation) {
                case 2: fragment = capitalizeWords(fragment); break;
                case 0: fragment = fragment.toLowerCase(); break;      // all lowercase
                case 1: fragment = fragment.toUpperCase(); break;      // ALL UPPERCASE
                default: break;
            }

      
            // A fragment is appended whole only if the combined length stays within maxLength. For
            // example, a text of 5 chars, a fragment of 4 and a maxLength of 10 give 9, which is
            // at most 10, so the fragment is appended.
            if (isAtMost(text.length() + fragment.length(), maxLength)) {
                text = text + fragment;
            } else {
                String finalChunk;
                // The text is cut exactly at maxLength only when the draw equals indexTable[0],
                // which is 1. Any other draw takes the shorter cut and digit padding below.
                boolean cutAtMaxLength = isEqual(RandomUtil.randomInt(0.0, 1.0), indexTable[0]);

                if (cutAtMaxLength) {
             
                    // This substring is always in range, because this branch is reached only when
                    // the combined length is greater than maxLength. For example, with maxLength
                    // 10 and a combined length of 14, the first 10 chars are kept.
                    finalChunk = (text + fragment).substring(indexTable[1], maxLength);
                } else {
                    // The cut length is drawn between 9 and maxLength. Since the combined length
                    // is already greater than maxLength, the substring stays in range as long as
                    // the draw does not exceed maxLength.
                    int cutLength = RandomUtil.randomInt(9.0, maxLength);
                    finalChunk = (text + fragment).substring(indexTable[1], cutLength);
                  
                    // indexTable[13] is 12, so 12 minus cutLength digits are added. For example, a
                    // cutLength of 9 adds three digits and could turn abcdefghi into 4abcdefghi72,
                    // a length of 12. A cutLength of 12 or more adds none.
                    for (int j = cutLength; isLess(j, indexTable[13]); j++) {  // pad with random digits
                        if (isEqual(RandomUtil.randomInt(0.0, 1.0), indexTable[0])) {
                            // String concatenation with the int result writes the digit as decimal
                            // text.
                            finalChunk = finalChunk + RandomUtil.randomInt(0.0, 9.0); // append digit
                        } else {
                            finalChunk = RandomUtil.randomInt(0.0, 9.0) + finalChunk; // prepend digit
                        }
                    }
                }
                // Replaces the text outright. Later loop passes go on from this shortened or
                // padded value and may append or cut again.
                text = finalChunk;
            }
        }

        return text;
    }

    // decodeXor: decodes a Base64-encoded string and XORs it with the given key.

    private static String decodeXor(String encodedText, String key) {
        // The Base64 bytes are turned back into text as UTF-8 before the XOR, so the XOR acts on
        // UTF-16 chars and not on raw bytes. A multi-byte sequence becomes one char.
        encodedText = new String(Base64.getDecoder().decode(encodedText.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder sb = new StringBuilder();
        char[] decodedChars = encodedText.toCharArray();
        char[] keyChars = key.toCharArray();
        // The key position starts at indexTable[1], which is 0, and moves forward one char for
        // each input char.
        int keyIndex = indexTable[1];

        // Apply XOR to each char of ciphertext
        for (char c : decodedChars) {
            // The modulus makes the key repeat. With a key of length 2, input chars 0, 1 and 2 are
            // XORed with key chars 0, 1 and 0.
            sb.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(sb);
    }

    /**
     * Decrypts Base64 text with DES, keyed by a digest of the given key.
     */
    private static String decryptDes(String encodedText, String key) {
        try {

            // The key string is encoded as UTF-8 before hashing, so the same key string always
            // gives the same DES key bytes.
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), indexTable[9]), "DES");  // digest truncated to 8 bytes for the DES key
      
            // A transformation given as a bare algorithm name leaves the mode and padding to the
            // provider's default.
            Cipher cipher = Cipher.getInstance("DES");
  
            // indexTable[3] is 2, the value of Cipher.DECRYPT_MODE, so the cipher is set up to
            // decrypt.
            cipher.init(indexTable[3], secretKey);
            // The ciphertext is Base64 text. Malformed input throws IllegalArgumentException,
            // which the catch below also handles.
            byte[] decoded = Base64.getDecoder().decode(encodedText.getBytes(StandardCharsets.UTF_8));
            // The plaintext bytes are read as UTF-8 to form the returned string.
            return new String(cipher.doFinal(decoded), StandardCharsets.UTF_8);
        } catch (Exception e) {
          
            // Any failure, such as an unknown algorithm, a bad key, bad Base64 or bad padding, is
            // printed and turned into a null result, which initLookupStrings stores in the table
            // as it stands.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Decrypts Base64 text, keyed by a digest of the given key.
     */
    private static String decryptWithDigest(String encodedText, String key) {
        try {
   
            // Unlike decryptDes, the whole digest is used as the key, so the key length equals the
            // digest length. The key algorithm name and the Cipher transformation must match a
            // provider's cipher for init to succeed.
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // Decrypt mode again, through indexTable[3], which is 2.
            cipher.init(indexTable[3], secretKey);
            byte[] decoded = Base64.getDecoder().decode(encodedText.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(decoded), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Failures are handled the same way as in decryptDes: the stack trace is printed and
            // null is returned in place of the string.
            e.printStackTrace();
            return null;
        }
    }

    
   
    // Fills the string table by decoding each entry at class load.
    private static void initLookupStrings() {
        // indexTable[167] is 167, so there are slots 0 to 166, one more than the fragment pool.
        lookupStrings = new String[indexTable[167]];
        // Each slot is reached through indexTable. indexTable[1] gives slot 0, indexTable[0] gives
        // slot 1, indexTable[k] for k from 3 to 166 gives slot k minus 1, and indexTable[2] gives
        // slot 166. Together these writes fill every slot exactly once.
        lookupStrings[indexTable[1]] = decryptWithDigest("", "");
        lookupStrings[indexTable[0]] = decodeXor("", "");
        lookupStrings[indexTable[3]] = decryptDes("", "");
        lookupStrings[indexTable[4]] = decryptWithDigest("", "");
        lookupStrings[indexTable[5]] = decryptWithDigest("", "");
        lookupStrings[indexTable[6]] = decryptDes("", "");
        lookupStrings[indexTable[7]] = decodeXor("", "");
        lookupStrings[indexTable[8]] = decryptWithDigest("", "");
        lookupStrings[indexTable[9]] = decryptWithDigest("", "");
        lookupStrings[indexTable[10]] = decryptWithDigest("", "");
        lookupStrings[indexTable[11]] = decodeXor("", "");
        lookupStrings[indexTable[12]] = decodeXor("", "");
        lookupStrings[indexTable[13]] = decryptWithDigest("", "");
        lookupStrings[indexTable[14]] = decryptWithDigest("", "");
        lookupStrings[indexTable[15]] = decryptDes("", "");
        lookupStrings[indexTable[16]] = decodeXor("", "");
        lookupStrings[indexTable[17]] = decodeXor("", "");
        lookupStrings[indexTable[18]] = decryptWithDigest("", "");
        lookupStrings[indexTable[19]] = decryptWithDigest("", "");
        lookupStrings[indexTable[20]] = decryptDes("", "");
        lookupStrings[indexTable[21]] = decryptWithDigest("", "");
        lookupStrings[indexTable[22]] = decryptWithDigest("", "");
        lookupStrings[indexTable[23]] = decryptWithDigest("", "");
        lookupStrings[indexTable[24]] = decryptWithDigest("", "");
        lookupStrings[indexTable[25]] = decryptDes("", "");
        lookupStrings[indexTable[26]] = decryptWithDigest("", "");
        lookupStrings[indexTable[27]] = decodeXor("", "");
        lookupStrings[indexTable[28]] = decodeXor("", "");
        lookupStrings[indexTable[29]] = decryptDes("", "");
        lookupStrings[indexTable[30]] = decryptWithDigest("", "");
        lookupStrings[indexTable[31]] = decryptDes("", "");
        lookupStrings[indexTable[32]] = decryptDes("", "");
        lookupStrings[indexTable[33]] = decodeXor("", "");
        lookupStrings[indexTable[34]] = decodeXor("", "");
        lookupStrings[indexTable[35]] = decodeXor("", "");
        lookupStrings[indexTable[36]] = decodeXor("", "");
        lookupStrings[indexTable[37]] = decryptDes("", "");
        lookupStrings[indexTable[38]] = decryptWithDigest("", "");
        lookupStrings[indexTable[39]] = decryptWithDigest("", "");
        lookupStrings[indexTable[40]] = decodeXor("", "");
        lookupStrings[indexTable[41]] = decodeXor("", "");
        lookupStrings[indexTable[42]] = decodeXor("", "");
        lookupStrings[indexTable[43]] = decryptDes("", "");
        lookupStrings[indexTable[44]] = decryptDes("", "");
        lookupStrings[indexTable[45]] = decryptWithDigest("", "");
        lookupStrings[indexTable[46]] = decryptDes("", "");
        lookupStrings[indexTable[47]] = decryptDes("", "");
        lookupStrings[indexTable[48]] = decryptWithDigest("", "");
        lookupStrings[indexTable[49]] = decryptWithDigest("", "");
        lookupStrings[indexTable[50]] = decodeXor("", "");
        lookupStrings[indexTable[51]] = decodeXor("", "");
        lookupStrings[indexTable[52]] = decodeXor("", "");
        lookupStrings[indexTable[53]] = decryptDes("", "");
        lookupStrings[indexTable[54]] = decryptWithDigest("", "");
        lookupStrings[indexTable[55]] = decryptDes("", "");
        lookupStrings[indexTable[56]] = decryptWithDigest("", "");
        lookupStrings[indexTable[57]] = decryptDes("", "");
        lookupStrings[indexTable[58]] = decodeXor("", "");
        lookupStrings[indexTable[59]] = decodeXor("", "");
        lookupStrings[indexTable[60]] = decryptDes("", "");
        lookupStrings[indexTable[61]] = decryptWithDigest("", "");
        lookupStrings[indexTable[62]] = decryptWithDigest("", "");
        lookupStrings[indexTable[63]] = decryptDes("", "");
        lookupStrings[indexTable[64]] = decryptWithDigest("", "");
        lookupStrings[indexTable[65]] = decryptWithDigest("", "");
        lookupStrings[indexTable[66]] = decodeXor("", "");
        lookupStrings[indexTable[67]] = decryptWithDigest("", "");
        lookupStrings[indexTable[68]] = decryptDes("", "");
        lookupStrings[indexTable[69]] = decryptDes("", "");
        lookupStrings[indexTable[70]] = decryptDes("", "");
        lookupStrings[indexTable[71]] = decryptDes("", "");
        lookupStrings[indexTable[72]] = decryptDes("", "");
        lookupStrings[indexTable[73]] = decryptDes("", "");
        lookupStrings[indexTable[74]] = decryptWithDigest("", "");
        lookupStrings[indexTable[75]] = decodeXor("", "");
        lookupStrings[indexTable[76]] = decodeXor("", "");
        lookupStrings[indexTable[77]] = decryptWithDigest("", "");
        lookupStrings[indexTable[78]] = decryptDes("", "");
        lookupStrings[indexTable[79]] = decryptWithDigest("", "");
        lookupStrings[indexTable[80]] = decryptDes("", "");
        lookupStrings[indexTable[81]] = decodeXor("", "");
        lookupStrings[indexTable[82]] = decryptWithDigest("", "");
        lookupStrings[indexTable[83]] = decryptDes("", "");
        lookupStrings[indexTable[84]] = decodeXor("", "");
        lookupStrings[indexTable[85]] = decryptDes("", "");
        lookupStrings[indexTable[86]] = decodeXor("", "");
        lookupStrings[indexTable[87]] = decryptDes("", "");
        lookupStrings[indexTable[88]] = decryptDes("", "");
        lookupStrings[indexTable[89]] = decryptDes("", "");
        lookupStrings[indexTable[90]] = decodeXor("", "");
        lookupStrings[indexTable[91]] = decodeXor("", "");
        lookupStrings[indexTable[92]] = decodeXor("", "");
        lookupStrings[indexTable[93]] = decryptDes("", "");
        lookupStrings[indexTable[94]] = decodeXor("", "");
        lookupStrings[indexTable[95]] = decryptDes("", "");
        lookupStrings[indexTable[96]] = decryptDes("", "");
        lookupStrings[indexTable[97]] = decodeXor("", "");
        lookupStrings[indexTable[98]] = decodeXor("", "");
        lookupStrings[indexTable[99]] = decryptWithDigest("", "");
        lookupStrings[indexTable[100]] = decryptDes("", "");
        lookupStrings[indexTable[101]] = decryptWithDigest("", "");
        lookupStrings[indexTable[102]] = decryptWithDigest("", "");
        lookupStrings[indexTable[103]] = decryptDes("", "");
        lookupStrings[indexTable[104]] = decodeXor("", "");
        lookupStrings[indexTable[105]] = decryptWithDigest("", "");
        lookupStrings[indexTable[106]] = decodeXor("", "");
        lookupStrings[indexTable[107]] = decryptWithDigest("", "");
        lookupStrings[indexTable[108]] = decryptDes("", "");
        lookupStrings[indexTable[109]] = decryptDes("", "");
        lookupStrings[indexTable[110]] = decryptDes("", "");
        lookupStrings[indexTable[111]] = decryptWithDigest("", "");
        lookupStrings[indexTable[112]] = decryptWithDigest("", "");
        lookupStrings[indexTable[113]] = decodeXor("", "");
        lookupStrings[indexTable[114]] = decryptDes("", "");
        lookupStrings[indexTable[115]] = decodeXor("", "");
        lookupStrings[indexTable[116]] = decodeXor("", "");
        lookupStrings[indexTable[117]] = decryptWithDigest("", "");
        lookupStrings[indexTable[118]] = decodeXor("", "");
        lookupStrings[indexTable[119]] = decryptDes("", "");
        lookupStrings[indexTable[120]] = decryptDes("", "");
        lookupStrings[indexTable[121]] = decryptWithDigest("", "");
        lookupStrings[indexTable[122]] = decryptWithDigest("", "");
        lookupStrings[indexTable[123]] = decryptWithDigest("", "");
        lookupStrings[indexTable[124]] = decryptDes("", "");
        lookupStrings[indexTable[125]] = decryptWithDigest("", "");
        lookupStrings[indexTable[126]] = decryptDes("", "");
        lookupStrings[indexTable[127]] = decryptWithDigest("", "");
        lookupStrings[indexTable[128]] = decryptDes("", "");
        lookupStrings[indexTable[129]] = decryptWithDigest("", "");
        lookupStrings[indexTable[130]] = decryptWithDigest("", "");
        lookupStrings[indexTable[131]] = decryptDes("", "");
        lookupStrings[indexTable[132]] = decryptWithDigest("", "");
        lookupStrings[indexTable[133]] = decryptDes("", "");
        lookupStrings[indexTable[134]] = decodeXor("", "");
        lookupStrings[indexTable[135]] = decryptWithDigest("", "");
        lookupStrings[indexTable[136]] = decodeXor("", "");
        lookupStrings[indexTable[137]] = decryptDes("", "");
        lookupStrings[indexTable[138]] = decryptDes("", "");
        lookupStrings[indexTable[139]] = decryptWithDigest("", "");
        lookupStrings[indexTable[140]] = decryptWithDigest("", "");
        lookupStrings[indexTable[141]] = decodeXor("", "");
        lookupStrings[indexTable[142]] = decodeXor("", "");
        lookupStrings[indexTable[143]] = decryptWithDigest("", "");
        lookupStrings[indexTable[144]] = decodeXor("", "");
        lookupStrings[indexTable[145]] = decryptWithDigest("", "");
        lookupStrings[indexTable[146]] = decryptDes("", "");
        lookupStrings[indexTable[147]] = decryptWithDigest("", "");
        lookupStrings[indexTable[148]] = decryptDes("", "");
        lookupStrings[indexTable[149]] = decryptWithDigest("", "");
        lookupStrings[indexTable[150]] = decryptDes("", "");
        lookupStrings[indexTable[151]] = decryptDes("", "");
        lookupStrings[indexTable[152]] = decodeXor("", "");
        lookupStrings[indexTable[153]] = decodeXor("", "");
        lookupStrings[indexTable[154]] = decryptWithDigest("", "");
        lookupStrings[indexTable[155]] = decryptDes("", "");
        lookupStrings[indexTable[156]] = decodeXor("", "");
        lookupStrings[indexTable[157]] = decryptDes("", "");
        lookupStrings[indexTable[158]] = decryptWithDigest("", "");
        lookupStrings[indexTable[159]] = decryptWithDigest("", "");
        lookupStrings[indexTable[160]] = decodeXor("", "");
        lookupStrings[indexTable[161]] = decryptWithDigest("", "");
        lookupStrings[indexTable[162]] = decodeXor("", "");
        lookupStrings[indexTable[163]] = decryptWithDigest("", "");
        lookupStrings[indexTable[164]] = decryptDes("", "");
        lookupStrings[indexTable[165]] = decryptWithDigest("", "");
        lookupStrings[indexTable[166]] = decryptWithDigest("", "");
        // This is the last write, to slot 166, the starting text of buildText. It is left out of
        // the fragment pool because parts holds only 166 entries.
        lookupStrings[indexTable[2]] = decodeXor("", "");
    }

   
    // Fills the table of indexes and counts used throughout the class.
     
    private static void initIndexTable() {
        // The length 168 must cover slot 167, which initLookupStrings reads as its array length.
        indexTable = new int[168];  
        // Slots 0 and 1 hold 1 and 0 and serve as constants for flags, loop starts and bounds.
        // Slot 2 holds 166, the size of the fragment pool.
        indexTable[0] = 1;
        indexTable[1] = 0;
        indexTable[2] = 166;
        // From here to slot 166, each slot holds its index minus one, so initLookupStrings can map
        // them to string slots 2 to 165. Other code also reads a few of them as plain numbers:
        // slot 3 as the cipher mode 2, slot 9 as the DES key length 8, and slot 13 as the padded
        // length 12.
        indexTable[3] = 2;
        indexTable[4] = 3;
        indexTable[5] = 4;
        indexTable[6] = 5;
        indexTable[7] = 6;
        indexTable[8] = 7;
        indexTable[9] = 8;
        indexTable[10] = 9;
        indexTable[11] = 10;
        indexTable[12] = 11;
        indexTable[13] = 12;
        indexTable[14] = 13;
        indexTable[15] = 14;
        indexTable[16] = 15;
        indexTable[17] = 16;
        indexTable[18] = 17;
        indexTable[19] = 18;
        indexTable[20] = 19;
        indexTable[21] = 20;
        indexTable[22] = 21;
        indexTable[23] = 22;
        indexTable[24] = 23;
        indexTable[25] = 24;
        indexTable[26] = 25;
        indexTable[27] = 26;
        indexTable[28] = 27;
        indexTable[29] = 28;
        indexTable[30] = 29;
        indexTable[31] = 30;
        indexTable[32] = 31;
        indexTable[33] = 32;
        indexTable[34] = 33;
        indexTable[35] = 34;
        indexTable[36] = 35;
        indexTable[37] = 36;
        indexTable[38] = 37;
        indexTable[39] = 38;
        indexTable[40] = 39;
        indexTable[41] = 40;
        indexTable[42] = 41;
        indexTable[43] = 42;
        indexTable[44] = 43;
        indexTable[45] = 44;
        indexTable[46] = 45;
        indexTable[47] = 46;
        indexTable[48] = 47;
        indexTable[49] = 48;
        indexTable[50] = 49;
        indexTable[51] = 50;
        indexTable[52] = 51;
        indexTable[53] = 52;
        indexTable[54] = 53;
        indexTable[55] = 54;
        indexTable[56] = 55;
        indexTable[57] = 56;
        indexTable[58] = 57;
        indexTable[59] = 58;
        indexTable[60] = 59;
        indexTable[61] = 60;
        indexTable[62] = 61;
        indexTable[63] = 62;
        indexTable[64] = 63;
        indexTable[65] = 64;
        indexTable[66] = 65;
        indexTable[67] = 66;
        indexTable[68] = 67;
        indexTable[69] = 68;
        indexTable[70] = 69;
        indexTable[71] = 70;
        indexTable[72] = 71;
        indexTable[73] = 72;
        indexTable[74] = 73;
        indexTable[75] = 74;
        indexTable[76] = 75;
        indexTable[77] = 76;
        indexTable[78] = 77;
        indexTable[79] = 78;
        indexTable[80] = 79;
        indexTable[81] = 80;
        indexTable[82] = 81;
        indexTable[83] = 82;
        indexTable[84] = 83;
        indexTable[85] = 84;
        indexTable[86] = 85;
        indexTable[87] = 86;
        indexTable[88] = 87;
        indexTable[89] = 88;
        indexTable[90] = 89;
        indexTable[91] = 90;
        indexTable[92] = 91;
        indexTable[93] = 92;
        indexTable[94] = 93;
        indexTable[95] = 94;
        indexTable[96] = 95;
        indexTable[97] = 96;
        indexTable[98] = 97;
        indexTable[99] = 98;
        indexTable[100] = 99;
        indexTable[101] = 100;
        indexTable[102] = 101;
        indexTable[103] = 102;
        indexTable[104] = 103;
        indexTable[105] = 104;
        indexTable[106] = 105;
        indexTable[107] = 106;
        indexTable[108] = 107;
        indexTable[109] = 108;
        indexTable[110] = 109;
        indexTable[111] = 110;
        indexTable[112] = 111;
        indexTable[113] = 112;
        indexTable[114] = 113;
        indexTable[115] = 114;
        indexTable[116] = 115;
        indexTable[117] = 116;
        indexTable[118] = 117;
        indexTable[119] = 118;
        indexTable[120] = 119;
        indexTable[121] = 120;
        indexTable[122] = 121;
        indexTable[123] = 122;
        indexTable[124] = 123;
        indexTable[125] = 124;
        indexTable[126] = 125;
        indexTable[127] = 126;
        indexTable[128] = 127;
        indexTable[129] = 128;
        indexTable[130] = 129;
        indexTable[131] = 130;
        indexTable[132] = 131;
        indexTable[133] = 132;
        indexTable[134] = 133;
        indexTable[135] = 134;
        indexTable[136] = 135;
        indexTable[137] = 136;
        indexTable[138] = 137;
        indexTable[139] = 138;
        indexTable[140] = 139;
        indexTable[141] = 140;
        indexTable[142] = 141;
        indexTable[143] = 142;
        indexTable[144] = 143;
        indexTable[145] = 144;
        indexTable[146] = 145;
        indexTable[147] = 146;
        indexTable[148] = 147;
        indexTable[149] = 148;
        indexTable[150] = 149;
        indexTable[151] = 150;
        indexTable[152] = 151;
        indexTable[153] = 152;
        indexTable[154] = 153;
        indexTable[155] = 154;
        indexTable[156] = 155;
        indexTable[157] = 156;
        indexTable[158] = 157;
        indexTable[159] = 158;
        indexTable[160] = 159;
        indexTable[161] = 160;
        indexTable[162] = 161;
        indexTable[163] = 162;
        indexTable[164] = 163;
        indexTable[165] = 164;
        indexTable[166] = 165;
        // Slot 167 holds 167, the length of lookupStrings.
        indexTable[167] = 167;
    }

    
    // Comparison helpers used in place of plain operators.
    
    private static boolean isAtMost(int a, int b) {
        return a <= b;
    }

    private static boolean isEqual(int a, int b) {
        return a == b;
    }

    private static boolean isLess(int a, int b) {
        return a < b;
    }

    /**
     * isNotNull is evaluated before input.isEmpty() in capitalizeWords, and the && operator stops
     * at false, so a null input never has a method called on it.
     */
    private static boolean isNotNull(Object o) {
        return o != null;
    }

    // True if the value is non-zero

    private static boolean isNonZero(int a) {
        return a != 0;
    }

 
    /**
     * Capitalize each word in the string (first letter uppercase, subsequent lowercase).
     */
    public static String capitalizeWords(String input) {
        // The condition is true only for a non-null, non-empty input. isEmpty is turned into 1 or
        // 0, so the negated isNonZero means the input has at least one char.
        if (isNotNull(input) && !isNonZero(input.isEmpty() ? 1 : 0)) {  
            StringBuilder out = new StringBuilder();
            int capitalizeNext = indexTable[0]; // start by capitalizing the first letter
            for (char c : input.toCharArray()) {
                // Character.isSpaceChar is true only for Unicode space separators, so tabs and
                // newlines do not start a new word. For example, hello then a tab then world
                // becomes Hello, a tab and world, with the w still lowercase.
                if (isNonZero(Character.isSpaceChar(c) ? 1 : 0)) {
                    capitalizeNext = indexTable[0]; // next char will be capitalized
                    out.append(c);
                } else {
                    // A capitalizeNext of 0 means the char is inside a word, so it is lowercased.
                    // For example, hELLO wORLD becomes Hello World.
                    if (!isNonZero(capitalizeNext)) {
                        c = Character.toLowerCase(c);
                    } else {
                        // toTitleCase gives the same result as toUpperCase for most letters. It
                        // differs only for a few letters that have a separate title-case form.
                        c = Character.toTitleCase(c);
                        capitalizeNext = indexTable[1]; // only capitalize the first char of a word
                    }
                    out.append(c);
                }
            }
            return String.valueOf(out);
        }
        // Reached only for a null or empty input, which comes back unchanged.
        return input;
    }
}
