/*
 * Shows the result of moving a phone number away from an old account. It highlights the old login
 * name and chooses a login hint from the tagId extra. The user can save an image of the
 * description area to the gallery: a BackgroundTask captures desTitleLayout, writes the bitmap to
 * cache and passes the path to onResult, which inserts it into the gallery and shows a toast. A
 * loading dialog stays up for the whole task. Both buttons share one debounced onClick, and
 * leaving through the "well" button or system back posts a BackEvent on the default EventBus.
 */
package cn.talbenia.eqxiu.module.my.accountsetting.merge.succeed

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView

import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.account.domain.Account
import cn.talbenia.eqxiu.lib.common.util.PictureUtil

import state.BackEvent

import org.greenrobot.eventbus.EventBus

import app.ids.LayoutIds
import app.ids.StringIds
import app.ids.ViewIds

import app.util.BackgroundTask
import app.util.ViewUtils

class PhoneExchangeSucceedActivity: BaseActivity<BasePresenter<*, *>>(), View.OnClickListener {

    companion object {
        private val TAG = PhoneExchangeSucceedActivity::class.java.simpleName
    }

    private lateinit var tvOperationDes: TextView

    private lateinit var tvBtScreenshot: TextView

    private lateinit var tvBtWell: TextView

    private lateinit var tvHintOriginPassword: TextView

    private lateinit var desTitleLayout: View

    private var account: Account? = null

    /**
     * Starts at 0 and is overwritten in initData; getIntExtra also returns 0 when the extra is
     * missing, so that case takes the first branch.
     */
    private var tagId: Int? = 0

    override fun getLayoutId() = LayoutIds.activity_phone_exchange_succeed

    override fun initData(bundle: Bundle?) {
        setTouchEnabled(false)
        account = intent.getSerializableExtra("account_info") as Account?
        tagId = intent.getIntExtra("tagId", 0)
        tvOperationDes.text = Html.fromHtml("原账号 <font color='#FF5A89'>${account?.loginName}</font> 将不能通过此手机号登录。")
        // Only 0 and 1 are handled. Any other tagId leaves tvHintOriginPassword with whatever text
        // the layout gives it.
        if (tagId == 0){
            tvHintOriginPassword.text = Html.fromHtml("请通过账号 <font color='#FF5A89'>${account?.loginName}</font> + <font color='#FF5A89'>原密码</font> 的方式登陆")
        }else if (tagId == 1) {
            // With tagId 1 the hint tells the user a fixed initial password rather than their
            // original one.
            tvHintOriginPassword.text = Html.fromHtml("请通过账号 <font color='#FF5A89'>${account?.loginName}</font> + 密码 <font color='#FF5A89'>123456</font> 的方式登陆账号。(此密码为初始密码，可登录APP修改)")
        }
    }


    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun initViews() {
        super.initViews()
        tvOperationDes = findViewById(ViewIds.tv_operation_des)
        tvBtScreenshot = findViewById(ViewIds.tv_bt_screenshot)
        tvBtWell = findViewById(ViewIds.tv_bt_well)
        tvHintOriginPassword = findViewById(ViewIds.tv_hint_origin_password)
        desTitleLayout = findViewById(ViewIds.ll_des_title)
    }

    override fun setListener() {
        tvBtScreenshot.setOnClickListener(this)
        tvBtWell.setOnClickListener(this)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        EventBus.getDefault().post(BackEvent())
    }

    override fun onClick(view: View) {
        // A fast repeat click is dropped before any dispatch. Ids other than the two buttons fall
        // into the empty else and do nothing.
        if (ViewUtils.isFastClick()) {
            return
        }
        when (view.id) {
            ViewIds.tv_bt_screenshot -> saveScreenshot()
            ViewIds.tv_bt_well -> onBackPressed()
            else ->{}
        }
    }

    // 截取说明区域并保存到相册
    private fun saveScreenshot() {
        // The dialog is shown before the task starts. dismissLoading in onResult closes it on both
        // the success and the failure branch.
        showLoadingWithMsg("保存中...")
        object : BackgroundTask<String>() {
            override fun doInBackground(): String? {
                // The bitmap is sized to the description area's current laid-out width and height.
                val desTitleWidth = desTitleLayout.width
                val desTitleHeight= desTitleLayout.height
                val attachedBitmap = PictureUtil.captureViewDrawingCache(desTitleLayout, desTitleWidth, desTitleHeight)
                // A null bitmap here and a null path from saveBitmapToCache both end as null,
                // which onResult reports with the save_fail string.
                if (attachedBitmap != null) {
                    return PictureUtil.saveBitmapToCache(attachedBitmap)
                }
                return null
            }

            override fun onResult(path: String?) {
                // The gallery insert and success toast run only when a non-null cache path came
                // back.
                if (path != null) {
                    PictureUtil.insertImageToGallery(this@PhoneExchangeSucceedActivity, path)
                    ViewUtils.showToast("已成功保存到手机相册")
                } else {
                    ViewUtils.showToast(StringIds.save_fail)
                }
                dismissLoading()
            }
        }.execute2()
    }
}
