package gg.normetro.client.plugins.fw;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.function.BooleanSupplier;

/**
 * One step of a quest, run once per game tick by the {@link TaskManager}. Returning true ends the
 * tick's run. Waits are counted in game ticks and do not block: the manager holds the next run
 * until they are over.
 */
public abstract class Task {
    private final Deque<Wait> waits = new ArrayDeque<>();

    public abstract boolean run();

    protected void sleep(int ticks) {
        sleepWhile(ticks, () -> true);
    }

    protected void sleepWhile(int ticks, BooleanSupplier condition) {
        waits.add(new Wait(ticks, condition));
    }

    /** Counts the first pending wait down by one tick; false once none is left. */
    boolean waitTick() {
        // A wait that has run out, or whose condition has turned false, is dropped, and the next
        // one is checked in the same tick. sleep(2) holds two ticks; sleepWhile also ends as soon
        // as its condition is false.
        while (!waits.isEmpty()) {
            Wait wait = waits.peek();
            if (wait.ticks > 0 && wait.condition.getAsBoolean()) {
                wait.ticks--;
                return true;
            }
            waits.poll();
        }
        return false;
    }

    private static final class Wait {
        private int ticks;
        private final BooleanSupplier condition;

        private Wait(int ticks, BooleanSupplier condition) {
            this.ticks = ticks;
            this.condition = condition;
        }
    }
}
