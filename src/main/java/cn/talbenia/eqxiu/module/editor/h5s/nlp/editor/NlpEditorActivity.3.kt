package cn.talbenia.eqxiu.module.editor.h5s.nlp.editor

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils
import cn.talbenia.eqxiu.lib.base.widget.selector.BottomConfirmDialog
import cn.talbenia.eqxiu.lib.common.domain.CopyrightGoodsInfo
import cn.talbenia.eqxiu.lib.common.domain.Font
import cn.talbenia.eqxiu.lib.common.domain.FontReplaceDomain
import cn.talbenia.eqxiu.lib.common.domain.GoodsInfoWrapper
import cn.talbenia.eqxiu.lib.common.domain.Photo
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.domain.VideoInfo
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PropertiesBean
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.CopyrightGoodsFactory
import cn.talbenia.eqxiu.lib.common.util.PhoneUtils
import cn.talbenia.eqxiu.module.editor.h5s.h5.form.EditButtonActivity
import cn.talbenia.eqxiu.module.editor.h5s.h5.link.H5LinkEditActivity
import cn.talbenia.eqxiu.module.editor.h5s.h5.link.H5PhoneEditActivity
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.FloatMenu
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.form.H5FormWidgetNlp
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.H5PageWidget
import cn.talbenia.eqxiu.module.editor.h5s.lp.form.LpFormEditDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.lp.menu.EditorEffectActivity
import cn.talbenia.eqxiu.module.editor.h5s.nlp.export.ExportLongImageDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpMenuManager
import com.alibaba.android.arouter.facade.annotation.Route
import editor.widget.WidgetHost
import app.editor.listener.ElementActionListener
import app.res4.AnimRes
import store.Util
import util.isEmptyText
import java.util.Stack

