/*
 * Process-wide registry of upload tasks in four lists: pending, running, completed and failed.
 * getInstance returns a holder-based singleton unless PatchProxy supplies a result. The getters
 * return the list fields themselves, so callers share and can change this state. The lists are
 * copy-on-write, so iteration works on a snapshot while other threads add items.
 */
package app.upload.task;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TaskManager {
    public final List<TaskItem> completed = new CopyOnWriteArrayList<>();

    public final List<TaskItem> failed = new CopyOnWriteArrayList<>();

    public final List<TaskItem> running = new CopyOnWriteArrayList<>();

    public final List<TaskItem> pending = new CopyOnWriteArrayList<>();

    /**
     * The instance is created when this holder class is first initialized, which happens on the
     * first getInstance call that reaches it.
     */
    public static final class InstanceHolder {
        public static final TaskManager instance = new TaskManager();

        public static TaskManager getInstance() {
            return instance;
        }
    }

    public static TaskManager getInstance() {
        Object applyResult = PatchProxy.apply(null, null, TaskManager.class, "1");
        if (applyResult != PatchProxyResult.class) {
            return (TaskManager) applyResult;
        }
        return InstanceHolder.getInstance();
    }

    public List<TaskItem> getPending() {
        return pending;
    }

    public List<TaskItem> getFailed() {
        return failed;
    }

    public List<TaskItem> getCompleted() {
        return completed;
    }

    public List<TaskItem> getRunning() {
        return running;
    }

    /**
     * Skips names that are already pending; a null name matches nothing, so null entries can
     * repeat. The size is passed as the item's startTime and 0 as its endTime.
     */
    public void addPending(String name, long size) {
        if (PatchProxy.isSupport(TaskManager.class) && PatchProxy.applyVoidTwoRefs(name, Long.valueOf(size), this, TaskManager.class, "5"))
            return;
        for (TaskItem taskItem : pending) {
            if (name != null && name.equals(taskItem.name)) return;
        }
        TaskItem item = new TaskItem(name, "", "", size, 0L);
        pending.add(item);
    }

    /**
     * Has no duplicate check, unlike addPending. In the item, size becomes startTime and startTime
     * becomes endTime.
     */
    public void addRunning(String name, String bizType, String uploadPath, long size, long startTime) {
        if (PatchProxy.isSupport(TaskManager.class) &&
                PatchProxy.applyVoid(new Object[]{name, bizType, uploadPath, Long.valueOf(size), startTime}, this, TaskManager.class, "4"))
            return;
        TaskItem item = new TaskItem(name, bizType, uploadPath, size, startTime);
        running.add(item);
    }
}
