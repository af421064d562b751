package app.quest.belowice.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.quest.SquireQuesterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.DialogOption;
import net.runelite.api.NPC;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.Direction;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GraphicsObjectCreated;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.packets.WidgetPackets;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Widgets;
import net.unethicalite.client.Static;

@TaskDesc(
        name = "Completing Misthalin Mystery",
        register = true
)
public class MisthalinMysteryTask extends Task
{
    private static int[] intPool;
    private static String[] stringPool;

    static {
        initIntPool();
        initStringPool();
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean nonNull(Object o) {
        return o != null;
    }

    private static boolean notEquals(int i, int i1) {
        return i != i1;
    }

    private static boolean equalsInt(int i, int i1) {
        return i == i1;
    }

    private static boolean lt(int i, int i1) {
        return i < i1;
    }

    private static boolean gt(int i, int i1) {
        return i > i1;
    }

    private static boolean greaterOrEqual(int i, int i1) {
        return i >= i1;
    }


    private final Client client;
    private final SquireQuesterConfig config;
    private Direction facing;
    private List<TileObject> tileObjects;


    private WorldArea zoneA;
    private WorldArea zoneB;
    private WorldArea zoneC;
    private WorldArea zoneD;
    private WorldArea zoneE;

    private LocalPoint targetPoint;

    @Inject
    public MisthalinMysteryTask(SquireQuesterConfig config, Client client)
    {
        this.config = config;
        this.client = client;
    }


    public boolean run() {
        // Check if the quest is MISTHALIN_MYSTERY
        if (!config.quest().equals(Quest2.MISTHALIN_MYSTERY)) {
            return false;
        }

        // Get the current quest stage
        int questStage = getQuestStage();

        if (isNull(zoneD)){
            initAreas();
        }

        // Stages from this value on are not handled
        if (greaterOrEqual(questStage, intPool[1])) {
            return false;
        }
        System.out.println(questStage);

        // Handle different quest stages
        switch (questStage) {
            case 0:
                handleDialogAndNpc();
                break;

            case 5:
                handleDialogAndNpc();
                break;
            case 10:
                interactRegionObjectWithCheck();
                interactNearestObject();
                break;
            case 15:
                interactNearestObject();
                interactFilteredObject();
                continueDialog();
                break;
            case 20:
                continueDialog();
                useItemOnFilteredObject();
                interactFilteredObjectWithItem();
                break;
            case 25:
                continueDialog();
                interactFilteredObjectWithItem();
                interactNearestNamedObject();
                break;
            case 30:
                interactStage30ObjectAtPoint();
                continueDialog();
                 break;
            case 35:
                continueDialog();
                interactOrWalkToNearestObject();
                interactFirstItem();
                break;
            case 40:
                walkAndInteractObject();
                useItemOnObjectAtPoint();
                break;
            case 45:
                continueDialog();
                interactOrWalkToObjectAtPoint();
                interactObjectAtPoint();
                break;
            case 50:
                interactNearestObjectWithItem();
                useItemOnObject();
                break;
            case 55:
                useItemOnNearestObject();
                break;
            case 60:
                continueDialog();
                interactObjectAtPointFiltered();
                break;
            case 65:
                interactNearestObjectOrWalk();
                interactStage65ObjectAtPoint();
                continueDialog();
                chooseDialogOption(intPool[2]);
                break;
            case 70:
                continueDialog();
                interactNearestObjectById();
                interactInventoryItem();
                break;
            case 75:
                interactObjectWithoutAction();
                clickWidgetOptions();
                break;
            case 80:
                interactNearestObjectIfAction();
                handleObjectAtPoint();
                walkToSpotUnlessInZone();

                break;

            case 85:
                continueDialog();
                walkToSpot();
                break;
            case 90:
                continueDialog();
                interactRegionObject();
                interactFirstInventoryItem();
                break;
            case 95:
                useItemOnObjectNearPoint();
                break;
            case 100:
                continueDialog();
                interactNearbyObject();
                clickWidgetButtons();
                break;
            case 105:
                interactNearbyObject();
                walkToSpotIfNoItem();
                break;
            case 110:
                walkToSpotIfNoItem();
                continueDialog();
                break;
            case 115:
                continueDialog();
                break;
            case 120:
                takeNearestItem();
                useEquippedOrItem();
                interactNearestNpc();
                continueDialog();
                break;
            case 125:
                walkToStart();
                continueDialog();
                break;
            case 130:
                interactNearestNpcOrWalk();
                continueDialog();
                break;
            case 111:
                alignWithNpc();
                break;
            default:
                return false;
        }

        return true;
    }


    public void initAreas()
    {
        zoneA = new WorldArea(new WorldPoint(intPool[15], intPool[16], intPool[0]),
                new WorldPoint(intPool[123], intPool[124], intPool[0]));
        zoneD = new WorldArea(new WorldPoint(intPool[56], intPool[125], intPool[0]),
                new WorldPoint(intPool[126], intPool[127], intPool[0]));
        zoneB = new WorldArea(new WorldPoint(intPool[128], intPool[129], intPool[0]),
                new WorldPoint(intPool[56], intPool[127], intPool[0]));
        zoneC = new WorldArea(new WorldPoint(intPool[130], intPool[131], intPool[0]),
                new WorldPoint(intPool[132], intPool[133], intPool[0]));
        zoneE = new WorldArea(new WorldPoint(intPool[134], intPool[125], intPool[0]),
                new WorldPoint(intPool[135], intPool[136], intPool[0]));
    }

    private void walkToStart()
    {
        Movement.walkTo(new WorldPoint(
                intPool[5],
                intPool[6],
                intPool[0]
        ));
    }
    private void walkToSpot()
    {
        Walker.walkTo(new WorldPoint(
                intPool[3],
                intPool[4],
                intPool[0]));
    }

    private void interactFirstItem()
    {
        if (!Inventory.contains(intPool[96]))
        {
            return;
        }

        Inventory.getFirst(intPool[96]).interact(stringPool[intPool[97]]);
    }

    private void walkToSpotIfNoItem()
    {
        if (!Inventory.contains(intPool[32]))
        {
            return;
        }

        Walker.walkTo(new WorldPoint(
                intPool[23],
                intPool[27],
                intPool[0]
        ));
    }

    private void takeNearestItem()
    {
        if (Dialog.canContinue())
        {
            return;
        }
        if (Inventory.contains(intPool[7]))
        {
            return;
        }

        final TileItem item = TileItems.getNearest(stringPool[intPool[12]]);
        if (isNull(item))
        {
            return;
        }

        if (!Reachable.isInteractable(item))
        {
            Walker.walkTo(item.getWorldLocation());
        }
        else
        {
            item.interact(stringPool[intPool[13]]);
        }
    }

    private void useEquippedOrItem()
    {
        if (Equipment.contains(intPool[7]))
        {
            System.out.println(stringPool[intPool[10]]);
            return;
        }

        if (Inventory.contains(intPool[7]))
        {
            Inventory.getFirst(intPool[7]).interact(stringPool[intPool[11]]);
        }
    }

    private void interactRegionObjectWithCheck()
    {
        if (notEquals(Players.getLocal().getWorldLocation().getRegionID(), intPool[115]))
        {
            return;
        }

        // If the object is not loaded, walk towards it
        TileObject object = TileObjects.getNearest(stringPool[intPool[14]]);
        if (isNull(object)) {
            Walker.walkTo(new WorldPoint(
                    intPool[116],
                    intPool[117],
                    intPool[0]
            ))
            ;
            return;
        }
        object.interact(stringPool[intPool[118]]);
    }

    private void interactFilteredObject() {
        if (!Inventory.contains(intPool[111]))
        {
            return;
        }

        if (Dialog.canContinue())
        {
            return;
        }

        TileObject object = TileObjects.getNearest(obj -> obj.getName().contains(stringPool[intPool[139]]));
        if (isNull(object))
        {
            return;
        }
        if (!Reachable.isInteractable(object))
        {
            Walker.walkTo(object.getWorldLocation());
            return;
        }
        object.interact(stringPool[intPool[112]]);
    }

    private void interactNearestObjectById()
    {
        if (Dialog.canContinue())
        {
            return;
        }

        if (Inventory.contains(intPool[70]))
        {
            return;
        }

        TileObject object = TileObjects.getNearest(intPool[72]);

        // If the object is not interactable
        if (!Reachable.isInteractable(object))
        {
            Walker.walkTo(object.getWorldLocation());
        }
        else
        {
            object.interact(stringPool[intPool[73]]);
        }
    }

    private void interactInventoryItem()
    {
        if (!Inventory.contains(intPool[70]))
        {
            return;
        }
        Inventory.getFirst(intPool[70]).interact(stringPool[intPool[71]]);
    }

    private void interactObjectWithoutAction()
    {
        if (nonNull(Widgets.get(intPool[62], intPool[12])))
        {
            return;
        }

        TileObject object = TileObjects.getNearest(stringPool[intPool[67]]);
        if (object.hasAction(stringPool[intPool[68]]))
        {
            return;
        }
        if (!Reachable.isInteractable(object))
        {
            Walker.walkTo(object.getWorldLocation());
        }
        else
        {
            object.interact(stringPool[intPool[69]]);
        }
    }

    private void alignWithNpc()
    {
        NPC closestNpc = NPCs.getNearest(stringPool[intPool[17]]);
        if (isNull(closestNpc))
        {
            return;
        }

        System.out.println(closestNpc.getOrientation());

        WorldPoint npcWorldPoint = WorldPoint.fromLocal(this.client, closestNpc.getLocalLocation());


        // Position inside the 64x64 region, shifted onto the reference coordinates
        WorldPoint npcTilelocation = new WorldPoint(
                npcWorldPoint.getX() % intPool[14],
                npcWorldPoint.getY() % intPool[14],
                intPool[0]
        );

        npcTilelocation = new WorldPoint(
                npcTilelocation.getX()+intPool[15],
                npcTilelocation.getY()+intPool[16],
                intPool[0]
        );

        if (facing == Direction.EAST)
        {
            final LocalPoint futureLocation = new LocalPoint(
                    intPool[18],
                    intPool[19]);

            if (npcTilelocation.equals(new WorldPoint(futureLocation.getX(), futureLocation.getY(), intPool[0])))
            {
                if (notEquals(closestNpc.getOrientation(), intPool[20]))
                {
                    walkOffsetFromNpc(intPool[2], intPool[0]);
                }
                System.out.println(stringPool[intPool[21]]);
                return;
            }
            else if (gt(npcTilelocation.getY(), futureLocation.getY()))
            {
                walkOffsetFromNpc(intPool[0], intPool[2]);
            }
            else if (lt(npcTilelocation.getY(), futureLocation.getY()))
            {
                walkOffsetFromNpc(intPool[0], intPool[22]);
            }
            else if (gt(npcTilelocation.getX(), futureLocation.getX()))
            {
                walkOffsetFromNpc(intPool[2], intPool[0]);
            }
            else if (lt(npcTilelocation.getX(), futureLocation.getX()))
            {
                walkOffsetFromNpc(intPool[22], intPool[0]);
            }
        }

        if (facing == Direction.NORTH)
        {
            final LocalPoint futureLocation = new LocalPoint(
                    intPool[23],
                    intPool[24]);
            if (npcTilelocation.equals(new WorldPoint(futureLocation.getX(), futureLocation.getY(), intPool[0])))
            {
                if (notEquals(closestNpc.getOrientation(), intPool[25]))
                {
                    walkOffsetFromNpc(intPool[0], intPool[22]);
                }
                System.out.println(stringPool[intPool[26]]);
                return;
            }
            else if (gt(npcTilelocation.getX(), futureLocation.getX()))
            {
                walkOffsetFromNpc(intPool[2], intPool[0]);
            }
            else if (lt(npcTilelocation.getX(), futureLocation.getX()))
            {
                walkOffsetFromNpc(intPool[22], intPool[0]);
            }
            else if (gt(npcTilelocation.getY(), futureLocation.getY()))
            {
                walkOffsetFromNpc(intPool[0], intPool[2]);
            }
            else if (lt(npcTilelocation.getY(), futureLocation.getY()))
            {
                walkOffsetFromNpc(intPool[0], intPool[22]);
            }
        }

        if (facing == Direction.SOUTH)
        {
            final LocalPoint futureLocation = new LocalPoint(
                    intPool[18],
                    intPool[27]);
            if (npcTilelocation.equals(new WorldPoint(futureLocation.getX(), futureLocation.getY(), intPool[0])))
            {
                if (closestNpc.getOrientation() != 0)
                {
                    walkOffsetFromNpc(intPool[0], intPool[2]);
                }
                System.out.println(stringPool[intPool[28]]);
                return;
            }
            else if (gt(npcTilelocation.getX(), futureLocation.getX()))
            {
                walkOffsetFromNpc(intPool[2], intPool[0]);
            }
            else if (lt(npcTilelocation.getX(), futureLocation.getX()))
            {
                walkOffsetFromNpc(intPool[22], intPool[0]);
            }
            else if (gt(npcTilelocation.getY(), futureLocation.getY()))
            {
                walkOffsetFromNpc(intPool[0], intPool[2]);
            }
            else if (lt(npcTilelocation.getY(), futureLocation.getY()))
            {
                walkOffsetFromNpc(intPool[0], intPool[22]);
            }
        }

        if (facing == Direction.WEST)
        {
            final LocalPoint futureLocation = new LocalPoint(
                    intPool[23],
                    intPool[45]);

            if (npcTilelocation.equals(new WorldPoint(futureLocation.getX(), futureLocation.getY(), intPool[0])))
            {
                if (notEquals(closestNpc.getOrientation(), 512))
                {
                    walkOffsetFromNpc(intPool[2], intPool[0]);
                }
                System.out.println(stringPool[intPool[29]]);
                return;
            }
            else if (gt(npcTilelocation.getX(), futureLocation.getX()))
            {
                walkOffsetFromNpc(intPool[2], intPool[0]);
            }
            else if (lt(npcTilelocation.getX(), futureLocation.getX()))
            {
                walkOffsetFromNpc(intPool[22], intPool[0]);
            }
            else if (gt(npcTilelocation.getY(), futureLocation.getY()))
            {
                walkOffsetFromNpc(intPool[0], intPool[2]);
            }
            else if (lt(npcTilelocation.getY(), futureLocation.getY()))
            {
                walkOffsetFromNpc(intPool[0], intPool[22]);
            }
        }

    }
    
    private void walkOffsetFromNpc(int xOffset, int yOffset)
    {
        NPC npc = NPCs.getNearest(stringPool[intPool[30]]);
        WorldPoint npcLocation = npc.getWorldLocation();

        if (Players.getLocal().getWorldLocation().distanceTo(new WorldPoint(npcLocation.getX() + xOffset, npcLocation.getY() + yOffset, intPool[0])) != 0)
            Walker.walkTo(new WorldPoint(npcLocation.getX() + xOffset, npcLocation.getY() + yOffset, intPool[0]));
        else
            npc.interact(stringPool[intPool[31]]);
    }

    private void interactOrWalkToNearestObject()
    {
        if (Dialog.canContinue())
        {
            return;
        }
        if (Inventory.contains(intPool[96]))
        {
            return;
        }

        TileObject object = TileObjects.getNearest(intPool[98]);
        if (!Reachable.isInteractable(object))
        {
            Walker.walkTo(object.getWorldLocation());
        }
        else
        {
            object.interact(stringPool[intPool[99]]);
        }
    }


    private void useItemOnNearestObject() {
        if (!Inventory.contains(intPool[83]))
        {
            return;
        }

        TileObject object = TileObjects.getNearest(stringPool[intPool[84]]);
        if (Reachable.isInteractable(object)) {
            // Use it on the object
            Inventory.getFirst(intPool[83]).useOn(object);
            sleep(intPool[2]);
        }
    }

    private void useItemOnObject() {
        if (!Inventory.contains(intPool[83]))
        {
            return;
        }

        TileObject object = TileObjects.getNearest(stringPool[intPool[85]]);
        if (Reachable.isInteractable(object)) {
            Inventory.getFirst(intPool[83]).useOn(object);
            sleep(intPool[2]);
        }
    }

    private void useItemOnFilteredObject()
    {
        if (!Inventory.contains(intPool[111]))
        {
            return;
        }

        // Use it on the object
        Inventory.getFirst(intPool[111]).useOn(TileObjects.getNearest(obj -> obj.getName().contains(stringPool[intPool[140]])));
    }


    private void interactObjectAtPoint() {
        if (!Inventory.contains(intPool[88])) {
            return;
        }

        if (Dialog.canContinue()) {
            return;
        }

        WorldPoint point = new WorldPoint(
                intPool[80],
                intPool[45],
                intPool[0]
        );
        List<TileObject> objects = TileObjects.getAt(point, stringPool[intPool[89]]);

        if (!objects.isEmpty() && Reachable.isInteractable(objects.get(0))) {
            objects.get(0).interact(stringPool[intPool[90]]);
        }
    }
    
    private void interactNearestObjectOrWalk()
    {
        // If the player is in the zone
        if (nonNull(zoneD) && zoneD.contains(Players.getLocal().getWorldLocation())) {
            // Do nothing
            return;
        }

        // Get the nearest object
        TileObject object = TileObjects.getNearest(stringPool[intPool[78]]);

        if (!Reachable.isInteractable(object))
        {
                Walker.walkTo(object.getWorldLocation());
        }
        else
        {
            // Interact with the object
            object.interact(stringPool[intPool[79]]);
            sleep(intPool[2]);
        }
    }


    private void interactStage30ObjectAtPoint()
    {
        if (Dialog.canContinue())
        {
            return;
        }

        List<TileObject> objects = TileObjects.getAt(
                new WorldPoint(
                    intPool[100],
                    intPool[101],
                    intPool[0]
                ),
                stringPool[intPool[102]]
        );

        if (!objects.isEmpty() && Reachable.isInteractable(objects.get(0))) {
            objects.get(0).interact(stringPool[intPool[103]]);
        }
    }



    private void handleDialogAndNpc()
    {
        final NPC npc = NPCs.getNearest(intPool[119]);
        if (Dialog.isOpen())
        {
            Dialog.invokeDialog(DialogOption.NPC_CONTINUE,
                    DialogOption.CHAT_OPTION_ONE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE);
        }

        if (nonNull(npc))
        {
            npc.interact(stringPool[intPool[120]]);
        }
        else
        {
            Walker.walkTo(new WorldPoint(
                    intPool[121],
                    intPool[122],
                    intPool[0]));
        }
    }

    private void interactNearestObject()
    {
        if (Dialog.canContinue()) {
            return;
        }
        if (Inventory.contains(intPool[111]))
        {
            return;
        }
        TileObject object = TileObjects.getNearest(intPool[113]);

        // If the object is not interactable
        if (!Reachable.isInteractable(object))
        {
            Walker.walkTo(object.getWorldLocation());
        }
        else
        {
            // Interact with the object
            object.interact(stringPool[intPool[114]]);
        }
    }


    private void clickWidgetButtons()
    {
        if (isNull(Widgets.get(intPool[33], intPool[2])))
        {
            return;
        }
        WidgetPackets.widgetAction(Widgets.get(intPool[33], intPool[34]), stringPool[intPool[35]]);
        WidgetPackets.widgetAction(Widgets.get(intPool[33], intPool[10]), stringPool[intPool[36]]);
        WidgetPackets.widgetAction(Widgets.get(intPool[33], intPool[29]), stringPool[intPool[37]]);
        WidgetPackets.widgetAction(Widgets.get(intPool[33], intPool[38]), stringPool[intPool[39]]);
        WidgetPackets.widgetAction(Widgets.get(intPool[33], intPool[17]), stringPool[intPool[40]]);
        WidgetPackets.widgetAction(Widgets.get(intPool[33], intPool[36]), stringPool[intPool[34]]);
    }

    private void clickWidgetOptions()
    {
        if (isNull(Widgets.get(intPool[62], intPool[12])))
        {
            return;
        }

        WidgetPackets.widgetAction(Widgets.get(intPool[62], intPool[46]), stringPool[intPool[63]]);
        WidgetPackets.widgetAction(Widgets.get(intPool[62], intPool[47]), stringPool[intPool[64]]);
        WidgetPackets.widgetAction(Widgets.get(intPool[62], intPool[53]), stringPool[intPool[65]]);
        WidgetPackets.widgetAction(Widgets.get(intPool[62], intPool[46]), stringPool[intPool[66]]);
    }

    private void interactRegionObject()
    {
        if (Dialog.canContinue())
        {
            return;
        }

        if (Inventory.contains(intPool[49]))
        {
            return;
        }
        TileObject object = TileObjects.getNearest(intPool[50]);
        // If the object is not interactable
        if (!Reachable.isInteractable(object))
        {
            // Walk to the object
            Walker.walkTo(object.getWorldLocation());
        }
        else
        {
            // Interact with the object
            object.interact(stringPool[intPool[51]]);
        }
    }

    private void continueDialog()
    {
        if (Dialog.isViewingOptions())
        {
            return;
        }
        if (!Dialog.canContinue())
        {
            return;
        }
        Dialog.continueSpace();
    }

    private void chooseDialogOption(int optionNumber)
    {
        if (!Dialog.isViewingOptions())
        {
            return;
        }
        Dialog.chooseOption(optionNumber);
    }

    private void interactNearestNpcOrWalk() {
        if (Dialog.canContinue()) {
            return;
        }
        NPC npc = NPCs.getNearest(stringPool[intPool[0]]);
        if (nonNull(npc)) {
            if (Reachable.isInteractable(npc)) {
                npc.interact(stringPool[intPool[2]]);
            } else {
                Movement.walkTo(new WorldPoint(
                        intPool[5],
                        intPool[6],
                        intPool[0]
                ));
            }
        }
    }


    private void interactNearestNpc() {
        if (Dialog.canContinue()) {
            return;
        }
        if (!Equipment.contains(intPool[7]))  {

            return;
        }
        NPC npc = NPCs.getNearest(intPool[8]);
        if (nonNull(npc) && Reachable.isInteractable(npc))
        {
            npc.interact(stringPool[intPool[9]]);
            sleep(intPool[9]);
        }


    }

    private void interactNearestNamedObject()
    {
        if (!Inventory.contains(intPool[106]))
        {
            return;
        }

        // Get nearest object with name
        TileObject object = TileObjects.getNearest(stringPool[intPool[107]]);

        if (Reachable.isInteractable(object))
        {
            object.interact(stringPool[intPool[108]]);
        }
    }

    private void interactStage65ObjectAtPoint()
    {
        if (Dialog.canContinue()) {
            return;
        }

        WorldPoint point = new WorldPoint(
                intPool[74],
                intPool[75],
                intPool[0]
        );

        List<TileObject> objects = TileObjects.getAt(point, stringPool[intPool[76]]);

        if (objects.isEmpty()) {
            return;
        }

        if (Reachable.isInteractable(objects.get(0))) {
            objects.get(0).interact(stringPool[intPool[77]]);
        }
    }

    private void handleObjectAtPoint()
    {
        if (!Inventory.contains(intPool[52]))
        {
            return;
        }
        // Check if the zone has been initialised
        if (nonNull(zoneD))
        {
            TileObject object = TileObjects.getNearest(stringPool[intPool[54]]);
            if (!zoneD.contains(Players.getLocal().getWorldLocation()))
            {
                if (isNull(object) || gt(object.distanceTo(Players.getLocal()), intPool[35]))
                {
                    Movement.walkTo(new WorldPoint(
                            intPool[55],
                            intPool[24],
                            intPool[0]
                    ));
                }
                return;
            }
        }


        WorldPoint point = new WorldPoint(
                intPool[56],
                intPool[27],
                intPool[0]
        );
        List<TileObject> objects = TileObjects.getAt(point, intPool[57]);

        if (isNull(objects) || objects.isEmpty())
        {
            return;
        }
        // If the object is not reachable, walk to it
        if (!Reachable.isInteractable(objects.get(0)))
        {
            Walker.walkTo(objects.get(0).getWorldLocation());
        }
        else
        {
            objects.get(0).interact(stringPool[intPool[58]]);
            sleep(intPool[2]);
        }
    }

    private void walkToSpotUnlessInZone()
    {
        if (!Inventory.contains(intPool[52]))
        {
            return;
        }

        TileObject object = TileObjects.getNearest(stringPool[intPool[53]]);
        if (isNull(object) || gt(object.distanceTo(Players.getLocal()), intPool[36]))
        {
            return;
        }

        if (nonNull(zoneD) && zoneD.contains(Players.getLocal().getWorldLocation()))
        {
            return;
        }

        Walker.walkTo(new WorldPoint(
                intPool[3],
                intPool[4],
                intPool[0]));
    }



    private void useItemOnObjectAtPoint() {
        if (Dialog.canContinue())
        {
            return;
        }
        if (!Inventory.contains(intPool[48]))
        {
            return;
        }

        WorldPoint point = new WorldPoint(
                intPool[91],
                intPool[92],
                intPool[0]
        );
        List<TileObject> objects = TileObjects.getAt(point, stringPool[intPool[95]]);

        if (objects.isEmpty() || !Reachable.isInteractable(objects.get(0))) {
            Walker.walkTo(objects.isEmpty() ? point : objects.get(0).getWorldLocation());
        } else {
            Inventory.getFirst(intPool[48]).useOn(objects.get(0));
        }
    }

    private void interactOrWalkToObjectAtPoint()
    {
        if (Dialog.canContinue())
        {
            return;
        }

        WorldPoint point = new WorldPoint(
                intPool[91],
                intPool[92],
                intPool[0]
        );
        List<TileObject> objects = TileObjects.getAt(point, stringPool[intPool[93]]);

        if (objects.isEmpty() || !Reachable.isInteractable(objects.get(0)))
        {
            Walker.walkTo(objects.isEmpty() ? point : objects.get(0).getWorldLocation());
        }
        else
        {
            objects.get(0).interact(stringPool[intPool[94]]);
            sleep(intPool[2]);
        }
    }

    private void interactFilteredObjectWithItem()
    {
        if (!Inventory.contains(intPool[109]))
        {
            return;
        }
        if (Inventory.contains(intPool[106]))
        {
            return;
        }
        if (Dialog.canContinue())
        {
            return;
        }

        TileObject object = TileObjects.getNearest(o -> o.getName().contains(stringPool[intPool[141]]));

        if (isNull(object))
        {
            return;
        }
        if (!Reachable.isInteractable(object))
        {
            Walker.walkTo(object.getWorldLocation());
            return;
        }
        object.interact(stringPool[intPool[110]]);
    }

    private void interactNearbyObject()
    {
        if (Dialog.canContinue() || nonNull(Widgets.get(intPool[33], intPool[2])))
        {
            return;
        }

        if (Inventory.contains(intPool[32]))
        {
            return;
        }
        WorldPoint worldPoint = new WorldPoint(intPool[41], intPool[42], intPool[0]);
        List<TileObject> objects = TileObjects.getAt(worldPoint, stringPool[intPool[43]]);

        // If the object is not loaded or not interactable
        if (objects.isEmpty() || !Reachable.isInteractable(objects.get(0))) {
            // Check if the object is near the player
            if (!objects.isEmpty() && objects.get(0).distanceTo(Players.getLocal().getWorldLocation()) < intPool[28]) {
                Walker.walkTo(objects.get(0).getWorldLocation());
            } else {
                // Walk to the given location
                Walker.walkTo(new WorldPoint(intPool[44], intPool[45], intPool[0]));
            }
        } else {
            // Otherwise, interact with the object
            objects.get(0).interact(stringPool[intPool[46]]);
            sleep(intPool[2]);
        }
    }

    private void interactObjectAtPointFiltered()
    {
        if (Dialog.canContinue())
        {
            return;
        }
        List<TileObject> objects = TileObjects.getAt(new WorldPoint(
                intPool[80],
                intPool[45],
                intPool[0]
        ), stringPool[intPool[81]]);

        if (isNull(objects) || objects.isEmpty())
        {
            return;
        }

        if (Reachable.isInteractable(objects.get(0)))
            objects.get(0).interact(stringPool[intPool[82]]);
    }

    private void interactFirstInventoryItem()
    {
        if (!Inventory.contains(intPool[49]))
        {
            return;
        }
        Inventory.getFirst(intPool[49]).interact(stringPool[intPool[38]]);
    }


    @Subscribe
    public void onGraphicsObjectCreated(GraphicsObjectCreated event)
    {
        if (equalsInt(event.getGraphicsObject().getId(), intPool[137]))
        {
            WorldPoint graphicsWorldPoint = WorldPoint.fromLocal(this.client, event.getGraphicsObject().getLocation());

            WorldPoint graphicsTileLocation = new WorldPoint(
                    graphicsWorldPoint.getX() % intPool[14],
                    graphicsWorldPoint.getY() % intPool[14],
                    intPool[0]
            );

            graphicsTileLocation = new WorldPoint(
                    graphicsTileLocation.getX()+intPool[15],
                    graphicsTileLocation.getY()+intPool[16],
                    intPool[0]
            );

            if (graphicsTileLocation.equals(new WorldPoint(intPool[134], intPool[45], intPool[0])))
            {
                facing = Direction.WEST;
            }
            if (graphicsTileLocation.equals(new WorldPoint(intPool[23], intPool[136], intPool[0])))
            {
                facing = Direction.NORTH;
            }
            if (graphicsTileLocation.equals(new WorldPoint(intPool[18], intPool[125], intPool[0])))
            {
                facing = Direction.SOUTH;
            }
            if (graphicsTileLocation.equals(new WorldPoint(intPool[135], intPool[19], intPool[0])))
            {
                facing = Direction.EAST;
            }
            System.out.println(facing);
        }
    }

    @Subscribe
    public void onProjectileSpawned(ProjectileSpawned event)
    {
        final int projectileId = event.getProjectile().getId();
        if (equalsInt(projectileId, intPool[138]))
        {
            facing = null;
        }
    }

    private int getQuestStage()
    {
        return Static.getClient().getVarbitValue(QuestVarbit.QUEST_MISTHALIN_MYSTERY.getId());
    }

    private void printPlayerTileLocation()
    {
        WorldPoint playerWorldPoint = WorldPoint.fromLocal(this.client, Players.getLocal().getLocalLocation());

        WorldPoint playerTileLocation = new WorldPoint(
                playerWorldPoint.getX() % intPool[14],
                playerWorldPoint.getY() % intPool[14],
                intPool[0]
        );

        playerTileLocation = new WorldPoint(
                playerTileLocation.getX()+intPool[15],
                playerTileLocation.getY()+intPool[16],
                intPool[0]
        );

        System.out.println(playerTileLocation);
    }

    private void walkAndInteractObject() {
        if (Dialog.canContinue())
        {
            return;
        }
        if (Inventory.contains(intPool[48]))
        {
            return;
        }
        TileObject object = TileObjects.getNearest(intPool[104]);

        // Walk to the object
        if (!Reachable.isInteractable(object)) {
            Walker.walkTo(object.getWorldLocation());
        } else {
            object.interact(stringPool[intPool[105]]);
        }
    }

    private void interactNearestObjectIfAction() {
        if (Inventory.contains(intPool[52]))
        {
            return;
        }
        // Get the nearest object
        TileObject object = TileObjects.getNearest(stringPool[intPool[59]]);


        if (!object.hasAction(stringPool[intPool[60]]))
        {
            return;
        }
        // If the object is not interactable
        if (!Reachable.isInteractable(object))
        {
            // Walk to the object
            Walker.walkTo(object.getWorldLocation());
        }
        else
        {
            // Interact with the object
            object.interact(stringPool[intPool[61]]);
        }
    }

    private void interactNearestObjectWithItem()
    {
        if (Dialog.canContinue()) {
            return;
        }

        // Check if the player's inventory contains the item
        if (Inventory.contains(intPool[83]))
        {
            return;
        }

        TileObject object = TileObjects.getNearest(intPool[86]);

        // Check if the object is interactable
        if (!Reachable.isInteractable(object))
        {
            Walker.walkTo(object.getWorldLocation());
        }
        else
        {
            object.interact(stringPool[intPool[87]]);
        }
    }

    private void useItemOnObjectNearPoint() {
        if (Dialog.canContinue()) {
            return;
        }
        List<TileObject> objects = TileObjects.getAt(
                new WorldPoint(
                        intPool[41],
                        intPool[42],
                        intPool[0]
                ),
                stringPool[intPool[47]]
        );

        if (objects.isEmpty() || !Reachable.isInteractable(objects.get(0)))
        {
            if (!objects.isEmpty() && objects.get(0).distanceTo(Players.getLocal().getWorldLocation()) < intPool[28])
            {
                Walker.walkTo(objects.get(0).getWorldLocation());
            }
            else
            {
                Walker.walkTo(new WorldPoint(
                        intPool[44],
                        intPool[45],
                        intPool[0]
                ));
            }
        }
        else
        {
            Inventory.getFirst(intPool[48]).useOn(objects.get(0));
            sleep(intPool[2]);
        }
    }

    // Decodes a pooled string: base64, then XOR with the key
    private static String xorDecrypt(String text, String key) {
        text = new String(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intPool[0];
        for (char c : text.toCharArray()) {
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(result);
    }

    // Decodes a pooled string with a cipher keyed by the digest of the key
    private static String cipherDecrypt(String text, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intPool[9], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Decodes a pooled string with DES keyed by the first bytes of the key's digest
    private static String desDecrypt(String text, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), intPool[21]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intPool[9], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initStringPool() {
        stringPool = new String[intPool[142]];
        stringPool[intPool[0]] = xorDecrypt("", "");
        stringPool[intPool[2]] = cipherDecrypt("", "");
        stringPool[intPool[9]] = desDecrypt("", "");
        stringPool[intPool[10]] = desDecrypt("", "");
        stringPool[intPool[11]] = xorDecrypt("", "");
        stringPool[intPool[12]] = xorDecrypt("", "");
        stringPool[intPool[13]] = desDecrypt("", "");
        stringPool[intPool[17]] = desDecrypt("", "");
        stringPool[intPool[21]] = xorDecrypt("", "");
        stringPool[intPool[26]] = desDecrypt("", "");
        stringPool[intPool[28]] = cipherDecrypt("", "");
        stringPool[intPool[29]] = cipherDecrypt("", "");
        stringPool[intPool[30]] = xorDecrypt("", "");
        stringPool[intPool[31]] = cipherDecrypt("", "");
        stringPool[intPool[35]] = cipherDecrypt("", "");
        stringPool[intPool[36]] = desDecrypt("", "");
        stringPool[intPool[37]] = cipherDecrypt("", "");
        stringPool[intPool[39]] = xorDecrypt("", "");
        stringPool[intPool[40]] = xorDecrypt("", "");
        stringPool[intPool[34]] = cipherDecrypt("", "");
        stringPool[intPool[43]] = xorDecrypt("", "");
        stringPool[intPool[46]] = xorDecrypt("", "");
        stringPool[intPool[47]] = cipherDecrypt("", "");
        stringPool[intPool[38]] = cipherDecrypt("", "");
        stringPool[intPool[51]] = xorDecrypt("", "");
        stringPool[intPool[53]] = cipherDecrypt("", "");
        stringPool[intPool[54]] = cipherDecrypt("", "");
        stringPool[intPool[58]] = desDecrypt("", "");
        stringPool[intPool[59]] = cipherDecrypt("", "");
        stringPool[intPool[60]] = desDecrypt("", "");
        stringPool[intPool[61]] = cipherDecrypt("", "");
        stringPool[intPool[63]] = cipherDecrypt("", "");
        stringPool[intPool[64]] = cipherDecrypt("", "");
        stringPool[intPool[65]] = cipherDecrypt("", "");
        stringPool[intPool[66]] = xorDecrypt("", "");
        stringPool[intPool[67]] = cipherDecrypt("", "");
        stringPool[intPool[68]] = cipherDecrypt("", "");
        stringPool[intPool[69]] = xorDecrypt("", "");
        stringPool[intPool[71]] = cipherDecrypt("", "");
        stringPool[intPool[73]] = xorDecrypt("", "");
        stringPool[intPool[76]] = cipherDecrypt("", "");
        stringPool[intPool[77]] = cipherDecrypt("", "");
        stringPool[intPool[78]] = desDecrypt("", "");
        stringPool[intPool[79]] = xorDecrypt("", "");
        stringPool[intPool[81]] = desDecrypt("", "");
        stringPool[intPool[82]] = xorDecrypt("", "");
        stringPool[intPool[84]] = cipherDecrypt("", "");
        stringPool[intPool[85]] = xorDecrypt("", "");
        stringPool[intPool[87]] = desDecrypt("", "");
        stringPool[intPool[89]] = desDecrypt("", "");
        stringPool[intPool[90]] = cipherDecrypt("", "");
        stringPool[intPool[93]] = cipherDecrypt("", "");
        stringPool[intPool[94]] = cipherDecrypt("", "");
        stringPool[intPool[95]] = xorDecrypt("", "");
        stringPool[intPool[97]] = desDecrypt("", "");
        stringPool[intPool[99]] = desDecrypt("", "");
        stringPool[intPool[102]] = xorDecrypt("", "");
        stringPool[intPool[103]] = cipherDecrypt("", "");
        stringPool[intPool[105]] = xorDecrypt("", "");
        stringPool[intPool[107]] = xorDecrypt("", "");
        stringPool[intPool[108]] = xorDecrypt("", "");
        stringPool[intPool[110]] = cipherDecrypt("", "");
        stringPool[intPool[112]] = desDecrypt("", "");
        stringPool[intPool[114]] = xorDecrypt("", "");
        stringPool[intPool[14]] = desDecrypt("", "");
        stringPool[intPool[118]] = desDecrypt("", "");
        stringPool[intPool[120]] = xorDecrypt("", "");
        stringPool[intPool[139]] = cipherDecrypt("", "");
        stringPool[intPool[140]] = cipherDecrypt("", "");
        stringPool[intPool[141]] = xorDecrypt("", "");
    }

    private static void initIntPool() {
        intPool = new int[143];
        intPool[0] = (0x96 ^ 0x9c ^ (0x9b ^ 0xa7)) & (1 ^ 0x6e ^ (0x4b ^ 0x12) ^ -" ".length());
        intPool[1] = 102 + 59 - 62 + 36;
        intPool[2] = " ".length();
        intPool[3] = ~0x2983 & 0x2fdf;
        intPool[4] = ~0x2000 & 0x32e9;
        intPool[5] = ~0x1803 & 0x3ee7;
        intPool[6] = ~0x52 & 0xbdf;
        intPool[7] = -(~0x7242 & 0x7fff) & (~0 & 0x5fff);
        intPool[8] = -(0x17 ^ 0x1e) & (~0x4020 & 0x5dfb);
        intPool[9] = "  ".length();
        intPool[10] = "   ".length();
        intPool[11] = 55 + 191 - 197 + 149 ^ 134 + 31 - 94 + 123;
        intPool[12] = 1 ^ 0x6d ^ (0xc6 ^ 0xaf);
        intPool[13] = 50 + 0 - -25 + 85 ^ 126 + 93 - 165 + 112;
        intPool[14] = 0x61 ^ 0x6e ^ (9 ^ 0x46);
        intPool[15] = -(~0x4811 & 0x6931) & (~0x80 & 0x27df);
        intPool[16] = -(0x16 ^ 0xa) & (~0x2400 & 0x36db);
        intPool[17] = 0x19 ^ 0x1e;
        intPool[18] = -(~0x31dc & 0x71de) & (~0x180 & 0x47d9);
        intPool[19] = -" ".length() & (~0x6100 & 0x73df);
        intPool[20] = ~0x286f & 0x2e6f;
        intPool[21] = (0x77 ^ 0x2e) & ~(0x13 ^ 0x4a) ^ (0xe ^ 6);
        intPool[22] = -" ".length();
        intPool[23] = ~0x2921 & 0x2f77;
        intPool[24] = ~0x4821 & 0x5aff;
        intPool[25] = ~0x40cd & 0x44cd;
        intPool[26] = 154 + 169 - 207 + 67 ^ 3 + 129 - 126 + 184;
        intPool[27] = -(~0x404c & 0x4c6d) & (~0x6002 & 0x7eff);
        intPool[28] = 23 + 129 - 13 + 33 ^ 16 + 8 - -90 + 52;
        intPool[29] = 0xbb ^ 0x9e ^ (0x79 ^ 0x57);
        intPool[30] = 0xb0 ^ 0xbc;
        intPool[31] = 192 + 114 - 174 + 71 ^ 196 + 41 - 166 + 127;
        intPool[32] = ~0x2d40 & 0x7f7f;
        intPool[33] = ~0x5c14 & 0x5e3f;
        intPool[34] = 0x91 ^ 0x82;
        intPool[35] = 82 + 95 - 133 + 91 ^ 45 + 125 - 167 + 134;
        intPool[36] = 34 + 67 - -16 + 15 ^ 75 + 80 - 36 + 20;
        intPool[37] = 0xed ^ 0x91 ^ (0xc4 ^ 0xa8);
        intPool[38] = 0xb9 ^ 0xae;
        intPool[39] = 0x69 ^ 0x78;
        intPool[40] = 0x8b ^ 0x99;
        intPool[41] = -(~0x43c2 & 0x73d3) & (~0x4000 & 0x767f);
        intPool[42] = -(~0x11a0 & 0x1dad) & (~0x4000 & 0x5eef);
        intPool[43] = 0x8c ^ 0x98;
        intPool[44] = -(~0x4104 & 0x7185) & (~0x4908 & 0x7fef);
        intPool[45] = -(~0xa42 & 0xe66) & (~0x6000 & 0x76ff);
        intPool[46] = 0x9b ^ 0x8e;
        intPool[47] = 0x46 ^ 0x50;
        intPool[48] = ~0x1808 & 0x1bba;
        intPool[49] = ~0x58d & 0x57cf;
        intPool[50] = -(~0x2062 & 0x2c6b) & (~0x24 & 0x7ffc);
        intPool[51] = 33 + 75 - -38 + 13 ^ 57 + 96 - 116 + 98;
        intPool[52] = -(~0x1611 & 0x3fd3) & (~0 & 0x7bff);
        intPool[53] = 0xa8 ^ 0xb1;
        intPool[54] = 0x11 ^ 0x53 ^ (0x5c ^ 4);
        intPool[55] = ~0x500c & 0x567d;
        intPool[56] = -(~0x4a51 & 0x4bdf) & (~0x3000 & 0x37fd);
        intPool[57] = ~0xc & 0x75bf;
        intPool[58] = 0x40 ^ 0x5b;
        intPool[59] = 44 + 46 - 73 + 121 ^ 113 + 68 - 47 + 16;
        intPool[60] = 0xdf ^ 0xac ^ (0xfe ^ 0x90);
        intPool[61] = 0x30 ^ 0x5f ^ (0xff ^ 0x8e);
        intPool[62] = -(~0x7809 & 0x795f) & (~0x1080 & 0x13ff);
        intPool[63] = 0x3d ^ 0x22;
        intPool[64] = 68 + 112 - 154 + 120 ^ 44 + 71 - 113 + 176;
        intPool[65] = 0x54 ^ 0x75;
        intPool[66] = 0x6a ^ 0x76 ^ (2 ^ 0x3c);
        intPool[67] = 0x77 ^ 0x5c ^ (0x6e ^ 0x66);
        intPool[68] = 0x20 ^ 4;
        intPool[69] = 116 + 67 - 67 + 18 ^ 98 + 19 - 58 + 104;
        intPool[70] = ~0x28b8 & 0x7af9;
        intPool[71] = 0xa ^ 0x2c;
        intPool[72] = -(~0x2312 & 0x7333) & (~0x2504 & 0x7dff);
        intPool[73] = 88 + 65 - 141 + 116 ^ 100 + 147 - 223 + 143;
        intPool[74] = ~0x31a1 & 0x37ff;
        intPool[75] = ~0x6108 & 0x73f9;
        intPool[76] = 0x87 ^ 0xaf;
        intPool[77] = 76 + 45 - 0 + 33 ^ 172 + 124 - 148 + 31;
        intPool[78] = 0x36 ^ 0x1c;
        intPool[79] = 4 ^ 0x2f;
        intPool[80] = -(~0x644 & 0x7e57) & (~5 & 0x7e7f);
        intPool[81] = 74 + 29 - 55 + 93 ^ 116 + 67 - 108 + 86;
        intPool[82] = 0x91 ^ 0xbc;
        intPool[83] = -(~0x2648 & 0x3ed9) & (~0x4400 & 0x5ede);
        intPool[84] = 143 + 63 - 105 + 70 ^ 123 + 99 - 193 + 104;
        intPool[85] = 0x9a ^ 0xb5;
        intPool[86] = ~0xa01 & 0x7fc3;
        intPool[87] = 0x57 ^ 0x67;
        intPool[88] = ~0x2002 & 0x723f;
        intPool[89] = 0x59 ^ 0x68;
        intPool[90] = 6 + 24 - 27 + 140 ^ 20 + 129 - 105 + 145;
        intPool[91] = ~0x100d & 0x166d;
        intPool[92] = ~0x210c & 0x33ed;
        intPool[93] = 0x69 ^ 0x5a;
        intPool[94] = 0x77 ^ 0x56 ^ (0xbd ^ 0xa8);
        intPool[95] = 0xb2 ^ 0x87;
        intPool[96] = ~0x80d & 0x5a4d;
        intPool[97] = 0xad ^ 0x9b;
        intPool[98] = ~0x221 & 0xafb;
        intPool[99] = 0x3a ^ 0xd;
        intPool[100] = ~0x80 & 0x6e3;
        intPool[101] = -(~0x2b44 & 0x2f5e) & (~0x2000 & 0x36ff);
        intPool[102] = 81 + 71 - 95 + 82 ^ 110 + 136 - 78 + 11;
        intPool[103] = 0x36 ^ 0x71 ^ (0x40 ^ 0x3e);
        intPool[104] = -(~0x58b0 & 0x5ab5) & (~0x82a & 0x7fef);
        intPool[105] = 0xe3 ^ 0xba ^ (8 ^ 0x6b);
        intPool[106] = ~0x2c00 & 0x7e3c;
        intPool[107] = 110 + 16 - 24 + 77 ^ 39 + 15 - 15 + 97;
        intPool[108] = 0x44 ^ 0x78;
        intPool[109] = -(~0x44a8 & 0x7cff) & (~0x4000 & 0x7fdf);
        intPool[110] = 0x83 ^ 0x8d ^ (0x2c ^ 0x1f);
        intPool[111] = -(~0x418c & 0x798d) & (~0x78 & 0x3ffd);
        intPool[112] = 0x60 ^ 0x2d ^ (0x15 ^ 0x66);
        intPool[113] = ~0x238 & 0x77fb;
        intPool[114] = 0x7f ^ 0x40;
        intPool[115] = ~0x48c6 & 0x7af7;
        intPool[116] = ~0x3008 & 0x3caf;
        intPool[117] = ~0x4130 & 0x4d77;
        intPool[118] = 0x64 ^ 0xa ^ (0x7d ^ 0x52);
        intPool[119] = -(~0xd2 & 0x20fb) & (~0x4010 & 0x7dff);
        intPool[120] = 0xcc ^ 0x8e;
        intPool[121] = ~0x50 & 0xcf6;
        intPool[122] = ~0x7028 & 0x7c7b;
        intPool[123] = -(~0x5080 & 0x78f1) & (~0x100 & 0x2fff);
        intPool[124] = ~0x4100 & 0x53ed;
        intPool[125] = -(~0x119c & 0x75bd) & (~0 & 0x76f9);
        intPool[126] = ~0x3088 & 0x36fe;
        intPool[127] = -(~0x1226 & 0x522f) & (~0x101 & 0x53fd);
        intPool[128] = -(~0x28e0 & 0x69f5) & (~0x3808 & 0x7f7e);
        intPool[129] = ~0x2006 & 0x32ee;
        intPool[130] = ~0x3020 & 0x367f;
        intPool[131] = -(~0xa20 & 0x2f31) & (~0x4000 & 0x77ff);
        intPool[132] = -(0 ^ 0xf) & (~0x2890 & 0x2eff);
        intPool[133] = -(~0x211a & 0x611f) & (~0x2009 & 0x72ff);
        intPool[134] = ~0x5928 & 0x5f7b;
        intPool[135] = -(~0x69a & 0x5fbf) & (~0 & 0x5f7f);
        intPool[136] = ~0x6d00 & 0x7fe2;
        intPool[137] = ~0x4418 & 0x45fb;
        intPool[138] = 141 + 130 - 266 + 170 + (0x42 ^ 0x2e) - (21 + 112 - 25 + 38) + (0x1e ^ 0x53);
        intPool[139] = 0xad ^ 0x8e ^ (0x45 ^ 0x25);
        intPool[140] = 0xf6 ^ 0xb2;
        intPool[141] = 0x2d ^ 0x1f ^ (0xf8 ^ 0x8f);
        intPool[142] = 26 + 76 - 46 + 160 ^ 22 + 14 - -56 + 66;
    }

}
