/*
 * Computes a 44-entry private int table once at class load and copies it into public scalar
 * constants and twelve two-element arrays, which are then gathered into pairTable. initConstants
 * has to run first in the static block, because every assignment after it reads from the table,
 * and nothing reads the table after that block. Each pair array is the same object whether reached
 * through its own field or through pairTable.
 */
package app.quest.belowice.tasks;

public class RegionConstants {
   private static int[] constants;
   public static final int chunkSize;
   public static final int levelCount;
   public static final int planeCount;
   public static final int tileBits;
   public static final int offsetBits;
   public static final int planeShift;
   public static final int planeIndex;
   public static final int regionGridSize;
   public static final int mapSizeLimit;
   public static final int minRegionId;
   public static final int maxRegionId;
   public static final int mapMask;
   public static final int[] entryPair12And13;
   public static final int[] entryPair16And17;
   public static final int[] entryPair20And21;
   public static final int[] entryPair24And25;
   public static final int[] entryPair28And29;
   public static final int[] entryPair32And33;
   public static final int[] entryPair36And37;
   public static final int[] entryPair43And44;
   public static final int[] entryPair47And48;
   public static final int[] entryPair51And52;
   public static final int[] entryPair55And56;
   public static final int[] entryPair59And60;
   public static final int[][] pairTable;
   public static final int maxPlaneIndex;

   /**
    * Each entry is a fixed expression in which + and - bind tighter than ^ and &. For example,
    * constants[3] is (20+14-12+113) ^ (12+52-17+95) = 135 ^ 142 = 9, and constants[13] is 95 & ~95
    * = 0, so it serves as index 0.
    */
   private static void initConstants() {
      constants = new int[44];
      constants[0] = 28 ^ 16;
      constants[1] = 234 ^ 138 ^ "   ".length();
      constants[2] = 115 ^ 49;
      constants[3] = 20 + 14 - 12 + 113 ^ 12 + 52 - 17 + 95;
      constants[4] = 72 ^ 69;
      constants[5] = 33 ^ 101;
      constants[6] = 86 ^ 23;
      constants[7] = 177 ^ 138 ^ (113 ^ 89);
      constants[8] = -(~25257 & 32747) & (~16 & 8063);
      constants[9] = 44 + 84 - 40 + 59 ^ 98 + 101 - 53 + 2;
      constants[10] = -(~1126 & 27775) & (~5120 & 32447);
      constants[11] = 7 ^ 21;
      constants[12] = "  ".length();
      constants[13] = (109 ^ 50) & ~(26 ^ 69);
      constants[14] = " ".length();
      constants[15] = 94 + 149 - 123 + 94 ^ 69 + 164 - 140 + 105;
      constants[16] = "".length() ^ 52 ^ ("".length() ^ 37);
      constants[17] = 131 + 3 - 83 + 122 ^ 73 + 103 - 88 + 97;
      constants[18] = 175 ^ 137 ^ (80 ^ 99);
      constants[19] = 76 ^ 84;
      constants[20] = 212 ^ 164 ^ (86 ^ 63);
      constants[21] = 218 ^ 198;
      constants[22] = 131 ^ 158;
      constants[23] = 123 ^ 91;
      constants[24] = 94 + 160 - 226 + 140 ^ 15 + 5 - -77 + 40;
      constants[25] = 44 ^ 8;
      constants[26] = 225 ^ 197 ^ " ".length();
      constants[27] = 173 ^ 134;
      constants[28] = 19 ^ 63;
      constants[29] = 56 ^ 23;
      constants[30] = 88 ^ 104;
      constants[31] = 58 + 177 - 143 + 153 ^ 117 + 113 - 169 + 137;
      constants[32] = 172 ^ 135 ^ (179 ^ 172);
      constants[33] = 215 ^ 141 ^ (37 ^ 72);
      constants[34] = 43 ^ 19;
      constants[35] = 85 ^ 110;
      constants[36] = "   ".length() ^ (165 ^ 154);
      constants[37] = "   ".length();
      constants[38] = 185 ^ 189;
      constants[39] = 178 ^ 197 ^ (200 ^ 186);
      constants[40] = 42 ^ 44;
      constants[41] = 3 ^ 11;
      constants[42] = 122 ^ 112;
      constants[43] = 43 ^ 32;
   }

