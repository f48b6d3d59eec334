/*
 * Shows the signed-in user's design works in a paged, pull-to-refresh RecyclerView, with a header
 * naming the selected group and its count, an optional operation banner strip, and per-item
 * actions for preview, edit, download and management. Every full reload goes through resetAndLoad,
 * which clears pageBean so that requestPage asks for page 1, while load-more asks for
 * pageBean.pageNo + 1. The presenter's reply arrives in showQuadeVik, where a null pageBean means
 * replace the list and rebuild the groups, and non-null means append. The lateinit view fields are
 * assigned in bindViews, so every method that touches them needs bindViews to have run first.
 */
package cn.talbenia.eqxiu.module.main.scene.ld

import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import app.router.RouterUtils
import app.statistics.StatisticsTracker as BannerClickTracker
import app.util.AppUtils
import app.util.PhoneUtils2 as DateUtils
import app.util.JsonUtils
import app.util.NetworkUtils
import app.util.PreferenceUtils
import app.util.ViewUtils as ResUtils
import account.AccountManager
import banner.BannerUtils
import cn.talbenia.eqxiu.lib.base.widget.LoadingView
import cn.talbenia.eqxiu.lib.common.buy.ld.download.LdImageDownloader
import cn.talbenia.eqxiu.lib.common.domain.Banner
import cn.talbenia.eqxiu.lib.common.domain.EqxOperateTopBannerDomain
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.domain.WorkStatus
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik
import cn.talbenia.eqxiu.lib.common.domain.ld.Propertie
import cn.talbenia.eqxiu.lib.common.operationdialog.audit.AuditDialog
import cn.talbenia.eqxiu.lib.common.util.PhoneUtils
import cn.talbenia.eqxiu.lib.common.util.PublishUtils
import cn.talbenia.eqxiu.lib.common.webview.LinkWebViewActivity
import cn.talbenia.eqxiu.module.main.R
import cn.talbenia.eqxiu.module.main.scene.BaseSceneFragment
import cn.talbenia.eqxiu.module.main.scene.SceneGroup
import cn.talbenia.eqxiu.module.main.scene.manage.ld.QuadeVikManager
import com.google.gson.reflect.TypeToken
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import state.CouponEvent
import state.QuadeVikState
import state.TabSwitchEvent

/**
 * 视觉设计作品列表
 */
