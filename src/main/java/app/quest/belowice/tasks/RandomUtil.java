package app.quest.belowice.tasks;

import java.util.concurrent.ThreadLocalRandom;

public class RandomUtil {
    /** A random whole number from min to max, both ends included. */
    public static int randomInt(double min, double max) {
        // nextDouble excludes max + 1, so the floor can still reach max. For example, min 1 and
        // max 3 gives 1, 2 or 3 with equal chance.
        return (int) Math.floor(ThreadLocalRandom.current().nextDouble(min, max + 1));
    }
}
