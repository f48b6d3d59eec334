package cn.talbenia.eqxiu.module.editor.aidraw

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.image.ImageLoader
import app.res2.CloudPageSync
import app.res2.R
import app.editor.element.LdElementFactory
import state.QuadeVikState
import app.util.JsonUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.common.buy.ld.download.PrintDownloadStats
import cn.talbenia.eqxiu.lib.common.cloud.CloudTaskListener
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.domain.ld.LdPage
import cn.talbenia.eqxiu.lib.common.domain.ld.LdWidgetType
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik
import cn.talbenia.eqxiu.lib.common.domain.ld.LightDesignWorkBenchBean
import cn.talbenia.eqxiu.lib.common.util.IllegalWordsUtils
import cn.talbenia.eqxiu.lib.common.util.PhoneUtils
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.module.editor.share.LdImageShareActivity
import com.alibaba.android.arouter.facade.annotation.Route
import org.greenrobot.eventbus.EventBus

/**
 * Ai创作大图预览界面
 *
 */
@Route(path = "")
class AiDownLoadPreviewActivity : BaseActivity<AiDrawPresenter>(), AiDrawView, View.OnClickListener {

    private var titleBar: TitleBar? = null

    private var picture: ImageView? = null

    private var cover:String?=null

    private var downloadPhone:TextView? = null

    private var work:QuadeVik? = null

    private var editorType:Int? = 0
    private var width:Int = 0
    private var height:Int = 0

    private val images = arrayListOf<String>()


    override fun getLayoutId(): Int = R.layout.activity_ai_down_load_preview

    override fun createPresenter(): AiDrawPresenter = AiDrawPresenter()

    override fun initData(bundle: Bundle?) {
        cover = intent.getStringExtra("cover")
        editorType = intent.getIntExtra("editor_type", 0)
        width = intent.getIntExtra("width", 0)
        height = intent.getIntExtra("height", 0)
        ImageLoader.loadFileRounded(this, 0, cover, picture)
    }

    override fun initViews() {
        titleBar = findViewById(R.id.titlebar)
        picture = findViewById(R.id.iv_ai_picture)
        downloadPhone = findViewById(R.id.tv_download_the_phone)
    }

    override fun setListener() {
        titleBar?.setBackClickListener {
            finish()
        }
        downloadPhone?.apply { setOnClickListener(this@AiDownLoadPreviewActivity) }
    }

    override fun showError14(msg: String?) {
        IllegalWordsUtils.showIllegalWordsDialog(supportFragmentManager, msg)
        dismissLoading()
    }

    override fun showLoading13() {
        cover?.apply {
            PictureUtil.saveImageAsyncToMediaStore(this@AiDownLoadPreviewActivity, this)
        }

        if (work == null) return

        dismissLoading()

        // 去水印或无水印情况下的下载保存操作
        work?.apply {
            //去水印分享
            shareWithoutWatermark()
        }
    }

    override fun hideLoading() {
        dismissLoading()
        showInfo("")
    }

    private fun requestPhoneDownload() {
        if (PhoneUtils.needBindPhone(this)) {
            return
        }
        showLoadingWithMsg("")
        val widthStr = width.toString()
        val heightStr = height.toString()
        val editorTypeStr:String
        val type:Int
        if (editorType != 0) {
            editorTypeStr = ""
            type = 111
        } else {
            editorTypeStr = ""
            type = 11
        }
        val propertyMapBean = LightDesignWorkBenchBean.PropertyMapBean(
            "",
            widthStr,
            "0",
            heightStr,
            null,
            null
        )
        presenter(this).createWorkByProperty(propertyMapBean, editorTypeStr, "", type)
    }

    override fun createLdEmptySceneFail(bean: ResultBean<*, *, QuadeVik>?) {
        dismissLoading()
        showInfo("")
    }

    override fun getQuadeVikFail(result: ResultBean<*, *, QuadeVik>) {
        val workNew = result.obj ?: return

        work = workNew

        //init page elements
        images.add(cover ?: "")

        val page = LdPage()
        page.cover = cover
        page.printId = workNew.id
        page.pureImagePath = page.cover
        page.width = workNew.width
        page.height = workNew.height
        page.unit = ""
        page.sort = 1
        val imageElement = LdElementFactory.createElement(LdWidgetType.TYPE_IMAGE)
        imageElement.css?.apply {
            left = "0"
            top = "0"
            width = workNew.width.toString()
            height = workNew.height.toString()
        }
        imageElement.property?.apply {
            src = ""
        }
        page.elements = arrayListOf(imageElement)
        workNew.pages = arrayListOf(page)

        //同步本地页面数据
        val task = CloudPageSync(workNew.pages?.get(0), object : CloudTaskListener {
            override fun onStarted() {
                val work = work ?: return

                val page = work.pages?.get(0) ?: return
                val elem = page.elements?.get(0) ?: return
                work.cover = page.cover
                page.pureCover = page.pureImagePath
                elem.property?.src = page.pureImagePath

                uploadPages()
            }

            override fun onCancelled() {
                dismissLoading()
                showInfo("")
            }

            override fun onStatusChanged(status: Int) {

            }
        })

        task.sync()
    }

    private fun shareWithoutWatermark() {
        val tempImages = arrayListOf<String>()
        for (index in images.size-1 downTo 0) {
            tempImages.add(images[index])
        }
        //无水印分享
        val intent = Intent(this@AiDownLoadPreviewActivity, LdImageShareActivity::class.java)
        intent.putExtra("images", tempImages)
        intent.putExtra("is_from_editor", true)
        intent.putExtra("hide_go_back", true)
        startActivity(intent)
        EventBus.getDefault()
                .post(QuadeVikState(loading = false, work = work))
        //上报统计
        work?.apply {
            PrintDownloadStats.reportPrintWork(this, "作品列表海报无水印下载", "0")
        }
    }

    private fun uploadPages() {
        val workNew = work ?: return

        val content = JsonUtils.toJson(workNew.pages) ?: ""

        presenter(this).submitWorkData(workNew.id, content)
    }

    override fun onClick(view: View?) {
        //快速点击
        if (ViewUtils.isFastClick()) {
            return
        }
        if (view?.id == R.id.tv_download_the_phone) {
            requestPhoneDownload()
        }
    }

}
