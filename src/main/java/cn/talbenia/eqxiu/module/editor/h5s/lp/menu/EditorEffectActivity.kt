/*
 * Lets the user pick a visual effect for the first page of a landing-page list, preview it in a
 * web view, and hand the chosen effect back to the caller. initData clears the shared effect list
 * and, if the network is up, refreshes the landing template before asking the presenter for
 * effects. showEffects then rebuilds the shared list with the no-effect entry first, sets up the
 * grid, adapter, density panel and web view, restores the page's current effect, and loads the
 * preview. Selecting an item edits the working `effect` and rebuilds a one-page preview; the
 * ensure button returns that `effect` as the activity result.
 */
package cn.talbenia.eqxiu.module.editor.h5s.lp.menu

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import data.PageListHolder
import app.h5.PageTemplates
import app.h5.TemplatePresenter
import app.res4.DrawableRes
import app.res4.LayoutIds
import app.res4.StringIds
import app.res4.ViewIds
import ui.ActivityUtils
import app.util.NetworkUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.permission.PermissionRequester
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils
import cn.talbenia.eqxiu.lib.common.adapter.decoration.SpaceItemDecoration
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.effect.EffectBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.effect.EffectImageBean
import cn.talbenia.eqxiu.lib.common.util.EffectItem
import cn.talbenia.eqxiu.lib.common.util.EffectLibrary
import cn.talbenia.eqxiu.lib.common.util.UrlLoadingWebViewClient
import cn.talbenia.eqxiu.lib.common.util.WebViewUtils
import cn.talbenia.eqxiu.module.editor.h5s.common.EffectDensityPanel
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView

/**
 * The base class supplies loading dialogs and the presenter; LpMenuView is how the presenter calls
 * back with showEffects or showMenu.
 */
class EditorEffectActivity : BaseActivity<LpEffectListPresenter>(), LpMenuView {
    private lateinit var llSettingEnvironment: View
    private lateinit var ivCancel: ImageView
    private lateinit var ivEnsure: ImageView
    private lateinit var wvContent: WebView
    private lateinit var effectRecyclerView: RecyclerView
    /**
     * Only the first page of this list is read or previewed.
     */
    private var pageList: PageListBean? = null
    /**
     * Working copy edited by item selection and by the density panel; callers may read it, but
     * only this class replaces it.
     */
    var effect: EffectBean = EffectBean()
        private set
    private lateinit var mAdapter: EffectAdapter
    /**
     * Stays null until showEffects sets up the panel; onSettingClick dereferences it with !!.
     */
    private var settingPanel: EffectDensityPanel? = null

