/*
 * Automates a quest as a Task. run() reads a quest varp and, while the value is below 2, picks a
 * stage: at 0 it calls four helpers in a fixed order (bank and shop, ground looting, combat,
 * returning with items), and at 1 it talks to the quest giver. Each helper checks the game state
 * it finds on that call and returns early. None of them loops, and the only pauses are short sleep
 * calls. Ids, coordinates and action strings come from two static tables, and the string table is
 * filled by three decoding helpers that read the integer table. Four item ids, intConstants[3] to
 * intConstants[6], are the shared goal that the looting, combat and return helpers all test the
 * inventory for.
 */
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

import net.runelite.api.DialogOption;
import net.runelite.api.NPC;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.items.Shop;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(
    name = "Completing Imp Catcher"
)
public class ImpCatcherTask extends Task
{
    /**
     * Injected plugin settings. run() reads only config.quest(), which decides whether this task
     * acts at all.
     */
    private final SquireQuesterConfig config;

    @Inject
    public ImpCatcherTask(
        SquireQuesterConfig config)
    {
        this.config = config;
    }

    /**
     * Returns true only for varp 0, after all four stage-0 helpers have run. Varp 1 talks to the
     * quest giver and returns false, as do varp 2 or more and any other configured quest. Example:
     * varp 1 is below intConstants[1], which holds 2, so it reaches case 1.
     */
    @Override
    public boolean run()
    {

        if (config.quest().equals(Quest2.IMP_CATCHER))
        {
            int varp = getQuestVarp();
            if (varp < intConstants[1])
            {
                // Prints the raw varp to standard output on every call where it is 0 or 1.
                System.out.println(varp);
                switch (varp)
                {
                    // The four helpers are called unconditionally in this order. Each has its own
                    // early returns, so in one call the bank step may act while later steps find
                    // nothing to do, or several may issue actions.
                    case 0:
                        handleBankAndShop();
                        lootGroundItems();
                        handleCombat();
                        bringSuppliesToQuestGiver();
                        return true;
                    case 1:
                        talkToQuestGiver();
                        break;
                    default:
                        break;
                }
            }
        }
        return false;
    }

    // Item ids, npc ids, coordinates and indices; must be filled before the strings are decrypted
    private static final int[] intConstants = new int[56];

    static {
        // Slots 1 and 2 hold swapped values: intConstants[1] holds 2 and intConstants[2] holds 1.
        // intConstants[1] serves as the varp bound, the free-slot limit, the cipher mode and a
        // plane number. intConstants[2] serves as a widget child index and as the expected bank
        // object count.
        intConstants[0] = 0x0;
        intConstants[2] = 0x1;
        intConstants[1] = 0x2;
        intConstants[18] = 0x3;
        intConstants[19] = 0x4;
        intConstants[20] = 0x5;
        intConstants[21] = 0x6;
        intConstants[22] = 0x7;
        intConstants[23] = 0x8;
        intConstants[24] = 0x9;
        intConstants[14] = 0xa;
        intConstants[34] = 0xb;
        intConstants[40] = 0xc;
        intConstants[42] = 0xd;
        intConstants[43] = 0xe;
        intConstants[45] = 0xf;
        intConstants[49] = 0x10;
        intConstants[52] = 0x11;
        intConstants[53] = 0x12;
        intConstants[54] = 0x13;
        intConstants[55] = 0x14;
        intConstants[3] = 0x5be;
        intConstants[4] = 0x5c0;
        intConstants[5] = 0x5c2;
        intConstants[6] = 0x5c4;
        intConstants[7] = 0x3232;
        intConstants[8] = 0x3231;
        intConstants[9] = 0x3131;
        intConstants[10] = 0x3132;
        intConstants[11] = 0x3032;
        intConstants[12] = 0x3031;
        // -1 is the animation value bringSuppliesToQuestGiver requires before casting, which in
        // the RuneLite API means no animation is playing.
        intConstants[13] = -0x1;
        intConstants[25] = 0x22e;
        intConstants[26] = 0xc9;
        intConstants[27] = 0x251;
        intConstants[28] = 0x1a;
        intConstants[29] = 0x2832;
        intConstants[30] = 0x2932;
        intConstants[31] = 0xa43;
        intConstants[32] = 0xc90;
        intConstants[33] = 0x31c0;
        intConstants[35] = 0x3e3;
        intConstants[36] = 0x1388;
        intConstants[37] = 0x565;
        intConstants[38] = 0xc72;
        intConstants[39] = 0xd6c;
        intConstants[41] = 0xc71;
        intConstants[44] = 0xb40;
        intConstants[46] = 0xc82;
        intConstants[47] = 0xd69;
        intConstants[48] = 0x2cab;
        intConstants[50] = 0xcb6;
        intConstants[51] = 0xd49;
        intConstants[15] = 0x1e42;
        intConstants[16] = 0xc20;
        intConstants[17] = 0xc5b;
    }

