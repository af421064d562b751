package app.quest.belowice.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.quest.SquireQuesterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.DialogOption;
import net.runelite.api.NPC;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.items.Shop;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(
    name = "Completing Pirates Treasure",
    register = true
)
public class PiratesTreasureTask extends Task {
    // Keep track of quest state
    private boolean mapFound = false;
    private boolean itemFound = false;
    private boolean questFailed = false;
    private boolean chatPending = false;
    
    // Tracks whether the dialog choice was made
    private boolean dialogDone = false;
    
    private final SquireQuesterConfig config;
    
    @Inject
    public PiratesTreasureTask(SquireQuesterConfig config) {
        this.config = config;
    }

    private static String[] decodedStrings;

    private static final int[] constants = new int[89];

    static {
        initConstants();
        initStrings();
    }

    private static boolean isNonZero(int a) {
        if (!(a != 0)) {
            return false;
        }
        return true;
    }

    private static boolean isEqual(int a, int b) {
        if (!(a == b)) {
            return false;
        }
        return true;
    }

    private static boolean isSameReference(Object a, Object b) {
        if (!(a == b)) {
            return false;
        }
        return true;
    }

    private static boolean isZero(int a) {
        if (!(a == 0)) {
            return false;
        }
        return true;
    }

    private static boolean isNotNull(Object a) {
        if (!(a != null)) {
            return false;
        }
        return true;
    }

    private static boolean isAtLeast(int a, int b) {
        if (!(a >= b)) {
            return false;
        }
        return true;
    }

    private static boolean isPositive(int a) {
        if (!(a > 0)) {
            return false;
        }
        return true;
    }

    private static boolean isNotEqual(int a, int b) {
        if (!(a != b)) {
            return false;
        }
        return true;
    }

    private static boolean isLessThan(int a, int b) {
        if (!(a < b)) {
            return false;
        }
        return true;
    }

    private void handleDialogAndItems() {
        if (isZero(questFailed ? 1 : 0)) {
            return;
        }
        if (isNonZero(Dialog.isOpen() ? 1 : 0)) {
            Dialog.continueSpace();
            if (isNonZero(Dialog.isViewingOptions() ? 1 : 0)) {
                Dialog.chooseOption(constants[2]);
                "".length();
                "".length();
            } else {
                return;
            }
        } else {
            if (isNonZero(Inventory.contains(constants[13]) ? 1 : 0)) {
                return;
            }
            if (isNotEqual(Players.getLocal().getWorldLocation().getRegionID(), constants[25])) {
                talkToNpc(constants[26], new WorldPoint(constants[27], constants[28], constants[0]),
                                DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE,
                                DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,
                                DialogOption.CHAT_OPTION_TWO, DialogOption.PLAYER_CONTINUE,
                                DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE,
                                DialogOption.PLAYER_CONTINUE);
                return;
            } else if (isZero(Inventory.contains(constants[29]) ? 1 : 0)) {
                if (isZero(Equipment.contains(constants[29]) ? 1 : 0)) {
                    TileItem collarItem = TileItems.getNearest(constants[30]);
                    if (isNotNull(collarItem) && isNonZero(Reachable.isInteractable(collarItem) ? 1 : 0)) {
                        System.out.println(decodedStrings[constants[18]]);
                        collarItem.interact(decodedStrings[constants[19]]);
                        "".length();
                        "".length();
                    } else {
                        Walker.walkTo(new WorldPoint(constants[31], constants[32], constants[0]));
                        "".length();
                        "".length();
                    }
                    return;
                }
            }
            if (isNonZero(Equipment.contains(constants[29]) ? 1 : 0)) {
                System.out.println(Equipment.contains(constants[29]));
                System.out.println(decodedStrings[constants[1]]);
                TileObject dog = TileObjects.getNearest(constants[33]);
                if (isNotNull(dog) && isNonZero(Reachable.isInteractable(dog) ? 1 : 0)) {
                    dog.interact(decodedStrings[constants[20]]);
                    "".length();
                    "".length();
                } else {
                    Walker.walkTo(new WorldPoint(constants[34], constants[35], constants[0]));
                    "".length();
                    "".length();
                }
            }
            if (isNonZero(Inventory.contains(constants[29]) ? 1 : 0)) {
                Inventory.getFirst(constants[29]).interact(decodedStrings[constants[21]]);
                return;
            }
        }
    }

