package state;

/**
 * Posted when a score task is opened: index is the task (1 to 6), taskId the banner id tracked for
 * it.
 */
public class ScoreTaskEvent {
    private final int index;
    private final String taskId;

    public ScoreTaskEvent(int index, long taskId) {
        this.index = index;
        this.taskId = String.valueOf(taskId);
    }

    public int getIndex() {
        return index;
    }

    public String getTaskId() {
        return taskId;
    }
}