    /**
     * Indices not assigned below stay null. Every index read elsewhere in this class is assigned,
     * either to a decoded string or to null when decoding fails.
     */
    private static final String[] stringConstants = new String[56];

    static {
        // Java runs static initializers in textual order, so these calls already see the filled
        // integer table. decryptDes and decryptWithDigestKey read intConstants[1] and
        // intConstants[23] from it.
        stringConstants[0] = decryptDes(
            "",
            ""
        );
        stringConstants[2] = decryptWithDigestKey(
            "",
            ""
        );
        stringConstants[1] = decryptWithDigestKey(
            "",
            ""
        );
        stringConstants[18] = decryptDes(
            "",
            ""
        );
        // Unlike the two cipher helpers, xorDecode catches nothing. An argument that is not valid
        // Base64 would throw out of this initializer and fail class initialization.
        stringConstants[19] = xorDecode(
            "",
            ""
        );
        stringConstants[20] = decryptDes(
            "",
            ""
        );
        stringConstants[21] = decryptWithDigestKey(
            "",
            ""
        );
        stringConstants[22] = xorDecode(
            "",
            ""
        );
        stringConstants[23] = decryptWithDigestKey(
            "",
            ""
        );
        stringConstants[24] = decryptDes(
            "",
            ""
        );
        stringConstants[14] = decryptDes(
            "",
            ""
        );
        stringConstants[34] = xorDecode(
            "",
            ""
        );
        stringConstants[40] = xorDecode(
            "",
            ""
        );
        stringConstants[42] = decryptDes(
            "",
            ""
        );
        stringConstants[43] = xorDecode(
            "",
            ""
        );
        stringConstants[45] = decryptWithDigestKey(
            "",
            ""
        );
        stringConstants[49] = decryptDes(
            "",
            ""
        );
        stringConstants[52] = decryptDes(
            "",
            ""
        );
        stringConstants[53] = decryptWithDigestKey(
            "",
            ""
        );
        stringConstants[54] = decryptDes(
            "",
            ""
        );
    }

    private int getQuestVarp()
    {
        // The varp id comes from QuestVarps.QUEST_IMP_CATCHER, and its value selects the branch in
        // run().
        return Vars.getVarp(QuestVarps.QUEST_IMP_CATCHER.getId());
    }

    /**
     * Stage-1 handler. It does nothing unless all four goal items are held, then hands one step of
     * the conversation to talkToNpc with the same NPC, destination and option list that
     * bringSuppliesToQuestGiver uses.
     */
    private void talkToQuestGiver()
    {
        // If we don't have all the supplies, don't talk
        if (!Inventory.contains(intConstants[3]) ||
            !Inventory.contains(intConstants[4]) ||
            !Inventory.contains(intConstants[5]) ||
            !Inventory.contains(intConstants[6]))
        {
            return;
        }

        // This destination's plane is intConstants[1], which holds 2. Every other walk target in
        // this class uses plane intConstants[0], which holds 0.
        talkToNpc(
            intConstants[15],
            new WorldPoint(
                intConstants[16],
                intConstants[17],
                intConstants[1]
            ),
            new DialogOption[]{
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE,
            }
        );
    }

