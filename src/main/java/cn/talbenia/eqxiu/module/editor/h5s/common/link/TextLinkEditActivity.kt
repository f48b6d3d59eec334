/*
 * Edits the link action in one element's trigger group. The user can choose no link, a typed web
 * address, a page of the current work, or a link to another work. The trigger group comes from the
 * intent, or a default is built; its target state picks the opening tab and fills the matching
 * input. Tab clicks only switch the visible sections through updateTabs. On save, saveLink checks
 * the active tab, writes content and state back into the same trigger group, and finishWithResult
 * returns it under the key it was read from; a link flagged by IllegalLinkChecker goes through a
 * dialog first.
 */
package cn.talbenia.eqxiu.module.editor.h5s.common.link

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.TriggerGroupBean
import cn.talbenia.eqxiu.lib.common.workselect.single.WorkSingleSelectWidget
import cn.talbenia.eqxiu.lib.editor.common.hint.IllegalLinkHintDialog
import cn.talbenia.eqxiu.module.editor.h5s.common.EditorState
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import config.IllegalLinkChecker
import app.res4.AnimRes
import app.res4.ColorRes
import app.res4.DrawableRes
import app.res4.LayoutIds
import linkres.LinkViewIds
import app.net.ServerUrls
import app.util.KeyboardUtils
import app.util.ViewUtils
import java.net.URLEncoder

class TextLinkEditActivity : BaseActivity<BasePresenter<*, *>>(), View.OnClickListener {

	private var element: ElementBean? = null
	private var triggerGroup: TriggerGroupBean? = null
	private var pages: List<ElementBean>? = null
	/**
	 * Tab codes are 0 for none, 5 for a typed link, 10 for a page and 100 for a work link. They
	 * match targetState, except that 100 is saved as 5.
	 */
	private var tabState = 0

	//	初始的目标内容
	private var targetContent: String? = null
	//	选中的页面 ID
	var targetPageId: Long = 0

	private lateinit var ivClose: ImageView
	private lateinit var ivSave: ImageView
	private lateinit var tvTabEmpty: View
	private lateinit var tvTabLink: View
	private lateinit var tvTabWidget: View
	private lateinit var tvTabWork: View
	private lateinit var rvPage: RecyclerView
	private lateinit var etLink: EditText
	private lateinit var formWsv: WorkSingleSelectWidget
	private lateinit var llLink: View
	private lateinit var llPage: View

	/**
	 * Needs initViews to have bound the lateinit views first, because it touches tvTabWidget, the
	 * tabs and the inputs; otherwise the first access throws.
	 */
	override fun initData(bundle: Bundle?) {
		setTouchEnabled(false)
		setTransparentStatusBar()
		element = intent.getSerializableExtra("element_bean") as ElementBean?
		triggerGroup = intent.getSerializableExtra("trigger_group") as TriggerGroupBean?
		pages = EditorState.INSTANCE.elements

		if (pages != null) {
			// The page tab is made visible only when the editor has a page list, because tab 10
			// picks from that list.
			tvTabWidget.visibility = View.VISIBLE
		}
		//        默认触发器组
		if (triggerGroup == null) {
			// With no trigger group in the intent, builds one whose source and target are this
			// element. The ids stay unset if the element is null. Its target state is 5, so the
			// screen opens on the link tab.
			val newTrigger = TriggerGroupBean()
			element?.let {
				newTrigger.sourceId = it.id
				newTrigger.targetId = it.id
			}
			newTrigger.eventType = 1
			newTrigger.sourceType = "e"
			newTrigger.targetType = "e"
			newTrigger.targetState = 5
			triggerGroup = newTrigger
		}
		triggerGroup?.let {
			//            删除动作或无动作时，按空链接处理
			if (it.targetState == 7 || it.targetState == 0) {
				it.targetState = 5
				it.targetContent = null
			}
			tabState = it.targetState
			// 处理表单逻辑
			if (isPreviewLink(it.targetContent)) {
				tabState = 100 //  选择微场景表单类型
			}
			targetContent = it.targetContent // 设置默认生成链接
			if (tabState == 10) {
				// Only for the page tab is targetId the chosen page; copying it makes PageAdapter
				// highlight that page on open.
				targetPageId = it.targetId.toLong() //  选择微场景的页面 id 设置默认选取
			}
		}
		updateTabs(tabState)
		applyInitialContent(tabState)

		setupPageList()
	}

