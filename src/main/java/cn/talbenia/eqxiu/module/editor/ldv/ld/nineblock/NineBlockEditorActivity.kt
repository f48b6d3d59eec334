/*
 * Edits a nine-block picture from a template and turns the result into a saved work and a share
 * screen. On start the activity reads the block type, asks the presenter for templates and adds
 * one fragment for that type, stored under a tag that every later lookup uses. A compose or
 * generate tap checks the fragment's input, sets composeMode and starts an export. The exported
 * paths arrive over EventBus into imageList, which feeds work creation, showWork's page building
 * and upload, and showEmptyState's gallery writes before goToShare. EventBus is registered in
 * initData and unregistered in onDestroy.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.nineblock

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.adapter.decoration.SpaceItemDecoration
import cn.talbenia.eqxiu.lib.common.buy.ld.download.PrintDownloadStats
import cn.talbenia.eqxiu.lib.common.cloud.CloudTaskListener
import cn.talbenia.eqxiu.lib.common.domain.ImageInfo
import cn.talbenia.eqxiu.lib.common.domain.Photo
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.domain.ld.Css
import cn.talbenia.eqxiu.lib.common.domain.ld.LdElement
import cn.talbenia.eqxiu.lib.common.domain.ld.LdPage
import cn.talbenia.eqxiu.lib.common.domain.ld.LdWidgetType
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik
import cn.talbenia.eqxiu.lib.common.domain.ld.LightDesignWorkBenchBean
import cn.talbenia.eqxiu.lib.common.domain.ld.Property
import cn.talbenia.eqxiu.lib.common.util.IllegalWordsUtils
import cn.talbenia.eqxiu.lib.common.util.PhoneUtils
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.module.editor.ldv.R
import cn.talbenia.eqxiu.module.editor.ldv.ld.editor.PageResourceUploader
import cn.talbenia.eqxiu.module.editor.ldv.ld.nineblock.adapter.NineBlockTemplateAdapter
import cn.talbenia.eqxiu.module.editor.ldv.ld.nineblock.domain.EventBusNineBlockImagePath
import cn.talbenia.eqxiu.module.editor.ldv.ld.nineblock.domain.NineBlockTemplate
import cn.talbenia.eqxiu.module.editor.ldv.ld.nineblock.fragment.NineBlockAroundFragment
import cn.talbenia.eqxiu.module.editor.ldv.ld.nineblock.fragment.NineBlockImageFragment
import cn.talbenia.eqxiu.module.editor.ldv.ld.nineblock.fragment.NineBlockTextFragment
import cn.talbenia.eqxiu.module.editor.ldv.ld.nineblock.fragment.NineBlockTogetherFragment
import cn.talbenia.eqxiu.module.editor.ldv.ld.nineblock.fragment.base.NineBlockBaseFragment
import cn.talbenia.eqxiu.module.editor.ldv.ld.nineblock.fragment.base.NineBlockBaseImageFragment
import cn.talbenia.eqxiu.module.editor.share.LdImageShareActivity
import cn.talbenia.eqxiu.module.editor.ldv.ld.widgets.LdNineBlockType
import com.chad.library.adapter.base.BaseQuickAdapter
import app.view.NineBlockView
import app.view.WorkBenchPresenter
import app.editor.EditorState
import state.QuadeVikState
import app.nineblock.export.NineBlockImageExporter
import app.nineblock.export.SloganProvider
import java.util.Random
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.router.RouterUtils
import app.util.BackgroundTask
import util.StringUtils
import app.util.ViewUtils

/**
 * Implements the NineBlockView callbacks of WorkBenchPresenter, which carry templates, tags, the
 * created work and failure states back into this screen.
 */
class NineBlockEditorActivity : BaseActivity<WorkBenchPresenter>(), View.OnClickListener, NineBlockView {
    /**
     * 九宫格的类型，@ [LdNineBlockType]
     */
    private var blockType: Int = 0

    /**
     * 当前选中模板的索引
     */
    private var checkedPos: Int = 0

    /**
     * Cover path from the last export event; it becomes the page cover and is written to the
     * gallery.
     */
    private var coverUrl: String? = null

    /**
     * 合成一张图片
     */
    private var composeMode: Boolean = true