class LdSceneFragment : BaseSceneFragment<LdScenePresenter>(), LdSceneView, View.OnClickListener {
    /**
     * Rebuilt only when a fresh first page arrives; updateGroupTitle indexes it by groupPosition,
     * so it must hold more than groupPosition entries when that runs.
     */
    private val sceneGroups = ArrayList<SceneGroup>()
    /**
     * The adapter holds this same list, so changes show only after notifyDataSetChanged.
     */
    private val works = ArrayList<QuadeVik>()
    /**
     * Paging state from the latest reply; null marks that the next reply starts a fresh list.
     */
    private var pageBean: LdScenePresenter.LdPageBean? = null
    private var dataRequested = false
    /**
     * Set to the tapped work when a download starts.
     */
    private var selectedWork: QuadeVik? = null
    /**
     * Created on first access, which is in setListener when it is attached to rvScene.
     */
    private val adapter by lazy { QuadeVikAdapter(works) }
    /**
     * Kept as text and converted with toInt in requestPage; "5" is the same platform value that
     * buildSceneGroups gives the first, all-works group.
     */
    private var platformCode = "5"
    /**
     * Index into sceneGroups; the only change made here is resetting it to 0 in onEvent.
     */
    private var groupPosition: Int = 0
    /**
     * Built from the first operation entry in onJsonResult and opened when the banner strip is
     * tapped.
     */
    private var banner: Banner? = null
    private var operateBannerDomain: EqxOperateTopBannerDomain? = null
    override fun createPresenter() = LdScenePresenter()
    /**
     * A reply with pageBean still null is page 1 of a reload: the list is cleared, the groups and
     * title are rebuilt and the list scrolls to the top. Otherwise the reply is appended. Example:
     * a second-page reply with isEnd true stores pageNo 2, skips finishRefresh and calls
     * finishLoadMoreWithNoMoreData, so load-more stops until resetAndLoad calls resetNoMoreData.
     */
    override fun showQuadeVik(result: ResultBean<QuadeVik, LdScenePresenter.LdPageBean, *>) {
        loadingView.setLoadFinish()
        val list = result.list
        // Both checks read the old pageBean, so the clear has to happen before pageBean is
        // replaced.
        if (pageBean == null) {
            works.clear()
        }
        if (pageBean == null) {
            pageBean = result.map
            buildSceneGroups()
            updateGroupTitle()
            rvScene.smoothScrollToPosition(0)
        } else {
            pageBean = result.map
        }

        // The fallback after the elvis covers a reply with no map, which leaves pageBean null, by
        // still closing the refresh indicator.
        pageBean?.run {
            if (pageNo == 1) {
                refreshLayout.finishRefresh()
            }
            if (isEnd) {
                refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                refreshLayout.finishLoadMore()
            }

        } ?: refreshLayout.finishRefresh()
        // Requires a non-null list in the reply; an empty list still updates the empty-state tip
        // below.
        works.addAll(list!!)
        adapter.notifyDataSetChanged()
        if (works.size == 0) {
            noSceneTipView.visibility = View.VISIBLE
        } else {
            noSceneTipView.visibility = View.GONE
        }
    }

    /**
     * A negative count hides the number. Example: "APP作品" with count 3 shows "APP作品 (3)", and with
     * count -1 shows only "APP作品".
     */
    private fun updateGroupTitle() {
        val sceneGroup = sceneGroups[groupPosition]
        allSceneTypeText.text = if (sceneGroup.count < 0) sceneGroup.groupName else "${sceneGroup.groupName} (${sceneGroup.count})"
    }

    /**
     * Does nothing when pageBean is null. Otherwise it replaces the contents with four groups in a
     * fixed order, all, APP, PC and applet, with platform values 5, 2, 1 and 6. The counts come
     * from the current page bean, and the first group uses its total.
     */
    private fun buildSceneGroups() {
        val page = pageBean ?: return
        sceneGroups.clear()
        val allSceneGroup = SceneGroup().apply {
            userID = AccountManager.getInstance().switchIdValue
            id = 0
            groupName = "全部作品"
            name = groupName
            count = page.getTotalPrintCount()
            platform = 5
            sceneGroups.add(this)
        }

        val appSceneGroup = SceneGroup().apply {
            userID = AccountManager.getInstance().switchIdValue
            id = 0
            groupName = "APP作品"
            name = groupName
            count = page.appPrintCount
            platform = 2
            sceneGroups.add(this)
        }
        val electricSceneGroup = SceneGroup().apply {
            userID = AccountManager.getInstance().switchIdValue
            id = 0
            groupName = "电脑作品"
            name = groupName
            count = page.pcPrintCount
            platform = 1
            sceneGroups.add(this)
        }
        val appletProgramSceneGroup = SceneGroup().apply {
            userID = AccountManager.getInstance().switchIdValue
            id = 0
            groupName = "小程序作品"
            name = groupName
            count = page.appletPrintCount
            platform = 6
            sceneGroups.add(this)
        }
    }

    /**
     * Hides the banner strip, not the loading view.
     */
    override fun hideLoading() {
        myWorkParent.visibility = View.GONE
    }

    /**
     * Closes both refresh indicators; the loading view shows failure only when nothing has been
     * loaded yet, so a failed later page keeps the existing list on screen.
     */
    override fun showLdPage(result: ResultBean<QuadeVik, LdScenePresenter.LdPageBean, *>?) {
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        if (works.isEmpty()) {
            loadingView.setLoadFail()
        } else {
            loadingView.setLoadFinish()
        }
    }

