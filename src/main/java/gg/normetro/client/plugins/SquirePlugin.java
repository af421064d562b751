package gg.normetro.client.plugins;

import com.google.inject.Binder;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.plugins.fw.TaskManager;

import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.Plugin;

/**
 * Base of a quester plugin: builds the tasks that {@link #tasks()} lists, hands them to the
 * {@link TaskManager} and registers the manager and the {@code register = true} tasks on the
 * client's event bus.
 */
public abstract class SquirePlugin extends Plugin {
    private final TaskManager manager = new TaskManager();

    protected abstract Class<?>[] tasks();

    protected void onStart() {
    }

    protected void onStop() {
    }

    public TaskManager getManager() {
        return manager;
    }

    @Override
    public void configure(Binder binder) {
        binder.bind(TaskManager.class).toInstance(manager);
    }

    @Override
    public void startUp() throws Exception {
        EventBus eventBus = getInjector().getInstance(EventBus.class);
        // Tasks enter the manager in the order tasks() lists them, which is the order they run on
        // each tick. Every listed class needs @TaskDesc, or reading register() throws.
        for (Class<?> type : tasks()) {
            Task task = (Task) getInjector().getInstance(type);
            manager.add(task);
            if (type.getAnnotation(TaskDesc.class).register()) {
                eventBus.register(task);
            }
        }
        // The manager is registered last, so no tick runs before every task is in place.
        eventBus.register(manager);
        onStart();
    }

    @Override
    public void shutDown() throws Exception {
        EventBus eventBus = getInjector().getInstance(EventBus.class);
        // The manager is unregistered first, so no tick runs while tasks are being removed.
        eventBus.unregister(manager);
        for (Task task : manager.getTasks()) {
            if (task.getClass().getAnnotation(TaskDesc.class).register()) {
                eventBus.unregister(task);
            }
        }
        manager.clear();
        onStop();
    }
}
