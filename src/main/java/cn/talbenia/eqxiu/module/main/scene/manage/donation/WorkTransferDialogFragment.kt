/*
 * Dialog that moves a work to an enterprise account the user picks. initData disables the confirm
 * button and asks OperatorPresenter for the accounts. showOperators fills the shared list,
 * preselects the first entry and enables confirm, and tapping a row changes the selection. Confirm
 * sends sceneId, sceneType and the selected id to saveOperator. On success showResult posts an
 * EventBus event chosen by sceneType and closes the dialog, and on failure showError20 shows the
 * message and closes it.
 */
package cn.talbenia.eqxiu.module.main.scene.manage.donation

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.common.adapter.decoration.SpaceItemDecoration
import cn.talbenia.eqxiu.lib.common.domain.OperatorBean
import cn.talbenia.eqxiu.lib.common.util.argument
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.operator.OperatorPresenter
import app.operator.OperatorView
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import res.R
import state.QuadeVikState
import state.PublishEvent
import state.SceneEditState
import state.SceneState
import state.VideoWorkState
import app.util.ViewUtils

class WorkTransferDialogFragment : BaseDialogFragment<OperatorPresenter>(), OperatorView, View.OnClickListener {
    private var ivCancel: ImageView? = null
    private var btnConfirm: Button? = null
    private var rvEnterpriseAccount: RecyclerView? = null
    private var tvWorkTransferTitle: TextView? = null
    private var tvWorkTransferTip: TextView? = null

    private var adapter: EnterpriseInfoAdapter? = null
    /**
     * Both arguments default to an empty string when absent, and sceneType decides which event
     * showResult posts.
     */
    private val sceneId by argument("sceneId", "")
    private val sceneType by argument("sceneType", "")
    /**
     * The adapter compares selectedId with each row's id to draw the highlighted border, so it is
     * kept in step with selectedOperator.
     */
    private var selectedId = ""
    private var selectedOperator = OperatorBean()
    /**
     * This list instance is handed to the adapter, so showOperators edits it in place and only
     * needs notifyDataSetChanged.
     */
    private var operatorList = arrayListOf<OperatorBean>()

    companion object {
        private val TAG: String = WorkTransferDialogFragment.javaClass.simpleName
    }


    override fun getRootView(): Int {
        return R.layout.fragment_dialog_work_transfer
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        ivCancel = rootView.findViewById(R.id.tv_cancel)
        btnConfirm = rootView.findViewById(R.id.tv_enterprise_confirm)
        rvEnterpriseAccount = rootView.findViewById(R.id.rv_enterprise_account)
        tvWorkTransferTitle = rootView.findViewById(R.id.tv_work_transfer_title)
        tvWorkTransferTip = rootView.findViewById(R.id.tv_tv_work_transfer_tip)
    }

