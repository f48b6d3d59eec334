/*
 * Gates VoiceLineView's run() behind a paused flag. The view starts paused, so run() returns at
 * once until resume() clears the flag and calls it, and pause() makes later runs return again.
 * clearRects empties the rectangle list from getRectList when that list is not null.
 */
package cn.talbenia.eqxiu.module.materials.music;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import cn.talbenia.eqxiu.lib.base.widget.VoiceLineView;

import java.util.List;

public final class RecordVoiceLineViewBgMusic extends VoiceLineView {
    private boolean paused = true;

    public RecordVoiceLineViewBgMusic(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecordVoiceLineViewBgMusic(Context cont, AttributeSet attrs, int defStyle) {
        super(cont, attrs, defStyle);
    }

    public final void resume() {
        paused = false;
        run();
    }

    @Override
    public void run() {
        if (paused) {
            return;
        }
        super.run();
    }

    public final void pause() {
        paused = true;
    }

    public final void clearRects() {
        List<Rect> list = this.getRectList();
        if (list != null) {
            list.clear();
        }
    }
}
