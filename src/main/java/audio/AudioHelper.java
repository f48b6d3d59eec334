package audio;

import android.content.Context;
import android.media.AudioManager;

/**
 * Audio settings used before recording.
 */
public final class AudioHelper {

    private AudioHelper() {
    }

    /**
     * Mutes or unmutes the microphone.
     */
    public static void setMicMuted(Context context, boolean muted) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.setMicrophoneMute(muted);
        }
    }
}
