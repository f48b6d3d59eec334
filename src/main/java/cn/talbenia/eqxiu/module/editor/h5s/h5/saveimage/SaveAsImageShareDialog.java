/*
 * Bottom sheet that shares a saved image file to one of three targets. initData reads the path
 * from the "saved_file_path" argument, builds the items and inflates one weighted view per item
 * into the container found in bindViews. Each item view is tagged with its list index. A tap
 * passes that index and the path to ShareHelper.shareImage and dismisses the sheet, while the
 * cancel view only dismisses.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.saveimage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.talbenia.eqxiu.lib.base.base.BaseBottomPopDialog;
import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.common.share.ShareHelper;

import res.Colors;
import res.Drawables;
import res.Ids;
import res.Layouts;
import res.StringArrays;

import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class SaveAsImageShareDialog extends BaseBottomPopDialog implements View.OnClickListener {

    TextView cancelView;
    LinearLayout shareContainer;

    private List<ShareItem> shareItems;
    private String filePath;

    private void shareTo(View v) {
        ShareHelper.shareImage( (Integer)v.getTag(), getContext(), filePath);
        dismissAllowingStateLoss();
    }

    private View createShareItemView(ShareItem item) {
        // Inflating against shareContainer without attaching gives the view
        // LinearLayout.LayoutParams, which addShareItems casts and edits.
        View container = LayoutInflater.from(getContext()).inflate(Layouts.item_android_share, shareContainer, false);
        ImageView icon = container.findViewById(Ids.icon);
        TextView name = container.findViewById(Ids.name);
        icon.setImageResource(item.getIconRes());
        name.setText(item.getTitle());
        name.setTextColor(getResources().getColor(Colors.black));
        container.setOnClickListener(view -> onShareItemClick(view));
        return container;
    }

    /**
     * The string array must hold at least three titles; their order and the order of the add calls
     * fix the indexes 0, 1 and 2 that shareImage receives.
     */
    public static List<ShareItem> buildShareItems(Context context) {
        List<ShareItem> items = new ArrayList<>();
        String [] titles = context.getResources().getStringArray(StringArrays.share_items);
        int pos = 0;
        items.add(new ShareItem(titles[pos++], Drawables.icon_share_wechat));
        items.add(new ShareItem(titles[pos++], Drawables.icon_share_time_line));
        items.add(new ShareItem(titles[pos++], Drawables.icon_share_qq));
        return items;
    }

    private void addShareItems() {
        for (int i=0;i<shareItems.size();++i) {
            View shareItem = createShareItemView(shareItems.get(i));
            // The tag is the list index, read back as an Integer in shareTo, so it must stay a
            // boxed int.
            shareItem.setTag(i);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)shareItem.getLayoutParams();
            params.height = ViewUtils.dp(100);
            // Zero width with weight 1 splits the row equally, so three items each take a third of
            // the width.
            params.width = 0;
            params.weight = 1;

            shareContainer.addView(shareItem);
        }
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        shareContainer = view.findViewById(Ids.ll_share_item_container);
        cancelView = view.findViewById(Ids.tv_cancel);
    }

    @Override
    protected void initData() {
        // Arguments must be present when data is initialized; a missing key leaves filePath null.
        filePath = getArguments().getString("saved_file_path");
        shareItems = buildShareItems(getContext());
        addShareItems();
    }


    @Override
    public boolean isOutsideTouchCancelable() {
        return true;
    }

    @Override
    public int getContentHeight() {
        return ViewUtils.dp(292);
    }

    @Override
    protected float getDimAmount() {
        return 0.6f;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getRootView() {
        return Layouts.dialog_save_as_image_share;
    }

    @Override
    protected void setListener() {
        cancelView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == Ids.tv_cancel) {
            dismissAllowingStateLoss();
        }
    }

    private void onShareItemClick(View view) {
        shareTo(view);
    }
}
