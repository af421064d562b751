package app.quest.belowice.tasks;

/**
 * The game's varbits that hold a quest's progress.
 */
public enum QuestVarbit {
    /**
     * Only these quests keep their progress in a varbit; the others use QuestVarps.
     */
    QUEST_MISTHALIN_MYSTERY(3468),
    QUEST_CLIENT_OF_KOUREND(5619),
    QUEST_X_MARKS_THE_SPOT(8063);

    private final int id;

    QuestVarbit(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
