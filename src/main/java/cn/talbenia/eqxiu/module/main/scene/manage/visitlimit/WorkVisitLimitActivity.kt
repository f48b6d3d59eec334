/*
 * Lets the user choose one of three access modes for a scene and saves the choice. The starting
 * mode comes from intent extras and is held in accessType, which drives the list's selection marks
 * and whether the password field is shown. A row click changes accessType and rebinds the list.
 * The title bar's right button maps accessType to a status and code for VisitLimitPresenter. On
 * success it calls back showVisitLimitDialog, which posts PublishEvent and closes the screen. On
 * failure it calls onVisitLimitSaved, which only hides the loading indicator.
 */
package cn.talbenia.eqxiu.module.main.scene.manage.visitlimit

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.resources.LayoutRes
import app.resources.ViewIds
import app.util.ViewUtils

import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.common.adapter.decoration.SpaceItemDecoration
import cn.talbenia.eqxiu.lib.common.util.intentExtra

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener

import org.greenrobot.eventbus.EventBus

import state.PublishEvent

/**
 * 作品访问限制设置页面
 */
@SuppressLint("MissingSuperCall")
class WorkVisitLimitActivity : BaseActivity<VisitLimitPresenter>(), VisitLimitView {

    private val sceneId:String by intentExtra(this,"sceneId","")//场景id
    private val sceneStatus:Int by intentExtra(this,"sceneStatus",1)//场景发布访问限制状态
    private val sceneAccessCode:String by intentExtra(this,"sceneAccessCode","")//场景发布访问密码
    private lateinit var titleBar: TitleBar
    private lateinit var rvVipGoods: RecyclerView
    private lateinit var etVisitLimitInput: EditText
    var visitLimitAdapter: VisitLimitAdapter? = null
        private set
    /**
     * This is the selected mode, and it is always one of the strings in datas. The adapter and the
     * save handler compare against these exact texts.
     */
    var accessType = "允许访问"//默认为允许访问
    var passcode = ""//输入的密码
    private val datas: ArrayList<String> = arrayListOf("允许访问", "不允许访问", "加密访问")

