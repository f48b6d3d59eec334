/*
 * Bottom sheet that opens one of two data screens for the scene passed in its arguments. initData
 * reads the Scene from the "scene" argument and shows its share title. setListener wires both rows
 * to onClick, which ignores fast repeat taps. One row goes to the visit-data page with the whole
 * Scene, and the other goes to the data-collection page with a bundle of scene fields. Either
 * route closes the sheet afterwards.
 */
package cn.talbenia.eqxiu.module.main.scene.manage.data

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cn.talbenia.eqxiu.lib.base.base.BaseBottomDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.Scene
import res.R
import app.router.RouterUtils
import app.util.ViewUtils

class WorkDataManager : BaseBottomDialogFragment<BasePresenter<*, *>>(), View.OnClickListener {

    companion object {
        private val TAG: String = WorkDataManager::class.java.simpleName
    }

    private lateinit var llFormData: LinearLayout
    private lateinit var llRankingList: LinearLayout
    private lateinit var tvTitle: TextView
    private var scene: Scene? = null

    /**
     * 跳转访问数据
     */
    private fun openVisitData() {
        // Navigation runs only while the fragment is attached, but the sheet is dismissed either
        // way.
        if (isAdded) {
            RouterUtils.buildPostcard("/work/visit/data")
                    .withSerializable("scene", scene)
                    .navigation()
        }
        dismissAllowingStateLoss()
    }


    /**
     * 跳转数据采集
     */
    private fun openDataCollect() {
        if (isAdded) {
            val bundle = Bundle()
            // When scene is null, each field falls back: the strings become null, hasGoods becomes
            // false and work_type becomes 0.
            bundle.putString("sceneId", scene?.id)
            bundle.putString("cover", scene?.cover)
            bundle.putBoolean("hasGoods", scene?.isHasGoods ?: false)
            bundle.putString("title", scene?.name)
            bundle.putInt("work_type", scene?.worksType ?: 0)
            RouterUtils.buildPostcard("/work/data/collect")
                    .withBundle("scene_base_info", bundle)
                    .navigation()
        }
        dismissAllowingStateLoss()
    }

    override fun getRootView(): Int = R.layout.dialog_work_data_manager

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        tvTitle = rootView.findViewById(R.id.tv_title)
        llFormData = rootView.findViewById(R.id.scene_mgr_pv)
        llRankingList = rootView.findViewById(R.id.scene_mgr_data)

    }

    override fun initData() {
        // scene stays null when the argument is missing, and the string template then puts the
        // text null into the title.
        scene = arguments?.getSerializable("scene") as Scene?
        tvTitle.text = "数据：${scene?.shareTitle}"
    }

    override fun createPresenter() = null

    override fun onClick(v: View) {
        // A tap that comes too soon after the last one is dropped, so one tap can't open a screen
        // twice.
        if (ViewUtils.isFastClick()) return
        when (v.id) {
            R.id.scene_mgr_pv -> openVisitData()
            R.id.scene_mgr_data -> openDataCollect()
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true)
            val window = dialog.window
            // On each start the window gets a transparent status bar and the animate_dialog
            // animation style.
            window?.statusBarColor = resources.getColor(R.color.transparent)
            window?.setWindowAnimations(R.style.animate_dialog)
        }
    }

    override fun setListener() {
        llFormData.setOnClickListener(this)
        llRankingList.setOnClickListener(this)
    }
}
