/*
 * No-argument action with two constructors, each fixing classId. The story constructor opens the
 * story screen through handleClickItem, using the story's getExternal value and a
 * StoryScreenParams built from the list and arg. The TaskManager constructor sends a cancel for a
 * connection id and then removes that id from the manager's pending set.
 */
package app.ui;

import com.brivotor.core.domain.cellmodel.ClickItemData;
import com.brivotor.core.domain.model.Stories;
import com.brivotor.core.domain.model.StoryScreenParams;
import com.brivotor.core.util.CommonKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import tasks.TaskAction;
import tasks.TaskManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class StoryClickAction implements Function0 {
    public final int arg;
    public final Object scope;
    public final int classId;
    public final List list;

    public StoryClickAction(Stories story, ArrayList list, int arg) {
        classId = 0;
        this.scope = story;
        this.list = list;
        this.arg = arg;
    }

    /**
     * Parameter order differs from the story constructor: the id comes second and the list last,
     * and arg holds the id.
     */
    public StoryClickAction(TaskManager manager, int connId, List list) {
        classId = 1;
        this.scope = manager;
        this.arg = connId;
        this.list = list;
    }

    @Override
    public Object invoke() {
        switch (classId) {
            case 0:
                CommonKt.handleClickItem(new ClickItemData(
                        "",
                        ((Stories) scope).getExternal(),
                        null,
                        false,
                        false,
                        false,
                        null,
                        null,
                        new StoryScreenParams((ArrayList) list, arg),
                        false
                ));
                return Unit.INSTANCE;
            default:
                TaskManager self = (TaskManager) scope;
                int connId = arg;
                self.lock.getClass();

                // Sends a cancel for the id and drops it from the pending set; I/O failures are ignored.
                try {
                    self.worker.send(connId, TaskAction.CANCEL);
                    synchronized (self) {
                        // The removal holds the TaskManager's monitor and runs only after send
                        // returns; if send throws IOException, the id stays in pending.
                        self.pending.remove(connId);
                        Unit unitResult = Unit.INSTANCE;
                    }
                } catch (IOException ignored) {
                }

                return Unit.INSTANCE;
        }
    }
}