    // Continues an open dialog, then talks to the npc or walks towards it
    private void talkToNpc(int npcId, WorldPoint point, DialogOption... options)
    {
        // The same full option list is passed on every call, however far the conversation has got.
        // The return ensures the NPC is never clicked while a dialog is open.
        if (Dialog.isOpen())
        {
            Dialog.invokeDialog(options);
            return;
        }

        // The NPC is clicked with action stringConstants[52] only if it is found and reported
        // interactable. Otherwise, including when none is loaded, the player walks toward the
        // fixed point.
        NPC npc = NPCs.getNearest(npcId);
        if (npc != null && Reachable.isInteractable(npc))
        {
            npc.interact(
                stringConstants[52]
            );
        }
        else
        {
            Walker.walkTo(point);
        }
    }

    /**
     * Guards run in order and each returns early: item intConstants[25] not held, all four goal
     * items already held, a missing goal item lying on the ground (left for lootGroundItems), or
     * the player already interacting. Example: holding [3], [4] and [5] with [6] on a nearby tile
     * returns at the third guard.
     */
    private void handleCombat()
    {
        if (!Inventory.contains(
            intConstants[25]
        ))
        {
            return;
        }
        else if (Inventory.contains(intConstants[3]) &&
            Inventory.contains(
            intConstants[4]) &&
            Inventory.contains(
                intConstants[5]) &&
            Inventory.contains(
                intConstants[6]))
        {
            return;
        }
        else if ((!Inventory.contains(
            intConstants[3]) &&
            TileItems.getNearest(intConstants[3]) !=
                null) ||
            (
                !Inventory.contains(
                    intConstants[4]) &&
                    TileItems.getNearest(
                        intConstants[4]) != null) ||
            (
                !Inventory.contains(
                    intConstants[5]) &&
                    TileItems.getNearest(
                        intConstants[5]) != null
            ) ||
            (
                !Inventory.contains(
                    intConstants[6]) &&
                    TileItems.getNearest(
                        intConstants[6]) != null
            ))
        {
            return;
        }
        else if (Players.getLocal().getInteracting() != null)
        {
            return;
        } else if (Dialog.canContinue())
        {
            // A continuable dialog is advanced with space. The method then falls through to the
            // autocast and target steps in the same call.
            Dialog.continueSpace();
        }

        if (!Magic.isAutoCasting())
        {
            // The first guard already ensured item intConstants[25] is held. So whenever autocast
            // is off, this branch runs, tries both widget clicks and returns without attacking.
            boolean hasRunes = Inventory.contains(
                intConstants[25]
            );
            if (hasRunes)
            {
                // Each widget is looked up again before use and clicked only if present, so a
                // missing widget skips that click. The second click uses group intConstants[27],
                // child intConstants[28], with action stringConstants[24].
                if (Widgets.get(
                    intConstants[26],
                    intConstants[2],
                    intConstants[2]
                ) != null)
                {
                    Widgets.get(
                        intConstants[26],
                        intConstants[2],
                        intConstants[2]
                    )
                        .interact(
                            stringConstants[23]
                        );
                }

                if (Widgets.get(intConstants[27], intConstants[28]) != null)
                {
                    Widgets.get(intConstants[27], intConstants[28])
                        .interact(
                            stringConstants[24]
                        );
                }

                return;
            }
        }

        // Targets are matched by name against stringConstants[53], not by id. NPCs flagged dead
        // are skipped so one that is dying is not chosen.
        NPC imp = NPCs.getNearest(
            npc ->
                npc.getName().equals(
                    stringConstants[53]
                ) && !npc.isDead()
        );

        if (imp != null && Reachable.isInteractable(imp))
        {
            // The target is clicked with stringConstants[14] only while the player stands in
            // region intConstants[29] or intConstants[30]. Outside them, and whenever no
            // interactable target exists, the player walks to the same fixed point.
            if (Players.getLocal().getWorldLocation().getRegionID() ==
                intConstants[29] ||
                Players.getLocal().getWorldLocation().getRegionID()
                    == intConstants[30])
            {
                imp.interact(
                    stringConstants[14]
                );
            }
            else
            {
                WorldPoint wp =
                    new WorldPoint(
                        intConstants[31],
                        intConstants[32],
                        intConstants[0]
                    );

                Walker.walkTo(wp);
            }
        } else
        {
            Walker.walkTo(
                new WorldPoint(
                    intConstants[31],
                    intConstants[32],
                    intConstants[0]
                )
            );
        }
    }

