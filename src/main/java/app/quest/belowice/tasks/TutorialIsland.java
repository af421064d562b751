package app.quest.belowice.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.runelite.api.Client;
import net.runelite.api.Entity;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.packets.WidgetPackets;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Widgets;

/**
 * Takes one action per run() call, chosen by progress in varp 281. Returns true until progress
 * reaches DONE.
 */
@TaskDesc(name = "Completing Tutorial Island")
public class TutorialIsland extends Task {
	// The tutorial's progress; 1000 once the account has reached the mainland
	private static final int PROGRESS_VARP = 281;
	private static final int DONE = 1000;

	// The fixed-size game frame and the components of its side tab buttons
	private static final int TOPLEVEL = 548;
	private static final int ACCOUNT_TAB = 37;
	private static final int FRIENDS_TAB = 38;
	private static final int SETTINGS_TAB = 40;
	private static final int COMBAT_TAB = 52;
	private static final int SKILLS_TAB = 53;
	private static final int QUEST_TAB = 54;
	private static final int INVENTORY_TAB = 55;
	private static final int EQUIPMENT_TAB = 56;
	private static final int PRAYER_TAB = 57;
	private static final int MAGIC_TAB = 58;

	// NPCs
	private static final int GIELINOR_GUIDE = 3308;
	private static final int SURVIVAL_EXPERT = 8503;
	private static final int MASTER_CHEF = 3305;
	private static final int QUEST_GUIDE = 3312;
	private static final int MINING_INSTRUCTOR = 3311;
	private static final int COMBAT_INSTRUCTOR = 3307;
	private static final int ACCOUNT_GUIDE = 3310;
	private static final int BROTHER_BRACE = 3319;
	private static final int MAGIC_INSTRUCTOR = 3309;
	private static final int FISHING_SPOT = 3317;
	private static final int GIANT_RAT = 3313;
	private static final int CHICKEN = 3316;

	// Items
	private static final int TINDERBOX = 590;
	private static final int LOGS = 2511;
	private static final int RAW_SHRIMPS = 2514;

	// Where each instructor stands, and the gates and doors between them
	private static final WorldPoint GUIDE = new WorldPoint(3094, 3107, 0);
	private static final WorldPoint SURVIVAL = new WorldPoint(3103, 3095, 0);
	private static final WorldPoint CHEF = new WorldPoint(3076, 3084, 0);
	private static final WorldPoint QUEST = new WorldPoint(3086, 3122, 0);
	private static final WorldPoint MINE = new WorldPoint(3080, 9504, 0);
	private static final WorldPoint COMBAT = new WorldPoint(3106, 9508, 0);
	private static final WorldPoint BANK = new WorldPoint(3122, 3123, 0);
	private static final WorldPoint CHAPEL = new WorldPoint(3124, 3106, 0);
	private static final WorldPoint MAGIC = new WorldPoint(3141, 3088, 0);
	private static final WorldPoint RAT_GATE = new WorldPoint(3111, 9518, 0);

	// Answers to the island's questions: experience, going to the mainland, Iron Man
	private static final String[] ANSWERS = {"I am brand new! This is my first time here.", "Yes.", "No, I'm not planning to do that."};

	private final Client client;

	@Inject
	public TutorialIsland(Client client) {
		this.client = client;
	}

