package cn.talbenia.eqxiu.module.editor.h5s.lp.editor

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.constants.LpWidgetType
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean
import cn.talbenia.eqxiu.lib.common.util.IllegalWordsUtils
import cn.talbenia.eqxiu.lib.common.widget.FadingLayout
import cn.talbenia.eqxiu.module.editor.h5s.common.link.TextLinkEditActivity
import cn.talbenia.eqxiu.module.editor.h5s.common.phone.TextPhoneEditActivity
import cn.talbenia.eqxiu.module.editor.h5s.lp.form.LpFormAddDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.lp.form.LpFormEditDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.lp.form.select.LpEditFormSelectDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.lp.map.LpChangeLocationDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.lp.menu.LpTextMenu
import cn.talbenia.eqxiu.module.editor.h5s.lp.widget.LpWidget
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.tencent.map.geolocation.TencentLocationListener
import kotlin.math.abs
import res.R
import app.util.ViewUtils

/**
 * Editor screen for a widget list. It also receives form, element-save and location callbacks from
 * its dialogs, plus Tencent location updates.
 */
@Route(path = "/h5s/lp/editor/old")
class LpEditorActivity : BaseActivity<LpEditorPresenter>(), LpEditorView,
    View.OnClickListener, LpFormAddDialogFragment.LpFormAddListener,
    LpFormEditDialogFragment.ElementEditListener,
    LpEditFormSelectDialogFragment.OnElementSavedListener, TencentLocationListener,
    LpChangeLocationDialogFragment.OnLocationSelectedListener {

    private var scene: Scene? = null
    private var pageList: PageListBean? = null
    var selectedWidget: LpWidget? = null
    private var widgets = ArrayList<LpWidget>()

    private var autoSaveEnabled: Boolean = false

    // View holders
    private lateinit var rvWidgets: RecyclerView

    private lateinit var ivAddWidget: ImageView
    private lateinit var llBack: View
    private lateinit var llSave: View

    private lateinit var llAddWidget: View
    private lateinit var llFloatMenu: View
    private lateinit var llMoveUp: View
    private lateinit var llMoveDown: View
    private lateinit var llCutImage: View
    private lateinit var llChangeImage: View
    private lateinit var llEditWidget: View
    private lateinit var llCopySelf: View
    private lateinit var rlBrandLoadPage: View
    private lateinit var bottomView: View

    private lateinit var fadingLayout: FadingLayout
    private lateinit var menuText: LpTextMenu
    private lateinit var rlTitleRoot: View

    private var loaded = false

    override fun initViews() {
        super.initViews()
        ivAddWidget = findViewById(R.id.iv_add_widget)
        llBack = findViewById(R.id.ll_back)
        llSave = findViewById(R.id.ll_save)
        fadingLayout = findViewById(R.id.my_fading_layout)
        rlTitleRoot = findViewById(R.id.rl_title_root)
        llMoveUp = findViewById(R.id.ll_move_up)
        llMoveDown = findViewById(R.id.ll_move_down)
        llCutImage = findViewById(R.id.ll_cut_image)
        llChangeImage = findViewById(R.id.ll_change_image)
        llEditWidget = findViewById(R.id.ll_edit_widget)
        llCopySelf = findViewById(R.id.ll_copy_self)
        rlBrandLoadPage = findViewById(R.id.rl_brand_load_page)
        rvWidgets = findViewById(R.id.rv_widgets)
        llFloatMenu = findViewById(R.id.ll_float_menu)
        menuText = findViewById(R.id.menu_text)
        llAddWidget = findViewById(R.id.ll_add_widget)
        bottomView = findViewById(R.id.rl_lp_editor_root)
    }

    fun getFirstPage(): PageBean? {
        val list = pageList?.list
        return when {
            // Null when there is no page list or it is empty.
            list != null && list.isNotEmpty() -> list[0]
            else -> null
        }
    }


    override fun saveLpScenePagesFail(errMsg: String?) {
        dismissLoading()
        showError(errMsg)
    }

    override fun setListener() {
        ivAddWidget.setOnClickListener(this)
        llBack.setOnClickListener(this)
        llSave.setOnClickListener(this)
        rlTitleRoot.setOnClickListener(this)
        llMoveUp.setOnClickListener(this)
        llMoveDown.setOnClickListener(this)
        llCutImage.setOnClickListener(this)
        llChangeImage.setOnClickListener(this)
        llEditWidget.setOnClickListener(this)
        llCopySelf.setOnClickListener(this)
        rlBrandLoadPage.setOnClickListener(this)

        //控件点击事件
        rvWidgets.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Rapid repeat taps are dropped so one child button cannot add or remove twice.
                if (ViewUtils.isFastClick()) {
                    return
                }

                pendingPosition = position
                selectedWidget = adapter.getItem(position) as LpWidget?
                selectedWidget?.let {
                    when (view.id) {
                        R.id.iv_add_widget -> showAddWidgetMenu(view)
                        R.id.iv_remove_widget -> removeWidget(it)
                    }
                }
            }

            // A second tap on the same row within 400 ms counts as a double tap and opens the
            // widget. pageId holds the time of the last single tap and adapterPosition the last
            // tapped row, so taps at 1000 ms and 1300 ms on row 2 open it.
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Taps while the screen is paused are ignored.
                if (isPaused) return
                isSaved = true
                selectedWidget = adapter.getItem(position) as LpWidget?
                if (adapterPosition == position && System.currentTimeMillis() - pageId < 400) {
                    (adapter.getItem(position) as LpWidget?)?.let { onWidgetClicked(it) }
                    // Reset to 0 so a third quick tap starts a new pair instead of opening the
                    // widget again.
                    pageId = 0
                } else {
                    pageId = System.currentTimeMillis()
                }
                // widgetPosition keeps the previous selection so both the old and the new rows are
                // redrawn. -1 means there is no row to refresh.
                widgetPosition = adapterPosition
                adapterPosition = position
                if (widgetPosition != -1) adapter.notifyItemChanged(widgetPosition)
                if (adapterPosition != -1) {
                    adapter.notifyItemChanged(adapterPosition)
                    selectedWidget?.let {
                        refreshWidgetMenu(it)
                    }
                }

            }
        })

        rvWidgets.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only scroll steps over 20 px close the floating and text menus, so small jitters
                // during a touch leave them open.
                if (abs(dy) > 20) {
                    llFloatMenu.visibility = View.GONE
                    if (menuText.visibility == View.VISIBLE)
                        menuText.hide()
                }
            }
        })

        rvWidgets.setOnTouchListener { v, event ->
            handleTouch(v, event)
        }


        menuText.setEditTextLinkCallback {
            Intent(this@LpEditorActivity, TextLinkEditActivity::class.java).also {
                it.putExtra("element_bean", selectedWidget?.elementBean)
                it.putExtra("trigger_group", triggerGroupOf(selectedWidget?.elementBean?.id))
                // The link and phone editors share request code 701, so both results come back
                // through the same handler.
                startActivityForResult(it, 701)
            }
            overridePendingTransition(R.anim.base_slide_in_from_bottom, 0)
        }

        menuText.setEditTextPhoneCallback {
            Intent(this@LpEditorActivity, TextPhoneEditActivity::class.java).also {
                it.putExtra("element_bean", selectedWidget?.elementBean)
                it.putExtra("trigger_group", triggerGroupOf(selectedWidget?.elementBean?.id))
                startActivityForResult(it, 701)
            }
            overridePendingTransition(R.anim.base_slide_in_from_bottom, 0)

        }

        menuText.setHideTextMenuCallback {
            // The 200 ms delay lets the hide finish before the text menu reappears for the widget
            // still selected. If none is selected, nothing is shown.
            ViewUtils.postDelayed(200) {
                selectedWidget?.let {
                    showTextMenuFor(it)
                }
            }
        }
    }

    override fun onLoadFailed() {
        dismissLoading()
        ViewUtils.showToast(R.string.load_fail)
    }

    /**
     * Widgets whose elementBean is null are not counted.
     */
    fun countImageWidgets() =
        widgets.filter { it.elementBean?.type == LpWidgetType.TYPE_IMAGE.value }.count()


    override fun refreshPages() {
        // The snapshot is taken before the auto-save check, so both paths capture it. With
        // auto-save off, the flow ends here with a notice and notifySceneId is never called.
        captureElementsSnapshot()
        if (!autoSaveEnabled) {
            dismissLoading()
            Toast.makeText(this, "已为您自动保存当前内容", Toast.LENGTH_LONG).show()
            return
        }
        notifySceneId()
    }

    override fun hideLoading() {
        dismissLoading()
        ViewUtils.showToast(R.string.load_fail)
    }

    override fun onElementSaved(bean: ElementBean?) {
        selectedWidget?.element = bean
    }

    override fun showToast(message: String?) {
        // The message is shown in the illegal-words dialog rather than as a toast.
        IllegalWordsUtils.showIllegalWordsDialog(supportFragmentManager, message)
        dismissLoading()
    }

    override fun onSceneLoaded(s: Scene?) {
        // Only propMap and property are copied into the existing scene. If scene is null nothing
        // is kept, and a null s clears both.
        scene?.propMap = s?.propMap
        scene?.property = s?.property
        dismissLoading()
    }

    override fun onElementChanged(e: ElementBean?) {
        selectedWidget?.element = e
    }

    override fun onElementSelected(bean: ElementBean?) {
        // applyFormStyle runs before insertWidget so the widget is inserted already styled. A null
        // bean does nothing.
        bean?.let { element -> applyFormStyle(element, getFormElement()).also { insertWidget(element) } }
    }

}