    private void handleStartPoint() {
        if (isNonZero(questFailed ? 1 : 0)) {
            return;
        }
        if (isZero(mapFound ? 1 : 0)) {
            return;
        }
        if (isZero(itemFound ? 1 : 0)) {
            return;
        }
        System.out.println(decodedStrings[constants[22]]);
        talkToNpc(constants[36], new WorldPoint(constants[37], constants[38], constants[0]),
                        DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE);
    }

    private void handleNpcInteraction() {
        // An attacking NPC of this id sends the player away first
        if (isZero(NPCs.getAll(npc -> (isEqual(npc.getId(), constants[87])
                && (isSameReference(npc.getInteracting(), Players.getLocal())))).isEmpty() ? 1 : 0)) {
            Walker.walkTo(new WorldPoint(constants[3], constants[4], constants[0]));
            "".length();
            "".length();
            return;
        }

        if (isPositive(Players.getLocal().getWorldLocation()
                .distanceTo(new WorldPoint(constants[5], constants[6], constants[0])))) {
            Walker.walkTo(new WorldPoint(constants[5], constants[6], constants[0]));
            "".length();
            "".length();
        } else {
            Inventory.getFirst(constants[7]).interact(decodedStrings[constants[0]]);
        }
    }

    @Subscribe
    public void onChatMessage(ChatMessage event) {
        String message = event.getMessage();
        if (isNonZero(message.contains(decodedStrings[constants[80]]) ? 1 : 0)) {
            chatPending = constants[2] != 0;
        }
        if (isNonZero(message.contains(decodedStrings[constants[81]]) ? 1 : 0)) {
            chatPending = constants[2] != 0;
        }
        if (isNonZero(message.contains(decodedStrings[constants[82]]) ? 1 : 0)) {
            questFailed = constants[2] != 0;
        }
    }

    private void handleItemDialog() {
        if (!isNonZero(Inventory.contains(constants[7]) ? 1 : 0)) {
            return;
        }
        talkToNpc(constants[14], new WorldPoint(constants[15], constants[16], constants[0]),
                        DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE,
                        DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,
                        DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,
                        DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,
                        DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE);
    }

    private void pickUpSpade() {
        if (isNonZero(Inventory.contains(constants[7]) ? 1 : 0)) {
            return;
        }

        TileItem spade = TileItems.getNearest(constants[7]);

        if (isNotNull(spade)) {
            spade.interact(decodedStrings[constants[70]]);
            "".length();
            "".length();
        } else {
            Walker.walkTo(new WorldPoint(constants[71], constants[72], constants[2]));
            "".length();
            "".length();
        }
    }

    private void startDialogueAtRegion() {
        if (isNonZero(questFailed ? 1 : 0)) {
            return;
        }
        if (!isNotEqual(Players.getLocal().getWorldLocation().getRegionID(), constants[73])) {
            return;
        }
        if (isEqual(Players.getLocal().getWorldLocation().getRegionID(), constants[74])) {
            return;
        }
        if (isZero(Inventory.contains(constants[7]) ? 1 : 0)) {
            return;
        }
        
        talkToNpc(constants[75], new WorldPoint(constants[76], constants[77], constants[0]),
                        DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE,
                        DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE);
    }

    private void talkToNpc(int npcId, WorldPoint location, DialogOption... dialogOptions) {
        if (isNonZero(Dialog.isOpen() ? 1 : 0)) {
            Dialog.invokeDialog(dialogOptions);
            return;
        }
        NPC targetNpc = NPCs.getNearest(npcId);

        if (isNotNull(targetNpc) && isNonZero(Reachable.isInteractable(targetNpc) ? 1 : 0)) {
            targetNpc.interact(decodedStrings[constants[78]]);
            "".length();
            "".length();
        } else {
            System.out.println(decodedStrings[constants[79]]);
            Walker.walkTo(location);
            "".length();
            "".length();
        }
    }

