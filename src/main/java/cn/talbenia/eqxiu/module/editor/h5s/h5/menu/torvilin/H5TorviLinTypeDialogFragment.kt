/*
 * Shows a bottom-sheet dialog that lets the user pick one of three TorviLin kinds (element, form
 * or browse) and opens a shared setup screen for the chosen kind. When initData runs, the
 * presenter loads the existing types for sceneId. showTorviLinTypes then relabels the form and
 * browse buttons and their status badges, and stores their ids in formId and browseId, which
 * onClick later sends as "getActivityId". Each button opens the same route with from_where set to
 * 1, 2 or 3 and request code 1010. An OK result flows through onActivityResult into notifyResult,
 * which passes the fields to the callback stored by setCallback and closes the dialog.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.menu.torvilin

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.common.domain.RaperTypeBean
import cn.talbenia.eqxiu.lib.common.domain.TorviLinInfoBean
import cn.talbenia.eqxiu.lib.common.util.argument
import cn.talbenia.eqxiu.module.editor.h5s.R

import torvilin.H5TorviLinTypePresenter
import torvilin.H5TorviLinTypeView

import app.router.RouterUtils
import app.util.ViewUtils

/**
 * 红包类型选择
 */
class H5TorviLinTypeDialogFragment : BaseDialogFragment<H5TorviLinTypePresenter>(), H5TorviLinTypeView, View.OnClickListener {

    /**
     * Read from the fragment arguments, falling back to an empty string, and passed both to the
     * presenter load and to every setup-screen launch.
     */
    private val sceneId: String by argument("sceneId", "")

    /**
     * When this is false, tapping the form button shows a toast and closes the dialog instead of
     * opening the setup screen.
     */
    private val isFormSubmit: Boolean by argument("is_form_submit", false)

    private lateinit var tvAddElementTorviLin: TextView
    private lateinit var tvAddFormTorviLin: TextView
    private lateinit var tvAddBrowseTorviLin: TextView
    private lateinit var tvFormTorviLinStatus: TextView
    private lateinit var tvBrowseTorviLinStatus: TextView
    /**
     * The base class inflates this layout, and bindViews looks up the five text views in it.
     */
    override fun getRootView(): Int = R.layout.fragment_red_paper_type