    /**
     *
     * 设置完成之后返回
     */
    private fun returnResult() {
        // mAdapter is created only after a non-empty effect list arrives, so before that the
        // ensure button neither returns a result nor finishes.
        if (!this::mAdapter.isInitialized) {
            return
        }

        // 更新选中名字
        val current = mAdapter.selectedItem
        current?.let {
            effect.name = it.effectTypeName
        }

        val intent = Intent()
        // The caller reads the chosen effect from the "effect" extra.
        intent.putExtra("effect", effect)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * 还原已经选中的选项
     *
     */
    private fun restoreSelection() {
        // Ends as the adapter position to scroll to, or -1 for no scroll.
        var matchIndex: Int
        // 当前页面是否选中了元素
        val pageBean = pageList?.list?.get(0)?.takeIf {
            it.hasEffect()
        }

        // 保存特效配置
        pageBean?.let {
            // The page's own bean is cloned on the next line, so edits made on this screen reach
            // the copy rather than the page until the caller applies the result.
            effect = it.properties.effect
            effect = if(it.properties.effect!=null){
                SerializationUtils.clone(it.properties.effect) as EffectBean
            }else{
                effect
            }
        }

        // 设置特效列表
        setupEffectAdapter()

        // 没有选中特效
        if (pageBean == null || !pageBean.hasEffect()) {
            // A page without an effect highlights the no-effect entry and does not scroll.
            mAdapter.selectedItem = EffectLibrary.noEffect
            matchIndex = -1
        } else {
            matchIndex = -1
            val effect = pageBean.properties.effect
            // 当前选中了一个特效
            val match = EffectLibrary.findEffectForBean(effect)
            mAdapter.selectedItem = match
            effect?.let { effect ->
                EffectLibrary.extraEffects.indices.forEach { index ->
                    matchIndex++
                    if(EffectLibrary.extraEffects[index].name == effect.src?.name ||
                        EffectLibrary.extraEffects[index].name == effect.effectImageBean?.name ||
                        EffectLibrary.extraEffects[index].name == effect.image?.name){
                        return@let
                    }
                }
                matchIndex = -1
            }
        }

        mAdapter.notifyDataSetChanged()

        // 滚动到指定位置
        if(matchIndex != -1){
            effectRecyclerView.layoutManager?.scrollToPosition(matchIndex)
        }
    }

    /**
     * 设置适配器的事件监听器
     *
     */
    private fun setupEffectAdapter() {
        // The shared list has the no-effect entry at index 0, followed by the loaded effects.
        mAdapter.items = EffectLibrary.extraEffects
        mAdapter.filterKey = "fallingObject"
        mAdapter.listener = object : EffectAdapter.EffectListener {
            override fun onItemSelected(match: EffectItem) {
                val list: MutableList<PageBean> = ArrayList()
                // Works on a copy of the first page, so a preview never changes the stored page
                // list.
                val pageBean = PageBean.copy(pageList?.list?.get(0))
                // 更新特效配置
                pageBean.let {
                    // Every selection resets rotate to 180, vy to 3 and density to 1, which
                    // discards any density chosen earlier in the panel.
                    effect.name = match.effectTypeName
                    effect.src = EffectImageBean(match.name,match.path)
                    effect.src.rotate = 180f
                    effect.src.vy = 3
                    effect.density = 1
                    // For the no-effect entry, the page copy gets a null effect, while the working
                    // `effect` still takes that entry's name and src.
                    if(match.name == "无特效"){
                        //更新单个页面的bean对象
                        pageBean.checkPropertiesThenSetEffectBean(null)
                    }else{
                        //更新单个页面的bean对象
                        pageBean.checkPropertiesThenSetEffectBean(effect)
                    }

                    //加入list列表
                    list.add(it)
                    val newPageList = PageListBean()
                    newPageList.list = list
                    // The preview shows a one-page list built from the edited copy.
                    val sceneJson = newPageList.getAllPageListJSONArrayString(0)
                    loadSceneJson(sceneJson)
                }
            }

            override fun onItemClick(match: EffectItem) {

            }

            override fun onSelectedItemClick(match: EffectItem) {

            }

            override fun onSettingClick() {
                val pageBean = pageList?.list?.get(0)
                // Prefers the density stored on the page, defaulting to 1. If the page has no
                // effect, it uses the working effect's density instead.
                var density = pageBean?.properties?.effect?.density?:1
                if(null == pageBean?.properties?.effect){
                    density = effect.density
                }
                density.let {
                    // Density levels start at 1 and checked indices start at 0, so density 3
                    // checks index 2.
                    settingPanel!!.getDensityGroup().setCheckedIndex(density - 1)
                    settingPanel!!.getRootView().visibility = View.VISIBLE
                }
            }

        }
    }

    /**
     * 设置Recycler
     *
     */
    private fun setupRecyclerView() {
        mAdapter = EffectAdapter(null,this)
        // Two spans in a horizontal grid give two rows that scroll sideways.
        effectRecyclerView.layoutManager = GridLayoutManager(effectRecyclerView.context, 2).apply {
            orientation = RecyclerView.HORIZONTAL
        }
        val dividerItemDecoration = DividerItemDecoration(
            effectRecyclerView.context,
            RecyclerView.HORIZONTAL
        )

        effectRecyclerView.context.resources.getDrawable(DrawableRes.effect_vertical_divider)
            .apply {
                dividerItemDecoration.setDrawable(this)
            }
        effectRecyclerView.addItemDecoration(dividerItemDecoration)
        effectRecyclerView.adapter = mAdapter
        // Adds 5 dp of spacing on each side of every item, on top of the divider decoration.
        effectRecyclerView.addItemDecoration(
            SpaceItemDecoration(
                ViewUtils.dpToPx(5),
                ViewUtils.dpToPx(5),
                ViewUtils.dpToPx(5),
                ViewUtils.dpToPx(5)
            )
        )
    }

    private fun setupSettingPanel(){
        settingPanel = EffectDensityPanel(llSettingEnvironment)
        val panel = settingPanel
        panel!!.getCancelView().setOnClickListener {
            panel.getRootView().visibility = View.GONE
        }

        panel.getEnsureView().setOnClickListener {
            // Only the working effect takes the new level; the preview is not reloaded.
            effect.density = panel.getDensityLevel()

            panel.getRootView().visibility = View.GONE
        }
    }

    /**
     * 初始化WebView
     *
     */
    private fun setupWebView() {
        // The view is transparent and has no scroll bars, so only the scene content shows.
        // JavaScript, DOM storage and file access are enabled, which the local HTML preview loaded
        // by loadSceneJson depends on.
        wvContent.setInitialScale(100)
        wvContent.setBackgroundColor(Color.TRANSPARENT)
        wvContent.background.alpha = 0
        wvContent.webChromeClient = EditorChromeClient()
        //设置水平不滚动
        wvContent.isHorizontalScrollBarEnabled = false
        wvContent.isVerticalScrollBarEnabled = false
        val settings = wvContent.settings
        // 设置与Js交互的权限
        settings.javaScriptEnabled = true
        settings.useWideViewPort = true
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        settings.loadWithOverviewMode = true
        settings.databaseEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.allowFileAccess = true
        settings.displayZoomControls = false
        settings.builtInZoomControls = true
        // 开启DOM storage API功能
        settings.domStorageEnabled = true
        // 开启application Cache功能
        settings.setAppCacheEnabled(true)
        settings.setCacheMode(WebSettings.LOAD_DEFAULT)
        settings.setAllowFileAccessFromFileURLs(true)
        val client = UrlLoadingWebViewClient(this)
        wvContent.webViewClient = client
    }

    /**
     * 加载场景JSON字符串
     *
     * @param sceneJson 场景JSON字符串
     */
    private fun loadSceneJson(sceneJson: String?) {
        // A fixed scene header that writeLandingScene puts into the page together with the page
        // JSON.
        val script = "{\"code\":\"6f5qujGz\",\"id\":${"25749"},\"property\":\"{\\\"slideNumber\\\":false,\\\"eqAdType\\\":1,\\\"shareDes\\\":\\\"\\\",\\\"hideEqAd\\\":false,\\\"triggerLoop\\\":true,\\\"forbidHandFlip\\\":true,\\\"autoFlipTime\\\":3}\",\"name\":\"秀我所想\",\"description\":\"这是我用示例应用创作的\"};"
        val htmlFileName = "scene_lp_new.html"
        PageTemplates.writeLandingScene(script, sceneJson, htmlFileName)
        // The HTML file is written first; loading it in the web view is then posted 200 ms later
        // from the preview directory.
        ViewUtils.postDelayed(200) { wvContent.loadUrl("file://" + PageTemplates.previewDir + htmlFileName) }
    }

    override fun initData(bundle: Bundle?) {
        ActivityUtils.initWindow(this)
        ActivityUtils.initStatusBar(this)
        // The list is shared and static, so it is emptied here before this screen fills it again.
        EffectLibrary.extraEffects.clear()
        pageList = PageListHolder.currentPageList()
        if (NetworkUtils.isNetworkAvailable()) {
            showLoading()
            showLoadingWithMsg("数据加载中")
            loadLatestTemplate()
        } else {
            // Without a network connection, only a toast is shown and no effects are loaded, so
            // the grid is never set up.
            ViewUtils.showToast(ViewUtils.getString(StringIds.network_error))
        }
    }

    override fun initViews() {
        super.initViews()
        llSettingEnvironment = findViewById(ViewIds.ll_setting_environment)
        ivCancel = findViewById(ViewIds.iv_cancel)
        ivEnsure = findViewById(ViewIds.iv_ensure)
        wvContent = findViewById(ViewIds.wv_content)
        effectRecyclerView = findViewById(ViewIds.effect_recycler_view)
    }

    override fun setListener() {
        ivCancel.setOnClickListener {
            finish()
        }
        ivEnsure.setOnClickListener {
            returnResult()
        }
        // Returning true consumes every touch, so the preview cannot be scrolled or tapped.
        wvContent.setOnTouchListener{v, event -> true }
    }

    /**
     * Presenter failure callback: it clears the loading dialog and shows a toast, and leaves the
     * effect grid unset.
     */
    override fun showMenu() {
        dismissLoading()
        ViewUtils.showToast("数据获取异常")
    }

    override fun onDestroy() {
        // Releases the web view before the base class tears the activity down.
        WebViewUtils.destroyTbsWebView(wvContent)
        super.onDestroy()
    }

    /**
     * 显示特效列表
     *
     *
     * @param extraEffects
     * 特效列表
     */
    override fun showEffects(extraEffects: ArrayList<EffectItem>?) {
        // The dialog is dismissed even for a null or empty list, which leaves the screen without a
        // grid, and ensure does nothing.
        dismissLoading()
        extraEffects?.let {
           if(it.isNotEmpty()){
               EffectLibrary.extraEffects.clear()
               EffectLibrary.extraEffects.add(EffectLibrary.noEffect)
               EffectLibrary.extraEffects.addAll(it)

               setupRecyclerView()
               setupEffectAdapter()

               setupSettingPanel()

               setupWebView()

               // Runs after setupRecyclerView, because it uses mAdapter and effectRecyclerView.
               restoreSelection()

               // The first preview shows the whole current page list with its stored effects, not
               // the working copy.
               val sceneJson = pageList?.getAllPageListJSONArrayString(0)
               loadSceneJson(sceneJson)
           }
        }
    }

    /**
     * 获取最新模板
     *
     */
    private fun loadLatestTemplate() {
        // The template check and effect loading both run inside the callback given to the storage
        // permission request.
        PermissionRequester.requestStoragePermission(this) {
            val templatePresenter = TemplatePresenter()
            templatePresenter.setLoadListener { isSuccess, message ->
                if(isSuccess) {
                    // Effects are requested only after the template check succeeds; the result
                    // arrives through showEffects or showMenu.
                    presenter(this).loadEffectList()
                } else {
                    ViewUtils.showToastRes(StringIds.load_fail)
                    dismissLoading();
                }
            }
            templatePresenter.checkLpTemplate()
        }
    }

    override fun getLayoutId(): Int {
        return LayoutIds.menu_lp_bottom_effect
    }

    override fun createPresenter(): LpEffectListPresenter {
        return LpEffectListPresenter()
    }

    class EditorChromeClient : WebChromeClient() {
    }
}
