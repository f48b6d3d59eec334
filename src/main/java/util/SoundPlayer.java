package util;

import android.media.MediaPlayer;

import app.util.AppContext;

/**
 * Plays a short sound from a raw resource once; the player is released when it ends.
 */
public class SoundPlayer {

    public static void play(int rawRes) {
        MediaPlayer player = MediaPlayer.create(AppContext.getApplication(), rawRes);
        if (player == null) {
            return;
        }
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        player.start();
    }
}
