/*
 * Binds one submitted form entry into a row. The row shows a title with a trailing colon and then
 * either the raw text value or, when the value is a JSON array of upload records, a four-column
 * grid of file items. convert picks the grid's display mode from the first record's upKey and
 * installs a tap handler through setItemTouchListener. A tap runs downloadFile, which shows a
 * loading dialog on the host activity and hands off to DownLoadFileUtils. Each DownloadListener
 * dismisses that dialog, shows a toast and, on success, opens the saved file. The host context
 * must be a BaseActivity, because both the start and the end of a download cast mContext to it.
 */
package cn.talbenia.eqxiu.module.work.commodityorder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.domain.UpFileBean
import cn.talbenia.eqxiu.lib.common.util.FileUtils
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.module.work.formdata.adapter.DownLoadFileUtils
import cn.talbenia.eqxiu.module.work.formdata.adapter.FileTypeAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.reflect.TypeToken
import java.io.File
import app.net.ApiClient
import app.resource.LayoutIds
import app.resource.ResourceIds
import app.util.JsonUtils
import util.StringUtils
import app.util.ViewUtils

/**
 * Desc:其他类型适配器
 */
class CommodityOtherDetailOtherAdapter( layoutResId: Int, data: ArrayList<ComponentListData>?) : BaseQuickAdapter<ComponentListData, BaseViewHolder>(layoutResId, data) {