    /**
     * Work from the last showWork; its id is passed to saveAndReload, or 0 when null.
     */
    private var work: QuadeVik? = null

    /**
     * 上一次随机选中的文字索引
     */
    private var lastTextIndex: Int = 0

    private lateinit var llNineBlockBlack: View
    private lateinit var tvChangeText: View
    private lateinit var tvChangeImage: View
    private lateinit var btnComposeOnePicture: View
    private lateinit var btnGenerateNinePicture: View
    private lateinit var tvBatchUpload: View
    private lateinit var rlNineText: View
    private lateinit var edtNineText: EditText
    private lateinit var tvNineBlockTitle: TextView
    private lateinit var rvNineBlock: RecyclerView

    /**
     * 模板大小，目前是指画布大小
     */
    private val templateSize = 274

    /**
     * 合成九宫格图的时候,单张图的大小
     */
    private val cellSize = 90

    /**
     * 记录当前的Fragment
     */
    private var fragmentTag: String = ""

    /**
     * 存储生成的图片
     */
    private val imageList = ArrayList<String>()

    /**
     * The same list backs templateAdapter, so edits to it must be followed by a notify call.
     */
    private val templates = ArrayList<NineBlockTemplate>()

    private var templateAdapter: NineBlockTemplateAdapter = NineBlockTemplateAdapter(R.layout.item_nine_block_template, templates)

    private var text = ""

    private var imageTemplateUrl = ""
    /**
     * Starts with the built-in slogans; showTags replaces it, and changeText picks from it.
     */
    private var texts: List<String> = SloganProvider.getSlogans()

    /**
     * EventBus is registered first so that export results can reach receiveImagePath. For an
     * unknown type no fragment is added, fragmentTag stays empty, and later tag lookups find
     * nothing, so the buttons stop at checkFragmentInput.
     */
    override fun initData(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)

        // A missing extra falls back to the picture type.
        blockType = intent.getIntExtra("key_type", LdNineBlockType.TYPE_NINE_BLOCK_PICTURE.type)
        loadTemplates()
        initRecycler()
        rlNineText.visibility = View.GONE
        // INVISIBLE keeps the button's space in the layout, whereas GONE would collapse it.
        if (blockType == LdNineBlockType.TYPE_NINE_BLOCK_TOGETHER.type) {
            tvChangeImage.visibility = View.INVISIBLE
        } else {
            tvChangeImage.visibility = View.VISIBLE
        }
        var tilteText = ""
        when (blockType) {
            LdNineBlockType.TYPE_NINE_BLOCK_PICTURE.type -> {
                val nineBlockImageFragment = NineBlockImageFragment()
                showImageFragment(nineBlockImageFragment, LdNineBlockType.TYPE_NINE_BLOCK_PICTURE.title)
                tilteText = LdNineBlockType.TYPE_NINE_BLOCK_PICTURE.title
            }

            LdNineBlockType.TYPE_NINE_BLOCK_AROUND.type -> {
                val nineBlockAroundFragment = NineBlockAroundFragment()
                showImageFragment(nineBlockAroundFragment, LdNineBlockType.TYPE_NINE_BLOCK_AROUND.title)
                tilteText = LdNineBlockType.TYPE_NINE_BLOCK_AROUND.title
            }

            LdNineBlockType.TYPE_NINE_BLOCK_TEXT.type -> {
                val nineBlockTextFragment = NineBlockTextFragment()
                showTextFragment(nineBlockTextFragment)
                tilteText = LdNineBlockType.TYPE_NINE_BLOCK_TEXT.title
            }

            LdNineBlockType.TYPE_NINE_BLOCK_TOGETHER.type -> {
                val nineBlockTogetherFragment = NineBlockTogetherFragment()
                showImageFragment(nineBlockTogetherFragment, LdNineBlockType.TYPE_NINE_BLOCK_TOGETHER.title)
                tilteText = LdNineBlockType.TYPE_NINE_BLOCK_TOGETHER.title
            }

            else -> {
                tilteText = LdNineBlockType.TYPE_NINE_BLOCK_PICTURE.title
            }
        }
        tvNineBlockTitle.text = tilteText
        updateViewVisibility()