	override fun initViews() {
		super.initViews()
		ivClose = findViewById(LinkViewIds.iv_close)
		ivSave = findViewById(LinkViewIds.iv_save)
		tvTabEmpty = findViewById(LinkViewIds.tv_tab_empty)
		tvTabLink = findViewById(LinkViewIds.tv_tab_link)
		tvTabWidget = findViewById(LinkViewIds.tv_tab_widget)
		tvTabWork = findViewById(LinkViewIds.tv_tab_work)
		rvPage = findViewById(LinkViewIds.rv_page)
		etLink = findViewById(LinkViewIds.et_link)
		formWsv = findViewById(LinkViewIds.form_wsv)
		llLink = findViewById(LinkViewIds.ll_link)
		llPage = findViewById(LinkViewIds.ll_page)
	}

	override fun setListener() {
		ivClose.setOnClickListener(this)
		ivSave.setOnClickListener(this)
		tvTabEmpty.setOnClickListener(this)
		tvTabLink.setOnClickListener(this)
		tvTabWidget.setOnClickListener(this)
		tvTabWork.setOnClickListener(this)
		// A tap stores the page id and redraws every item, so PageAdapter.convert clears the old
		// highlight and draws the new one.
		rvPage.addOnItemTouchListener(object : OnItemClickListener() {
			override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, i: Int) {
				val item = adapter.getItem(i) as ElementBean
				targetPageId = item.id
				adapter.notifyDataSetChanged()
			}
		})
	}

	override fun onBackPressed() {
		super.onBackPressed()
		overridePendingTransition(0, AnimRes.base_slide_out_to_bottom)
	}

	override fun onClick(v: View) {
		// Drops clicks that ViewUtils treats as too rapid, so a double tap does not save or switch
		// twice.
		if (ViewUtils.isFastClick()) {
			return
		}
		when (v.id) {
			LinkViewIds.iv_close -> {
				KeyboardUtils.hideKeyboard(this@TextLinkEditActivity, etLink)
				onBackPressed()
			}
			LinkViewIds.iv_save -> saveLink()
			LinkViewIds.tv_tab_empty -> selectTab(0)
			LinkViewIds.tv_tab_link -> selectTab(5)
			LinkViewIds.tv_tab_widget -> selectTab(10)
			LinkViewIds.tv_tab_work -> selectTab(100)
		}
	}

	override fun getLayoutId(): Int {
		return LayoutIds.activity_lp_text_link_edit
	}

	override fun createPresenter(): BasePresenter<*, *>? {
		return null
	}

	private fun selectTab(state: Int) {
		if (state == 5) {
			// On the typed-link tab the keyboard opens after a 300 ms delay; every other tab hides
			// it.
			ViewUtils.postDelayed(300) { showLinkKeyboard(this@TextLinkEditActivity) }
		} else {
			KeyboardUtils.hideKeyboard(this@TextLinkEditActivity, etLink)
		}
		tabState = state
		updateTabs(state)
	}

	private fun encodeLink(targetLink: String): String {
		val link = if (!targetLink.startsWith("http") && !targetLink.startsWith("ftp")) {
			"http://$targetLink"
		} else {
			targetLink
		}
		return URLEncoder.encode(link, "UTF-8")
	}

	// 从链接参数中取出原始地址，并还原编码的斜杠
	private fun extractLink(link: String?): String? {
		if (!TextUtils.isEmpty(link)) {
			try {
				val start = link!!.indexOf("&") + 1
				link.substring(start).let {
					// Takes the value after the first '='; with no '=' the offset is 0 and the
					// text is kept whole. Only %3A%2F%2F and %2F are decoded, so other escapes
					// remain.
					val s = it.substring(it.indexOf("=") + 1)
					if (s.contains("%3A%2F%2F")) {
						s.replace(Regex("%3A%2F%2F"), "://")
					} else {
						s
					}.let { str ->
						return if (str.contains("%2F")) {
							str.replace(Regex("%2F"), "/")
						} else {
							str
						}
					}
				}
			} catch (e: Exception) {
				return null
			}

		}
		return null
	}

	private fun saveLink() {
		triggerGroup?.let {
			// Each branch either writes targetContent or shows a toast and returns before anything
			// is written, so a failed check leaves the trigger group unchanged.
			when (tabState) {
				0 -> it.targetContent = null
				5 -> {
					etLink.text.toString().trim().let { content ->
						if (TextUtils.isEmpty(content)) {
							ViewUtils.showToast("请输入链接地址")
							return
						} else {
							it.targetContent = encodeLink(content)
						}
					}
				}
				10 -> //                    跳转到指定页面动作
					if (targetPageId == 0L) {
						ViewUtils.showToast("请选择页面位置")
						return
					} else {
						it.targetContent = targetPageId.toString()
						// Stores the page id both as text in targetContent and as targetId, which
						// initData reads back when the state is 10.
						it.targetId = targetPageId
					}
				100 -> //                    表单动作
					if (TextUtils.isEmpty(formWsv.linkContent)) {
						ViewUtils.showToast("请选择作品")
						return
					} else {
						it.targetContent = formWsv.linkContent
					}
			}
			it.targetState = tabState
			// A work link is stored as an external link; on reopen isPreviewLink recognizes it and
			// restores tab 100.
			if (it.targetState == 100) {
				it.targetState = 5  //  作品链接按外链处理
			}
		}

		// Only typed links are checked. The trigger group is already updated at this point, so the
		// dialog's cancel path returns it as saved.
		if (tabState == 5) {
			if (IllegalLinkChecker.isIllegalLink(triggerGroup?.targetContent)) {
				KeyboardUtils.hideKeyboard(this@TextLinkEditActivity, etLink)
				showIllegalLinkDialog()
				return
			}
		}
		finishWithResult()
	}

	/**
	 * Keeps tab selection and section visibility in step: tabs 5, 10 and 100 each show one
	 * section, and tab 0 shows none.
	 */
	private fun updateTabs(state: Int) {
		tvTabEmpty.isSelected = state == 0
		tvTabLink.isSelected = state == 5
		llLink.visibility = if (state == 5) View.VISIBLE else View.GONE
		tvTabWidget.isSelected = state == 10
		llPage.visibility = if (state == 10) View.VISIBLE else View.GONE
		tvTabWork.isSelected = state == 100
		formWsv.visibility = if (state == 100) View.VISIBLE else View.GONE
	}

	/**
	 * Fills only the tabs that have an input: tab 5 gets the decoded link and tab 100 passes the
	 * stored work link to the selector. Tab 10's choice is shown by the adapter through
	 * targetPageId.
	 */
	private fun applyInitialContent(state: Int) {
		if (state == 5) {
			val link = extractLink(targetContent)
			etLink.setText(link, TextView.BufferType.NORMAL)
			ViewUtils.moveCursorToEnd(etLink)
			ViewUtils.postDelayed(300) { showLinkKeyboardAfterFill(this@TextLinkEditActivity) }
		} else if (state == 100) {
			formWsv.setCurrLinkContent(targetContent)
		}
	}

	private fun setupPageList() {
		rvPage.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
		rvPage.adapter = PageAdapter(LayoutIds.item_form_link_page, pages)
	}

	// 是否为作品预览链接
	private fun isPreviewLink(link: String?): Boolean {
		if (link == null) return false
		return link.contains(ServerUrls.h5ShareUrl) ||
				link.contains(ServerUrls.lpsUrl) ||
				link.contains(ServerUrls.formUrl) ||
				link.contains(ServerUrls.videoPlayerUrl)
	}

	private fun selectWidgetTab() {
		selectTab(100)
		// Runs from the illegal-link dialog's confirm button. It switches to the work tab and its
		// H5 list so the user can pick a work instead.
		formWsv.selectH5Tab()
	}

	private fun finishWithResult() {
		// Uses the same "trigger_group" key that initData reads.
		setResult(Activity.RESULT_OK, Intent().putExtra("trigger_group", triggerGroup))
		finish()
		overridePendingTransition(0, AnimRes.base_slide_out_to_bottom)
	}

	private fun showIllegalLinkDialog() {
		val illegalLinkHintDialog = IllegalLinkHintDialog()
		illegalLinkHintDialog.setConfirmCallback {
			selectWidgetTab()
		}
		illegalLinkHintDialog.setCancelCallback {
			finishWithResult()
		}
		illegalLinkHintDialog.show(supportFragmentManager, IllegalLinkHintDialog.TAG)
	}

	/**
	 * An inner class, so convert can read the activity's targetPageId. The matching page gets the
	 * main color and a blue outline, and every other page is gray.
	 */
	inner class PageAdapter(layoutId: Int, list: List<ElementBean>?) : BaseQuickAdapter<ElementBean, BaseViewHolder>(layoutId, list) {

		override fun convert(helper: BaseViewHolder, item: ElementBean) {
			val pageName: TextView = helper.getView(LinkViewIds.tv_form_link_page)
			val pageBg: RelativeLayout = helper.getView(LinkViewIds.rl_form_link_page_bg)
			pageName.text = item.name
			if (targetPageId == item.getId()) {
				pageName.setTextColor(ViewUtils.getColor(ColorRes.main_color))
				pageBg.setBackgroundResource(DrawableRes.shape_rect_white_line_blue_r4)
			} else {
				pageName.setTextColor(ViewUtils.getColor(ColorRes.c_333333))
				pageBg.setBackgroundResource(DrawableRes.shape_rect_white_line_gray_r4)
			}
		}
	}

	private fun showLinkKeyboard(activity: Activity) {
		KeyboardUtils.showKeyboardImplicit(activity, etLink)
	}

	private fun showLinkKeyboardAfterFill(activity: Activity) {
		KeyboardUtils.showKeyboardImplicit(activity, etLink)
	}
}
