/*
 * Hosts one editable video page in the editor pager, showing a VideoPageWidget and an index/count
 * label. Callers set segment, pinMode and widgetHandleListener before the view is created, because
 * initData copies them into the widget only once. After that, refreshPageData pushes the current
 * settings again. Page index and count are mirrored into the arguments bundle and read back in
 * setArguments. The other helpers read the element list from the settings or forward to the page
 * widget, and return defaults while no settings exist.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.editor

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.res2.LayoutIds
import app.res2.ResourceIds
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.base.BaseModel
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.base.IBaseView
import cn.talbenia.eqxiu.lib.common.domain.video.Segment
import cn.talbenia.eqxiu.lib.common.domain.video.VideoElement
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWorkSetting
import cn.talbenia.eqxiu.module.editor.ldv.video.widgets.BaseVideoWidget

class VideoPageFragment : BaseFragment<BasePresenter<IBaseView, BaseModel>?>() {
	var pageWidget: VideoPageWidget? = null
		private set
	var pageId: Long? = null
	private var workSetting: VideoWorkSetting? = null
	lateinit var tvPageNo: TextView
	lateinit var flPageRoot: FrameLayout
	private var pageIndex = 0
	private var pageCount = 0
	var widgetHandleListener: VideoWidgetHandleListener? = null
	override fun createPresenter(): BasePresenter<IBaseView, BaseModel>? {
		return null
	}

	override fun getRootView(): Int {
		return LayoutIds.fragment_video_edit_page
	}

	var pinMode = false
	var segment: Segment? = null

	var position = 0
	
	/**
	 * Takes the largest endTime among elements rather than a sum. End times 3, 7.5 and 5 give 7.5,
	 * and no settings or elements give 0.0.
	 */
	fun getTotalDuration(): Double {
		var totalDuration = 0.0
		workSetting?.let {
			it.elementList?.forEach { element ->
				element?.renderSetting?.endTime?.toDouble()?.let { duration ->
					if (duration > totalDuration) {
						totalDuration = duration
					}
				}
			}
		}
		return totalDuration
    }
	
	fun countElementsOfType(type: Int): Int {
		var count = 0
        workSetting ?: return count
        workSetting?.elementList ?: return count
		workSetting?.elementList?.forEach { element ->
			if (element != null && element.type == type) {
				count++
			}
		}
		return count
	}
	
	fun refreshPageData() {
		if (workSetting != null) {
			pageWidget?.setVideoPageData(workSetting!!)
		}
	}
	
	override fun bindViews(rootView: View) {
        super.bindViews(rootView)
		pageWidget = rootView.findViewById(ResourceIds.vpw_page)
        tvPageNo = rootView.findViewById(ResourceIds.tv_page_no)
        flPageRoot = rootView.findViewById(ResourceIds.fl_page_root)
	}

	/**
	 * putInt is skipped when no arguments bundle has been set. The label is updated only while the
	 * fragment is added; otherwise initData shows the stored values later.
	 */
	fun setPageInfo(pageIndex: Int, pageCount: Int) {
		this.pageIndex = pageIndex
		this.pageCount = pageCount
		arguments?.putInt("page_index", this.pageIndex)
		arguments?.putInt("page_cnt", this.pageCount)
		if (isAdded) {
			tvPageNo.text = "${this.pageIndex + 1}/${this.pageCount}"
		}
	}

	/**
	 * A non-null segment replaces workSetting with its settingMap. With index 0 and count 3, the
	 * label reads 1/3.
	 */
	override fun initData() {
		tvPageNo.text = "${pageIndex + 1}/$pageCount"
		pageWidget?.videoWidgetHandleListener = widgetHandleListener
		pageWidget?.pinMode = pinMode
		if (pinMode) {
			tvPageNo.visibility = View.GONE
		}

		if (segment != null) {
			workSetting = segment!!.settingMap
		}
		if (workSetting != null) {
			pageWidget?.setVideoPageData(workSetting!!)
		}
	}

	/**
	 * The listener returns the result of requestFocus, so the touch is consumed only when focus is
	 * actually taken.
	 */
	override fun setListener() {
		// Touching the page moves focus to the page root
        flPageRoot.setOnTouchListener { view, _ -> view.requestFocus() }
	}

	/**
	 * Missing keys read back as 0.
	 */
	override fun setArguments(bundle: Bundle?) {
		super.setArguments(bundle)
		if (arguments != null) {
			pageIndex = requireArguments().getInt("page_index")
			pageCount = requireArguments().getInt("page_cnt")
		}
	}
	
	fun resetPage() {
		pageWidget?.exitEditing()
	}
	
	fun addWidget(widget: BaseVideoWidget) {
        pageWidget?.removeWidget(widget)
	}
	
	fun findWidgetByElement(element: VideoElement): BaseVideoWidget? {
		return pageWidget?.addWidget(element)
	}
}
