package gg.normetro.quest;

import app.quest.belowice.tasks.Quest2;

import gg.normetro.quest.example.ClientExample;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Loads the plugin through the start example's loading code on a fresh stand-in client, with the
 * tutorial done and the player at Lumbridge.
 */
public abstract class QuesterHarness {
    protected ClientExample host;
    protected Client client;

    @BeforeEach
    void loadPlugin() throws Exception {
        host = new ClientExample();
        client = host.getClient();
        // 1000 keeps the tutorial task idle; tests lower it to reach Tutorial Island.
        client.getVarps().put(281, 1000);
        client.getLocalPlayer().setWorldLocation(new WorldPoint(3222, 3218, 0));
        host.load();
    }

    @AfterEach
    void unloadPlugin() throws Exception {
        if (host.getPlugin() != null) {
            host.unload();
        }
    }

    protected void quest(Quest2 quest) {
        // The quest is stored by its enum name; tests that skip this get the default quest.
        host.getConfigManager().setConfiguration(ClientExample.CONFIG_GROUP, "quest", quest.name());
    }

    /** Posts one game tick and returns what it added to the action log. */
    protected List<String> tick() {
        // The log size is taken first so only this tick's entries are returned; the copy stops
        // later ticks from changing a list already returned.
        int from = client.getActionLog().size();
        host.tick(1);
        return new ArrayList<>(client.getActionLog().subList(from, client.getActionLog().size()));
    }

    protected String currentTask() {
        return host.getPlugin().getManager().getCurrentTask();
    }
}
