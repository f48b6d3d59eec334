/*
 * Shows a dialog-style screen holding one promotional image. initData asks the presenter for data
 * with the key "329" and sizes the image, and the presenter answers through showJson, where the
 * first parsed banner fills the image and wires up its tap. Tapping the image opens the banner,
 * records the tap and closes the screen. The close icon only closes it, and every close fades out.
 */
package cn.talbenia.eqxiu.module.main.share.shareresult

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import banner.BannerUtils
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker as StatisticsReporter
import cn.talbenia.eqxiu.lib.common.util.BannerCache
import app.image.ImageLoader
import org.json.JSONObject
import app.presenter.DataPresenter
import app.presenter.JsonView
import res.R
import app.statistics.StatisticsTracker
import app.util.ViewUtils

class ShareResultDialogActivity : BaseActivity<DataPresenter>(), View.OnClickListener, JsonView {
    private lateinit var ivShareResult: ImageView
    private lateinit var ivShareResultClose: ImageView

    override fun getLayoutId(): Int = R.layout.activity_dialog_work_donation

    override fun createPresenter(): DataPresenter = DataPresenter()

    override fun initViews() {
        super.initViews()
        ivShareResult = findViewById(R.id.iv_share_result)
        ivShareResultClose = findViewById(R.id.iv_share_result_close)
    }

    override fun setListener() {
        ivShareResultClose.setOnClickListener(this)
    }

    override fun initData(bundle: Bundle?) {
        presenter(this).requestData("329")
        // The image is as wide as the screen less 42 dp on each side, and half as tall as the
        // screen. On a 1080 px wide screen where 42 dp is 126 px, the width is 1080 - 252 = 828
        // px.
        ivShareResult.layoutParams = ivShareResult.layoutParams?.apply {
            width = ((ViewUtils.screenWidth() - ViewUtils.dp(42) * 2))
            height = ViewUtils.screenHeight() * 1 / 2
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    override fun onClick(v: View) {
        // Taps that ViewUtils reports as coming too fast after the previous one are ignored.
        if (ViewUtils.isFastClick()) {
            return
        }
        if (v.id == R.id.iv_share_result_close) {
            finish()
        }
    }

    override fun showJson(data: JSONObject?) {
        val banner = BannerCache.parseFirstBanner(data)
        banner?.path?.let {
            ImageLoader.loadImageWithPlaceholder(this, it, ivShareResult)
        }
        StatisticsReporter.reportBanner(banner)
        ivShareResult.setOnClickListener {
            BannerUtils.openBanner(this, banner, 0)
            StatisticsTracker.getInstance().trackBannerTap(this, banner, 0)
            finish()
        }
    }

    override fun showEmptyJson() {}
}
