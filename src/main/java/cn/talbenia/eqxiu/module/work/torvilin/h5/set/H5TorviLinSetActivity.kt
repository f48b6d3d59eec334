/*
 * Reachable through an ARouter route, this activity hosts H5TorviLinDialogFragment. It copies its
 * four extras into the dialog's arguments under the same keys and shows the dialog. The dialog's
 * result callback becomes RESULT_OK with a TorviLinInfoBean, and the exit callback finishes after
 * 300 ms without setting a result.
 */
package cn.talbenia.eqxiu.module.work.torvilin.h5.set

import android.content.Intent
import android.os.Bundle
import android.view.View
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.TorviLinInfoBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.StyleSetting
import cn.talbenia.eqxiu.lib.common.util.activityArg
import com.alibaba.android.arouter.facade.annotation.Route
import res.R
import app.util.ViewUtils

@Route(path = "/work/h5/red/paper/set")
class H5TorviLinSetActivity : BaseActivity<BasePresenter<*, *>>(), TorviLinClickListener {

    /**
     * Keys match the dialog's fragmentArg keys, so the values pass through unchanged.
     */
    private val activityId: Int by activityArg("getActivityId", 0)
    private val sceneId: String by activityArg("sceneId", "")
    private val fromWhere: Int by activityArg("from_where", 1)
    private val styleSetting: StyleSetting? by activityArg("style_setting", null)
    lateinit var ibBack: View


    override fun initViews() {
        super.initViews()
        ibBack = findViewById(R.id.ib_back)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The listener and cancelCallback are attached before show. Because the cancel path never
        // calls setResult, the caller gets the default RESULT_CANCELED.
        val torviLinSetDialogFragment = H5TorviLinDialogFragment().apply {
            setTorviLinListener(this@H5TorviLinSetActivity)
            cancelCallback = {
                ViewUtils.postDelayed(300) {
                    this@H5TorviLinSetActivity.finish()
                    overridePendingTransition(0, 0)
                }
            }
        }
        val bundle = Bundle()
        bundle.putInt("getActivityId", activityId)
        bundle.putString("sceneId", "" + sceneId)
        bundle.putInt("from_where", fromWhere)
        // putSerializable needs StyleSetting to be Serializable; a null value is stored as is, and
        // the dialog then falls back to its defaults.
        bundle.putSerializable("style_setting", styleSetting)
        torviLinSetDialogFragment.arguments = bundle
        torviLinSetDialogFragment.show(
            supportFragmentManager, "H5RedPaperSetDialogFragment"
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_red_paper_set
    }

    override fun setListener() {
        // The back button goes through onBackPressed.
        ibBack.setOnClickListener {
            onBackPressed()
        }
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun onH5TorviLinClick(
        totalAmount: Int,
        totalCount: Int,
        congratulations: ArrayList<String>?,
        torviLinType: Int,
        styleImage: String,
        confirmed: Boolean
    ) {
        // After 300 ms, returns RESULT_OK with a TorviLinInfoBean under "red_paper_info" and
        // closes with no transition animation.
        ViewUtils.postDelayed(300) {
          val info =  TorviLinInfoBean(
                totalAmount,
                totalCount,
                congratulations,
                torviLinType,
                styleImage,
                confirmed
            )
            setResult(RESULT_OK, Intent().putExtra("red_paper_info",info))
            finish()
            overridePendingTransition(0, 0)
        }
    }
}
