package panelres;

import cn.talbenia.childlike.R;

/**
 * Resource ids of the app's views, taken from the generated R.
 */
public final class ViewIds {

    public static final int esrg_density = R.id.esrg_density;

    public static final int iv_cancel = R.id.iv_cancel;

    public static final int iv_ensure = R.id.iv_ensure;

    public static final int tv_label = R.id.tv_label;
}
