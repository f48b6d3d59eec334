package cn.talbenia.eqxiu.lib.base.widget.indicatorseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import cn.talbenia.eqxiu.lib.base.databinding.BaseViewButtonIndicatorSeekbarBinding;

/**
 * An EqxIndicatorSeekBar between a minus and a plus icon; each icon moves the progress by one.
 * Every progress change, by dragging or by the icons, reaches the EventCallback.
 */
public class ButtonIndicatorSeekbar extends FrameLayout {

    public interface EventCallback {
        void onSeeking(SeekParams seekParams);
    }

    private final BaseViewButtonIndicatorSeekbarBinding binding;
    private EventCallback eventCallback;

    public ButtonIndicatorSeekbar(Context context) {
        this(context, null);
    }

    public ButtonIndicatorSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ButtonIndicatorSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = BaseViewButtonIndicatorSeekbarBinding.inflate(LayoutInflater.from(context), this, true);
        final EqxIndicatorSeekBar seekBar = binding.indicator;
        // The minus and plus icons stay hidden until a caller asks for them.
        hideControlButtons();
        binding.minusIcon.setOnClickListener(v -> seekBar.setProgress(seekBar.getProgress() - 1));
        binding.plusIcon.setOnClickListener(v -> seekBar.setProgress(seekBar.getProgress() + 1));
        seekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                if (eventCallback != null) {
                    eventCallback.onSeeking(seekParams);
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
            }
        });
    }

    public EventCallback getEventCallback() {
        return eventCallback;
    }

    public void setEventCallback(EventCallback eventCallback) {
        this.eventCallback = eventCallback;
    }

    public void setProgress(float progress) {
        binding.indicator.setProgress(progress);
    }

    public void setProgress(int progress) {
        setProgress((float) progress);
    }

    /** Sets a new upper bound for the slider. */
    public void changeMaxValue(float max) {
        binding.indicator.setMax(max);
    }

    public void changeMaxValue(int max) {
        changeMaxValue((float) max);
    }

    public void showControlButtons() {
        binding.minusIcon.setVisibility(VISIBLE);
        binding.plusIcon.setVisibility(VISIBLE);
    }

    public void hideControlButtons() {
        binding.minusIcon.setVisibility(GONE);
        binding.plusIcon.setVisibility(GONE);
    }
}
