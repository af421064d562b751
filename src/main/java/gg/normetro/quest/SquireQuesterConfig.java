package gg.normetro.quest;

import app.quest.belowice.tasks.Quest2;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("squirequester")
public interface SquireQuesterConfig extends Config {
    /**
     * keyName is the stored key under the group squirequester; renaming it drops what users saved.
     */
    @ConfigItem(
            keyName = "quest",
            name = "Quest",
            description = "The quest to complete"
    )
    default Quest2 quest() {
        // Cook's Assistant stays selected until the user picks another quest.
        return Quest2.COOKS_ASSISTANT;
    }

    @ConfigItem(
            keyName = "bond",
            name = "Upgrade to members",
            description = "Redeem a bond traded to this account"
    )
    default boolean bond() {
        return false;
    }
}
