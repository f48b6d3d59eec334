/*
 * Shows the user's H5 works in a three-column grid, loaded page by page through WorkListPresenter,
 * and turns a tapped work into a video. A work in the no-publish status, or one with unpublished
 * content, first goes through a confirm dialog that publishes it. The presenter reports the
 * publish result back through showSceneDetail, showEmpty, showToolError or hideProgress. A work
 * that is published, or has just been published, goes to generateVideo, which stores it in
 * selectedScene and either opens the generate dialog or asks the presenter for a video. The
 * presenter's answer arrives in showTitle or showRetry, and both of these read selectedScene.
 */
package cn.talbenia.eqxiu.module.main.share.h5video.tools

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import app.resources.LayoutRes
import app.resources.StringIds
import app.resources.ViewIds
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.widget.LoadingView
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.domain.WorkStatus
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.IllegalWordsUtils
import cn.talbenia.eqxiu.lib.common.util.PhoneUtils
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.module.main.share.h5video.DownloadH5VideoDialogFragment
import cn.talbenia.eqxiu.module.main.share.h5video.H5GenerateVideoDialogFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import state.PublishEvent
import account.AccountManager

@Route(path = "/main/h5/work/list")
class H5WorkListActivity : BaseActivity<WorkListPresenter>(), H5VideoToolsView {
    private lateinit var titleBar: TitleBar
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var loadingView: LoadingView
    private lateinit var worksRecyclerView: RecyclerView
    /**
     * Set by generateVideo and read later by showTitle and showRetry when the presenter answers,
     * so it must be set before requestVideoGeneration is called. While it is null, those callbacks
     * do nothing.
     */
    private var selectedScene: Scene? = null

    private var worksAdapter: WorksAdapter? = null
    /**
     * Page to request next. It starts at 1 and advances only in showSceneList, so after a failed
     * load both reload and load-more ask for the same page again.
     */
    private var pageNumber = 1
    /**
     * Backing list handed to WorksAdapter on the first page. Later pages are appended to it in
     * place and the adapter is only notified.
     */
    private val works = arrayListOf<Scene>()

    /**
     * Sent unchanged with every list request, together with groupId.
     */
    private var platform = "5"
    private var groupId = "0"

    override fun getLayoutId(): Int {
        return LayoutRes.activity_h5_work_list
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Loading state comes first; showSceneList or showProgress later replaces it with the
        // finished, empty or failed state.
        loadingView.setLoading()
        // Clears the no-more-data flag so load-more can fire; showSceneList sets it again when a
        // later page comes back short.
        refreshLayout.setNoMoreData(false)
        val gridLayoutManager = GridLayoutManager(this, 3)
        worksRecyclerView.layoutManager = gridLayoutManager
        // Text shown when the first load returns no works at all.
        loadingView.setEmptyText("${"还没有"}${"H5"}作品\n先创建一个吧")
        loadWorks()
    }

    /**
     * Binds the lateinit views. This has to run before initData and setListener touch them, or
     * Kotlin throws UninitializedPropertyAccessException.
     */
    override fun initViews() {
        super.initViews()
        titleBar = findViewById(ViewIds.h5_list_title_bar)
        refreshLayout = findViewById(ViewIds.srl)
        worksRecyclerView = findViewById(ViewIds.rv_works)
        loadingView = findViewById(ViewIds.loading_view)
    }

