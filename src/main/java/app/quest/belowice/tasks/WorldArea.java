/*
 * Describes an inclusive box of world tiles over x, y and a plane range, built from one point, two
 * opposite corners, a packed region id or fixed defaults, and tests WorldPoints against that box.
 * Each constructor path first sets the plane range to 0..2 from the constant table, which the
 * point-based constructors then overwrite.
 */
package app.quest.belowice.tasks;

import net.runelite.api.coords.WorldPoint;

public class WorldArea {
   private final int minX;
   private final int maxX;
   private final int minY;
   private final int maxY;
   private int minPlane;
   private int maxPlane;
   private static int[] constants;

   public int getMinY() {
      return this.minY;
   }

   public WorldPoint toWorldPoint() {
      // Returns the corner with the smallest x, y and plane.
      return new WorldPoint(this.minX, this.minY, this.minPlane);
   }

   public int getMinX() {
      return this.minX;
   }

   public int getMaxX() {
      return this.maxX;
   }

   private static boolean lessOrEqual(int a, int b) {
      return a <= b;
   }

   public int getMaxY() {
      return this.maxY;
   }

   public boolean contains(WorldPoint worldPoint) {
      // All six bounds are inclusive, so an area built from a single point contains exactly that
      // point.
      return lessOrEqual(this.minX, worldPoint.getX()) && lessOrEqual(worldPoint.getX(), this.maxX) && lessOrEqual(this.minY, worldPoint.getY()) && lessOrEqual(worldPoint.getY(), this.maxY) && lessOrEqual(this.minPlane, worldPoint.getPlane()) && lessOrEqual(worldPoint.getPlane(), this.maxPlane);
   }

   public WorldArea(WorldPoint worldPoint) {
      this.minPlane = constants[0];
      this.maxPlane = constants[1];
      this.minX = worldPoint.getX();
      this.maxX = worldPoint.getX();
      this.minY = worldPoint.getY();
      this.maxY = worldPoint.getY();
      this.minPlane = worldPoint.getPlane();
      this.maxPlane = worldPoint.getPlane();
   }

   /**
    * The corners may be given in any order, since min and max are taken per axis, planes included.
    */
   public WorldArea(WorldPoint corner, WorldPoint oppositeCorner) {
      this.minPlane = constants[0];
      this.maxPlane = constants[1];
      this.minX = Math.min(corner.getX(), oppositeCorner.getX());
      this.maxX = Math.max(corner.getX(), oppositeCorner.getX());
      this.minY = Math.min(corner.getY(), oppositeCorner.getY());
      this.maxY = Math.max(corner.getY(), oppositeCorner.getY());
      this.minPlane = Math.min(corner.getPlane(), oppositeCorner.getPlane());
      this.maxPlane = Math.max(corner.getPlane(), oppositeCorner.getPlane());
   }

   /**
    * Region bounds come from the one-argument constructor, and the 0..2 plane range it sets is
    * then narrowed to the given plane.
    */
   public WorldArea(int encodedArea, int plane) {
      this(encodedArea);
      this.minPlane = plane;
      this.maxPlane = plane;
   }

   // Decodes a region id: bits 8-15 hold the region x, bits 0-7 the region y.
   public WorldArea(int encodedArea) {
      this.minPlane = constants[0];
      this.maxPlane = constants[1];
      // With constants 8, 255 and 6, id 12850 (0x3232) gives region x 50 and minX 50 << 6 = 3200;
      // since constants[9] is 64 and constants[10] is 1, maxX becomes 3263.
      this.minX = (encodedArea >> constants[6] & constants[7]) << constants[8];
      // maxX is inclusive, so the area spans the region's constants[9] tiles along each axis.
      this.maxX = this.minX + constants[9] - constants[10];
      this.minY = (encodedArea & constants[7]) << constants[8];
      this.maxY = this.minY + constants[9] - constants[10];
   }

   static {
      // This must run before any constructor, because every constructor reads the table.
      initConstants();
   }

   private static void initConstants() {
      constants = new int[11];
      constants[0] = (195 ^ 164 ^ (137 ^ 176)) & (89 + 1 - -84 + 20 ^ 57 + 116 - 104 + 87 ^ -" ".length());
      constants[1] = "  ".length();
      constants[2] = ~24917 & 26069;
      constants[3] = ~16512 & 20415;
      constants[4] = ~515 & 3011;
      constants[5] = -(~3006 & 12223) & (~0 & 13375);
      constants[6] = 132 + 89 - 106 + 21 ^ 4 + 24 - -57 + 43;
      constants[7] = 5 + 118 - 17 + 29 + (70 + 30 - 62 + 192) - (~25665 & 25971) + (181 + 160 - 334 + 189);
      constants[8] = 71 ^ 65;
      constants[9] = 115 ^ 51;
      constants[10] = " ".length();
   }

   /**
    * Traced from the table, the default box covers x 1152..3903 and y 2496..4159 on plane 0.
    */
   public WorldArea() {
      this.minPlane = constants[0];
      this.maxPlane = constants[1];
      this.minX = constants[2];
      this.maxX = constants[3];
      this.minY = constants[4];
      this.maxY = constants[5];
      // Overrides the maxPlane set above, so minPlane and maxPlane both end up as constants[0].
      this.maxPlane = constants[0];
   }
}