    /**
     * Prepares supplies in priority order: act on item intConstants[33] if held, stop once enough
     * of item intConstants[25] is held, bank when needed, withdraw item intConstants[35], make
     * sure item intConstants[37] is equipped, and finally buy intConstants[33] if intConstants[25]
     * is missing.
     */
    private void handleBankAndShop()
    {
        // Item intConstants[33], which the last shop branch buys in fifties, is handled before
        // everything else, one interaction per call while any is held.
        if (Inventory.contains(intConstants[33]))
        {
            Inventory.getFirst(intConstants[33])
                .interact(
                    stringConstants[34]
                );
            return;
        }
        // intConstants[14] holds 10, so the rest is skipped only when the count of item
        // intConstants[25] is 11 or more. With exactly 10, the bank and shop steps still run.
        if (Inventory.contains(intConstants[25]) &&
            Inventory.getCount(true, intConstants[25]) >
                intConstants[14])
        {
            return;
        }

        // Bank when the inventory is nearly full, or when short on coins without a staff
        if (Inventory.getFreeSlots() <= intConstants[1] ||
            (Inventory.getCount(
                true,
                intConstants[35]) <
                intConstants[36] &&
            !Inventory.contains(
                intConstants[37])))
        {
            // With the bank closed, at most one walk or one click happens and then the method
            // returns. The bank object is looked up by name at one fixed tile, and two or more
            // matches lead to no action.
            if (!Bank.isOpen())
            {
                List<TileObject> bank =
                    TileObjects.getAt(
                        new WorldPoint(
                            intConstants[38],
                            intConstants[39],
                            intConstants[0]
                        ),
                        stringConstants[40]
                    );
                if (bank.isEmpty())
                {
                    Walker.walkTo(
                        new WorldPoint(
                            intConstants[41],
                            intConstants[39],
                            intConstants[0]
                        )
                    );
                }
                else if (bank.size() == intConstants[2])
                {
                    // intConstants[0] holds 0, so this is the single element of the one-item list.
                    if (!Reachable.isInteractable(bank.get(intConstants[0])))
                    {
                        Walker.walkTo(
                            new WorldPoint(
                                intConstants[41],
                                intConstants[39],
                                intConstants[0]
                            )
                        );
                    }
                    else
                    {
                        bank.get(
                            intConstants[0]
                        ).interact(
                            stringConstants[42]
                        );
                    }
                }
                return;
            }
            else if (Bank.isOpen())
            {
                // After depositing, control falls through, so the withdrawal and equip checks
                // below still run in this call.
                Bank.depositInventory();
            }
        }

        if (Bank.isOpen())
        {
            // Withdraws exactly intConstants[36] of item intConstants[35], but only when the
            // inventory holds no more than that amount and the bank holds at least that amount.
            // The following sleep passes intConstants[20], which holds 5.
            if (Inventory.getCount(
                true,
                intConstants[35]
            ) <= intConstants[36] &&
                Bank.getCount(true, intConstants[35]) >= intConstants[36])
            {
                Bank.withdraw(
                    intConstants[35],
                    intConstants[36],
                    Bank.WithdrawMode.ITEM
                );
                sleep(intConstants[20]);
            }
        }

        // Equipping item intConstants[37] comes before buying intConstants[33]. Both purchase
        // branches test only Shop.isOpen(), so the item bought depends on whether intConstants[37]
        // is equipped, not on which shop window is open.
        if (!Equipment.contains(
            intConstants[37]))
        {
            if (Inventory.contains(intConstants[37]))
            {
                Inventory.getFirst(
                    intConstants[37]
                )
                    .interact(
                        stringConstants[43]
                    );
            }
            else if (Shop.isOpen())
            {
                Shop.buyOne(
                    intConstants[37]
                );
                return;
            }
            else
            {
                // With nothing to equip and no shop open, the shopkeeper found by id
                // intConstants[44] is clicked with stringConstants[45], or the player walks to its
                // fixed point when it is absent or unreachable.
                NPC staffShopkeeper =
                    NPCs.getNearest(intConstants[44]);
                if (staffShopkeeper != null && Reachable.isInteractable(staffShopkeeper))
                {
                    staffShopkeeper.interact(
                        stringConstants[45]
                    );
                }
                else
                {
                    Walker.walkTo(
                        new WorldPoint(
                            intConstants[46],
                            intConstants[47],
                            intConstants[0]
                        )
                    );
                    return;
                }
            }
        }
        else if (!Inventory.contains(
            intConstants[25]))
        {
            if (Shop.isOpen())
            {
                Shop.buyFifty(
                    intConstants[33]
                );
                return;
            }
            else
            {
                NPC runeShopkeeper =
                    NPCs.getNearest(
                        intConstants[48]
                    );
                // Same pattern as the first shop: click NPC intConstants[48] with
                // stringConstants[49] if interactable, else walk to its point.
                if (runeShopkeeper != null && Reachable.isInteractable(runeShopkeeper))
                {
                    runeShopkeeper.interact(
                        stringConstants[49]
                    );
                }
                else
                {
                    Walker.walkTo(
                        new WorldPoint(
                            intConstants[50],
                            intConstants[51],
                            intConstants[0]
                        )
                    );
                    // Sleeps with argument intConstants[1], which holds 2, after starting the
                    // walk.
                    sleep(intConstants[1]);
                    return;
                }
            }
        }
    }