        // Only the text type makes this second request.
        if (blockType == LdNineBlockType.TYPE_NINE_BLOCK_TEXT.type) {
            presenter(this).loadAllTemplates()
        }

        // Only the together type can take a batch of photos, which onMultiImagesPicked loads slot
        // by slot.
        tvBatchUpload.visibility = if (blockType == LdNineBlockType.TYPE_NINE_BLOCK_TOGETHER.type) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * The arguments are set before the fragment is added. The text watcher is bound afterwards, so
     * edits in edtNineText reach the fragment.
     */
    private fun showTextFragment(nineBlockTextFragment: NineBlockTextFragment) {
        nineBlockTextFragment.arguments = Bundle()
        nineBlockTextFragment.arguments?.putString(NineBlockBaseFragment.KEY_NINE_TEXT, edtNineText.text.toString())
        nineBlockTextFragment.arguments?.putString("key_nine_template_url", text)

        addFragment(nineBlockTextFragment, LdNineBlockType.TYPE_NINE_BLOCK_TEXT.title)
        nineBlockTextFragment.addTextWatcher(edtNineText)
    }

    /**
     * Arguments and the pick callback are attached before the fragment is committed.
     */
    private fun showImageFragment(ldNineBlockFragment: NineBlockBaseImageFragment<*>, tag: String) {
        prepareImageFragment(ldNineBlockFragment)
        setImageCallback(ldNineBlockFragment)
        addFragment(ldNineBlockFragment, tag)
    }

    private fun prepareImageFragment(ldNineBlockFragment: NineBlockBaseImageFragment<*>) {
        ldNineBlockFragment.arguments = Bundle()
        ldNineBlockFragment.arguments?.putString("key_nine_template_url", imageTemplateUrl)
    }