	@Override
	public boolean run() {
		// Each branch below fires while progress is under its bound and at or above the previous
		// one. A new step must go in ascending order.
		int progress = client.getVarpValue(PROGRESS_VARP);
		if (progress >= DONE) return false;

		// Wait for the last walk or action to finish, and get through any dialog first
		Player local = Players.getLocal();
		// Animation -1 means idle. Moving, animating or handling a dialog takes up the whole call.
		if (local.isMoving() || local.getAnimation() != -1 || continueDialog()) return true;

		// Gielinor Guide: confirm the character's look, talk, open the settings, leave the house
		if (progress < 3) { if (!clickWidget(679, 68, "Confirm")) talkTo(GIELINOR_GUIDE, GUIDE); }
		else if (progress < 7) clickWidget(TOPLEVEL, SETTINGS_TAB, "Settings");
		else if (progress < 10) talkTo(GIELINOR_GUIDE, GUIDE);
		else if (progress < 20) interactWith("Open", new WorldPoint(3098, 3107, 0), 9398);
		// Survival Expert: fishing, woodcutting, firemaking and cooking shrimps
		else if (progress < 30) talkTo(SURVIVAL_EXPERT, SURVIVAL);
		else if (progress < 40) clickWidget(TOPLEVEL, INVENTORY_TAB, "Inventory");
		else if (progress < 50) fish();
		else if (progress < 60) clickWidget(TOPLEVEL, SKILLS_TAB, "Skills");
		else if (progress < 70) talkTo(SURVIVAL_EXPERT, SURVIVAL);
		else if (progress < 120) chopLightAndCook(progress);
		else if (progress < 130) interactWith("Open", new WorldPoint(3089, 3092, 0), 9470, 9708);
		// Master Chef: flour on water makes dough, which is baked on the range
		else if (progress < 140) interactWith("Open", new WorldPoint(3079, 3084, 0), 9709);
		else if (progress < 150) talkTo(MASTER_CHEF, CHEF);
		else if (progress < 160) useOn(2516, Inventory.getFirst(1929));
		else if (progress < 170) useOn(2307, objectNear(CHEF, 9736));
		// Quest Guide: the walker opens the chef's back door on its way to the guide's house
		else if (progress < 220) interactWith("Open", new WorldPoint(3086, 3126, 0), 9716);
		else if (progress < 230) talkTo(QUEST_GUIDE, QUEST);
		else if (progress < 240) clickWidget(TOPLEVEL, QUEST_TAB, "Quest List");
		else if (progress < 250) talkTo(QUEST_GUIDE, QUEST);
		else if (progress < 260) interactWith("Climb-down", new WorldPoint(3088, 3119, 0), 9726);
		// Mining Instructor: tin, copper, a bronze bar, then a bronze dagger
		else if (progress < 300) talkTo(MINING_INSTRUCTOR, MINE);
		else if (progress < 310) interactWith("Mine", MINE, 10080);
		else if (progress < 320) interactWith("Mine", MINE, 10079);
		else if (progress < 330) useOn(438, objectNear(MINE, 10082));
		else if (progress < 340) talkTo(MINING_INSTRUCTOR, MINE);
		else if (progress < 360) { if (!clickWidget(312, 9, "Smith")) interactWith("Smith", MINE, 2097); }
		else if (progress < 370) interactWith("Open", new WorldPoint(3094, 9503, 0), 9717, 9718);
		// Combat Instructor: equipment, melee on a rat in the pen, then the bow from outside it
		else if (progress < 390) talkTo(COMBAT_INSTRUCTOR, COMBAT);
		else if (progress < 400) clickWidget(TOPLEVEL, EQUIPMENT_TAB, "Worn Equipment");
		else if (progress < 405) clickWidget(387, 1, "View equipment stats");
		else if (progress < 410) wield(1205);
		else if (progress < 420) talkTo(COMBAT_INSTRUCTOR, COMBAT);
		else if (progress < 430) { if (!wield(1277)) wield(1171); }
		else if (progress < 440) clickWidget(TOPLEVEL, COMBAT_TAB, "Combat Options");
		else if (progress < 450) interactWith("Open", RAT_GATE, 9719, 9720);
		else if (progress < 470) attackRat(local);
		else if (progress < 480 && inRatPen(local)) interactWith("Open", RAT_GATE, 9719, 9720);
		else if (progress < 480) talkTo(COMBAT_INSTRUCTOR, COMBAT);
		else if (progress < 500) { if (!wield(841) && !wield(882)) attackRat(local); }
		else if (progress < 510) interactWith("Climb-up", new WorldPoint(3111, 9526, 0), 9727);
		// Bank, poll booth and Account Guide
		else if (progress < 520) interactWith("Use", BANK, 10083);
		else if (progress < 525) interactWith("Use", new WorldPoint(3119, 3121, 0), 26815);
		else if (progress < 530) interactWith("Open", new WorldPoint(3125, 3124, 0), 9721);
		else if (progress < 531) talkTo(ACCOUNT_GUIDE, BANK);
		else if (progress < 532) clickWidget(TOPLEVEL, ACCOUNT_TAB, "Account Management");
		else if (progress < 540) talkTo(ACCOUNT_GUIDE, BANK);
		else if (progress < 550) interactWith("Open", new WorldPoint(3130, 3124, 0), 9722);
		// Brother Brace: prayer and friends
		else if (progress < 560) talkTo(BROTHER_BRACE, CHAPEL);
		else if (progress < 570) clickWidget(TOPLEVEL, PRAYER_TAB, "Prayer");
		else if (progress < 580) talkTo(BROTHER_BRACE, CHAPEL);
		else if (progress < 600) clickWidget(TOPLEVEL, FRIENDS_TAB, "Friends List");
		else if (progress < 610) talkTo(BROTHER_BRACE, CHAPEL);
		else if (progress < 620) interactWith("Open", new WorldPoint(3122, 3103, 0), 9723);
		// Magic Instructor: the spellbook, Wind Strike on a chicken, then the way to the mainland
		else if (progress < 630) talkTo(MAGIC_INSTRUCTOR, MAGIC);
		else if (progress < 640) clickWidget(TOPLEVEL, MAGIC_TAB, "Magic");
		else if (progress < 650) talkTo(MAGIC_INSTRUCTOR, MAGIC);
		else if (progress < 670) castOn(CHICKEN);
		else talkTo(MAGIC_INSTRUCTOR, MAGIC);
		// Always true once past the DONE check, even if nothing was in reach to act on.
		return true;
	}

