/*
 * Quests a config can select; a task compares config.quest() with its own constant, as
 * DwarfCannonQuester does with DWARF_CANNON before acting.
 */
package app.quest.belowice.tasks;

/**
 * The quests that the plugin's config offers.
 */
public enum Quest2 {
    COOKS_ASSISTANT,
    RESTLESS_GHOST,
    RUNE_MYSTERIES,
    SHEEP_SHEARER,
    MISTHALIN_MYSTERY,
    PRINCE_ALI_RESCUE,
    X_MARKS_THE_SPOT,
    PIRATES_TREASURE,
    ROMEO_AND_JULIET,
    IMP_CATCHER,
    WITCHS_POTION,
    CLIENT_OF_KOUREND,
    DWARF_CANNON,
    NATURAL_HISTORY_QUIZ,
    BELOW_ICE_MOUNTAIN
}
