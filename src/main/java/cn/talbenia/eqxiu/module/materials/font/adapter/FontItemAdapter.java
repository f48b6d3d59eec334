/*
 * Binds font rows in a shop-style list. Each row shows the font name in its own typeface, a
 * download button or progress bar, a bought label and a VIP or member-discount badge. convert
 * checks for a local font file, records the result in the font's download status, and passes it to
 * updateStatusViews for visibility. It then calls loadTypeface, which uses a cached preview file
 * or downloads one in the background. The name TextView's tag carries the font family, so a late
 * download does not restyle a row that has since been rebound to another font.
 */
package cn.talbenia.eqxiu.module.materials.font.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.talbenia.eqxiu.lib.common.domain.Font;
import cn.talbenia.eqxiu.lib.common.util.DateUtils;
import cn.talbenia.eqxiu.lib.common.util.FontUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;
import java.util.List;

import app.net.ApiClient;

import app.util.ViewUtils;

import app.ids2.ColorRes;
import app.ids2.DrawableRes;

import app.ids2.ViewIds;

import account.AccountManager;

public class FontItemAdapter extends BaseQuickAdapter<Font, BaseViewHolder> {
    /**
     * Threshold in days compared with a font's age; it is also the age used when the creation time
     * is missing or cannot be parsed.
     */
    private static int defaultDays = 30;
    private List<Font> fonts;        //字体集合
    private Activity activity;

    private String keyword;

    public FontItemAdapter(int layoutResId, List<Font> fonts, Activity mActivity) {
        super(layoutResId, fonts);
        this.activity = mActivity;
        this.fonts = fonts;
    }

