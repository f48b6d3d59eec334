package cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import app.editor.EditorState
import app.editor.element.LdElementFactory
import app.res2.CloudPageSync
import app.util.JsonUtils
import app.util.ViewUtils
import app.watermark.WatermarkElementFactory
import app.watermark.WatermarkSizeHelper
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.permission.PermissionRequester
import cn.talbenia.eqxiu.lib.common.buy.ld.download.PrintDownloadStats
import cn.talbenia.eqxiu.lib.common.cloud.CloudTaskListener
import cn.talbenia.eqxiu.lib.common.domain.Photo
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.domain.ArtFontBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.ld.Css
import cn.talbenia.eqxiu.lib.common.domain.ld.LdElement
import cn.talbenia.eqxiu.lib.common.domain.ld.LdPage
import cn.talbenia.eqxiu.lib.common.domain.ld.LdWidgetType
import cn.talbenia.eqxiu.lib.common.domain.ld.LightDesignWorkBenchBean
import cn.talbenia.eqxiu.lib.common.domain.ld.Property
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.module.editor.ldv.databinding.ActivityBatchWaterEditorBinding
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.menu.BatchWaterMenuManager
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.menu.bottom.BatchWaterBottomMenu
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.menu.signature.BatchWaterSignatureMenu
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.menu.stickers.BatchWaterStickers
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.menu.water.BatchWaterSetWaterMainMenu
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.menu.water.EditWaterDialogFragment
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.widget.BatchWaterBaseWidget
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.widget.BatchWaterWidgetType
import cn.talbenia.eqxiu.module.editor.share.LdImageShareActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import util.StringUtils

/**
 * Batch watermark editor: one page per picked photo ("photo_list"). A watermark chosen from the
 * menus is put on every page, with the place and the weather where located (as the watermark
 * camera). Save captures each page, photo and watermark, into a work of one page a picture, adds
 * the pictures to the gallery and opens the share screen, as the other poster tools do.
 */