    override fun createPresenter(): H5TorviLinTypePresenter = H5TorviLinTypePresenter()

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        tvAddElementTorviLin = rootView.findViewById(R.id.tv_add_element_red_paper)
        tvAddFormTorviLin = rootView.findViewById(R.id.tv_add_form_red_paper)
        tvAddBrowseTorviLin = rootView.findViewById(R.id.tv_add_browse_red_paper)
        tvFormTorviLinStatus = rootView.findViewById(R.id.tv_form_red_paper_status)
        tvBrowseTorviLinStatus = rootView.findViewById(R.id.tv_browse_red_paper_status)
    }

    /**
     * These hold the ids of the last type-2 and type-3 entries seen by showTorviLinTypes, because
     * forEach overwrites them when several entries share a type.
     */
    private var formId: Int = 0
    private var browseId: Int = 0

    override fun initData() {
        presenter(this).loadTorviLinTypes(sceneId)
    }

    /**
     * Presenter messages are discarded, so nothing reaches the user through this path.
     */
    override fun showMessage(msg: String) {
        //ignored
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // All three launches in onClick use request code 1010. Only an OK result carrying a
        // TorviLinInfoBean reaches notifyResult, so a cancelled or empty result leaves the dialog
        // open.
        if (resultCode == Activity.RESULT_OK && requestCode == 1010) {
            // The extra is cast to a nullable bean, so a missing extra yields null and the let
            // block below is skipped.
            val torviLinInfoBean = intent?.getSerializableExtra("red_paper_info") as TorviLinInfoBean?
            torviLinInfoBean?.let {
                notifyResult(it.activityId, it.redPackageType, it.list, it.redPackageStyleType, it.styleImage!!, it.isUpdateWidgetInfo)
            }
        }
    }

    /**
     * Both add buttons become visible even for a null or empty list. Only entries with
     * redpackageType 2 or 3 change anything, and other types are ignored. For example, one entry
     * with type 2 and activityStatus 2 sets formId to its id, relabels the form button and gives
     * the form badge the ff5448 background, while the browse button keeps its layout text.
     */
    override fun showTorviLinTypes(list: ArrayList<RaperTypeBean>?) {
        tvAddFormTorviLin.visibility = View.VISIBLE
        tvAddBrowseTorviLin.visibility = View.VISIBLE
        list?.forEach { type ->
            if (type.redpackageType == 2) {
                formId = type.id
                tvAddFormTorviLin.setBackgroundResource(R.drawable.shape_rect_line_gray_r100)
                tvAddFormTorviLin.text = "查看"
                tvAddFormTorviLin.setTextColor(resources.getColor(R.color.c_666666))
                // An activityStatus outside 1 to 3 leaves the badge exactly as the layout defined
                // it.
                when (type.activityStatus) {
                    1 -> {
                        tvFormTorviLinStatus.setBackgroundResource(R.drawable.shape_bg_ffad15_r4)
                        tvFormTorviLinStatus.text = "未开始"

                    }
                    2 -> {
                        tvFormTorviLinStatus.setBackgroundResource(R.drawable.shape_bg_ff5448_r4)
                        tvFormTorviLinStatus.text = "进行中"

                    }
                    3 -> {
                        tvFormTorviLinStatus.setBackgroundResource(R.drawable.shape_rect_line_blue_r100)
                        // Only status 3 changes the badge text colour; statuses 1 and 2 change
                        // just the background and the text.
                        tvFormTorviLinStatus.setTextColor(resources.getColor(R.color.main_color))
                        tvFormTorviLinStatus.text = "去添加"
                    }
                }
            }
            // Types 2 and 3 cannot both match one entry, so each entry updates at most one button.
            if (type.redpackageType == 3) {
                browseId = type.id
                tvAddBrowseTorviLin.setBackgroundResource(R.drawable.shape_rect_line_gray_r100)
                tvAddBrowseTorviLin.text = "查看"
                tvAddBrowseTorviLin.setTextColor(resources.getColor(R.color.c_666666))
                when (type.activityStatus) {
                    1 -> {
                        tvBrowseTorviLinStatus.setBackgroundResource(R.drawable.shape_bg_ffad15_r4)
                        tvBrowseTorviLinStatus.text = "未开始"
                    }
                    2 -> {
                        tvBrowseTorviLinStatus.setBackgroundResource(R.drawable.shape_bg_ff5448_r4)
                        tvBrowseTorviLinStatus.text = "进行中"
                    }
                    3 -> {
                        tvBrowseTorviLinStatus.setBackgroundResource(R.drawable.shape_rect_line_blue_r100)
                        tvBrowseTorviLinStatus.setTextColor(resources.getColor(R.color.main_color))
                        tvBrowseTorviLinStatus.text = "去添加"
                    }
                }
            }
        }
    }

    /**
     * The status badges get no listener, so only these three buttons reach onClick.
     */
    override fun setListener() {
        tvAddElementTorviLin.setOnClickListener(this)
        tvAddFormTorviLin.setOnClickListener(this)
        tvAddBrowseTorviLin.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A tap that ViewUtils.isFastClick reports as too quick is dropped before any launch.
        if (ViewUtils.isFastClick()) return
        when (v?.id) {
            // The element kind sends no activity id, only the scene and from_where 1.
            R.id.tv_add_element_red_paper -> {
                val post = RouterUtils.buildPostcard("/work/h5/red/paper/set")
                post.withString("sceneId", sceneId)
                post.withInt("from_where", 1)
                startActivityForResult(post, 1010)
                // Passing 0 for both animations turns off the transition into the setup screen.
                activity?.overridePendingTransition(0, 0)
            }
            R.id.tv_add_form_red_paper -> {
                if (!isFormSubmit) {
                    ViewUtils.showToast("请先添加一个表单提交按钮")
                    // The dialog is closed here, so the user has to reopen it after adding a
                    // submit button.
                    dismissAllowingStateLoss()
                    return
                }
                val post = RouterUtils.buildPostcard("/work/h5/red/paper/set")
                post.withString("sceneId", sceneId)
                post.withInt("from_where", 2)
                // This is 0 unless a type-2 entry arrived in showTorviLinTypes.
                post.withInt("getActivityId",formId)
                startActivityForResult(post, 1010)
                activity?.overridePendingTransition(0, 0)
            }
            R.id.tv_add_browse_red_paper -> {
                val post = RouterUtils.buildPostcard("/work/h5/red/paper/set")
                post.withString("sceneId", sceneId)
                post.withInt("from_where", 3)
                // This is 0 unless a type-3 entry arrived in showTorviLinTypes.
                post.withInt("getActivityId",browseId)
                startActivityForResult(post, 1010)
                activity?.overridePendingTransition(0, 0)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog is only forced non-null here, in onStart, where the window is configured each
        // time the fragment starts.
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.setCancelable(true)
        val window: Window? = dialog!!.window
        val attributes = window?.attributes
        attributes?.gravity = Gravity.BOTTOM
        attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        // The sheet is anchored to the bottom, fills the width and is 340 dp tall after conversion
        // to pixels.
        attributes?.height = ViewUtils.dpToPx(340)
        window?.apply {
            setWindowAnimations(R.style.animate_dialog)// 添加动画
            // This flag lets the window draw the system bar backgrounds, which is what makes the
            // transparent statusBarColor take effect.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = resources.getColor(R.color.transparent)
        }
    }

    /**
     * There is a single listener slot, so a later setCallback replaces the earlier one.
     */
    private var callback: ((
        activityId: Int,
        redPackageType: Int,
        list: ArrayList<String>?,
        redPackageStyleType: Int,
        styleImage: String,
        isUpdateWidgetInfo: Boolean
    ) -> Unit)? = null

    /**
     * Calls the callback only if one is set, then always dismisses, allowing state loss so the
     * dismiss does not fail after the state is saved.
     */
    fun notifyResult(activityId: Int, redPackageType: Int, list: ArrayList<String>?, redPackageStyleType: Int, styleImage: String, isUpdateWidgetInfo: Boolean) {
        callback?.invoke(activityId, redPackageType, list,  redPackageStyleType, styleImage ,isUpdateWidgetInfo)
        dismissAllowingStateLoss()
    }

    fun setCallback(callback: ((
        activityId: Int,
        redPackageType: Int,
        list: ArrayList<String>?,
        redPackageStyleType: Int,
        styleImage: String,
        isUpdateWidgetInfo: Boolean
    ) -> Unit)?) {
        // Passing null clears the listener, and any later result is then dropped.
        this.callback = callback
    }
}