    override fun setListener() {
        titleBar.setBackClickListener {
            finish()
        }
        // Load-more, not pull-to-refresh, fetches pageNumber, which already points past the last
        // page loaded.
        refreshLayout.setOnLoadMoreListener { onRefresh() }
        // Shown after a failed first page; it retries the same pageNumber.
        loadingView.setReloadListener { onReload() }
        worksRecyclerView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                // Items that are not a Scene are ignored.
                val scene = adapter.getItem(position) as? Scene
                scene?.let {
                    handleWorkClick(it)
                }
            }
        })
    }

    override fun showSceneDetail(scene: Scene) {
        dismissLoading()
        ViewUtils.showToastRes(StringIds.publish_success)
        // Updates the local copy to look published, with publishTime as an epoch-millis string,
        // without reloading the list. It then starts video generation and posts PublishEvent on
        // the default EventBus for any subscriber.
        scene.appStatus = -1
        scene.publishTime = "${System.currentTimeMillis()}"
        scene.checkStatus = WorkStatus.AUDIT_STATUS_AUDITING_PASSIVE.value
        generateVideo(scene)
        EventBus.getDefault().post(PublishEvent())
    }

    /**
     * Reached on publish code 120313; msg is the server's obj text, shown in the illegal-words
     * dialog before the loading dialog is dropped.
     */
    override fun showToolError(msg: String?) {
        IllegalWordsUtils.showIllegalWordsDialog(supportFragmentManager, msg)
        dismissLoading()
    }

    override fun showSceneList(scenes: List<Scene>, page: Int) {
        works.addAll(scenes)
        if (worksAdapter == null) {
            worksAdapter = WorksAdapter(LayoutRes.rv_item_work_select_single, works)
            worksRecyclerView.adapter = worksAdapter
        } else {
            worksAdapter?.notifyDataSetChanged()
        }
        // Example: page 1 with 30 works ends the loading view. Page 2 with 12 works calls
        // finishLoadMore(500, true, true), which finishes after 500 ms and marks no more data.
        // Page 2 with 30 works keeps load-more open. Page 1 never marks no more data, even when it
        // is short.
        if (page == 1) loadingView.setLoadFinish() else {
            if (scenes.size < 30) refreshLayout.finishLoadMore(500, true, true)
            else refreshLayout.finishLoadMore()
        }
        // Empty state only when nothing has been gathered across all pages.
        if (works.isEmpty()) loadingView.setLoadEmpty()
        // Advances after every successful page, even an empty one.
        pageNumber++
    }

    /**
     * Failure path for list loading: page 1 shows the failed state with reload, and later pages
     * end load-more as unsuccessful.
     */
    override fun showProgress(page: Int) {
        if (page == 1) loadingView.setLoadFail()
        else refreshLayout.finishLoadMore(false)
    }

    /**
     * Success path of requestVideoGeneration with the server's videoPath. It opens the generate
     * dialog and then the download dialog, both with the same scene and path.
     */
    override fun showTitle(videoPath: String) {
        selectedScene?.let { scene ->
            val dialogFragment = H5GenerateVideoDialogFragment()
            val bundle = Bundle()
            bundle.putSerializable("scene", scene)
            bundle.putString("video_path", videoPath)
            dialogFragment.arguments = bundle
            dialogFragment.show(supportFragmentManager, "")

            val dialogFragmentDownload = DownloadH5VideoDialogFragment()
            val bundleDownload = Bundle()
            bundleDownload.putSerializable("scene", scene)
            bundleDownload.putString("video_path", videoPath)
            dialogFragmentDownload.arguments = bundleDownload
            dialogFragmentDownload.show(supportFragmentManager, "")
        }
    }

    /**
     * Publish failure path: drops the loading dialog shown by publishAndGenerate and shows the
     * failure toast.
     */
    override fun hideProgress() {
        dismissLoading()
        ViewUtils.showToastRes(StringIds.publish_fail)
    }

    /**
     * Reached on publish code 403; shows the no-permission tip for publishing works.
     */
    override fun showEmpty() {
        dismissLoading()
        ViewUtils.showToast(ViewUtils.getString(StringIds.no_power_tip, "作品发布"))
    }

    /**
     * Reached when video generation answers with a non-200 code or without a videoPath; opens the
     * generate dialog with only the scene.
     */
    override fun showRetry() {
        selectedScene?.let { scene ->
            val dialogFragment = H5GenerateVideoDialogFragment()
            val bundle = Bundle()
            bundle.putSerializable("scene", scene)
            dialogFragment.arguments = bundle
            dialogFragment.show(supportFragmentManager, "")
        }
    }

    private fun generateVideo(scene: Scene?) {
        selectedScene = scene
        // A scene with a null property does nothing here: no dialog and no request.
        val property = selectedScene?.property
        if (property != null) {
            property.apply {
                // The property text is read as JSON. video_cache_path picks the branch, and
                // generate_publish_time is passed along or defaults to an empty string. Example:
                // {"video_cache_path":"a.mp4"} sends code, "" and "a.mp4" to the presenter, while
                // {} opens the generate dialog.
                val jsonObject = JSONObject(selectedScene?.property.toString())
                val videoPath: String = jsonObject.optString("video_cache_path", "")
                val publishTime = jsonObject.optString("generate_publish_time", "")
                val code = selectedScene?.code ?: ""
                if (videoPath != "") {
                    presenter(this@H5WorkListActivity).requestVideoGeneration(code, publishTime, videoPath)
                } else {
                    // No cached video yet: open the generate dialog directly
                    val current = selectedScene ?: return
                    val dialogFragment = H5GenerateVideoDialogFragment()
                    val bundle = Bundle()
                    bundle.putSerializable("scene", current)
                    dialogFragment.arguments = bundle
                    dialogFragment.show(supportFragmentManager, "")
                }
            }
        }
    }

    /**
     * Every status except no-publish lands here. A work with unpublished content must be published
     * first; otherwise generation starts at once.
     */
    private fun handleItemClick(scene: Scene) {
        if (scene.hasUnpublishContent()) {
            showUnpublishedDialog(scene)
        } else {
            generateVideo(scene)
        }
    }

    /**
     * 渲染item布局显示作品名称和封面
     */
    inner class WorksAdapter(layoutResId: Int, datas: MutableList<Scene>) :
        BaseQuickAdapter<Scene, BaseViewHolder>(layoutResId, datas) {
        override fun convert(holder: BaseViewHolder, item: Scene) {
            val title = item.title
            // Falls back to name when title is null or empty.
            holder.setText(ViewIds.tv_title, if (TextUtils.isEmpty(title)) item.name else title)
            val imageView = holder.getView<ImageView>(ViewIds.iv_cover)
            ImageLoader.loadBitmapWithPlaceholder(mContext, PictureUtil.toCutUrl(item.cover), imageView)
            val view = holder.getView<View>(ViewIds.ll_selected)
            // The selection marker from the item layout is always hidden here, since a tap acts at
            // once.
            view.visibility = View.GONE
        }
    }

    override fun createPresenter(): WorkListPresenter {
        return WorkListPresenter()
    }

    /**
     * 加载作品
     */
    private fun loadWorks() {
        // switchId is read from AccountManager on every call, and the page sent is the current
        // pageNumber.
        presenter(this).loadWorks(platform, pageNumber, AccountManager.getInstance().switchId, groupId)
    }

    /**
     * 发布作品
     */
    private fun publishAndGenerate(scene: Scene) {
        // The loading dialog stays up until a publish result dismisses it through showSceneDetail,
        // showToolError, hideProgress or showEmpty.
        showLoading()
        requestPublish(scene)
    }

    private fun showCommonDialog(
        betweenVisibility: Int,
        rightVisibility: Int,
        rightBtnText: String,
        msg: String,
        action: Int,
        scene: Scene,
        isPayPublish: Boolean,
    ) {
        // Non-cancelable, so the user must pick a button; only confirm with action 1 leads
        // anywhere.
        val commonDialog = EqxiuCommonDialog()
        commonDialog.isCancelable = false
        commonDialog.setButtonListener(ConfirmDialogListener(action, this, scene))
        commonDialog.setViewBinder(
            PublishDialogBinder(
                msg,
                rightBtnText,
                betweenVisibility,
                rightVisibility,
            ),
        )
        commonDialog.show(supportFragmentManager, "CommonDialog")
    }

    /**
     * Confirm publishes and generates only when action is 1, while the middle and cancel buttons
     * do nothing; it holds the activity and the tapped scene.
     */
    private class ConfirmDialogListener(
        private val action: Int,
        private val activity: H5WorkListActivity,
        private val scene: Scene,
    ) : EqxiuCommonDialog.OnDialogButtonListener {
        override fun onConfirmClicked() {
            if (action == 1) activity.publishAndGenerate(scene)
        }

        override fun onBetweenClicked() {}
        override fun onCancelClicked() {}
    }

    /**
     * Hides the title, shows the left button with the StringIds.no text, and takes the message,
     * the right label and the middle and right visibility from the constructor.
     */
    private class PublishDialogBinder(
        private val msg: String,
        private val rightBtnText: String,
        private val betweenVisibility: Int,
        private val rightVisibility: Int,
    ) :
        EqxiuCommonDialog.DialogViewBinder {
        override fun bindDialogViews(
            title: TextView,
            message: TextView,
            leftButton: Button,
            middleButton: Button,
            rightButton: Button,
        ) {
            title.visibility = View.GONE
            leftButton.setText(StringIds.no)
            leftButton.visibility = View.VISIBLE
            message.text = msg
            rightButton.text = rightBtnText
            middleButton.visibility = betweenVisibility
            rightButton.visibility = rightVisibility
        }
    }

    /**
     * 点击不同状态的作品，进入不同的跳转
     */
    private fun handleWorkClick(scene: Scene) {
        when (scene.workStatus) {
            WorkStatus.WORK_STATUS_NO_PUBLISH.value -> {
                // When needBindPhone returns true, the click ends here with no dialog.
                if (PhoneUtils.needBindPhone(this)) return
                // Hides the middle button, shows the right one, and passes action 1, so confirm
                // publishes and then generates.
                showCommonDialog(
                    View.GONE,
                    View.VISIBLE,
                    "发布并生成",
                    "你的作品还未发布，请先发布后再生成视频",
                    1,
                    scene,
                    false,
                )
            }

            else -> {
                handleItemClick(scene)
            }
        }
    }

    private fun showUnpublishedDialog(scene: Scene) {
        // Unlike showCommonDialog, this dialog is not made non-cancelable, and its confirm always
        // publishes.
        val commonDialog = EqxiuCommonDialog()
        commonDialog.setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
            override fun onConfirmClicked() {
                publishAndGenerate(scene)
            }

            override fun onBetweenClicked() {}

            override fun onCancelClicked() {}
        })
        commonDialog.setViewBinder(UnpublishedDialogBinder())
        commonDialog.show(supportFragmentManager, "CommonDialog")
    }

    private fun requestPublish(scene: Scene) {
        presenter(this).publish(scene)
    }

    /**
     * Sets only the message and the right label and hides the middle button; the title and left
     * button are left as the dialog has them.
     */
    private class UnpublishedDialogBinder : EqxiuCommonDialog.DialogViewBinder {
        override fun bindDialogViews(
            title: TextView,
            message: TextView,
            leftButton: Button,
            middleButton: Button,
            rightButton: Button,
        ) {
            message.text = "你的作品部分内容还未发布，请先发布后再生成视频"
            rightButton.text = "发布并生成"
            middleButton.visibility = View.GONE
        }
    }

    /**
     * Reloads the same pageNumber that failed.
     */
    private fun onReload() {
        loadWorks()
    }

    /**
     * Requests the next page; pageNumber was advanced by the last successful load.
     */
    private fun onRefresh() {
        loadWorks()
    }
}