    /**
     * This only acts on API 26 and later. On older versions this path gives the field neither
     * focus nor a keyboard.
     */
    private fun focusInputAfterDelay(activity: WorkVisitLimitActivity) {
        // 异步执行
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.showKeyboard(activity.etVisitLimitInput)
        }
    }

    override fun initViews() {
        super.initViews()
        titleBar = findViewById(ViewIds.title_bar)
        rvVipGoods = findViewById(ViewIds.rv_vip_goods)
        etVisitLimitInput = findViewById(ViewIds.et_visit_limit_input)
    }

    override fun getLayoutId(): Int {
       return LayoutRes.activity_visit_limit
    }

    override fun createPresenter(): VisitLimitPresenter {
        return VisitLimitPresenter()
    }

    @SuppressLint("NewApi")
    override fun initData(savedInstanceState: Bundle?) {
        // Status 1 with a non-empty code means encrypted access, status 2 means not allowed, and
        // anything else means allowed. For example, status 1 with an empty code shows as allowed,
        // and so does status 3.
        accessType = when {
            sceneStatus==1&&!TextUtils.isEmpty(sceneAccessCode) -> "加密访问"
            sceneStatus==2 -> "不允许访问"
            else-> "允许访问"
        }
        etVisitLimitInput.setText(sceneAccessCode)
        if (accessType=="加密访问"){
            //防止软键盘弹不出
            ViewUtils.postDelayed(500) {
                focusInputAfterDelay(this)
            }
        }
        rvVipGoods.layoutManager = LinearLayoutManager(rvVipGoods.context, LinearLayoutManager.VERTICAL, false)
        rvVipGoods.addItemDecoration(SpaceItemDecoration(ViewUtils.dip2px(0)))
        // The adapter is created once. If initData runs again, it only refreshes the existing
        // rows.
        if (visitLimitAdapter == null) {
            visitLimitAdapter = VisitLimitAdapter(LayoutRes.item_visit_limit, datas)
            rvVipGoods.adapter = visitLimitAdapter
        } else {
            visitLimitAdapter?.notifyDataSetChanged()
        }
    }

    override fun setListener() {
        titleBar.setBackClickListener { onBackPressed() }
        //保存按钮点击
        titleBar.setRightTextClickListener {
            passcode = etVisitLimitInput.text.toString()
            //判断选择的状态
            when(accessType){
                "不允许访问"-> {
                    showLoading()
                    //发布条件  场景状态：sceneStatus  不允许访问  2   访问码：sceneAccessCode 空字符串
                    presenter(this).saveVisitLimit(sceneId,2,"")
                }
                "加密访问"-> {
                    // Only the length is checked here. A four-character entry is sent as typed.
                    // Any other length shows a toast and sends nothing, without showing the
                    // loading indicator.
                    if (passcode.length != 4) {
                        ViewUtils.showToast("请输入4位纯数字密码")
                    } else {
                        showLoading()
                        //发布条件  场景状态：sceneStatus  允许访问 1 访问码： sceneAccessCode  输入的访问码
                        presenter(this).saveVisitLimit(sceneId, 1, passcode)
                    }
                }
                else-> {
                    showLoading()
                    //发布条件 场景状态：sceneStatus  允许访问       1 访问码： sceneAccessCode  空字符串
                    presenter(this).saveVisitLimit(sceneId,1,"")
                }
            }
        }
        rvVipGoods.addOnItemTouchListener(object : OnItemClickListener() {

            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                   // The tapped row's text becomes the mode. The full rebind then moves the
                   // selection mark, and convert shows or hides the password field.
                   accessType = adapter.getItem(position) as String
                   visitLimitAdapter?.notifyDataSetChanged()
                if (accessType == "加密访问") {
                   // The keyboard request is posted 300 ms later, after the rebind has had a
                   // chance to show the field.
                   ViewUtils.postDelayed(300) {
                        showKeyboardAfterDelay(this@WorkVisitLimitActivity)
                    }
                } else {
                    hideKeyboard(etVisitLimitInput)
                }
            }
            private fun showKeyboardAfterDelay(activity: WorkVisitLimitActivity) {
                //  异步执行
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    activity.showKeyboard(activity.etVisitLimitInput)
                } else {
                    // Below API 26 the field is only made focusable again, which undoes
                    // hideKeyboard, but no focus or keyboard is requested.
                    activity.etVisitLimitInput.isFocusable = true
                    activity.etVisitLimitInput.isFocusableInTouchMode = true
                }
            }
        })
    }

    //隐藏键盘的方法
    fun hideKeyboard(editText: EditText){
        // With focusability off, the field cannot take focus again until showKeyboard or the
        // pre-API-26 branch turns it back on.
        editText.isFocusable = false
        editText.isFocusableInTouchMode = false
        editText.clearFocus()
        val inputMethodManager = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(editText.windowToken, 0)
    }

    //显示键盘的方法
    fun showKeyboard(editText: EditText){
        // Focusability is restored first because hideKeyboard turns it off, and requestFocus does
        // not give focus to a view that is not focusable.
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        val inputmanger = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputmanger.showSoftInput(editText, 0)
    }

    inner class VisitLimitAdapter(layoutResId: Int, data: ArrayList<String>) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {

        override fun convert(helper: BaseViewHolder, item: String) {
            val limitStatusSelectedIv = helper.getView<View>(ViewIds.iv_visit_limit_selected)
            val limitTextTitle = helper.getView<TextView>(ViewIds.tv_visit_limit_title)
            val limitFreeStatusIv = helper.getView<View>(ViewIds.iv_limit_free)
            // Each bind hides the password field, then shows it again only when the bound row is
            // the selected encrypted mode. The field's visibility therefore follows the selection
            // as of the latest bind.
            etVisitLimitInput.visibility = View.GONE
            if (item == accessType) {
                limitStatusSelectedIv.visibility = View.VISIBLE
                if (accessType == "加密访问") {
                    etVisitLimitInput.visibility = View.VISIBLE
                }
            } else {
                limitStatusSelectedIv.visibility = View.GONE
            }
            if (item == "加密访问") {
                // The extra icon marks the encrypted row no matter which mode is selected.
                limitFreeStatusIv.visibility = View.VISIBLE
            } else {
                limitFreeStatusIv.visibility = View.GONE
            }
            limitTextTitle.text = item
        }
    }

    override fun showVisitLimitDialog() {
        // This is the success path: subscribers on the default EventBus receive a PublishEvent
        // before the screen closes.
        EventBus.getDefault().post(PublishEvent())
        dismissLoading()
        finish()
    }

    override fun onVisitLimitSaved(){
        // This is the failure path, and it includes a non-200 reply. The loading indicator is
        // hidden and the screen stays open with the current choice.
        dismissLoading()
    }
}
