/* Stand-in for the host game client, which no registry serves: only the members this plugin calls, on a plain in-memory game state. */
package net.runelite.api;

public enum DialogOption {
    NPC_CONTINUE,
    PLAYER_CONTINUE,
    PLAIN_CONTINUE,
    PLAIN_CONTINUE_TWO,
    QUEST,
    CHAT_OPTION_ONE,
    CHAT_OPTION_TWO,
    CHAT_OPTION_THREE,
    CHAT_OPTION_FOUR
}