    private void handleShopPurchase() {
        if (isNonZero(questFailed ? 1 : 0)) {
            return;
        }
        if (isNonZero(mapFound ? 1 : 0)) {
            return;
        }
        if (isNonZero(chatPending ? 1 : 0)) {
            return;
        }
        if (isNonZero(Inventory.contains(constants[13]) ? 1 : 0)) {
            return;
        }

        NPC shopkeeper = NPCs.getNearest(constants[50]);

        if (isNonZero(Shop.isOpen() ? 1 : 0)) {
            Shop.buyOne(constants[13]);
        }

        if (isNotNull(shopkeeper)) {
            shopkeeper.interact(decodedStrings[constants[51]]);
            "".length();
            "".length();
        } else {
            Walker.walkTo(new WorldPoint(constants[52], constants[53], constants[0]));
            "".length();
            "".length();
        }
    }

    private void walkOrInteractItem() {
        if (isPositive(Players.getLocal().getWorldLocation()
                .distanceTo(new WorldPoint(constants[64], constants[65], constants[0])))) {
            Walker.walkTo(new WorldPoint(constants[64], constants[65], constants[0]));
            "".length();
            "".length();
        } else {
            Inventory.getFirst(constants[7]).interact(decodedStrings[constants[66]]);
        }
    }

    private void walkOrInteractRing() {
        if (isPositive(Players.getLocal().getWorldLocation()
                .distanceTo(new WorldPoint(constants[58], constants[59], constants[0])))) {
            Walker.walkTo(new WorldPoint(constants[58], constants[59], constants[0]));
            "".length();
            "".length();
        } else {
            Inventory.getFirst(constants[7]).interact(decodedStrings[constants[60]]);
        }
    }

    private void walkOrInteractBoots() {
        if (isPositive(Players.getLocal().getWorldLocation()
                .distanceTo(new WorldPoint(constants[67], constants[68], constants[0])))) {
            Walker.walkTo(new WorldPoint(constants[67], constants[68], constants[0]));
            "".length();
            "".length();
        } else {
            Inventory.getFirst(constants[7]).interact(decodedStrings[constants[69]]);
        }
    }

    private void walkToSpot() {
        if (isPositive(Players.getLocal().getWorldLocation()
                .distanceTo(new WorldPoint(constants[61], constants[62], constants[0])))) {
            Walker.walkTo(new WorldPoint(constants[61], constants[62], constants[0]));
            "".length();
            "".length();
        } else {
            Inventory.getFirst(constants[7]).interact(decodedStrings[constants[63]]);
        }
    }

    private void interactWithItem() {
        if (!isNonZero(Inventory.contains(constants[8]) ? 1 : 0)) {
            return;
        }
        Inventory.getFirst(constants[8]).interact(decodedStrings[constants[2]]);
    }

    private int getQuestStage() {
        return Vars.getVarp(QuestVarps.QUEST_PIRATES_TREASURE.getId());
    }

    private void handleStartDialogItems() {
        if (isNonZero(questFailed ? 1 : 0)) {
            return;
        }
        if (isNonZero(chatPending ? 1 : 0)) {
            return;
        }
        if (isZero(Inventory.contains(constants[43]) ? 1 : 0)) {
            return;
        }
        if (isLessThan(Inventory.getCount(constants[0] != 0, constants[43]), constants[17])) {
                    return;
                }
        System.out.println(dialogDone);
        if (isNonZero(dialogDone ? 1 : 0)) { 
            return;
        }
        talkToNpc(constants[36], new WorldPoint(constants[37], constants[38], constants[0]),
                        DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE,
                        DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,
                        DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE,
                        DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,
                        DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE);

        if (isNotNull(Widgets.get(constants[46], constants[21])) && isNonZero(Widgets.get(constants[46], constants[21]).getText().equals(decodedStrings[constants[47]]) ? 1 : 0)) {
            dialogDone = constants[2] != 0;
        }
    }

