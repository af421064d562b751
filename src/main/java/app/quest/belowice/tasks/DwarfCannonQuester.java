package app.quest.belowice.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

@TaskDesc(name = "DwarfCannonQuester")
public class DwarfCannonQuester extends Task {
    @Override
    public boolean run() {
        return false;
    }
}