@Route(path = "/h5s/lp/editor/new")
class NlpEditorActivity : BaseActivity<NlpEditorPresenter>(), NlpEditorView, ElementActionListener,
    WidgetHost, View.OnClickListener,
    FloatMenu.MenuActionListener {

    companion object

    private lateinit var pageWidget: H5PageWidget

    private var pageList: PageListBean? = null
    private var scene: Scene? = null
    private var modified = false

    private var currentWidget: BaseWidget? = null

    /** 撤销栈 */
    private val undoStack = Stack<LpRevokeBean>()
    private val menuState = NlpMenuManager()
    private lateinit var llLockTip: View

    private var exportDialog: ExportLongImageDialogFragment? = null

    private var fontReplaceList: ArrayList<FontReplaceDomain>? = ArrayList()

    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            refreshEditorState()
        }
    }


    inner class HideExportTipTask : Runnable {
        override fun run() {
            // Acts only while the tip is shown. It then drops every pending callback and message
            // on mTipHandler.
            if (llExportLongPictureTip.visibility == View.VISIBLE) {
                llExportLongPictureTip.visibility = View.GONE
                mTipHandler?.removeCallbacksAndMessages(null)
            }
        }
    }

    private fun openButtonEditor() {
        prepareForOpen()
        val intent = Intent(this, EditButtonActivity::class.java)
        intent.putExtra("edit_widget", currentWidget?.element)
        // Scene extras are sent only when an id exists. `toLong` throws if the id is not numeric.
        if (!TextUtils.isEmpty(scene?.id)) {
            intent.putExtra("sceneId", scene?.id?.toLong())
            intent.putExtra("sceneName", scene?.name)
        }
        intent.putExtra("is_lp", true)
        startActivityForResult(intent, 266)
        overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0)
    }

    /**
     * Double taps are dropped before the loading message appears. Only text-like elements (types
     * "1", "2", "7") on the first page are scanned. Their distinct font families are joined with
     * commas: families "A", "B", "A" give "A,B".
     */
    private fun saveScene() {
        if (PhoneUtils.isFastClick(this)) {
            return
        }
        showLoadingWithMsg("数据保存中")
        var fontStr = ""
        val tempList = mutableListOf<String>()
        pageList?.list?.takeIf { it.isNotEmpty() }?.get(0)?.elements?.let {
            it.forEach { e ->
                if (e.type == "1" || e.type == "2"
                    || e.type == "7"
                ) {
                    if (!e.css?.fontFamily.isEmptyText()
                        && !tempList.contains(e.css?.fontFamily)
                    ) {
                        if (fontStr.isEmptyText()) {
                            fontStr = "$fontStr${e.css?.fontFamily}"
                        } else {
                            fontStr = "$fontStr,${e.css?.fontFamily}"
                        }
                        e.css?.fontFamily?.let { family -> tempList.add(family) }
                    }
                }
            }
        }
        // Cleared before any lookup so replacements from an earlier save never carry over.
        fontReplaceList?.clear()
        // With no font names there is nothing to look up, so saving continues at once.
        if (!fontStr.isEmptyText()) {
            presenter(this).loadFontList(fontStr)
        } else {
            continueSave()
        }
    }

    private fun pushEditState(revoke: LpRevokeBean) {
        undoStack.push(revoke)
        updateRevokeIcon()
    }

    private fun showDeleteAllDialog() {
        BottomConfirmDialog.show("确定全部删除？",
            "删除并保留空白",
            "删除并向上填充",
            {
                setToolbarVisible(false)
            },
            {
                setToolbarVisible(true)
            }, supportFragmentManager)
    }

    private fun markSaved() {
        modified = false
        updateEditorStatus()
    }

    private fun applyCopyrightFont(font: Font) {
        // The first word entry's goods info is read before the list is cleared, so the replaced
        // info can still be handled afterwards. Missing properties or word lists are created
        // first.
        val widget = currentWidget ?: return
        val info = resolveFontGoods(font)
        var oldInfo: CopyrightGoodsInfo? = null
        widget.element?.let { e ->
            if (e.properties == null) {
                e.properties = PropertiesBean()
            }
            if (e.properties!!.words == null) {
                e.properties!!.words = ArrayList()
            }
            if (e.properties!!.words!!.size > 0 && e.properties!!.words!![0] != null) {
                oldInfo = e.properties!!.words!![0]!!.goodsInfo
            }
            // The word list always ends up holding exactly one entry, the new font's goods.
            e.properties!!.words!!.clear()
            e.properties!!.words!!.add(GoodsInfoWrapper(info))
        }
        oldInfo?.let {
            handleCopyrightInfo(it)
        }
        if (info.hasCopyright == true) {
            applyCopyrightGoods(info)
        }
    }

    private fun showLockTip() {
        // The message is sent only while the tip is hidden, so repeated calls do not queue extra
        // refreshes. About 2000 ms later the handler calls refreshEditorState.
        if (llLockTip.visibility == View.GONE) {
            llLockTip.visibility = View.VISIBLE
            handler.sendEmptyMessageDelayed(0, 2000)
        }
    }

    private fun openFormEditDialog() {
        val widget = currentWidget as? H5FormWidgetNlp ?: return
        val element = widget.element ?: return
        prepareForOpen()
        val fragment = LpFormEditDialogFragment()
        fragment.setNameVisible(true)
        val args = Bundle()
        args.putSerializable("element", element)
        fragment.arguments = args
        fragment.setElementEditListener(
            object : LpFormEditDialogFragment.ElementEditListener {
                override fun onElementChanged(element: ElementBean) {
                    // The widget is looked up again when the edit arrives, so an edit made after
                    // the selection moved to a non-form widget is ignored.
                    val widget = currentWidget as? H5FormWidgetNlp ?: return
                    val currentElement = getCurrentElementBean()
                    // The pre-edit copy is pushed before the update so that undo restores the
                    // earlier state.
                    if (currentElement != null) {
                        pushRevokeCopy(currentElement)
                    }
                    widget.updateElement(element)
                    widget.adjustHeightOnLayout()
                }
            })
        fragment.show(
            this@NlpEditorActivity.supportFragmentManager,
            LpFormEditDialogFragment.tag()
        )
    }

    private fun applyPhotoCopyright(photo: Photo) {
        val widget = currentWidget ?: return
        // Read before the overwrite so the previous goods info can still be handled.
        val oldInfo = widget.element?.properties?.goodsInfo
        val newInfo: CopyrightGoodsInfo = CopyrightGoodsFactory.toPhotoGoods(2, photo)
        currentWidget?.element?.properties?.goodsInfo =
            SerializationUtils.deepClone(newInfo)
        if (oldInfo != null) {
            handleCopyrightInfo(oldInfo)
        }
    }

    private fun showRemoveContainerDialog() {
        EqxiuCommonDialog.createDialog(
            this@NlpEditorActivity.supportFragmentManager,
            null,
            "确定删除？",
            "确定",
            "取消"
        ) {
            runBackgroundUpdate()
        }
    }

    private fun openLinkEditor() {
        prepareForOpen()
        val type = currentWidget?.type
        // Only types "8" and "l" open an editor. The inner `type` shadows the widget type and
        // defaults to 7, which picks the phone editor.
        if (type == "8" || type == "l") {
            var ctnNum: String? = null
            var type = 7
            val triggerGroup = getFirstPage()?.properties?.triggerGroup
            // The first page's trigger whose source is this element wins. The stored number is
            // used only when there are no triggers at all.
            if (triggerGroup != null && triggerGroup.size > 0) {
                for (i in triggerGroup.indices) {
                    val t = triggerGroup[i] ?: continue
                    if (t.sourceId == currentWidget?.element?.id) {
                        ctnNum = t.targetContent
                        type = t.targetState
                        break
                    }
                }
            } else if (!TextUtils.isEmpty(currentWidget?.element?.properties?.number)) {
                ctnNum = currentWidget?.element?.properties?.number
            }
            val buttonTitle = currentWidget?.element?.properties?.title
            // The title is hidden when the element shows an image.
            val hideTitle = !TextUtils.isEmpty(currentWidget?.element?.properties?.imgSrc)
            if (type == 7) {
                val intent = Intent(this, H5PhoneEditActivity::class.java)
                intent.putExtra("phone_num", ctnNum)
                intent.putExtra("button_name", buttonTitle)
                intent.putExtra("hide_link_title", hideTitle)
                startActivityForResult(intent, 312)
                overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0)
            } else {
                val intent = Intent(this, H5LinkEditActivity::class.java)
                intent.putExtra("link_content", ctnNum)
                intent.putExtra("link_type", type)
                intent.putExtra("button_name", buttonTitle)
                intent.putExtra("hide_link_title", hideTitle)
                startActivityForResult(intent, 302)
                overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0)
            }
        }
    }

    private fun onVideoResult(data: Intent?) {
        // A missing or null extra adds nothing.
        val videoInfo = data?.getSerializableExtra("video_info") as VideoInfo?
        videoInfo?.let {
            pageWidget.addVideoWidget(videoInfo)
        }

    }

    private fun pushElementEdit(e: ElementBean, elementIndex: Int, pageId: String?) {
        // Kind 1 marks an element edit. It records the element's index and page so undo can put it
        // back.
        val revoke = LpRevokeBean(1, e, elementIndex, pageId)
        undoStack.push(revoke)
        updateRevokeIcon()
    }

    private fun openEffectEditor() {
        val intent = Intent(this, EditorEffectActivity::class.java)
        // The page list goes through Util rather than the intent. It must be set before the
        // activity starts.
        Util.setPageList(pageList)
        startActivityForResult(intent, 1822)
    }
}