    private void useKeyOnChest() {
        if (isNonZero(Inventory.contains(constants[8]) ? 1 : 0)) {
            return;
        }
        if (isZero(Inventory.contains(constants[9]) ? 1 : 0)) {
            return;
        }

        TileObject chest = TileObjects.getNearest(constants[10]);

        if (isNotNull(chest) && isNonZero(Reachable.isInteractable(chest) ? 1 : 0)) {
            Inventory.getFirst(constants[9]).useOn(chest);
            "".length();
            "".length();
        } else {
            Walker.walkTo(new WorldPoint(constants[11], constants[12], constants[2]));
            "".length();
            "".length();
        }
    }

    private void handleObjectsWithAction() {
        if (isNonZero(questFailed ? 1 : 0)) {
            return;
        }
        if (isNonZero(mapFound ? 1 : 0)) {
            return;
        }
        if (isNonZero(chatPending ? 1 : 0)) {
            return;
        }
        if (isNonZero(dialogDone ? 1 : 0)) {
            return;
        }
        
        if (isZero(Inventory.contains(constants[13]) ? 1 : 0)) {
            return;
        }

        if (isNonZero(Inventory.contains(constants[43]) ? 1 : 0)) {
            if (isLessThan(Inventory.getCount(constants[0] != 0, constants[43]), constants[17])) {
                TileObject orientationBoard = TileObjects.getNearest(tileObject -> {
                    String[] actions = new String[constants[2]];
                    actions[constants[0]] = decodedStrings[constants[85]];
                    return (isNonZero(tileObject.hasAction(actions) ? 1 : 0)
                            && isNonZero(tileObject.getName()
                                    .equals(decodedStrings[constants[86]]) ? 1 : 0)) & constants[2] != 0;
                });

                if (isNotNull(orientationBoard)
                        && isNonZero(Reachable.isInteractable(orientationBoard) ? 1 : 0)) {
                    orientationBoard.interact(decodedStrings[constants[48]]);
                }
            }
        }

        if (isZero(Inventory.contains(constants[43]) ? 1 : 0)) {
            TileObject blackBoard = TileObjects.getNearest(tileObject -> {
                String[] actions = new String[constants[2]];
                actions[constants[0]] = decodedStrings[constants[83]];
                return (isNonZero(tileObject.hasAction(actions) ? 1 : 0)
                        && isNonZero(tileObject.getName()
                                .equals(decodedStrings[constants[84]]) ? 1 : 0)) & constants[2] != 0;
            });

            if (isNotNull(blackBoard) && isNonZero(Reachable.isInteractable(blackBoard) ? 1 : 0)) {
                blackBoard.interact(decodedStrings[constants[49]]);
            }
        }
    }

    private void useItemOnObject() {
        if (isNonZero(questFailed ? 1 : 0)) {
            return;
        }
        if (isZero(dialogDone ? 1 : 0)) {
            return;
        }
        if (isNotNull(Widgets.get(constants[39], constants[2]))) {
            if (isNonZero(
                    Widgets.get(constants[39], constants[2]).getText().equals(decodedStrings[constants[23]]) ? 1 : 0)) {
                mapFound = constants[2] != 0;
                System.out.println(decodedStrings[constants[24]]);
            }
            if (isNonZero(
                    Widgets.get(constants[39], constants[2]).getText().equals(decodedStrings[constants[17]]) ? 1 : 0)) {
                itemFound = constants[2] != 0;
                System.out.println(decodedStrings[constants[40]]);
            }

        }

        if (isNonZero(itemFound ? 1 : 0) && isNonZero(mapFound ? 1 : 0)) {
            return;
        }
        TileObject board = TileObjects.getNearest(constants[41]);

        if (isNotNull(board) && isNonZero(Reachable.isInteractable(board) ? 1 : 0)) {
            if (isNonZero(Inventory.contains(constants[13]) ? 1 : 0)) {
                Inventory.getFirst(constants[13]).useOn(board);
                System.out.println(decodedStrings[constants[42]]);
            } else if (isNonZero(Inventory.contains(constants[43]) ? 1 : 0)) {
                if (isNonZero(mapFound ? 1 : 0)) {
                    System.out.println(decodedStrings[constants[44]]);
                    board.interact(decodedStrings[constants[45]]);
                }
            }
        }
    }

