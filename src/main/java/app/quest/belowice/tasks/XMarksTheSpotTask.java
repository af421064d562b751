package app.quest.belowice.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

@TaskDesc(name = "XMarksTheSpotTask")
public class XMarksTheSpotTask extends Task {
    @Override
    public boolean run() {
        return false;
    }
}