    /**
     * Acts only once all four goal items are held. Outside the six region ids intConstants[7] to
     * intConstants[12], it casts Home Teleport if the spell is off cooldown and the player is not
     * animating. Inside those regions, it advances the quest-giver conversation exactly as
     * talkToQuestGiver does.
     */
    private void bringSuppliesToQuestGiver()
    {
        if (Inventory.contains(intConstants[3]) &&
            Inventory.contains(
            intConstants[4]) &&
            Inventory.contains(intConstants[5]) &&
            Inventory.contains(intConstants[6]))
        {

            // The teleport branch is taken only when the current region matches none of the six
            // ids. getRegionID() is recomputed for each comparison.
            if (Players.getLocal().getWorldLocation().getRegionID() !=
                intConstants[7] &&
                Players.getLocal().getWorldLocation().getRegionID() !=
                    intConstants[8] &&
                Players.getLocal().getWorldLocation().getRegionID() !=
                    intConstants[9] &&
                Players.getLocal().getWorldLocation().getRegionID() !=
                    intConstants[10] &&
                Players.getLocal().getWorldLocation().getRegionID() !=
                    intConstants[11] &&
                Players.getLocal().getWorldLocation().getRegionID()
                    != intConstants[12])
            {
                if (!Magic.isHomeTeleportOnCooldown() &&
                    Players.getLocal().getAnimation() ==
                    intConstants[13])
                {
                    Magic.cast(SpellBook.Standard.HOME_TELEPORT);
                    // Passes intConstants[14], which holds 10, as the pause after casting.
                    sleep(intConstants[14]);
                }
            } else
            {
                talkToNpc(
                    intConstants[15],
                    new WorldPoint(
                        intConstants[16],
                        intConstants[17],
                        intConstants[1]
                    ),
                    new DialogOption[]{
                        DialogOption.PLAYER_CONTINUE,
                        DialogOption.NPC_CONTINUE,
                        DialogOption.CHAT_OPTION_ONE,
                        DialogOption.PLAYER_CONTINUE,
                        DialogOption.NPC_CONTINUE,
                        DialogOption.NPC_CONTINUE,
                        DialogOption.NPC_CONTINUE,
                        DialogOption.NPC_CONTINUE,
                        DialogOption.NPC_CONTINUE,
                        DialogOption.CHAT_OPTION_ONE,
                    }
                );
            }
        }
    }