    /**
     * Runs on every bind, including rebinds of recycled rows, so every path below sets the
     * visibility of both tvValue and recyclerView, clearing whatever the previous item left.
     */
    override fun convert(helper: BaseViewHolder, item: ComponentListData) {
        val tvTitle = helper.getView<TextView>(ResourceIds.tv_title)
        val tvValue = helper.getView<TextView>(ResourceIds.tv_value_content)
        val recyclerView = helper.getView<RecyclerView>(ResourceIds.rv_file)
        val title = item.title
        val value = item.value
        //显示标题
        if (!StringUtils.isEmpty(title)) {
            // A non-empty title gets a trailing colon, so "Name" displays as "Name:". A null or
            // empty title clears the text so a recycled row keeps no old title.
            tvTitle.text = "$title:"
        } else {
            tvTitle.text = ""
        }
        //显示全部提交项
        if (!StringUtils.isEmpty(value)) {
            // Only a value containing the substring upKey is parsed as JSON. Any other non-empty
            // text falls through to the plain-text branch. The test is a plain substring match, so
            // free text that contains that word also takes this path.
            if (value != null && value.contains("upKey")) {//文件上传类或者多图
                // Text is hidden and the grid shown before parsing. The branches below may still
                // hide the grid again.
                tvValue.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
                // The anonymous TypeToken subclass carries the generic element type
                // ArrayList<UpFileBean> to the parser, so the elements come back as UpFileBean
                // records.
                val list: ArrayList<UpFileBean> = JsonUtils.fromJsonType<ArrayList<UpFileBean>>(value, object : TypeToken<ArrayList<UpFileBean>>() {

                }.type)
                if (list.isNotEmpty()) {
                    // Only the first record's upKey decides the display mode for the whole list.
                    // For example, with keys ending .png and then .pdf, if the first counts as an
                    // image, both are drawn in picture mode 1, and tapping the second still
                    // downloads the PDF from its own key.
                    val upKey = list[0].upKey
                    if (FileUtils.isImageFile(upKey)) {//是图片
                        // Every file branch builds the same four-column vertical grid. Only the
                        // mode number passed to FileTypeAdapter and the fallback extension differ:
                        // image 1, video 2, Word 3, PPT 4, Excel 5, PDF 6.
                        val layoutManger = GridLayoutManager(mContext, 4)
                        layoutManger.orientation = LinearLayoutManager.VERTICAL
                        recyclerView.layoutManager = layoutManger
                        // The same parsed list backs both this adapter and the tap handler below,
                        // so a tapped position indexes the record drawn at that position.
                        val fileTypeAdapter = FileTypeAdapter(LayoutIds.up_filie_form_collect_detail_item_picture, list, 1)
                        recyclerView.adapter = fileTypeAdapter
                        // Registering through the helper means the tap closure always reads the
                        // list from the current bind, not from an item this row showed earlier.
                        setItemTouchListener(recyclerView, object : com.chad.library.adapter.base.listener.OnItemClickListener() {
                            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                                // Only the image branch passes the key through
                                // PictureUtil.toCutUrl before downloading. The other branches
                                // download the raw upKey.
                                val fileUrl = PictureUtil.toCutUrl(list[position].upKey)
                                var fileExtension = FileUtils.getFileExtension(fileUrl)
                                // When no extension can be read from the URL, .jpg is assumed so
                                // the download is still given an extension.
                                if (StringUtils.isEmpty(fileExtension)) {
                                    fileExtension = ".jpg"
                                }
                                // downloadFile shows the loading dialog before the request starts.
                                // Both onSuccess and onFailure dismiss it, so neither callback
                                // path leaves it on screen.
                                downloadFile(fileUrl, fileExtension, object : ApiClient.DownloadListener {
                                    override fun onSuccess(file: File) {
                                        ViewUtils.showToast("下载成功")
                                        (mContext as BaseActivity<*>).dismissLoading()
                                        // The file is opened only after the dialog is dismissed
                                        // and the success toast is shown.
                                        FileUtils.openFile(mContext, file)
                                    }

                                    override fun onFailure() {
                                        (mContext as BaseActivity<*>).dismissLoading()
                                        ViewUtils.showToast("下载失败")
                                    }
                                })
                            }
                        })
                    } else if (FileUtils.isVideoFile(upKey)) {//是视频
                        val layoutManger = GridLayoutManager(mContext, 4)
                        layoutManger.orientation = LinearLayoutManager.VERTICAL
                        recyclerView.layoutManager = layoutManger
                        // Mode 2 tells FileTypeAdapter to draw these records as video items, using
                        // the same item layout as the picture grid.
                        val fileTypeAdapter = FileTypeAdapter(LayoutIds.up_filie_form_collect_detail_item_picture, list, 2)
                        recyclerView.adapter = fileTypeAdapter
                        setItemTouchListener(recyclerView, object : com.chad.library.adapter.base.listener.OnItemClickListener() {
                            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                                // The video, Word, Excel, PPT and PDF branches use the key
                                // unchanged. The !! on it and on the extension throws a
                                // NullPointerException if either is null at tap time.
                                val fileUrl = list[position].upKey
                                var fileExtension = FileUtils.getFileExtension(fileUrl)
                                if (StringUtils.isEmpty(fileExtension)) {
                                    // Fallback extension for videos whose URL has none.
                                    fileExtension = ".mp4"
                                }
                                downloadFile(fileUrl!!, fileExtension!!, object : ApiClient.DownloadListener {
                                    override fun onSuccess(file: File) {
                                        ViewUtils.showToast("下载成功")
                                        (mContext as BaseActivity<*>).dismissLoading()
                                        FileUtils.openFile(mContext, file)
                                    }

                                    override fun onFailure() {
                                        (mContext as BaseActivity<*>).dismissLoading()
                                        ViewUtils.showToast("下载失败")
                                    }
                                })
                            }
                        })
                    } else if (FileUtils.isWordFile(upKey)) {//是word 文档
                        val layoutManger = GridLayoutManager(mContext, 4)
                        layoutManger.orientation = LinearLayoutManager.VERTICAL
                        recyclerView.layoutManager = layoutManger
                        val fileTypeAdapter = FileTypeAdapter(LayoutIds.up_filie_form_collect_detail_item_picture, list, 3)
                        recyclerView.adapter = fileTypeAdapter
                        setItemTouchListener(recyclerView, object : com.chad.library.adapter.base.listener.OnItemClickListener() {
                            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                                val fileUrl = list[position].upKey
                                var fileExtension = FileUtils.getFileExtension(fileUrl)
                                if (StringUtils.isEmpty(fileExtension)) {
                                    // Fallback extension for Word files whose URL has none.
                                    fileExtension = ".docx"
                                }
                                downloadFile(fileUrl!!, fileExtension!!, object : ApiClient.DownloadListener {
                                    override fun onSuccess(file: File) {
                                        ViewUtils.showToast("下载成功")
                                        (mContext as BaseActivity<*>).dismissLoading()
                                        FileUtils.openFile(mContext, file)
                                    }

                                    override fun onFailure() {
                                        (mContext as BaseActivity<*>).dismissLoading()
                                        ViewUtils.showToast("下载失败")
                                    }
                                })
                            }
                        })
                    } else if (FileUtils.isExcelFile(upKey)) {//是Excel 文档
                        val layoutManger = GridLayoutManager(mContext, 4)
                        layoutManger.orientation = LinearLayoutManager.VERTICAL
                        recyclerView.layoutManager = layoutManger
                        val fileTypeAdapter = FileTypeAdapter(LayoutIds.up_filie_form_collect_detail_item_picture, list, 5)
                        recyclerView.adapter = fileTypeAdapter
                        setItemTouchListener(recyclerView, object : com.chad.library.adapter.base.listener.OnItemClickListener() {
                            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                                val fileUrl = list[position].upKey
                                var fileExtension = FileUtils.getFileExtension(fileUrl)
                                if (StringUtils.isEmpty(fileExtension)) {
                                    // Fallback extension for Excel files whose URL has none.
                                    fileExtension = ".xlsx"
                                }
                                downloadFile(fileUrl!!, fileExtension!!, object : ApiClient.DownloadListener {
                                    override fun onSuccess(file: File) {
                                        ViewUtils.showToast("下载成功")
                                        (mContext as BaseActivity<*>).dismissLoading()
                                        FileUtils.openFile(mContext, file)
                                    }

                                    override fun onFailure() {
                                        (mContext as BaseActivity<*>).dismissLoading()
                                        ViewUtils.showToast("下载失败")
                                    }
                                })
                            }
                        })
                    } else if (FileUtils.isPptFile(upKey)) {//是PPT 文档
                        val layoutManger = GridLayoutManager(mContext, 4)
                        layoutManger.orientation = LinearLayoutManager.VERTICAL
                        recyclerView.layoutManager = layoutManger
                        val fileTypeAdapter = FileTypeAdapter(LayoutIds.up_filie_form_collect_detail_item_picture, list, 4)
                        recyclerView.adapter = fileTypeAdapter
                        setItemTouchListener(recyclerView, object : com.chad.library.adapter.base.listener.OnItemClickListener() {
                            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                                val fileUrl = list[position].upKey
                                var fileExtension = FileUtils.getFileExtension(fileUrl)
                                if (StringUtils.isEmpty(fileExtension)) {
                                    // The PPT fallback is .ppt, while the Word and Excel branches
                                    // fall back to .docx and .xlsx.
                                    fileExtension = ".ppt"
                                }
                                downloadFile(fileUrl!!, fileExtension!!, object : ApiClient.DownloadListener {
                                    override fun onSuccess(file: File) {
                                        ViewUtils.showToast("下载成功")
                                        (mContext as BaseActivity<*>).dismissLoading()
                                        FileUtils.openFile(mContext, file)
                                    }

                                    override fun onFailure() {
                                        (mContext as BaseActivity<*>).dismissLoading()
                                        ViewUtils.showToast("下载失败")
                                    }
                                })
                            }
                        })
                    } else if (FileUtils.isPdfFile(upKey)) {//是PDF 文档
                        val layoutManger = GridLayoutManager(mContext, 4)
                        layoutManger.orientation = LinearLayoutManager.VERTICAL
                        recyclerView.layoutManager = layoutManger
                        val fileTypeAdapter = FileTypeAdapter(LayoutIds.up_filie_form_collect_detail_item_picture, list, 6)
                        recyclerView.adapter = fileTypeAdapter
                        setItemTouchListener(recyclerView, object : com.chad.library.adapter.base.listener.OnItemClickListener() {
                            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                                val fileUrl = list[position].upKey
                                var fileExtension = FileUtils.getFileExtension(fileUrl)
                                if (StringUtils.isEmpty(fileExtension)) {
                                    // Fallback extension for PDF files whose URL has none.
                                    fileExtension = ".pdf"
                                }
                                downloadFile(fileUrl!!, fileExtension!!, object : ApiClient.DownloadListener {
                                    override fun onSuccess(file: File) {
                                        ViewUtils.showToast("下载成功")
                                        (mContext as BaseActivity<*>).dismissLoading()
                                        FileUtils.openFile(mContext, file)
                                    }

                                    override fun onFailure() {
                                        (mContext as BaseActivity<*>).dismissLoading()
                                        ViewUtils.showToast("下载失败")
                                    }
                                })
                            }
                        })
                    } else {
                        // The first key matched no known type. The text view was already hidden
                        // when this branch began, so the row shows only its title, and no tap
                        // handler is installed for this bind.
                        recyclerView.visibility = View.GONE
                    }
                } else {//没有文件
                    // The value parsed to an empty array, so both views are hidden and only the
                    // title remains.
                    tvValue.visibility = View.GONE
                    recyclerView.visibility = View.GONE
                }
            } else {
                // Any other non-empty value is shown verbatim as text, and the grid is hidden.
                tvValue.visibility = View.VISIBLE
                tvValue.text = value
                recyclerView.visibility = View.GONE
            }
        } else {
            // A null or empty value leaves only the title visible.
            tvValue.visibility = View.GONE
            recyclerView.visibility = View.GONE
        }
    }

    /**
     * Replaces the row's previous touch listener so recycled rows keep only one.
     */
    private fun setItemTouchListener(recyclerView: RecyclerView, listener: RecyclerView.OnItemTouchListener) {
        (recyclerView.getTag(ResourceIds.rv_file) as? RecyclerView.OnItemTouchListener)?.let { recyclerView.removeOnItemTouchListener(it) }
        // The previous listener, read back from the tag, is removed before the new one is added.
        // Without that lookup, each rebind would stack another listener and one tap could start
        // several downloads.
        recyclerView.addOnItemTouchListener(listener)
        // The listener is stored as a view tag under the rv_file id so the next call on this same
        // RecyclerView can find and remove it.
        recyclerView.setTag(ResourceIds.rv_file, listener)
    }

    /**
     * 下载文件
     */
    private fun downloadFile(fileUrl: String, fileExtension: String, downloadListener: ApiClient.DownloadListener) {
        (mContext as BaseActivity<*>).showLoadingWithMsg("下载中")
        // The loading dialog is shown first so it covers the whole download. DownLoadFileUtils
        // reports back through downloadListener, whose callbacks in convert dismiss the dialog.
        DownLoadFileUtils.download(fileUrl, fileExtension, downloadListener)
    }
}
