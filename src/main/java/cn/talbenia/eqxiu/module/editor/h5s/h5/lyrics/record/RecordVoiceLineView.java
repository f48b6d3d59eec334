/*
 * A VoiceLineView whose run does nothing while stopped. It starts stopped; startWaveform clears
 * the flag and calls run at once, and stopWaveform sets it again.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.lyrics.record;

import android.content.Context;
import android.util.AttributeSet;

import cn.talbenia.eqxiu.lib.base.widget.VoiceLineView;

public final class RecordVoiceLineView extends VoiceLineView
{
    private boolean stopped = true;

    public RecordVoiceLineView(Context paramContext, AttributeSet paramAttributeSet)
    {
        super(paramContext, paramAttributeSet);
    }

    public RecordVoiceLineView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
    {
        super(paramContext, paramAttributeSet, paramInt);
    }

    public final void startWaveform()
    {
        stopped = false;
        run();
    }

    public final void stopWaveform()
    {
        stopped = true;
    }

    @Override
    public void run()
    {
        // Once stopWaveform is called, later run calls return here without calling the parent's
        // run.
        if (stopped)
        {
            return;
        }
        super.run();
    }


}