    private lateinit var noSceneTipView: View
    private lateinit var rvScene: RecyclerView
    private lateinit var sceneGroupIcon: View
    private lateinit var recycleIcon: View
    private lateinit var noWorksFindText: TextView
    private lateinit var loadingView: LoadingView
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var myWorkCloseIcon: View
    private lateinit var myWorkParent: View
    private lateinit var collectIcon: View
    private lateinit var myWorkContentText: TextView
    private lateinit var allSceneTypeText: TextView
    private lateinit var scrollTopIcon: View
    private lateinit var workGroupView: View
    private lateinit var transferTipsView: View
    private lateinit var goCreateView: View

    /**
     * The isRegistered guard matters because EventBus rejects registering the same subscriber
     * twice; registration lets QuadeVikState events reach onEvent.
     */
    override fun initData() {
        eventBus?.run {
            with(this) {
                if (!isRegistered(this@LdSceneFragment)) {
                    register(this@LdSceneFragment)
                }
            }
        }


        // The underline spans the whole string, from 0 to its length.
        noWorksFindText.text =
            SpannableString(ResUtils.getString(R.string.no_work_find_click_here)).also { it.setSpan(UnderlineSpan(), 0, it.length, 0) }

        myWorkCloseIcon.setOnClickListener(this)
        myWorkParent.setOnClickListener(this)
        // The key joins a fixed prefix with the app version name, so a tip closed in onClick stays
        // closed only for that version.
        if (PreferenceUtils.getPermanentBoolean(
                "my_work_tip_flagLD" + AppUtils.getVersionName(context),
                false
            )
        ) {
            myWorkParent.visibility = View.GONE
        } else {
            myWorkParent.visibility = View.GONE
        }
        // Stays in the loading state until showQuadeVik or showLdPage answers.
        loadingView.setLoading()
        // Asks the presenter for media info; a JSON body of operation banners is handled in
        // onJsonResult.
        presenter(this).loadMediaInfo("107")
        // The fast-click check drops repeated taps so the favourites screen opens once.
        collectIcon.setOnClickListener {
            if (ResUtils.isFastClick()) return@setOnClickListener
            RouterUtils.buildPostcard("/sample/favourite")
                .withInt("tab_index", 1)
                .navigation()

        }
        recycleIcon.visibility = View.VISIBLE
        recycleIcon.setOnClickListener {
            if (ResUtils.isFastClick()) return@setOnClickListener
            RouterUtils.buildPostcard("/work/recycle/bin").withInt("tab_index", 1).navigation()
        }
        // Assumes the footer is a ClassicsFooter; the background is set only when a footer exists.
        refreshLayout.refreshFooter?.let {
            val footer = it as ClassicsFooter
            footer.setBackgroundColor(Color.parseColor("#f5f6f9"))
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // dataRequested makes the first visible moment trigger a load only once; later loads come
        // from refresh, reload or QuadeVikState events.
        if (!dataRequested && isVisibleToUser) {
            loadOnVisible()
        }
    }

    /**
     * The flag is set before loading, so a load that throws is not retried from
     * setUserVisibleHint; the exception is printed and swallowed. The loading view's reload
     * listener also calls this.
     */
    fun loadOnVisible() {
        try {
            this.dataRequested = true
            resetAndLoad()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The base class binds first; each id below must exist in the inflated layout or findViewById
     * returns null for a non-null field.
     */
    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        rvScene = rootView.findViewById(R.id.rv_scene)
        sceneGroupIcon=rootView.findViewById(R.id.iv_scene_group)
        recycleIcon=rootView.findViewById(R.id.iv_recycle)
        noWorksFindText=rootView.findViewById(R.id.tv_no_works_find)
        loadingView=rootView.findViewById(R.id.loading_view)
        refreshLayout=rootView.findViewById(R.id.ptr)
        myWorkCloseIcon=rootView.findViewById(R.id.iv_my_work_close)
        myWorkParent=rootView.findViewById(R.id.ll_my_work_parent)
        collectIcon=rootView.findViewById(R.id.iv_collect)
        myWorkContentText=rootView.findViewById(R.id.tv_my_work_conent)
        allSceneTypeText=rootView.findViewById(R.id.tv_allscene_type)
        scrollTopIcon=rootView.findViewById(R.id.iv_scroll_top)
        transferTipsView=rootView.findViewById(R.id.ll_transfer_work_tips)
        noSceneTipView = rootView.findViewById(R.id.no_scene_tip)
        goCreateView=rootView.findViewById(R.id.tv_go_create)
        workGroupView=rootView.findViewById(R.id.ll_work_group)
    }

    override fun setListener() {
        // This first access creates the lazy adapter.
        rvScene.layoutManager = LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)
        rvScene.adapter = adapter

        workGroupView.setOnClickListener(this)
        noWorksFindText.setOnClickListener(this)
        goCreateView.setOnClickListener(this)
        loadingView.setReloadListener {
            loadOnVisible()
        }
        // A refresh reloads only when there is a network and a signed-in user. Otherwise the
        // spinner is closed, with a toast only when the network is missing.
        refreshLayout.setOnRefreshListener {
            if (NetworkUtils.isNetworkAvailable()) {
                if (AccountManager.getInstance().isLoggedIn) {
                    resetAndLoad()
                } else {
                    refreshLayout.finishRefresh()
                }
            } else {
                refreshLayout.finishRefresh()
                ResUtils.showToast(R.string.network_error)
            }
        }
        // Load-more asks for the page after the last stored one.
        refreshLayout.setOnLoadMoreListener {
            requestPage()
        }
        loadingView.setReloadListener{
            resetAndLoad()
        }
    }

    private fun resetAndLoad() {
        refreshLayout.resetNoMoreData()
        // Clearing pageBean must come before requestPage so that page 1 is requested and
        // showQuadeVik treats the reply as a fresh list rather than an appended page.
        pageBean = null
        requestPage()
    }

    /**
     * Example: a stored pageNo of 2 requests page 3, and a null pageBean requests page 1. The page
     * size is always 20, and the platform comes from platformCode.
     */
    private fun requestPage() {
        val nextPage = if (pageBean == null) 1 else pageBean!!.pageNo.toInt() + 1
        presenter(this).loadLdWorks(
            platformCode.toInt(),
            nextPage,
            20
        )
    }

    /**
     * The list is read as a list of lists, and only the first item of the first inner list is
     * used. Its fields fill a Banner, whose properties come from parsing jsonContent, and that
     * Banner is reported to statistics. With no usable entry, the strip is hidden.
     */
    override fun onJsonResult(body: JSONObject) {
        operateBannerDomain = JsonUtils.fromJson(body.toString(), EqxOperateTopBannerDomain::class.java)
        if (operateBannerDomain?.list != null && operateBannerDomain?.list!!.size > 0) {
            val operate = operateBannerDomain?.list!![0].getOrNull(0)
            if (operate != null) {
                myWorkContentText.text = operate.content
                banner = Banner()
                val data = JsonUtils.fromJson(operate.jsonContent, Banner.PropertiesData::class.java)
                banner?.properties = data
                banner?.id = operate.id
                banner?.path = operate.picSrc
                banner?.title = operate.adName
                cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker.reportBanner(banner)
            } else {
                myWorkParent.visibility = View.GONE
            }
        } else {
            myWorkParent.visibility = View.GONE
        }
    }

    /**
     * One fast-click check covers every view routed here.
     */
    override fun onClick(v: View) {
        if (ResUtils.isFastClick()) return
        when (v.id) {
            R.id.ll_work_group -> {
            }
            R.id.iv_my_work_close -> {
                // Same key as the one read in initData, so the strip stays hidden for this app
                // version.
                PreferenceUtils.putPermanentBoolean("my_work_tip_flagLD" + AppUtils.getVersionName(context), true)
                myWorkParent.visibility = View.GONE
            }
            R.id.ll_my_work_parent -> {
                BannerUtils.openBanner(mActivity, banner, 0)
                BannerClickTracker.getInstance().trackBannerTap(mActivity, banner, 0)
            }
            R.id.tv_no_works_find -> {
                val intent = Intent()
                intent.setClass(requireActivity(), LinkWebViewActivity::class.java)
                intent.putExtra("name", "作品找不到了？看这里")
                intent.putExtra("url", "https://help.example/ls/works-missing")
                startActivity(intent)
            }
            R.id.tv_go_create -> {
                // Posted on the default EventBus instance, while registration in initData uses the
                // eventBus property.
                EventBus.getDefault().post(TabSwitchEvent(0))
                EventBus.getDefault().post(CouponEvent(7))
            }
        }
    }

    /**
     * Unregisters only when registered, the mirror of the guard in initData.
     */
    override fun onDestroy() {
        super.onDestroy()
        eventBus?.run {
            with(this) {
                if (isRegistered(this@LdSceneFragment)) {
                    unregister(this@LdSceneFragment)
                }
            }
        }
    }

    /**
     * A visible event returns to the first group and platform "5". Otherwise the current
     * platformCode is kept. In both cases paging and groups are cleared and page 1 is reloaded,
     * and the groups are rebuilt when that reply arrives.
     */
    @Subscribe
    fun onEvent(event: QuadeVikState) {
        if (event.visible) {
            groupPosition = 0
            sceneGroups.clear()
            pageBean = null
            platformCode = "5"
        } else {
            pageBean = null
            sceneGroups.clear()
        }
        resetAndLoad()
    }
    /**
     * Inner class so holders can use the fragment's layoutInflater. Each bind sets the holder's
     * work before bindData, which reads it.
     */
    inner class QuadeVikAdapter(private val items: List<QuadeVik>) : RecyclerView.Adapter<QuadeVikViewHolder>() {
        override fun onBindViewHolder(holder: QuadeVikViewHolder, position: Int) {
            holder.work = items[position]
            holder.bindData()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuadeVikViewHolder =
            QuadeVikViewHolder(layoutInflater.inflate(R.layout.item_my_scene, parent, false))

        override fun getItemCount() = items.size
    }

    /**
     * Opens the management dialog in the child fragment manager, tagged with the class's simple
     * name.
     */
    fun showWorkManager(quadeVik: QuadeVik) {
        val manager = QuadeVikManager()
        manager.setWork(quadeVik)
        manager.show(childFragmentManager, QuadeVikManager::class.java.simpleName)

    }

    /**
     * Click listeners are attached once in init and read work at click time, so after recycling
     * they act on whichever work is bound at that moment.
     */
    inner class QuadeVikViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        private val coverView: ImageView = itemView.findViewById(R.id.cover)
        private val blurCoverView: ImageView = itemView.findViewById(R.id.iv_cover_blur1)
        private val sceneShowWrapper: LinearLayout = itemView.findViewById(R.id.scene_show_wrapper)
        private val nameText: TextView = itemView.findViewById(R.id.name)
        private val collectDataWrapper: LinearLayout = itemView.findViewById(R.id.collect_data_wrapper)
        private val displayTimesText: TextView = itemView.findViewById(R.id.display_times_text)
        private val manageView: View = itemView.findViewById(R.id.scene_manage)
        private val shareText: TextView = itemView.findViewById(R.id.scene_share)
        private val typeIcon: ImageView = itemView.findViewById(R.id.iv_type_img)
        private val createDateText: TextView = itemView.findViewById(R.id.create_date)
        private val statusText: TextView = itemView.findViewById(R.id.mobile_scene_status)
        private val editView: View = itemView.findViewById(R.id.tv_edit)
        private val dataContainer: LinearLayout = itemView.findViewById(R.id.ll_data_container)
        private val ldDataContainer: View = itemView.findViewById(R.id.ll_ld_data_container)
        private val workTypeText: TextView = itemView.findViewById(R.id.tv_ld_work_type)
        private val sizeText: TextView = itemView.findViewById(R.id.tv_light_design_width_height)
        private val downloadText: TextView = itemView.findViewById(R.id.tv_download)
        lateinit var work: QuadeVik

        init {

            manageView.setOnClickListener(this)
            shareText.setOnClickListener(this)
            downloadText.setOnClickListener(this)
            editView.setOnClickListener(this)
            itemView.setOnClickListener {
                openPreview()
            }
            manageView.visibility = View.VISIBLE
            downloadText.visibility = View.VISIBLE

        }

        private fun downloadQuadeVik() {
            if (PhoneUtils.needBindPhone(this@LdSceneFragment.activity)) {
                return
            }
            selectedWork = work
            selectedWork?.run {
                when (isShare) {
                    WorkStatus.AUDIT_STATUS_REJECT_BY_MACHINE.value, WorkStatus.AUDIT_STATUS_REJECT_BY_MAN.value -> {
                        showInfo("作品审核失败，请修改后再下载/分享")
                        return
                    }
                    WorkStatus.AUDIT_STATUS_UNAUDITED_AFTER_REJECT.value, WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE_AFTER_REJECT.value -> {
                        showInfo("作品审核中，暂不支持下载，请稍后再试")
                        return
                    }
                    else -> {
                        showLoading()
                        PublishUtils.requestCopyrightCheck(id.toString(), 13) {
                            dismissLoading()
                            if (it) {
                                PublishUtils.showOfflineMaterialWarning(childFragmentManager) { editWork() }
                            } else {
                                LdImageDownloader(mActivity, this).start()
                            }
                        }
                    }
                }
            }
        }
        /**
         * Works under audit, first time or after a rejection, get an audit dialog instead of the
         * editor; every other status opens the editor with the work id. A plain AUDITING_ACTIVE
         * status blocks editing here but not downloading above.
         */
        private fun editWork() {
            work.run {
                when (isShare) {
                    WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE.value, WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE_AFTER_REJECT.value -> {
                        val builder = AuditDialog.AuditDialogBuilder()
                        builder.setMessage("当前作品正在审核中，暂不支持编辑。审核时间预计30分钟，如需编辑请联系客服：010-00000000")
                        builder.setTitle("审核中")
                        val auditDialog = builder.build()
                        auditDialog.showDialog(childFragmentManager)
                        return
                    }
                    else -> {
                        RouterUtils.buildPostcard("/ldv/ld/editor")
                            .withLong("ld_work_id", id)
                            .navigation()
                    }
                }
            }
        }
        /**
         * Passes the whole work as a Serializable extra, so QuadeVik has to be Serializable.
         */
        fun openPreview() {
            if (ResUtils.isFastClick()) return
            RouterUtils.buildPostcard("/main/ld/work/preview")
                .withSerializable("ld_work", work)
                .navigation()
        }

        /**
         * Every visibility and text is set again on each bind, because holders are reused across
         * works.
         */
        fun bindData() {
            dataContainer.visibility = View.GONE
            statusText.visibility = View.GONE
            ldDataContainer.visibility = View.VISIBLE
            workTypeText.visibility = View.VISIBLE
            shareText.visibility = View.GONE
            downloadText.text = "下载/分享"
            coverView.scaleType = ImageView.ScaleType.FIT_CENTER
            ImageLoader.loadSizedImage(
                context,
                work.coverUrl,
                R.dimen.img_width_mobile_scene_item,
                R.dimen.img_height_mobile_scene_item,
                coverView
            )
            // The same cover goes into the blurred background image.
            ImageLoader.loadSizedImage(
                context,
                work.coverUrl,
                R.dimen.img_width_mobile_scene_item,
                R.dimen.img_height_mobile_scene_item,
                blurCoverView
            )
            nameText.text = work.title
            createDateText.text = DateUtils.formatTime(work.updateTime)
            // Only "mm" counts as millimetres; any other unit, null included, shows as pixels.
            // Example: width 800, height 600, unit "px" gives "800 x 600 像素".
            val unitStr = if (work.unit == "mm") "毫米" else "像素"
            sizeText.text = "${work.width} x ${work.height} $unitStr"
            // Platforms 0 and 1 get the PC icon, 601 to 604 the applet icon, and anything else,
            // for example 2, the phone icon.
            val typeImgRes = when (work.platform) {
                0, 1 -> {
                    R.drawable.ic_pc
                }
                601, 602, 603, 604 -> {
                    R.drawable.ic_applet
                }
                else -> {
                    R.drawable.ic_phone
                }
            }
            typeIcon.setImageResource(typeImgRes)
            // When parsing gives null, appToolType is null, so the label falls back to "海报" and
            // the edit button is shown.
            val propertie = JsonUtils.fromJsonType<Propertie?>(
                work.propertyStr,
                object : TypeToken<Propertie>() {}.type
            )
            val appToolType = propertie?.appToolType
            // Tool types 1 and 101 share the "拼图" label, and unlisted values, for example 120,
            // show "海报".
            val toolType = when (appToolType) {
                1, 101 -> {
                    "拼图"
                }
                2 -> {
                    "二维码"
                }
                3 -> {
                    "九宫格"
                }
                4 -> {
                    "批量水印"
                }
                5 -> {
                    "抠图"
                }
                9 -> {
                    "证件照"
                }
                else -> {
                    "海报"
                }
            }
            workTypeText.text = toolType
            // Editing is offered when no tool type is set, or for tool types 120 and 130
            if (appToolType == null || appToolType == 120 || appToolType == 130) {
                editView.visibility = View.VISIBLE
            } else {
                editView.visibility = View.GONE
            }
            // Shown by default here and hidden again by the else branch for statuses without a
            // label.
            statusText.visibility = View.VISIBLE

            // Rejected works show red, works in any audit stage blue, and works passed by a person
            // green.
            when (work.isShare) {
                WorkStatus.AUDIT_STATUS_REJECT_BY_MACHINE.value, WorkStatus.AUDIT_STATUS_REJECT_BY_MAN.value -> {
                    statusText.text = ResUtils.getString(R.string.scene_status_no_pass)
                    statusText.setBackgroundResource(R.drawable.shape_bg_scene_status_red)
                }
                WorkStatus.AUDIT_STATUS_UNAUDITED_AFTER_REJECT.value, WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE_AFTER_REJECT.value, WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE.value -> {
                    statusText.text = ResUtils.getString(R.string.scene_status_judging)
                    statusText.setBackgroundResource(R.drawable.shape_bg_scene_status_blue)
                }
                WorkStatus.AUDIT_STATUS_PASS_BY_MAN.value -> {
                    statusText.text = ResUtils.getString(R.string.scene_examine)
                    statusText.setBackgroundResource(R.drawable.shape_bg_scene_status_green)
                }
                else -> {
                    statusText.visibility = View.GONE
                }
            }
        }


        /**
         * Taps on the item itself go to openPreview through the listener set in init; this handles
         * only the three buttons.
         */
        override fun onClick(v: View) {
            if (ResUtils.isFastClick()) return
            when (v.id) {
                R.id.scene_manage -> {
                    this@LdSceneFragment.showWorkManager(work)
                }
                R.id.tv_download -> {
                    downloadQuadeVik()
                }
                R.id.tv_edit -> {
                    editWork()
                }
            }
        }
    }
}
