/*
 * Hosts SquireQuester around four shared objects: the constructor gives Static the Client, load()
 * binds all four into the plugin's injectors, tick() posts events to it and unload() undoes
 * load(). main places the player, seeds a varp, picks a quest, ticks three times, saves the first
 * overlay as a PNG and prints the outcome.
 */
package gg.normetro.quest.example;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.normetro.quest.SquireQuester;
import gg.normetro.quest.SquireQuesterConfig;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import lombok.Getter;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.unethicalite.client.Static;

/**
 * Does the client's part for the plugin, on the stand-in client: loads SquireQuester as the
 * client's plugin loader does, sets the quest named by the argument, posts a few game ticks,
 * prints what the plugin did and renders its info box once.
 */
@Getter
public class ClientExample {
    public static final String CONFIG_GROUP = SquireQuesterConfig.class.getAnnotation(ConfigGroup.class).value();

    private final Client client = new Client();
    private final EventBus eventBus = new EventBus();
    private final ConfigManager configManager = new ConfigManager();
    private final OverlayManager overlayManager = new OverlayManager();
    /**
     * Null until load() assigns it, and unload() relies on it.
     */
    private SquireQuester plugin;

    public ClientExample() {
        Static.setClient(client);
    }

    /** Loads the plugin as the client's plugin loader does: its own child injector, the event bus, startUp(). */
    public SquireQuester load() throws Exception {
        // The parent injector hands out this object's own four instances, so whatever the plugin
        // injects is what main inspects afterwards.
        Injector parent = Guice.createInjector(binder -> {
            binder.bind(Client.class).toInstance(client);
            binder.bind(EventBus.class).toInstance(eventBus);
            binder.bind(ConfigManager.class).toInstance(configManager);
            binder.bind(OverlayManager.class).toInstance(overlayManager);
        });
        SquireQuester loaded = new SquireQuester();
        // The child injector binds the plugin to itself and installs it as a Guice module, so its
        // own bindings stay out of the parent.
        loaded.setInjector(parent.createChildInjector(binder -> {
            binder.bind(SquireQuester.class).toInstance(loaded);
            binder.install(loaded);
        }));
        eventBus.register(loaded);
        loaded.startUp();
        plugin = loaded;
        return loaded;
    }

    public void unload() throws Exception {
        eventBus.unregister(plugin);
        plugin.shutDown();
    }

    /**
     * Posts one GameTick per count; zero or a negative count posts none.
     */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            eventBus.post(new GameTick());
        }
    }

    public static void main(String[] args) throws Exception {
        ClientExample host = new ClientExample();
        host.getClient().getLocalPlayer().setWorldLocation(new WorldPoint(3222, 3218, 0));
        // Puts 1000 under 281, the pair TutorialIsland names PROGRESS_VARP and DONE.
        host.getClient().getVarps().put(281, 1000);
        host.load();
        // Set only after load(); with no argument the quest is COOKS_ASSISTANT.
        host.getConfigManager().setConfiguration(CONFIG_GROUP, "quest", args.length > 0 ? args[0] : "COOKS_ASSISTANT");
        host.tick(3);

        // Expects the plugin's first overlay to be an OverlayPanel; an empty list or another type
        // throws.
        OverlayPanel infoBox = (OverlayPanel) host.getOverlayManager().getOverlays().get(0);
        BufferedImage image = new BufferedImage(258, 64, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        infoBox.render(graphics);
        graphics.dispose();
        // Makes sure the target folder exists under the working directory before ImageIO.write.
        new File("target").mkdirs();
        ImageIO.write(image, "png", new File("target/infobox.png"));

        System.out.println("Action log: " + host.getClient().getActionLog());
        System.out.println("Current task: " + host.getPlugin().getManager().getCurrentTask());
        System.out.println("Info box: " + infoBox.getLines());
        host.unload();
    }
}