    override fun initData() {
        rvEnterpriseAccount?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.addItemDecoration(SpaceItemDecoration(ViewUtils.dp2px(12), ViewUtils.dp2px(0), ViewUtils.dp2px(0), ViewUtils.dp2px(0)))
        }
        tvWorkTransferTitle?.text = "选择将作品转移的企业账号"
        tvWorkTransferTip?.visibility = View.VISIBLE
        // Confirm stays grey and disabled until showOperators runs.
        btnConfirm?.isEnabled = false
        btnConfirm?.setBackgroundResource(R.drawable.shape_bg_gradient_gray_r22)
        // The adapter wraps operatorList, so whatever showOperators puts into that list is what
        // the rows show.
        presenter(this).loadOperators()
        setupAdapter(operatorList)
    }

    private fun setupAdapter(dataList: ArrayList<OperatorBean>) {
        adapter = EnterpriseInfoAdapter(R.layout.item_enterprise_info, dataList).also {
            rvEnterpriseAccount?.adapter = it
            it.notifyDataSetChanged()
        }
    }

    override fun createPresenter(): OperatorPresenter {
        return OperatorPresenter()
    }

    /**
     * A non-empty result preselects the first account; for example, with three accounts selectedId
     * becomes goods[0].id. An empty result clears the list but keeps the earlier selection, and
     * confirm is still enabled.
     */
    override fun showOperators(goods: MutableList<OperatorBean>) {
        operatorList.clear()
        if (goods.isNotEmpty()) {
            operatorList.addAll(goods)
            selectedOperator = goods[0]
            selectedId = goods[0].id ?: ""
        }
        adapter?.notifyDataSetChanged()
        btnConfirm?.isEnabled = true
        btnConfirm?.setBackgroundResource(R.drawable.lib_shape_gradient_blue_r)
    }

    /**
     * A sceneType outside the five listed values posts no event. The toast, the loading dismissal
     * and the close happen for every type.
     */
    override fun showResult(result: JSONObject?) {
        ViewUtils.showToast("作品成功转移")
        // 按作品类型发送对应事件
        when (sceneType) {
            "scene" -> EventBus.getDefault().post(PublishEvent())
            "form" -> EventBus.getDefault().post(SceneState())
            "lp" -> EventBus.getDefault().post(SceneEditState())
            "video" -> EventBus.getDefault().post(VideoWorkState())
            "print" -> EventBus.getDefault().post(QuadeVikState())
        }
        dismissLoading()
        dismissAllowingStateLoss()
    }

    override fun hideLoading() {

    }

    /**
     * An empty or null message shows no toast, but the dialog closes in both cases.
     */
    override fun showError20(errorMsg: String?) {
        if (!TextUtils.isEmpty(errorMsg)) {
            ViewUtils.showToast(errorMsg)
        }
        dismissLoading()
        dismissAllowingStateLoss()
    }

    override fun onClick(v: View?) {
        if (ViewUtils.isFastClick()) {
            return
        }
        // A null view gives a null id, which matches neither branch.
        val id = v?.id
        if (id == R.id.tv_cancel) {
            dismissAllowingStateLoss()
        } else if (id == R.id.tv_enterprise_confirm) {
            showLoading()
            // A missing operator id is sent as an empty string.
            presenter(this).saveOperator(sceneId, sceneType, selectedOperator.id ?: "")
        }
    }

    override fun onStart() {
        super.onStart()
        // Outside taps don't cancel the dialog, and the window is centred at a fixed 320 by 336
        // dp.
        dialog!!.setCanceledOnTouchOutside(false)
        val window: Window? = dialog!!.window
        if (window != null) {
            window.setWindowAnimations(R.style.dialog_anim_pop_in_out)
            var params: WindowManager.LayoutParams? = window.attributes
            if (params != null) {
                params.gravity = Gravity.CENTER
                params.width = ViewUtils.dp2px(320)
                params.height = ViewUtils.dp2px(336)
            }
            // The edited attributes are assigned back to the window so the changes take effect.
            window.attributes = params
        }
    }

    override fun setListener() {
        ivCancel?.setOnClickListener(this)
        btnConfirm?.setOnClickListener(this)
        rvEnterpriseAccount?.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // A tap moves the selection to the tapped row and redraws every row, so only that
                // row keeps the blue border.
                selectedOperator = adapter?.getItem(position) as OperatorBean
                selectedId = selectedOperator.id ?: ""
                this@WorkTransferDialogFragment.adapter?.notifyDataSetChanged()
            }

        })
    }

    inner class EnterpriseInfoAdapter(layout: Int, dataSource: List<OperatorBean>) : BaseQuickAdapter<OperatorBean, BaseViewHolder>(layout, dataSource) {
        override fun convert(helper: BaseViewHolder, item: OperatorBean) {
            helper.getView<TextView>(R.id.tv_enterprise_name).text = item.company
            val lyEDB: LinearLayout = helper.getView(R.id.ll_enterprise_name)
            // An account with a null id is never highlighted, because selectedId is never null.
            if (selectedId == item.id) {
                lyEDB.setBackgroundResource(R.drawable.shape_rect_stroke_blue_r8)
            } else {
                lyEDB.setBackgroundResource(R.drawable.shape_rect_f2f2f7_r8)
            }
        }
    }
}
