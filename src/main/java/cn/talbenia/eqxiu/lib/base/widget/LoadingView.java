package cn.talbenia.eqxiu.lib.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import cn.talbenia.eqxiu.lib.base.databinding.BaseLoadingViewEmptyBinding;
import cn.talbenia.eqxiu.lib.base.databinding.BaseLoadingViewFailBinding;
import cn.talbenia.eqxiu.lib.base.databinding.BaseLoadingViewLoadingBinding;

/**
 * Placeholder over a list or page with three states: loading (spinner), failed (tap to reload)
 * and empty (icon and text). setLoadFinish hides it.
 */
public class LoadingView extends FrameLayout {

    public interface ReloadListener {
        void onReload();
    }

    private final BaseLoadingViewLoadingBinding loadingBinding;
    private final BaseLoadingViewFailBinding failBinding;
    private final BaseLoadingViewEmptyBinding emptyBinding;
    private ReloadListener reloadListener;
    private int emptyBgRes;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        loadingBinding = BaseLoadingViewLoadingBinding.inflate(inflater, this, true);
        failBinding = BaseLoadingViewFailBinding.inflate(inflater, this, true);
        emptyBinding = BaseLoadingViewEmptyBinding.inflate(inflater, this, true);
        failBinding.getRoot().setOnClickListener(v -> {
            if (reloadListener != null) {
                setLoading();
                reloadListener.onReload();
            }
        });
        // Touches do not fall through to the page behind the placeholder.
        setClickable(true);
        int shown = getVisibility(); // a layout's gone stands until the screen asks for a state
        setLoading();
        setVisibility(shown);
    }

    public void setReloadListener(ReloadListener reloadListener) {
        this.reloadListener = reloadListener;
    }

    public void setEmptyText(String emptyText) {
        emptyBinding.emptyText.setText(emptyText);
    }

    /** Background colour resource shown behind the empty state. */
    public void setEmptyBg(int colorRes) {
        this.emptyBgRes = colorRes;
    }

    private void show(boolean loading, boolean fail, boolean empty) {
        setVisibility(VISIBLE);
        loadingBinding.getRoot().setVisibility(loading ? VISIBLE : GONE);
        failBinding.getRoot().setVisibility(fail ? VISIBLE : GONE);
        emptyBinding.getRoot().setVisibility(empty ? VISIBLE : GONE);
    }

    public void setLoading() {
        show(true, false, false);
    }

    public void setLoadFail() {
        show(false, true, false);
    }

    public void setLoadEmpty() {
        show(false, false, true);
        if (emptyBgRes != 0) {
            setBackgroundResource(emptyBgRes);
        }
    }

    public void setLoadFinish() {
        setVisibility(GONE);
    }
}