    private void talkWithRumWhenFailed() {
        if (isZero(questFailed ? 1 : 0)) {
            return;
        }

        if (isZero(Inventory.contains(constants[13]) ? 1 : 0)) {
            return;
        }
        talkToNpc(constants[14], new WorldPoint(constants[15], constants[16], constants[0]),
                        DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE,
                        DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,
                        DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,
                        DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,
                        DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE);
    }

    @Override
    public boolean run() {
        if (!isZero(config.quest().equals(Quest2.PIRATES_TREASURE) ? 1 : 0)) {
            int currentStage = getQuestStage();
            if (isAtLeast(currentStage, constants[1])) {
                return constants[0] != 0;
            }
            System.out.println(currentStage);

            switch (currentStage) {
                case 0:
                    pickUpSpade();
                    handleItemDialog();
                    break;
                case 1:
                    startDialogueAtRegion();
                    handleShopPurchase();
                    handleObjectsWithAction();
                    handleStartDialogItems();
                    useItemOnObject();
                    handleStartPoint();
                    handleDialogAndItems();
                    talkWithRumWhenFailed();
                    break;
                case 2:
                    useKeyOnChest();
                    interactWithItem();

                    break;
                case 3:
                    handleNpcInteraction();
                    break;
                default:
                    return constants[0] != 0;
            }

            return constants[2] != 0;
        } else {
            return constants[0] != 0;
        }
    }