    /**
     * Only the single nearest tile item whose name contains stringConstants[54] is considered. If
     * it matches no goal item still missing, nothing happens, even when another match lies farther
     * away. Checks go in the order intConstants[3], [4], [5], [6], each pairing an id, a name
     * fragment and a pickup action, and at most one item is clicked per call.
     */
    private void lootGroundItems()
    {
        TileItem item =
            TileItems.getNearest(t -> t.getName().contains(
                stringConstants[54]
            ));
        if (item == null)
        {
            return;
        }
        else if (!Inventory.contains(
            intConstants[3]) &&
            item.getName().contains(stringConstants[0]))
        {
            item.interact(
                stringConstants[2]
            );
            return;
        }
        else if (!Inventory.contains(
            intConstants[4]) &&
            item.getName().contains(
                stringConstants[1]))
        {
            item.interact(
                stringConstants[18]
            );
            return;
        } else if (!Inventory.contains(intConstants[5]) &&
            item.getName().contains(stringConstants[19]))
        {
            item.interact(
                stringConstants[20]
            );
            return;
        }
        else if (!Inventory.contains(
            intConstants[6]) &&
            item.getName().contains(
                stringConstants[21]))
        {
            item.interact(
                stringConstants[22]
            );
            return;
        }
    }

    private static String decryptWithDigestKey(
        String encryptedValue,
        String key)
    {
        try
        {
            // Hashes the key with MessageDigest and uses the whole digest as the secret key. The
            // cipher mode is intConstants[1], which holds 2, the value of Cipher.DECRYPT_MODE. The
            // input is Base64-decoded before decryption and the plaintext is read as UTF-8.
            byte[] keyBytes =
                MessageDigest
                    .getInstance(
                        ""
                    )
                    .digest(
                        key.getBytes(
                            StandardCharsets.UTF_8
                        )
                    );
            SecretKeySpec keySpec =
                new SecretKeySpec(
                    keyBytes,
                    ""
                );
            Cipher cipher =
                Cipher
                    .getInstance(
                        ""
                    );
            cipher.init(
                intConstants[1],
                keySpec
            );

            return new String(
                cipher
                    .doFinal(Base64.getDecoder().
                        decode(
                        encryptedValue
                            .getBytes(
                                StandardCharsets.UTF_8
                            )
                    )),
                StandardCharsets.UTF_8
            );
        }
        catch (Exception ex)
        {
            // Any exception, such as a wrong key size or bad padding, is printed and null is
            // returned, which leaves the caller's table slot null.
            ex.printStackTrace();
            return null;
        }
    }

    // Decrypt input string
    private static String decryptDes(String encryptedValue,
                                     String key)
    {
        try
        {
            // Differs from decryptWithDigestKey only in the key. Arrays.copyOf cuts or zero-pads
            // the digest to intConstants[23] bytes, which is 8, the length a DES key takes.
            // Example: a 20-byte digest keeps bytes 0 to 7.
            SecretKeySpec keyForDes =
                new SecretKeySpec(
                    Arrays.copyOf(
                        MessageDigest
                            .getInstance(
                                ""
                            )
                            .digest(
                                key.getBytes(
                                    StandardCharsets.UTF_8
                                )
                            ),
                        intConstants[23]
                    ),
                    "DES"
                );
            Cipher desCipher =
                Cipher
                    .getInstance(
                        "DES"
                    );
            desCipher.init(
                intConstants[1],
                keyForDes
            );

            return new String(
                desCipher.doFinal(
                    Base64
                        .getDecoder()
                        .decode(
                            encryptedValue
                                .getBytes(
                                    StandardCharsets.UTF_8
                                )
                        )
                ),
                StandardCharsets.UTF_8
            );
        }
        catch (Exception exception)
        {
            // Failures are printed and yield null, the same as in decryptWithDigestKey.
            exception.printStackTrace();
            return null;
        }
    }

    private static String xorDecode(
        String encryptedValue,
        String key)
    {
        // Base64-decodes the input and reads the bytes as UTF-8, then works on chars rather than
        // bytes.
        encryptedValue =
            new String(
                Base64.getDecoder()
                    .decode(
                        encryptedValue.getBytes(
                            StandardCharsets.UTF_8
                        )
                    ),
                StandardCharsets.UTF_8
            );
        StringBuilder decoded = new StringBuilder();
        int keyPosition = 0x0;

        for (final char c : encryptedValue.toCharArray())
        {
            // The key repeats via the position modulo its length. Example: with a 3-char key, the
            // fourth char (position 3) is XORed with key char 0.
            char k = key.toCharArray()
                [
                keyPosition
                    % key.toCharArray().length];
            decoded.append(
                (char)(c ^ k)
            );
            ++keyPosition;
        }

        return String.valueOf(
            decoded
        );
    }

}