    /**
     * The text type shows the text input and removes the image button; other types hide the input.
     */
    private fun updateViewVisibility() {
        if (blockType == LdNineBlockType.TYPE_NINE_BLOCK_TEXT.type) {
            rlNineText.visibility = View.VISIBLE
            tvChangeImage.visibility = View.GONE
        } else {
            rlNineText.visibility = View.GONE
            if (blockType == LdNineBlockType.TYPE_NINE_BLOCK_TOGETHER.type) {
                tvChangeImage.visibility = View.INVISIBLE
            } else {
                tvChangeImage.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Binds the lateinit views; touching any of them before this runs throws
     * UninitializedPropertyAccessException.
     */
    override fun initViews() {
        super.initViews()
        llNineBlockBlack = findViewById(R.id.ll_nine_block_black)
        tvChangeText = findViewById(R.id.tv_change_text)
        tvChangeImage = findViewById(R.id.tv_change_image)
        btnComposeOnePicture = findViewById(R.id.btn_compose_one_picture)
        btnGenerateNinePicture = findViewById(R.id.btn_generate_nine_picture)
        tvBatchUpload = findViewById(R.id.tv_batch_upload)
        rlNineText = findViewById(R.id.rl_nine_text)
        edtNineText = findViewById(R.id.edt_nine_text)
        tvNineBlockTitle = findViewById(R.id.tv_nine_block_title)
        rvNineBlock = findViewById(R.id.rv_nine_block)
    }

    override fun getLayoutId(): Int
        = R.layout.activity_nine_block_editor


    /**
     * A null or empty list leaves the templates as they are. applyTemplates runs before the
     * append, so the sizes and the checked flag are set before the adapter redraws. A second call
     * appends rather than replaces.
     */
    override fun showTemplates(ninBlockTemplates: List<NineBlockTemplate>?) {
        dismissLoading()
        ninBlockTemplates?.let {
            if (it.isNotEmpty()) {
                applyTemplates(it)
                templates.addAll(it)
                templateAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Later changeText calls draw from these tags instead of the slogans.
     */
    override fun showTags(tags: List<String>) {
        texts = tags
    }

    override fun showIllegalWordsError(errorMsg: String?) {
        IllegalWordsUtils.showIllegalWordsDialog(supportFragmentManager, errorMsg)
        dismissLoading()
    }

    override fun onRequestFinished() {
        dismissLoading()
    }

    override fun createPresenter(): WorkBenchPresenter = WorkBenchPresenter()

    override fun setListener() {
        llNineBlockBlack.setOnClickListener(this)
        tvChangeText.setOnClickListener(this)
        tvChangeImage.setOnClickListener(this)
        btnComposeOnePicture.setOnClickListener(this)
        btnGenerateNinePicture.setOnClickListener(this)
        tvBatchUpload.setOnClickListener(this)
    }

    /**
     * Stores the work, then builds a single px page of templateSize square that carries the cover,
     * type and work id. In compose mode the page gets one full-size element; in nine mode it gets
     * a 3x3 grid. The page replaces the work's pages and is handed to saveWork.
     */
    override fun showWork(result: ResultBean<*, *, QuadeVik>) {
        val obj = result.obj ?: return
        work = obj

        val page = LdPage()
        page.cover = coverUrl
        page.width = ViewUtils.dp2px(templateSize)
        page.height = ViewUtils.dp2px(templateSize)
        page.type = blockType
        page.printId = obj.id
        page.unit = "px"

        val elements = ArrayList<LdElement>()
        // With no exported images the work stays stored but nothing is built or uploaded.
        if (imageList.isEmpty()) {
            return
        }
        //将所有生成的图片放入到元素图片
        if (composeMode) {
            fillImageElements(elements)
        } else {
            addGridImageElements(elements)
        }
        page.elements = elements

        val pages = ArrayList<LdPage>()
        pages.add(page)
        obj.pages = pages

        saveWork(page)
    }

    override fun showRetry() {
        dismissLoading()
    }

    /**
     * Besides dismissing the dialog, this callback tells the user that generation failed.
     */
    override fun hideLoading() {
        dismissLoading()
        ViewUtils.showToast("生成失败，请重新尝试")
    }

    /**
     * Gallery writes run off the main thread. The cover is always written; in nine mode each tile
     * follows, with short sleeps between writes. Once done, the work goes into EditorState and the
     * share screen opens.
     */
    override fun showEmptyState() {
        object : BackgroundTask<Unit>() {
            override fun onResult(result: Unit) {
                dismissLoading()
                EditorState.work = work
                goToShare()
            }

            override fun doInBackground() {
                coverUrl?.let {
                    PictureUtil.insertImageToGallery(this@NineBlockEditorActivity, it)
                }
                SystemClock.sleep(200)
                if (!composeMode) {
                    imageList.forEach {
                        PictureUtil.insertImageToGallery(this@NineBlockEditorActivity, it)
                        SystemClock.sleep(100)
                    }
                }
            }

        }.execute2()

    }

    /**
     * saveAndReload is called from onStarted, with the work's cover already set to the page cover.
     * A cancelled upload only dismisses the dialog and asks the user to retry.
     */
    private fun saveWork(page: LdPage) {
        //上传
        PageResourceUploader(page, object : CloudTaskListener {
            override fun onStarted() {
                work?.let {
                    it.cover = page.cover
                }
                presenter(this@NineBlockEditorActivity).saveAndReload(work?.id ?: 0L, page)
            }

            override fun onCancelled() {
                dismissLoading()
                ViewUtils.showToast("作品保存失败，请点击重试")
            }

            override fun onStatusChanged(status: Int) {

            }
        }, true).upload()
    }

    /**
     * Each path becomes an image element of templateSize px square with no left or top set. In
     * compose mode imageList holds only the cover, so this adds one element.
     */
    private fun fillImageElements(elements: ArrayList<LdElement>) {
        for (path in imageList) {
            val element = LdElement()
            val css = Css()
            css.width = ViewUtils.dp2px(templateSize).toString()
            css.height = css.width
            element.css = css

            val property = Property()
            property.src = path
            element.property = property
            element.type = LdWidgetType.TYPE_IMAGE.value
            elements.add(element)
        }
    }

    /**
     * Lays out nine cells in reading order with a 2 dp gap. For i = 4, x = 1 and y = 1, so left =
     * top = size + dp2px(2). The index runs backwards, so cell 0 takes the last path. imageList
     * needs at least nine entries, or this throws IndexOutOfBoundsException; with more than nine,
     * only the last nine are used.
     */
    private fun addGridImageElements(elements: ArrayList<LdElement>) {
        //将所有生成的图片放入到元素图片
        val size = ViewUtils.dp2px(cellSize)
        for (i in 0..8) {
            val x = i % 3
            val y = i / 3
            val left = x * size + x * ViewUtils.dp2px(2)
            val top = y * size + y * ViewUtils.dp2px(2)
            val index = imageList.size - i - 1
            val path = imageList[index]

            val element = LdElement()
            val css = Css()
            css.width = size.toString()
            css.height = css.width
            css.left = left.toString()
            css.top = top.toString()
            element.css = css

            val property = Property()
            property.src = path
            element.property = property
            element.type = LdWidgetType.TYPE_IMAGE.value
            elements.add(element)
        }
    }

    /**
     * Rapid repeat taps are dropped by isFastClick before any branch runs.
     */
    override fun onClick(v: View?) {
        if (ViewUtils.isFastClick()) {
            return
        }

        when (v?.id) {
            R.id.ll_nine_block_black -> {
                finish()
            }

            R.id.tv_change_text -> {
                changeText()
            }

            R.id.tv_change_image -> {
                pickImage()
            }

            R.id.btn_compose_one_picture -> {
                if (PhoneUtils.needBindPhone(this)) {
                    return
                }
                // composeMode is set before validation because receiveImagePath reads it when the
                // export result arrives.
                composeMode = true
                val fragment = supportFragmentManager.findFragmentByTag(fragmentTag)
                if (checkFragmentInput(fragment, 1)) return

                showLoadingWithMsg("图片合成中...")

                // The result comes back through EventBus to receiveImagePath, not as a return
                // value.
                NineBlockImageExporter.exportImage(fragment)
            }

            R.id.btn_generate_nine_picture -> {
                if (PhoneUtils.needBindPhone(this)) {
                    return
                }
                composeMode = false
                val fragment = supportFragmentManager.findFragmentByTag(fragmentTag)
                if (checkFragmentInput(fragment, 9)) return

                showLoadingWithMsg("图片生成中...")

                NineBlockImageExporter.exportNineBlocks(fragment)
            }

            // The request code 10090 is matched in onActivityResult; at most nine photos can be
            // picked.
            R.id.tv_batch_upload -> {
                RouterUtils.buildPostcard("/materials/picture/multi/select").apply {
                    val photoCount = 9
                    withInt("max_count", photoCount)
                    withBoolean("show_not_select_max_promot", true)
                    withInt("product_type", 7)
                }.navigation(this, 10090)
            }

            else -> {

            }
        }
    }

    /**
     * Returns true when the tap should stop. A missing fragment stops silently. Image fragments
     * need a nineUrl, the text fragment needs non-empty input, and any other fragment passes.
     */
    private fun checkFragmentInput(fragment: Fragment?, count: Int): Boolean {
        if (fragment == null) {
            return true
        }
        when (fragment) {
            is NineBlockBaseImageFragment<*> -> {
                if (StringUtils.isEmpty(fragment.nineUrl)) {
                    ViewUtils.showToast("请先选择图片")
                    return true
                }
            }

            is NineBlockTextFragment -> {
                if (StringUtils.isEmpty(edtNineText.text.toString())) {
                    ViewUtils.showToast("请先填写九宫格文字")
                    return true
                }
            }
        }
        return false
    }

    /**
     * Pairs with the registration in initData, so no events are delivered after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * An empty path list counts as failure in both modes, with a toast for each mode. Otherwise
     * the cover is kept, imageList is refilled for the current mode, and submitPropertyMap asks
     * the server to create the work.
     */
    @Subscribe
    fun receiveImagePath(eventBus: EventBusNineBlockImagePath) {
        imageList.clear()
        if (eventBus.path.isEmpty()) {
            dismissLoading()
            if (composeMode) {
                ViewUtils.showToast("图片合成失败，请重新尝试")
            } else {
                ViewUtils.showToast("图片生成失败，请重新尝试")
            }
            return
        }
        coverUrl = eventBus.cover
        if (composeMode) {
            imageList.add(eventBus.cover)
        } else {
            imageList.addAll(eventBus.path)
        }
        submitPropertyMap()
    }

    /**
     * A selection request from inside the fragment opens the same picker as the change-image
     * button.
     */
    private fun setImageCallback(fragment: NineBlockBaseImageFragment<*>) {
        fragment.setNineListener(object : NineBlockBaseImageFragment.NineBlockCallback {
            override fun onSelected() {
                pickImage()
            }
        })
    }

    /**
     * The crop size depends on the tag: the picture type uses templateSize and the together and
     * around types use cellSize, both in px. Any other tag keeps ImageInfo's default width.
     * fromWhere is fixed, so select_type is always "local_picture". The result returns under
     * request code 101.
     */
    private fun pickImage() {
        val info = ImageInfo()
        if (fragmentTag == LdNineBlockType.TYPE_NINE_BLOCK_PICTURE.title) {
            info.width = ViewUtils.dp2px(templateSize)
        } else if (fragmentTag == LdNineBlockType.TYPE_NINE_BLOCK_TOGETHER.title || fragmentTag == LdNineBlockType.TYPE_NINE_BLOCK_AROUND.title) {
            info.width = ViewUtils.dp2px(cellSize)
        }
        info.height = info.width
        info.wrapperWidth = info.width
        info.wrapperHeight = info.height

        val fromWhere = "value_from_ld_editor"
        val postCard = RouterUtils.buildPostcard("/materials/picture/select")
        postCard.withString("from_where", fromWhere)
        postCard.withSerializable("image_info", info)
        postCard.withString(
            "select_type",
            when (fromWhere) {
                "value_from_ld_editor" -> "local_picture"
                "value_from_video_editor" -> "video_picture"
                else -> ""
            }
        )
        postCard.withInt("product_type", 7)
        postCard.navigation(this, 101)
    }

    /**
     * The tag is recorded before the transaction so that lookups use the new fragment. commit() is
     * asynchronous, so loadTemplate may run before the fragment's view exists. Failures, including
     * a failed cast, are only printed.
     */
    private fun addFragment(fragment: Fragment, tag: String) {
        fragmentTag = tag
        try {
            val fragmentManager = supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            transaction.add(R.id.rl_nine_picture_container, fragment, tag)
            transaction.commit()
            if (templates.isNotEmpty()) {
                (fragment as NineBlockBaseFragment<*>).loadTemplate(templates[checkedPos].url)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Horizontal list with 4 dp spacing. Tapping the checked item does nothing. Tapping another
     * item moves the flag: with checkedPos 0, tapping 2 checks item 2, unchecks item 0, sets
     * checkedPos to 2 and reloads the fragment's template.
     */
    private fun initRecycler() {
        rvNineBlock.addItemDecoration(SpaceItemDecoration(ViewUtils.dp2px(4)))
        rvNineBlock.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        templateAdapter.bindToRecyclerView(rvNineBlock)
        templateAdapter.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, _, position ->
            if (checkedPos == position) {
                return@OnItemChildClickListener
            }
            templates[position].isChecked = true
            templates[checkedPos].isChecked = false
            checkedPos = position
            adapter.notifyDataSetChanged()
            updateFragmentTemplate()
        }
    }

    /**
     * Returns quietly when there are no templates or no fragment under the current tag.
     */
    private fun updateFragmentTemplate() {
        if (templates.isEmpty()) return
        val fragment = supportFragmentManager.findFragmentByTag(fragmentTag) as NineBlockBaseFragment<*>? ?: return
        fragment.loadTemplate(templates[checkedPos].url)
    }

    /**
     * The loading dialog is dismissed in showTemplates.
     */
    private fun loadTemplates() {
        showLoading()
        presenter(this).loadTemplates(blockType)
    }

    /**
     * Copies image to url and name to title, and gives each template a square size of templateSize
     * px. The first item is checked and loaded into the current fragment, cast by type. The caller
     * guarantees the list is non-empty, since list[0] throws on an empty list.
     */
    private fun applyTemplates(list: List<NineBlockTemplate>) {
        for (t in list) {
            t.url = t.image
            t.title = t.name
            t.width = ViewUtils.dp2px(templateSize)
            t.height = t.width
        }

        val template = list[0]
        template.isChecked = true
        val fragment = supportFragmentManager.findFragmentByTag(fragmentTag)
        if (fragment != null) {
            (if (blockType == LdNineBlockType.TYPE_NINE_BLOCK_TEXT.type) {
                fragment as NineBlockTextFragment
            } else {
                fragment as NineBlockBaseImageFragment<*>
            }).loadTemplate(list[0].url)
        }
    }

    /**
     * Passes imageList in reverse order, matching the reversed grid in addGridImageElements, then
     * posts a QuadeVikState and reports the work for download stats.
     */
    private fun goToShare() {
        val paths = ArrayList<String>()
        for (i in imageList.indices.reversed()) {
            paths.add(imageList[i])
        }
        val intent = Intent(this, LdImageShareActivity::class.java)
        intent.putExtra("images", paths)
        intent.putExtra("is_from_editor", true)
        intent.putExtra("hide_go_back", true)
        startActivity(intent)

        EventBus.getDefault().post(QuadeVikState(false, work))
        work?.let {
            PrintDownloadStats.reportPrintWork(it, "作品列表海报无水印下载", "0")
        }
    }


    /**
     * Cancelled results and null data are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            101 -> {
                data ?: return
                onImagePicked(data)
            }

            10090 -> {
                data ?: return
                onMultiImagesPicked(data)
            }
        }
    }

    /**
     * Each photo gets square crop parameters (ratio 1.0) and is loaded into slot i of the together
     * fragment. If no such fragment exists under the current tag, the photos are skipped.
     */
    private fun onMultiImagesPicked(data: Intent) {
        val photos = data.getSerializableExtra("selected_photos") as List<Photo>
        for ((i, photo) in photos.withIndex()) {
            val imageInfo = ImageInfo.getShortAdaptiveCropParams(1.0f, photo.path)
            imageInfo.path = photo.path

            val fragment = supportFragmentManager.findFragmentByTag(fragmentTag) as NineBlockTogetherFragment?
            fragment?.loadImageAt(imageInfo, i)
        }
    }

    /**
     * The picked path is copied into the returned ImageInfo; nothing is shown when either the info
     * or the fragment is missing.
     */
    private fun onImagePicked(data: Intent) {
        val path = data.getStringExtra("path")
        val imageInfo = data.getSerializableExtra("image_info") as ImageInfo?

        imageInfo?.path = path
        val fragment = supportFragmentManager.findFragmentByTag(fragmentTag) as NineBlockBaseImageFragment<*>?
        if (imageInfo != null && fragment != null) {
            fragment.showImageInfo(imageInfo)
        }
    }

    /**
     * Picks a slogan different from the last one, puts it in the input with the cursor at the end,
     * and pushes it to the text fragment before reloading. An empty texts list makes nextInt(0)
     * throw IllegalArgumentException.
     */
    private fun changeText() {
        lastTextIndex = randomIndex(texts.size)
        edtNineText.setText(texts[lastTextIndex])
        edtNineText.setSelection(edtNineText.text.length)

        //更新九宫格文字Fragment
        val fragment = supportFragmentManager.findFragmentByTag(fragmentTag) as NineBlockTextFragment?
        fragment?.nineText = texts[lastTextIndex]
        updateTextFragment()
    }

    private fun updateTextFragment() {
        val fragment = supportFragmentManager.findFragmentByTag(fragmentTag) as NineBlockTextFragment?
        fragment ?: return

        fragment.loadTemplate(text)
    }

    /**
     * Draws again while the result equals lastTextIndex. For example, with size 5 and
     * lastTextIndex 3, a draw of 3 retries. Size 1 always returns 0, since the size check ends the
     * retry.
     */
    private fun randomIndex(size: Int): Int {
        val rand = Random()
        val index = rand.nextInt(size)
        return if (lastTextIndex == index && size > 1) {
            randomIndex(size)
        } else {
            index
        }
    }

    /**
     * 提交生成大小
     */
    private fun submitPropertyMap() {
        if (templates.isEmpty()) return
        val template = templates[checkedPos]
        val propertyMap = LightDesignWorkBenchBean.PropertyMapBean("px", template.width.toString(), blockType.toString(), template.height.toString(), null)

        showLoading()
        presenter(this).createWorkFromProperty(propertyMap, "九宫格趣图")
    }
}