    private static void initConstants() {
        constants[0] = (0x5f ^ 0x14) & ~(0x7e ^ 0x35);
        constants[1] = 0xab ^ 0x8d ^ (0xe ^ 0x2c);
        constants[2] = " ".length();
        constants[3] = ~0x1008 & 0x1bba;
        constants[4] = -(~0x1f0 & 0x51f2) & (~0x44 & 0x5d6f);
        constants[5] = ~0x6000 & 0x6bb7;
        constants[6] = -(~0x4132 & 0x71fb) & (~0x4200 & 0x7fff);
        constants[7] = ~0x2803 & 0x2bbb;
        constants[8] = ~0x524a & 0x53fb;
        constants[9] = -(~0x4110 & 0x715a) & (~0x4200 & 0x73f9);
        constants[10] = -(~0x4858 & 0x5ad9) & (~0x2120 & 0x3bbf);
        constants[11] = -(~0x1c9a & 0x3fff) & (~0x4000 & 0x6ff7);
        constants[12] = ~0x2284 & 0x2fc7;
        constants[13] = ~0x7040 & 0x71ef;
        constants[14] = ~0x6000 & 0x6e3b;
        constants[15] = -"   ".length() & (~0x3000 & 0x3bef);
        constants[16] = ~0x1248 & 0x1efd;
        constants[17] = 0x48 ^ 0x1b ^ (0xc4 ^ 0x9d);
        constants[18] = "  ".length();
        constants[19] = "   ".length();
        constants[20] = 0x63 ^ 0x66;
        constants[21] = 0xe1 ^ 0xb6 ^ (0x69 ^ 0x38);
        constants[22] = 0xc7 ^ 0xc0;
        constants[23] = 0x19 ^ 0x11;
        constants[24] = 0x61 ^ 0x12 ^ (0xea ^ 0x90);
        constants[25] = -(~0x1428 & 0x54ed) & (~0x1000 & 0x7ff6);
        constants[26] = -(~0x3605 & 0x7707) & (~0x2000 & 0x6f41);
        constants[27] = -(~0x880 & 0x7cf1) & (~0 & 0x7ff9);
        constants[28] = -(~0x1819 & 0x39bd) & (~0x5000 & 0x7def);
        constants[29] = -(~0x38a & 0x7b9b) & (~0x400 & 0x7ffd);
        constants[30] = -(~0x1a00 & 0x7a8b) & (~0x60 & 0x7fff);
        constants[31] = -(~0x249 & 0x367d) & (~0x4004 & 0x7fff);
        constants[32] = ~0x3342 & 0x3fde;
        constants[33] = -(~0x2806 & 0x3fef) & (~0 & 0x1fff);
        constants[34] = -(~0x2a72 & 0x6e7f) & (~0x2011 & 0x6fdf);
        constants[35] = ~0x4370 & 0x4ff7;
        constants[36] = ~0x3000 & 0x3e3f;
        constants[37] = -(~0x979 & 0x597f) & (~0 & 0x5b7f);
        constants[38] = ~0x1226 & 0x1e77;
        constants[39] = 169 + 58 - 167 + 116 + (0xd ^ 0x34) - (148 + 143 - 211 + 144) + (127 + 138 - 142 + 97);
        constants[40] = "  ".length() ^ (0x8e ^ 0x87);
        constants[41] = -(~0x881 & 0x7ae9) & (~0x500 & 0x7f7f);
        constants[42] = 0x48 ^ 0x73 ^ (0x85 ^ 0xb2);
        constants[43] = ~0x1010 & 0x17bb;
        constants[44] = 0x69 ^ 0x64;
        constants[45] = 0xce ^ 0x94 ^ (0x50 ^ 4);
        constants[46] = 185 + 221 - 206 + 31;
        constants[47] = 0x12 ^ 0x1d;
        constants[48] = 0x18 ^ 8;
        constants[49] = 6 + 90 - 32 + 126 ^ 149 + 172 - 306 + 160;
        constants[50] = ~0x6300 & 0x6f85;
        constants[51] = 0xad ^ 0xbf;
        constants[52] = ~0x2484 & 0x2ff4;
        constants[53] = ~0x40b6 & 0x4cfe;
        constants[54] = ~0x2120 & 0x7b3f;
        constants[55] = ~0x5608 & 0x772c;
        constants[56] = ~0x411 & 0xfff;
        constants[57] = -(~0xd9a & 0x3fdb) & (~0x4101 & 0x7fef);
        constants[58] = ~0x140 & 0xd46;
        constants[59] = ~0x7344 & 0x7fff;
        constants[60] = 0x86 ^ 0x95;
        constants[61] = -(~0x4904 & 0x69d7) & (~0x5108 & 0x7dff);
        constants[62] = ~0x7209 & 0x7ec9;
        constants[63] = 0x7c ^ 0x68;
        constants[64] = ~0x4208 & 0x4e8b;
        constants[65] = ~0x7012 & 0x7c9e;
        constants[66] = 0x6e ^ 0x7b;
        constants[67] = ~0x1021 & 0x1cbf;
        constants[68] = -(~0x24e8 & 0x65fd) & (~0x2062 & 0x6dff);
        constants[69] = 0x3d ^ 0x2e ^ (0x12 ^ 0x17);
        constants[70] = 0xf ^ 0x18;
        constants[71] = ~0x3241 & 0x3ed1;
        constants[72] = -(~0x85c & 0x48fd) & (~0x208 & 0x4ffb);
        constants[73] = ~0x144 & 0x2f75;
        constants[74] = -(~0x64a6 & 0x76af) & (~0x40 & 0x3f79);
        constants[75] = -(~0x1a0 & 0x61a3) & (~0x80 & 0x6ebf);
        constants[76] = ~0x5000 & 0x5bd3;
        constants[77] = -(~0x1f0 & 0x61fb) & (~0x340 & 0x6fdf);
        constants[78] = "   ".length() ^ (0x38 ^ 0x23);
        constants[79] = 0xa9 ^ 0xb0;
        constants[80] = 0xad ^ 0xb7;
        constants[81] = 0x4f ^ 0x54;
        constants[82] = 0x1a ^ 0x41 ^ (0xfe ^ 0xb9);
        constants[83] = 8 ^ 0x15;
        constants[84] = 73 + 76 - 28 + 23 ^ 64 + 0 - -35 + 43;
        constants[85] = 0x38 ^ 0x27;
        constants[86] = 0xad ^ 0x8d ^ (0x52 ^ 9) & ~(0x30 ^ 0x6b);
        constants[87] = -(~0x282a & 0x393f) & (~0x2000 & 0x3f57);
        constants[88] = 0x90 ^ 0xb1;
    }