@Route(path = "/ldv/ld/batch/water")
class BatchWaterEditorActivity : BaseActivity<BatchWatermarkPresenter>(), BatchWatermarkView,
    WidgetSelectionListener, TencentLocationListener {

    private val binding: ActivityBatchWaterEditorBinding by ActivityViewBinding(
        ActivityBatchWaterEditorBinding::class.java, this
    )

    private val pages = ArrayList<LdPage>()
    private val fragments = ArrayList<BatchWaterPageFragment>()
    private val menuManager = BatchWaterMenuManager()
    private var temperature: TemperatureBean? = null
    private var location: String? = null
    private var currentIndex = 0
    private var work: QuadeVik? = null
    private val images = ArrayList<String>()
    private var locationManager: TencentLocationManager? = null

    override fun createPresenter(): BatchWatermarkPresenter = BatchWatermarkPresenter()

    override fun initData(bundle: Bundle?) {
        // 设置渲染缩放比例: marks' css px are the page's view px, as in the watermark camera
        RenderConfig.scale = 1.0
        @Suppress("UNCHECKED_CAST")
        val photos = intent.getSerializableExtra("photo_list") as ArrayList<Photo>?
        photos?.forEach { photo ->
            val path = if (!StringUtils.isEmpty(photo.tmpPath)) photo.tmpPath else photo.path
            pages.add(LdPage(cover = path, elements = ArrayList()))
        }
        pages.forEach { page ->
            val fragment = BatchWaterPageFragment()
            fragment.arguments = Bundle().apply { putSerializable("ld_page", page) }
            fragment.setWidgetListener(this)
            fragments.add(fragment)
        }
        // Every page is kept alive, so a watermark reaches all of them and save can draw each.
        binding.editorPager.offscreenPageLimit = maxOf(1, pages.size)
        binding.editorPager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager) {
            override fun getCount(): Int = fragments.size

            override fun getItem(position: Int): Fragment = fragments[position]
        }
        binding.editorPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                currentIndex = position
                refreshTitle()
                // A full-screen watermark chosen earlier is shown on pages created since.
                fragments.getOrNull(position)?.showPendingWatermark()
            }
        })
        refreshTitle()

        menuManager.addMenu(binding.mainWaterMenu)
        menuManager.addMenu(binding.setWaterMenu)
        menuManager.addMenu(binding.stickersWaterMenu)
        menuManager.addMenu(binding.artFontWaterMenu)
        menuManager.addMenu(binding.artEditMenu)
        menuManager.addMenu(binding.waterEditMenu)
        menuManager.addMenu(binding.replaceStickersMenu)
        requestLocationPermission()
    }

    private fun requestLocationPermission() {
        PermissionRequester.requestLocationPermission(
            this,
            permissionExplanation = "用于水印显示当前位置信息。",
            hintMsg = "无法获取实时定位，将影响水印效果，建议到系统设置中开启定位。",
            leftBtn = "暂不开启",
            rightBtn = "去设置",
            onGranted = {
                locationManager = TencentLocationManager.getInstance(ViewUtils.getContext())
                locationManager?.requestLocationUpdates(TencentLocationRequest.create(), this)
            },
            onDenied = {}
        )
    }

    /** The first fix gives the watermark its place and asks for the weather there. */
    override fun onLocationChanged(tencentLocation: TencentLocation?, error: Int, reason: String?) {
        if (error != TencentLocation.ERROR_OK || tencentLocation == null) return
        location = tencentLocation.address
        val nation = tencentLocation.nation
        val province = tencentLocation.province
        val city = tencentLocation.city
        val district = tencentLocation.district
        if (!StringUtils.isEmpty(nation) && !StringUtils.isEmpty(province) && !StringUtils.isEmpty(district)) {
            presenter.loadTemperature(nation!!, province!!, city ?: "", district!!)
        }
        locationManager?.removeUpdates(this)
    }

    override fun onStatusUpdate(name: String?, status: Int, desc: String?) {}

    override fun onDestroy() {
        locationManager?.removeUpdates(this)
        super.onDestroy()
    }

    private fun refreshTitle() {
        binding.header.tvEditPage.text = if (pages.isEmpty()) "" else "${currentIndex + 1}/${pages.size}"
    }

    private fun currentFragment(): BatchWaterPageFragment? = fragments.getOrNull(currentIndex)

    override fun setListener() {
        binding.header.llBack.setOnClickListener { finish() }
        binding.header.llSave.setOnClickListener { saveAll() }
        binding.mainWaterMenu.bottomControlListener = object : BatchWaterBottomMenu.BottomControlListener {
            override fun onBatchWaterClick() {
                menuManager.switchToMenu("water")
            }

            override fun onAddStickersClick() {
                menuManager.switchToMenu("image")
            }

            override fun onAddSignatureClick() {
                menuManager.switchToMenu("art_text")
            }
        }
        binding.setWaterMenu.addWatersListener = object : BatchWaterSetWaterMainMenu.AddWatersListener {
            override fun onIndustryWaterSelected(type: Int) {
                // The industry watermark goes on every page, each with its own element.
                fragments.forEach { fragment ->
                    val element = WatermarkSizeHelper.createSizedElement(type)
                    element.css?.left = "20px"
                    element.css?.top = "20px"
                    fragment.addTextWidget(element, location, temperature)
                }
            }

            override fun onIndustryWaterEdit(type: Int) {}

            override fun onElementsSelected(elements: ArrayList<ElementBean>, isBackground: Boolean) {
                if (isBackground) {
                    showScreenWatermark(elements)
                } else {
                    editGroupWatermark(elements)
                }
            }

            override fun onScreenWaterReset() {
                fragments.forEach {
                    it.setPendingDrawable(null)
                    it.updateWatermark(false, null)
                }
            }

            override fun onAddPhonePic() {
                menuManager.switchToMenu("image")
            }

            override fun onCancel() {
                menuManager.switchToMenu("bottom_control")
            }

            override fun onEnsure() {
                menuManager.switchToMenu("bottom_control")
            }
        }
        binding.stickersWaterMenu.stickersListener = object : BatchWaterStickers.StickersListener {
            override fun onPictureSelected(path: String?) {
                if (StringUtils.isEmpty(path)) return
                currentFragment()?.findWidget(pictureElement(path))
            }

            override fun onPictureReplaceSelected(path: String?) {
                val widget = currentFragment()?.getPageWidget()?.selectedWidget ?: return
                widget.updateElement { it.property?.src = path }
            }

            override fun onCancel2() {
                menuManager.switchToMenu("bottom_control")
            }

            override fun onEnsure2() {
                menuManager.switchToMenu("bottom_control")
            }
        }
        binding.artFontWaterMenu.eventCallback = object : BatchWaterSignatureMenu.EventCallback {
            override fun onCancel() {
                menuManager.switchToMenu("bottom_control")
            }

            override fun onEnsure() {
                menuManager.switchToMenu("bottom_control")
            }

            override fun onFontSelected(font: ArtFontBean) {
                val element = WatermarkElementFactory.createArtTextElement()
                element.id = RenderConfig.nextId()
                currentFragment()?.findWidget(element)
            }
        }
    }

    private fun pictureElement(path: String?): LdElement {
        val element = WatermarkElementFactory.createElement(BatchWaterWidgetType.TYPE_IMAGE)
        element.id = RenderConfig.nextId()
        val css = element.css ?: Css()
        css.left = "20px"
        css.top = "20px"
        css.width = "200px"
        css.height = "200px"
        element.css = css
        if (element.property == null) element.property = Property()
        element.property?.src = path
        return element
    }

    /** A full-screen watermark: its picture is laid over every page (see onBitmapReady). */
    private fun showScreenWatermark(elements: ArrayList<ElementBean>) {
        val src = elements.firstOrNull { it.type == "4" }?.properties?.src ?: return
        val element = LdElement()
        element.property = Property()
        element.property?.src = src
        Glide.with(this).load(PictureUtil.toCutUrl(src)).asBitmap().into(CropBitmapTarget(element, this))
    }

    /** A group watermark is edited first; the saved picture becomes a group widget. */
    private fun editGroupWatermark(elements: ArrayList<ElementBean>) {
        val dialog = EditWaterDialogFragment()
        dialog.arguments = Bundle().apply { putSerializable("form_elements", elements) }
        dialog.setWaterCallback(object : EditWaterDialogFragment.WaterActionCallback {
            override fun onElementSaved(elements: ArrayList<ElementBean>?, groupElement: LdElement?, autoHeight: Boolean, resource: String?) {
                groupElement ?: return
                fragments.forEach { fragment ->
                    val copy = LdElement(css = groupElement.css?.copy(), property = groupElement.property)
                    copy.type = groupElement.type
                    copy.id = RenderConfig.nextId()
                    fragment.addElementWidget(copy, elements)
                }
            }

            override fun onGroupImageSaved(elements: ArrayList<ElementBean>?, resource: String?) {}
        }, autoHeight = true, fromGroup = false)
        dialog.show(supportFragmentManager, EditWaterDialogFragment.tag)
    }

    /** The full-screen watermark picture, cut to its crop, for every page. */
    fun onBitmapReady(bitmap: Bitmap) {
        val drawable = BitmapDrawable(resources, bitmap)
        fragments.forEachIndexed { index, fragment ->
            fragment.setPendingDrawable(drawable)
            if (index == currentIndex) fragment.showPendingWatermark()
        }
    }

    /** A work of the first page's size is created first; its pages follow in onWatermarkResult. */
    private fun saveAll() {
        if (fragments.isEmpty()) return
        fragments.forEach { it.clearWidgets() }
        showLoadingWithMsg("数据保存中...")
        val first = fragments[0]
        val property = LightDesignWorkBenchBean.PropertyMapBean("px", "${first.getWidth() ?: 0}", "0", "${first.getHeight() ?: 0}", null, null)
        presenter.saveWork(property, "批量水印", "", 4)
    }

    /** Each page root, photo and watermark, is captured as a picture; each becomes a page of the work. */
    override fun onWatermarkResult(data: ResultBean<*, *, QuadeVik>?) {
        val w = data?.obj ?: return onWatermarkSaved()
        work = w
        images.clear()
        val workPages = ArrayList<LdPage>()
        fragments.forEachIndexed { index, fragment ->
            val root = fragment.getOneChildParentView() ?: return@forEachIndexed
            val path = PictureUtil.saveBitmapAsPng("batch_water_" + System.currentTimeMillis() + "_" + index,
                PictureUtil.captureView(root, 1f)) ?: return@forEachIndexed
            images.add(path)
            val element = LdElementFactory.createElement(LdWidgetType.TYPE_IMAGE)
            element.css?.apply {
                left = "0"
                top = "0"
                width = root.width.toString()
                height = root.height.toString()
            }
            workPages.add(LdPage(printId = w.id, width = root.width, height = root.height, unit = "px", sort = index + 1,
                cover = path, pureImagePath = path, elements = arrayListOf(element)))
        }
        w.pages = workPages
        uploadPage(w, 0)
    }

    /** Pages are uploaded one after another (CloudPageSync), then the work's pages are saved. */
    private fun uploadPage(w: QuadeVik, index: Int) {
        val page = w.pages?.getOrNull(index)
        if (page == null) {
            presenter.submitPrint(w.id, JsonUtils.toJson(w.pages) ?: "")
            return
        }
        CloudPageSync(page, object : CloudTaskListener {
            override fun onStarted() {
                page.pureCover = page.pureImagePath
                page.elements?.firstOrNull()?.property?.src = page.pureImagePath
                if (index == 0) w.cover = page.cover
                uploadPage(w, index + 1)
            }

            override fun onCancelled() {
                hideLoading()
            }

            override fun onStatusChanged(status: Int) {}
        }).sync()
    }

    override fun hideLoading() {
        dismissLoading()
        ViewUtils.showToast("保存失败，请重试")
    }

    /** A work could not be created. */
    override fun onWatermarkSaved() {
        dismissLoading()
        ViewUtils.showToast("保存失败，请重试")
    }

    /** The weather could not be had: the watermark goes without it. */
    override fun onWatermarkFailed() {
    }

    /** The work is saved: its pictures go to the gallery and the share screen opens. */
    override fun showWatermarkLoading() {
        dismissLoading()
        images.forEach { PictureUtil.insertImageToGallery(this, it) }
        val w = work ?: return
        EditorState.work = w
        startActivity(Intent(this, LdImageShareActivity::class.java).apply {
            putExtra("images", images)
            putExtra("is_from_editor", true)
            putExtra("hide_go_back", true)
        })
        PrintDownloadStats.reportPrintWork(w, "作品列表海报无水印下载", "0")
    }

    override fun showMessage(msg: String?) {
        dismissLoading()
        ViewUtils.showToast(msg)
    }

    override fun showTemperature(showJson: TemperatureBean?) {
        temperature = showJson
    }

    override fun onWidgetRemoved(widget: BatchWaterBaseWidget) {
        currentFragment()?.removeWidget(widget)
        menuManager.switchToMenu("bottom_control")
    }

    override fun onWidgetCopied(widget: BatchWaterBaseWidget) {
        val copy = widget.cloneElementWithOffset() ?: return
        copy.id = RenderConfig.nextId()
        currentFragment()?.findWidget(copy)
    }

    override fun onWidgetRotated(widget: BatchWaterBaseWidget) {}

    override fun onWidgetMoved(widget: BatchWaterBaseWidget) {
        menuManager.showWidgetMenu(widget)
    }

    override fun onWidgetsCleared() {
        currentFragment()?.clearWidgets()
        menuManager.switchToMenu("bottom_control")
    }

    override fun onWidgetResized(widget: BatchWaterBaseWidget) {}
}
