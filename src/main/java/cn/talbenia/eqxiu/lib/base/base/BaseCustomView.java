package cn.talbenia.eqxiu.lib.base.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Compound view built from a layout: the constructor reads the view's XML attributes
 * (getStyleable) into initAttributes, inflates getLayout into itself and then calls initData.
 * Both hooks run inside the constructor, before the subclass's own field initialisers.
 */
public abstract class BaseCustomView extends FrameLayout {

    public BaseCustomView(Context context) {
        this(context, null);
    }

    public BaseCustomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int[] styleable = getStyleable();
        if (attrs != null && styleable != null && styleable.length > 0) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, styleable, defStyleAttr, 0);
            initAttributes(typedArray);
            typedArray.recycle();
        } else {
            initAttributes(null);
        }
        View root = LayoutInflater.from(context).inflate(getLayout(), this, true);
        initData(context, root);
    }

    protected abstract int getLayout();

    protected abstract int[] getStyleable();

    protected abstract void initAttributes(TypedArray typedArray);

    protected abstract void initData(Context context, View view);
}