	// Nets shrimps at the fishing spot by the Survival Expert
	private void fish() {
		NPC spot = npcNear(SURVIVAL, FISHING_SPOT);
		if (spot != null) spot.interact("Net");
	}

	// Chops a tree, lights the logs or cooks the raw shrimps on the fire, whichever is due
	private void chopLightAndCook(int progress) {
		// Order matters: from 90 it needs shrimps before cooking on a reachable fire; from 80 it
		// lights carried logs; otherwise it chops.
		TileObject fire = TileObjects.getNearest(26185);
		if (progress >= 90 && !Inventory.contains(RAW_SHRIMPS)) fish();
		else if (progress >= 90 && fire != null && Reachable.isInteractable(fire)) useOn(RAW_SHRIMPS, fire);
		else if (progress >= 80 && Inventory.contains(LOGS)) useOn(TINDERBOX, Inventory.getFirst(LOGS));
		else interactWith("Chop down", SURVIVAL, 9730);
	}

	// Casts Wind Strike on the nearest such NPC, or walks towards the Magic Instructor
	private static void castOn(int npcId) {
		NPC npc = npcNear(MAGIC, npcId);
		if (npc != null) Magic.cast(SpellBook.Standard.WIND_STRIKE, npc);
	}

	// Attacks a rat that nothing else is fighting, unless already in a fight
	private void attackRat(Player local) {
		// Already fighting or busy with something, so no new target.
		if (local.getInteracting() != null) return;
		// Skips rats that are dead or already fighting someone.
		NPC rat = NPCs.getNearest(npc -> npc.getId() == GIANT_RAT && npc.getInteracting() == null && !npc.isDead());
		if (rat != null) rat.interact("Attack");
		else Walker.walkTo(RAT_GATE);
	}

	// The rats' pen, west of its gate
	private static boolean inRatPen(Player local) {
		WorldPoint at = local.getWorldLocation();
		// Plane 0, x from 3097 up to but not including the gate's 3111, y from 9511 to 9526.
		return at.getPlane() == 0 && at.getX() >= 3097 && at.getX() < RAT_GATE.getX() && at.getY() >= 9511 && at.getY() <= 9526;
	}

	// Wields the item when it is carried and not yet worn
	private static boolean wield(int itemId) {
		Item item = Inventory.getFirst(itemId);
		// False when the item is not carried or is already worn, so callers can try the next item.
		if (item == null || Equipment.contains(itemId)) return false;
		item.interact("Wield");
		return true;
	}

	// Talks to the NPC, or walks towards it
	private void talkTo(int npcId, WorldPoint point) {
		// npcNear already walks when the NPC is out of reach, so null needs no else.
		NPC npc = npcNear(point, npcId);
		if (npc != null) npc.interact("Talk-to");
	}

	// Chooses the action on the object, or walks towards it
	private void interactWith(String action, WorldPoint point, int... objectIds) {
		TileObject object = objectNear(point, objectIds);
		if (object != null) object.interact(action);
	}

	// Uses a carried item on the target, when both are there
	private static void useOn(int itemId, Entity target) {
		Item item = Inventory.getFirst(itemId);
		if (item != null && target != null) item.useOn(target);
	}

	// The nearest such NPC when it is in reach; otherwise walks to the point
	private static NPC npcNear(WorldPoint point, int... ids) {
		return inReach(NPCs.getNearest(ids), point);
	}

	// The nearest such object when it is in reach; otherwise walks to the point
	private static TileObject objectNear(WorldPoint point, int... ids) {
		return inReach(TileObjects.getNearest(ids), point);
	}

	// The entity when it is in reach; otherwise walks to the point
	private static <T extends Entity> T inReach(T entity, WorldPoint point) {
		// Walks as a side effect and returns null; callers take null to mean that walking was this
		// call's action.
		if (entity != null && Reachable.isInteractable(entity)) return entity;
		Walker.walkTo(point);
		return null;
	}

	// Continues a dialog or answers its question; false when no dialog is open
	private static boolean continueDialog() {
		if (Dialog.canContinue()) {
			// A continue prompt is handled before options.
			Dialog.continueSpace();
			return true;
		}
		if (!Dialog.isViewingOptions()) return false;
		// Picks a known answer when one is shown; otherwise picks option 1.
		if (!Dialog.chooseOption(ANSWERS)) Dialog.chooseOption(1);
		return true;
	}

	// Chooses the action on the interface component, when it is open
	private static boolean clickWidget(int group, int child, String action) {
		Widget widget = Widgets.get(group, child);
		// False when the component is not loaded, which lets callers fall back to another action.
		if (widget == null) return false;
		WidgetPackets.widgetAction(widget, action);
		return true;
	}
}