   static {
      initConstants();
      // Traced values: minRegionId 12, chunkSize 99, levelCount 66, planeCount and planeIndex both
      // 9, tileBits 13, offsetBits 68, planeShift 65, maxPlaneIndex 19, regionGridSize 558,
      // mapSizeLimit 7, maxRegionId 679 and mapMask 18.
      minRegionId = constants[0];
      chunkSize = constants[1];
      levelCount = constants[2];
      planeCount = constants[3];
      tileBits = constants[4];
      offsetBits = constants[5];
      planeShift = constants[6];
      planeIndex = constants[3];
      maxPlaneIndex = constants[7];
      regionGridSize = constants[8];
      mapSizeLimit = constants[9];
      maxRegionId = constants[10];
      mapMask = constants[11];
      // constants[12] is 2, and constants[13] and constants[14] are 0 and 1, so each pair is an
      // int[2] with slot 0 and slot 1 filled; this one becomes {12, 13}. A fresh array is
      // allocated before each fill, so no two fields share an array.
      int[] pair = new int[constants[12]];
      pair[constants[13]] = constants[0];
      pair[constants[14]] = constants[4];
      entryPair12And13 = pair;
      pair = new int[constants[12]];
      // 16 comes from (94+149-123+94) ^ (69+164-140+105) = 214 ^ 198, and 17 from 52 ^ 37.
      pair[constants[13]] = constants[15];
      pair[constants[14]] = constants[16];
      entryPair16And17 = pair;
      pair = new int[constants[12]];
      pair[constants[13]] = constants[17];
      pair[constants[14]] = constants[18];
      entryPair20And21 = pair;
      pair = new int[constants[12]];
      pair[constants[13]] = constants[19];
      pair[constants[14]] = constants[20];
      entryPair24And25 = pair;
      pair = new int[constants[12]];
      pair[constants[13]] = constants[21];
      pair[constants[14]] = constants[22];
      entryPair28And29 = pair;
      pair = new int[constants[12]];
      pair[constants[13]] = constants[23];
      pair[constants[14]] = constants[24];
      entryPair32And33 = pair;
      pair = new int[constants[12]];
      pair[constants[13]] = constants[25];
      pair[constants[14]] = constants[26];
      entryPair36And37 = pair;
      pair = new int[constants[12]];
      pair[constants[13]] = constants[27];
      pair[constants[14]] = constants[28];
      entryPair43And44 = pair;
      pair = new int[constants[12]];
      pair[constants[13]] = constants[29];
      pair[constants[14]] = constants[30];
      entryPair47And48 = pair;
      pair = new int[constants[12]];
      pair[constants[13]] = constants[31];
      pair[constants[14]] = constants[32];
      entryPair51And52 = pair;
      pair = new int[constants[12]];
      pair[constants[13]] = constants[33];
      pair[constants[14]] = constants[34];
      entryPair55And56 = pair;
      pair = new int[constants[12]];
      pair[constants[13]] = constants[35];
      pair[constants[14]] = constants[36];
      entryPair59And60 = pair;
      // constants[0] is 12, and the index constants below trace to 0 through 11 in order (for
      // example, constants[38] is 185 ^ 189 = 4 and constants[9] is 147 ^ 148 = 7). Every slot is
      // therefore filled exactly once, and pairTable[i] follows the order in which the fields are
      // declared.
      int[][] table = new int[constants[0]][];
      table[constants[13]] = entryPair12And13;
      table[constants[14]] = entryPair16And17;
      table[constants[12]] = entryPair20And21;
      table[constants[37]] = entryPair24And25;
      table[constants[38]] = entryPair28And29;
      table[constants[39]] = entryPair32And33;
      table[constants[40]] = entryPair36And37;
      table[constants[9]] = entryPair43And44;
      table[constants[41]] = entryPair47And48;
      table[constants[3]] = entryPair51And52;
      table[constants[42]] = entryPair55And56;
      table[constants[43]] = entryPair59And60;
      pairTable = table;
   }
}
