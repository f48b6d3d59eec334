package event;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts an {@link EditorEvent} of a type on the default EventBus.
 */
public final class EditorEventHelper {

    private EditorEventHelper() {
    }

    public static void post(int type) {
        EventBus.getDefault().post(new EditorEvent(type));
    }
}
