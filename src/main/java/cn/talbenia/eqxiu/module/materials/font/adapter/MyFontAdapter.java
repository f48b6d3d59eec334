/*
 * Binds rows of fonts the user owns. Each row shows the name in the font's own typeface and one
 * status badge: unshelved, expired or expiring within seven days. Download controls appear only
 * for paid, unexpired fonts. convert checks whether the font file exists locally, then calls
 * updateStatus and loadTypeface. loadTypeface uses a cached file or starts a download, and relies
 * on the TextView tag to ignore late downloads for recycled rows.
 */
package cn.talbenia.eqxiu.module.materials.font.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.talbenia.eqxiu.lib.common.domain.Font;
import cn.talbenia.eqxiu.lib.common.util.DateUtils;
import cn.talbenia.eqxiu.lib.common.util.FontUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;
import java.util.Date;
import java.util.List;

import app.net.ApiClient;

import app.ids2.ViewIds;

public class MyFontAdapter extends BaseQuickAdapter<Font, BaseViewHolder> {

    private List<Font> fonts;        //字体集合

    public MyFontAdapter(int layoutResId, List<Font> data) {
        super(layoutResId, data);
        this.fonts = data;
    }

    /**
     * 状态更新函数
     */
    private void updateStatus(BaseViewHolder helper, Font item, ProgressBar downloading, boolean exitFont) {
        helper.setText(ViewIds.tv_font_name, item.getName());
        // A free font with expStatus 0 is rewritten in place as unexpired with a far-future
        // expiry. It then never shows the expired badge, and its remaining days stay well above
        // seven. The change persists in the shared list.
        if (item.getExpStatus() == 0 && item.getPrice() == 0) {
            item.setExpStatus(1);
            item.setExpiresTime("2100-01-01");
        }

        // Unshelved wins over expiry state: only its badge is shown.
        if (item.isUnshelved()) {
            helper.setVisible(ViewIds.iv_unshelved, true);
            helper.setVisible(ViewIds.iv_imminent, false);
            helper.setVisible(ViewIds.iv_expired, false);
        } else {
            helper.setVisible(ViewIds.iv_unshelved, false);
            if (item.getExpStatus() != 0) {
                helper.setVisible(ViewIds.iv_expired, false);
                if (getRemainingDays(item) <= 7) {
                    helper.setVisible(ViewIds.iv_imminent, true);
                } else {
                    helper.setVisible(ViewIds.iv_imminent, false);
                }
            } else {
                helper.setVisible(ViewIds.iv_expired, true);
                helper.setVisible(ViewIds.iv_imminent, false);
            }
        }

        // Unpaid or expired fonts show neither progress nor the download button, whatever their
        // download status.
        if (item.getIsPaid() != 1 || item.getExpStatus() == 0) {
            downloading.setVisibility(View.GONE);
            helper.setVisible(ViewIds.iv_font_download, false);
        } else {
            if (item.getDownloadStatus() == 1) {
                downloading.setVisibility(View.VISIBLE);
            } else {
                downloading.setVisibility(View.GONE);
            }

            if (exitFont || item.getDownloadStatus() == 1) {
                helper.setVisible(ViewIds.iv_font_download, false);
            } else {
                helper.setVisible(ViewIds.iv_font_download, true);
            }
        }
    }

    /**
     * 动态加载字体
     */
    private void loadTypeface(Font font, TextView fontName) {
        try {
            if (!TextUtils.isEmpty(font.getFont_family())) {
                // The tag is set before the cache lookup so the callbacks can tell whether this
                // row still shows this font.
                fontName.setTag(font.getFont_family());
                File cachedFontFile = FontUtils.getCachedFontFile(font.getFont_family());
                if (fontName.getTag().equals(font.getFont_family()) && cachedFontFile != null && (FontUtils.getFileLength(cachedFontFile) > 0)) {
                    FontUtils.applyFontToView(fontName, cachedFontFile, font);
                } else {
                    FontUtils.downloadFontPreview(font, new ApiClient.DownloadListener() {
                        @Override
                        public void onSuccess(File file) {
                            if (file != null && (FontUtils.getFileLength(file) > 0) && fontName.getTag().equals(font.getFont_family())) {
                                FontUtils.applyFontToView(fontName, file, font);
                            } else {
                                fontName.setTypeface(Typeface.DEFAULT);
                            }
                        }

                        @Override
                        public void onFailure() {
                            // Unlike the success path, a failure leaves the typeface alone when
                            // the row has since been rebound to another font.
                            if (fontName.getTag().equals(font.getFont_family())) {
                                fontName.setTypeface(Typeface.DEFAULT);
                            }
                        }
                    });
                }
            } else {
                fontName.setTag("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获得剩余时间
     */
    private int getRemainingDays(Font font) {
        // A missing or unparseable expiry returns 0, which counts as expiring within seven days.
        int days = 0;
        Date date = DateUtils.parseDate(font.getExpiresTime());
        if (font.getExpiresTime() != null && date != null) {
            long mss = (date.getTime() - System.currentTimeMillis());
            // Truncates toward zero, then adds one. 2.5 days ahead gives 3, and 6.9 days gives 7,
            // which is still imminent. Half a day past expiry gives -0.5, truncated to 0, plus 1,
            // which is 1.
            days = (int) (mss / (24 * 60 * 60 * 1000)) + 1;
        }
        return days;
    }

    @Override
    protected void convert(BaseViewHolder helper, Font item) {
        // Positions at or beyond the size of the data list are left unbound.
        if(helper.getLayoutPosition() >= fonts.size()) {
            return;
        }
        if (item != null) {
            ProgressBar downloading = helper.getView(ViewIds.pb_download);
            TextView tvTitle = helper.getView(ViewIds.tv_font_name);
            boolean exitFont = FontUtils.hasLocalFontFile(item.getFont_family());
            updateStatus(helper, item, downloading, exitFont);
            loadTypeface(item, tvTitle);
        }
    }
}
