package app.quest.belowice.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.quest.SquireQuesterConfig;

import net.runelite.api.Client;
import net.runelite.api.DialogOption;
import net.runelite.api.NPC;
import net.runelite.api.Quest;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TaskDesc(name = "Starting Quest")
public class StartQuestTask extends Task
{
	private static final Logger  log;

	private final Client client;
	private final SquireQuesterConfig config;

	@Inject
	public StartQuestTask(
			Client client,
			SquireQuesterConfig config
	)
	{
		this.client = client;
		this.config = config;
	}

	@Override
	public boolean run()
	{
		// only the Below Ice Mountain quest is handled here
		if (notEqual(config.quest(), Quest2.BELOW_ICE_MOUNTAIN))
		{
			return false;
		}

		if (isZero(runScriptInt(Quest.BELOW_ICE_MOUNTAIN.getId())))
		{
			// Once the knife, the cooked meat and the bread are all carried, start the quest with Willow
			if (Inventory.contains(946) && Inventory.contains(2142) && Inventory.contains(2309))
			{
				NPC willow = NPCs.getNearest(10508);
				if (Dialog.isOpen())
				{
					Dialog.invokeDialog(DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.CHAT_OPTION_ONE, DialogOption.QUEST);
				}
				else if (Reachable.isInteractable(willow))
				{
					willow.interact("Talk-to");
				}
				else
				{
					Walker.walkTo(new WorldPoint(3003, 3435, 0));
				}
			}
		}

		System.out.println("Progress: " + runScriptInt(Quest.BELOW_ICE_MOUNTAIN.getId()));

		return true;
	}

	private int runScriptInt(int id)
	{
		client.runScript(4024, id);
		return client.getIntStack()[0];
	}

	static
	{
		log = LoggerFactory.getLogger(StartQuestTask.class);
	}

	private static boolean isZero(int x)
	{
		return x == 0;
	}

	private static boolean notEqual(Object x, Object y)
	{
		return x != y;
	}
}
