package cn.talbenia.eqxiu.module.editor.h5s.lp.editor

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.permission.PermissionRequester
import cn.talbenia.eqxiu.lib.common.domain.Copyright
import cn.talbenia.eqxiu.lib.common.domain.CopyrightGoodsInfo
import cn.talbenia.eqxiu.lib.common.domain.MapLocation
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.LpFormStyleBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean
import cn.talbenia.eqxiu.module.editor.h5s.lp.form.LpFormAddDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.lp.form.LpFormEditDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.lp.form.select.LpEditFormSelectDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.lp.map.LpChangeLocationDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.lp.menu.LpTextMenu
import cn.talbenia.eqxiu.module.editor.h5s.lp.widget.LpWidget
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import org.greenrobot.eventbus.Subscribe
import app.res4.LayoutIds
import app.res4.ViewIds
import state.FontListRefreshEvent
import state.FontSelectEvent
import state.SceneLoadEvent
import app.util.JsonUtils
import app.util.PreferenceUtils
import app.util.ViewUtils

@Route(path = "/h5s/lp/editor/old")
class LpEditorActivity : BaseActivity<LpEditorPresenter>(), LpEditorView, View.OnClickListener,
        LpFormAddDialogFragment.LpFormAddListener,
        LpFormEditDialogFragment.ElementEditListener,
        LpEditFormSelectDialogFragment.OnElementSavedListener, TencentLocationListener,
        LpChangeLocationDialogFragment.OnLocationSelectedListener {

    private lateinit var menuText: LpTextMenu
    private lateinit var llAddWidget: View
    private lateinit var ivAddWidget: ImageView
    private lateinit var llFloatMenu: View
    private lateinit var bottomView: View

    private var pageList: PageListBean? = null
    private lateinit var goodsInfo: CopyrightGoodsInfo
    private lateinit var copyrightGoodsInfo: CopyrightGoodsInfo
    private var autoSaveEnabled = false
    var autoSave = true
    var lastEditTime = 0L
    var isEditing = false
    var isModified = false
    /**
     * -1 means no row is selected or highlighted.
     */
    var adapterPosition = -1
    var currentIndex = -1
    var highlightIndex = -1
    var isDirty = false
    var selectedWidget: LpWidget? = null
    private var widgets = arrayListOf<LpWidget>()

    private var copyright: Copyright? = null

    var scene: Scene? = null

    private var locationManager: TencentLocationManager? = null

    @Subscribe
    fun onEvent(event: SceneLoadEvent?) {
        // Nothing loads and no spinner shows when there is no scene id.
        getSceneIdValue()?.let {
            showLoading()
            presenter(this).loadScene(it)
        }
    }

    private fun reloadWidgets() {
        openMusicSelect()
    }

    private fun loadPage() {
        // A missing scene falls back to an empty id rather than skipping the request.
        presenter(this).getPage(scene?.id ?: "")
    }

    /**
     * These lookups yield null when the first page, its extend data or the given style is absent.
     */
    private fun getFormElement(): LpFormStyleBean? {
        return getFirstPage()?.extend?.scStyleObj?.formStyle
    }

    private fun getImageElement(): ElementBean? {
        return getFirstPage()?.extend?.scStyleObj?.imageStyle?.baseComp
    }

    private fun getMapElement(): ElementBean? {
        return getFirstPage()?.extend?.scStyleObj?.mapStyle?.baseComp
    }

    private fun getTextElement(): ElementBean? {
        return getFirstPage()?.extend?.scStyleObj?.textStyle?.baseComp
    }

    private fun getTitleElement(): ElementBean? {
        return getFirstPage()?.extend?.scStyleObj?.titleStyle?.baseComp
    }

    private val defaultImageUrl: String
        get() = "group2/M00/7F/9B/yq0KXlZNGfWAbZo_AAAdI0Feqt0138.png"

    override fun getLayoutId() = LayoutIds.activity_lp_editor

    override fun onPhoneAdded() {

    }
    override fun onVideoAdded() {

    }
    override fun onWxHeadAdded() {

    }
    override fun onTelephoneAdded() {

    }
    override fun onViewsTapped() {

    }

    override fun onSmsVerificationAdded(bean: ElementBean?) {
        ViewUtils.showToast("空白创建，暂不支持手机号验证")
    }
    override fun onSubmitClicked() {

    }
    override fun hideProgress() {
        dismissLoading()
    }

    override fun onLinkWidgetAdded(z: Boolean) {

    }
    override fun onMapAdded() {

    }
    override fun onFormWorksAdded() {

    }

    override fun createPresenter(): LpEditorPresenter {
        return LpEditorPresenter()
    }

    override fun onPageLoadFailed(msg: String?) {
        dismissLoading()
        showError(msg)
    }

    override fun onPageLoaded(pageBean: PageBean, copyright: Copyright?) {
        this.copyright = copyright
        // With pageList still null the page is not stored, but rendering and the callbacks below
        // still run.
        pageList?.list?.add(pageBean)
        renderPage()
        if (widgets.isNotEmpty()) {
            // Both branches defer their follow-up by 300 ms, so it runs after renderPage and
            // dismissLoading in this method have finished.
            ViewUtils.postDelayed(300L) { onWidgetsReady() }
        } else {
            llAddWidget.visibility = View.VISIBLE
            // an empty page opens the add-widget panel
            ViewUtils.postDelayed(300L) { clickAddWidget(this) }
        }
        dismissLoading()
        ViewUtils.postDelayed(500L) { fadeOutCopyright(this) }
        onPageReady()
    }

    override fun onLocationChanged(location: TencentLocation?, error: Int, reason: String?) {
        if (error == TencentLocation.ERROR_OK && location != null) {
            val mapLocation = MapLocation()
            mapLocation.label = location.name
            mapLocation.address = location.name
            mapLocation.lat = location.latitude
            mapLocation.lng = location.longitude
            // Only a successful fix with a location is stored, as JSON under KEY_LOCATION, and
            // updates stop after it; failed callbacks leave the listener registered so a later fix
            // can still be saved.
            PreferenceUtils.putCommString(KEY_LOCATION, JsonUtils.toJson(mapLocation))
            locationManager?.removeUpdates(this)
        }
    }

    override fun onPause() {
        super.onPause()
        // isDirty is true only while the activity is paused and is reset on resume.
        isDirty = true
    }

    override fun onResume() {
        super.onResume()
        isDirty = false
    }

    private fun getLatestTpl(chameleon: Boolean) {
        // The template is fetched through the storage permission callback, which receives the
        // chameleon flag.
        PermissionRequester.requestStoragePermission(this,
                LatestTemplateCallback(chameleon, this))
    }

    override fun onStatusUpdate(succeed: String?, code: Int, msg: String?) {

    }

    @Subscribe
    fun onEvent(event: FontSelectEvent) {
        event.font?.let {
            menuText.applyFontFamily(it)
        }
    }

    @Subscribe
    fun onEvent(event: FontListRefreshEvent) {
        menuText.applyFontFamily(null)
    }

    inner class WidgetAdapter(layoutResId: Int, elements: List<LpWidget>) :
            BaseQuickAdapter<LpWidget, BaseViewHolder>(layoutResId, elements) {

        override fun convert(helper: BaseViewHolder, item: LpWidget?) {
            item?.let { widget ->

                val container: LinearLayout = helper.getView(ViewIds.ll_holder)
                // Holders are recycled, so any widget left from an earlier binding is cleared
                // first.
                container.removeAllViews()
                // A view can have only one parent, so the widget is detached from whatever holder
                // showed it before; addView on a view that still has a parent throws
                // IllegalStateException.
                val parent = widget.parent as ViewGroup?
                parent?.removeView(widget)
                container.addView(widget)

                // Selection is derived from adapterPosition on every bind; with the default -1 no
                // row matches, so nothing is selected.
                container.findViewById<View>(ViewIds.ll_content_container).isSelected =
                        helper.layoutPosition == adapterPosition

                widget.setWidgetSelected(helper.layoutPosition == adapterPosition)

                helper.addOnClickListener(ViewIds.iv_add_widget)
                        .addOnClickListener(ViewIds.iv_remove_widget)
            }
        }
    }

    companion object {
        private const val KEY_LOCATION = "location"

        /**
         * These helpers take the activity explicitly, so the delayed lambdas call them with it.
         */
        private fun clickAddWidget(activity: LpEditorActivity) {
            activity.ivAddWidget.performClick()
        }

        private fun fadeOutCopyright(activity: LpEditorActivity) {
            activity.fadeOutIfHasCopyright()
        }

    }
}
