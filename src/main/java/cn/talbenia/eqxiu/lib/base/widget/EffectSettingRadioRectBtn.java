package cn.talbenia.eqxiu.lib.base.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Effect setting choice row (gradient direction): the same bordered radio row as
 * EffectSettingRadioGroup.
 */
public class EffectSettingRadioRectBtn extends EffectSettingRadioGroup {

    public EffectSettingRadioRectBtn(Context context) {
        super(context);
    }

    public EffectSettingRadioRectBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