    private static void initStrings() {
        decodedStrings = new String[constants[88]];
        decodedStrings[constants[0]] = decryptDes("", "");
        decodedStrings[constants[2]] = decodeBase64Xor("", "");
        decodedStrings[constants[18]] = decryptDes("", "");
        decodedStrings[constants[19]] = decryptDes("", "");
        decodedStrings[constants[1]] = decryptAes("", "");
        decodedStrings[constants[20]] = decryptDes("", "");
        decodedStrings[constants[21]] = decodeBase64Xor("", "");
        decodedStrings[constants[22]] = decryptAes("", "");
        decodedStrings[constants[23]] = decodeBase64Xor("", "");
        decodedStrings[constants[24]] = decodeBase64Xor("", "");
        decodedStrings[constants[17]] = decodeBase64Xor("", "");
        decodedStrings[constants[40]] = decodeBase64Xor("", "");
        decodedStrings[constants[42]] = decryptAes("", "");
        decodedStrings[constants[44]] = decryptAes("", "");
        decodedStrings[constants[45]] = decryptAes("", "");
        decodedStrings[constants[47]] = decodeBase64Xor("", "");
        decodedStrings[constants[48]] = decryptAes("", "");
        decodedStrings[constants[49]] = decryptAes("", "");
        decodedStrings[constants[51]] = decryptAes("", "");
        decodedStrings[constants[60]] = decryptDes("", "");
        decodedStrings[constants[63]] = decryptDes("", "");
        decodedStrings[constants[66]] = decryptDes("", "");
        decodedStrings[constants[69]] = decryptAes("", "");
        decodedStrings[constants[70]] = decryptDes("", "");
        decodedStrings[constants[78]] = decodeBase64Xor("", "");
        decodedStrings[constants[79]] = decryptAes("", "");
        decodedStrings[constants[80]] = decodeBase64Xor("", "");
        decodedStrings[constants[81]] = decryptDes("", "");
        decodedStrings[constants[82]] = decryptAes("", "");
        decodedStrings[constants[83]] = decryptDes("", "");
        decodedStrings[constants[84]] = decryptAes("", "");
        decodedStrings[constants[85]] = decodeBase64Xor("", "");
        decodedStrings[constants[86]] = decryptDes("", "");
    }

    private static String decodeBase64Xor(String encryptedString, String key) {
        // First decode Base64
        encryptedString = new String(Base64.getDecoder().decode(encryptedString.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);

        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[0];
        char[] encryptedChars;
        int length;
        int index;
        // XOR each character with the repeating key
        for (length = (encryptedChars = encryptedString.toCharArray()).length, index = 0; index < length;) {
            char c = encryptedChars[index];
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            keyIndex++;
            index++;
            "".length();
        }
        return String.valueOf(result);

    }

    private static String decryptAes(String input, String key) {
        try {
            MessageDigest sha = MessageDigest.getInstance("");
            byte[] keyBytes = sha.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "");

            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[18], secretKey);

            byte[] encryptedBytes = Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8));

            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String encryptedInput, String keyString) {
        try {
            MessageDigest md = MessageDigest.getInstance("");
            byte[] hashedKey = md.digest(keyString.getBytes(StandardCharsets.UTF_8));

            byte[] desKey = Arrays.copyOf(hashedKey, constants[23]);

            SecretKeySpec secretKeySpec = new SecretKeySpec(desKey, "DES");
            Cipher cipher = Cipher.getInstance("DES");

            cipher.init(constants[18], secretKeySpec);

            byte[] decodedBytes = Base64.getDecoder().decode(encryptedInput.getBytes(StandardCharsets.UTF_8));

            byte[] decryptedBytes = cipher.doFinal(decodedBytes);

            return new String(decryptedBytes, StandardCharsets.UTF_8);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