    /**
     * 设置状态和可视化
     */
    private void updateStatusViews(Font font, ProgressBar downloading,
                                   TextView mVipFree,
                                   TextView tvFontMemberPrice,
                                   TextView tvFontTitle, TextView
                                           priceImageView,
                                   ImageView downloadImageView, TextView haveBuyTextView, boolean exitFont) {
        tvFontTitle.setText(font.getName());
        // && binds tighter than ||, so this reads: free, or already paid, or a member looking at a
        // member-free font.
        if (font.getPrice() == 0 || font.getIsPaid() == 1 || isMember() && font.isMemberFreeFlag()) {
            // The bought label is shown only for a paid purchase of a non-free font whose file is
            // on the device. Free and member-free fonts leave it hidden.
            if (exitFont && font.getPrice() > 0 && font.getIsPaid() == 1) {
                haveBuyTextView.setVisibility(View.VISIBLE);
            } else {
                haveBuyTextView.setVisibility(View.GONE);
            }
        }
        // Later steps can override the bought label: a download in progress (status 1) and a
        // visible download button both hide it, so the order of these blocks matters.
        if (font.getDownloadStatus() == 1) {
            downloading.setVisibility(View.VISIBLE);
            haveBuyTextView.setVisibility(View.GONE);
        } else {
            downloading.setVisibility(View.GONE);
        }

        if (exitFont || font.getDownloadStatus() == 1) {
            downloadImageView.setVisibility(View.GONE);
        } else {
            downloadImageView.setVisibility(View.VISIBLE);
            haveBuyTextView.setVisibility(View.GONE);
        }

        int days = defaultDays;
        if (font.getCreateTime() != null && DateUtils.parseDate(font.getCreateTime()) != null) {
            // Whole days elapsed since creation, truncated; a font created 45.9 days ago gives 45.
            days = (int) ((System.currentTimeMillis() - DateUtils.parseDate(font.getCreateTime()).getTime()) / 86400000L);
        }
        // Member-free takes priority over member-discount, which takes priority over the recommend
        // flag. Only the discount badge shows a member price.
        if (font.isMemberFreeFlag()) {
            mVipFree.setVisibility(View.VISIBLE);
            tvFontMemberPrice.setVisibility(View.GONE);
            mVipFree.setText("VIP");
            mVipFree.setTextColor(ViewUtils.getColor(ColorRes.c_9D5117));
            mVipFree.setBackgroundResource(DrawableRes.shape_gradient_vip_free_sample);
        } else if (font.isMemberDiscountFlag()) {
            mVipFree.setVisibility(View.VISIBLE);
            tvFontMemberPrice.setVisibility(View.VISIBLE);
            mVipFree.setText("会员折扣");
            mVipFree.setBackgroundResource(DrawableRes.shape_gradient_vip_free_collection);
            mVipFree.setTextColor(ViewUtils.getColor(ColorRes.white));
            tvFontMemberPrice.setText("会员" + font.getMemberPrice() + "秀点");
        } else if (font.getRecommend() == 1) {
            mVipFree.setVisibility(View.GONE);
            tvFontMemberPrice.setVisibility(View.GONE);
        } else {
            if (days < defaultDays) {
                mVipFree.setVisibility(View.GONE);
                tvFontMemberPrice.setVisibility(View.GONE);
            } else {
                mVipFree.setVisibility(View.GONE);
                tvFontMemberPrice.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 动态加载字体
     */
    private void loadTypeface(Font font, TextView fontName) {
        try {
            if (!TextUtils.isEmpty(font.getFont_family())) {
                fontName.setTag(font.getFont_family());
                File cachedFontFile = FontUtils.getCachedFontFile(font.getFont_family());
                // A cached file with a non-zero length is applied right away; otherwise a preview
                // is downloaded.
                if (fontName.getTag().equals(font.getFont_family()) && cachedFontFile != null && (FontUtils.getFileLength(cachedFontFile) > 0)) {
                    FontUtils.applyFontToView(fontName, cachedFontFile, font);
                } else {
                    FontUtils.downloadFontPreview(font, new ApiClient.DownloadListener() {


                        @Override
                        public void onSuccess(File file) {
                            // By the time the download finishes, the row may have been rebound to
                            // another font, which replaces the tag. In that case, or for an empty
                            // file, the default typeface is set instead.
                            if (file != null && (FontUtils.getFileLength(file) > 0) && fontName.getTag().equals(font.getFont_family())) {
                                FontUtils.applyFontToView(fontName, file, font);
                            } else {
                                fontName.setTypeface(Typeface.DEFAULT);
                            }
                        }

                        @Override
                        public void onFailure() {
                            fontName.setTypeface(Typeface.DEFAULT);
                        }
                    });
                }
            } else {
                // Clears the tag so that any pending download for the font this row showed before
                // fails the tag comparison.
                fontName.setTag("");
            }
        } catch (Exception e) {
            // Any exception while loading is logged, and the row keeps its current typeface.
            e.printStackTrace();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Font font) {
        if (font != null) {
            ProgressBar downloading = helper.getView(ViewIds.pb_download);
            TextView title = helper.getView(ViewIds.tv_font_name);
            TextView priceTextView = helper.getView(ViewIds.tv_font_price);
            ImageView download = helper.getView(ViewIds.iv_font_download);
            TextView haveBuy = helper.getView(ViewIds.tv_have_buy);
            TextView mVipFree = helper.getView(ViewIds.vip_free);
            TextView tvFontMemberPrice = helper.getView(ViewIds.tv_font_member_price);
            // Whether the local file exists drives both the download status written back to the
            // Font object (3 when present) and the visibility rules below.
            boolean exitFont = FontUtils.hasLocalFontFile(font.getFont_family());
            if (exitFont) {
                font.setDownloadStatus(3);
            } else {
                font.setDownloadStatus(font.getDownloadStatus());
            }
            updateStatusViews(font, downloading, mVipFree, tvFontMemberPrice, title,
                    priceTextView, download, haveBuy, exitFont);
            loadTypeface(font, title);
        }
    }

    /**
     * Member status here means the account is an enterprise user.
     */
    private boolean isMember() {
        return AccountManager.getInstance().isEnterpriseUser();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
