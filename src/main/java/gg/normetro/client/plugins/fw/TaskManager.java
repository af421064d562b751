package gg.normetro.client.plugins.fw;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;

/**
 * Runs the plugin's tasks on each game tick, in their order, until one returns true.
 */
public class TaskManager {
    private final List<Task> tasks = new ArrayList<>();
    private String currentTask;

    public void add(Task task) {
        tasks.add(task);
    }

    public List<Task> getTasks() {
        return tasks;
    }

    public void clear() {
        tasks.clear();
        currentTask = null;
    }

    /** The name of the task that last returned true. */
    public String getCurrentTask() {
        return currentTask;
    }

    @Subscribe
    public void onGameTick(GameTick event) {
        boolean waiting = false;
        for (Task task : tasks) {
            // |= does not short-circuit, so every task's wait counts down on each tick. Any
            // pending wait skips all runs for that tick.
            waiting |= task.waitTick();
        }
        if (waiting) {
            return;
        }
        for (Task task : tasks) {
            if (task.run()) {
                // Left unchanged on a tick where no task returns true.
                currentTask = task.getClass().getAnnotation(TaskDesc.class).name();
                return;
            }
        }
    }
}
