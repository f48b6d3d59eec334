/*
 * Edits a single vote option (name, description, a cover picture or video, and a grid of
 * description pictures) and hands the edited option back to the caller. The option arrives as a
 * serialized extra and is deep-copied into currentItem. The form is then bound according to the
 * widget type: text, image or video. Pickers, cropping and cloud uploads all report through
 * onActivityResult, which updates either currentItem's cover or the imgPaths list that backs the
 * grid adapter. Saving writes the text fields and image list into the option and returns it under
 * the same extra key as the input.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.vote

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.PictureDrawable
import android.net.Uri
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageDecoder
import app.image.ImageLoader
import app.image.PictureDrawableListener
import app.image.SvgBitmapTranscoder
import app.net.ServerUrls
import app.res4.LayoutIds
import app.res4.ViewIds
import app.router.RouterUtils
import app.util.FileUtils2
import app.util.KeyboardUtils
import app.util.MaxLengthInputFilter
import util.StringUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.common.cloud.CloudUploader
import cn.talbenia.eqxiu.lib.common.cloud.UploadCallback
import cn.talbenia.eqxiu.lib.common.domain.VideoInfo
import cn.talbenia.eqxiu.lib.common.domain.h5s.VoteSettings.VoteItem
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.RandomNumbers
import cn.talbenia.eqxiu.lib.common.util.createEqxCommonDialog
import cn.talbenia.eqxiu.lib.common.webview.LinkWebViewActivity
import com.bumptech.glide.GenericRequestBuilder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.StreamEncoder
import com.bumptech.glide.load.resource.file.FileToStreamDecoder
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.caverock.androidsvg.SVG
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import storage.StoragePaths
import permission.request.PermissionHelper
import java.io.File
import java.io.IOException
import java.io.InputStream

class FormVoteEditInfoActivity : BaseActivity<BasePresenter<*, *>>(), View.OnClickListener {

    companion object {
        /**
         * A Glide request builder that decodes SVG through AndroidSVG. It lives in the companion,
         * so every instance of this activity shares it. It is built only in the videoVote branch
         * of bindForm and cleared in onDestroy; while it is null, refreshCoverMedia loads nothing
         * for SVG covers.
         */
        private var quadeVik: GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable>? = null
    }

    /**
     * The working copy that all edits go to. voteItem is replaced by it only in saveAndFinish.
     */
    private var currentItem: VoteItem? = null
    private var voteItem: VoteItem? = null
    private var etName: EditText? = null
    private var tvChangePictureName: TextView? = null
    private var titleBar: TitleBar? = null
    private var etFontDes: EditText? = null
    private var rvPictureDes: RecyclerView? = null
    private var adapter: VoteImgItemsAdapter? = null
    private var llOptionMainPictureParent: LinearLayout? = null
    private var tvMainPictureTitle: TextView? = null
    private var rlPictureDesParent: LinearLayout? = null
    private var ivCoverVideo: ImageView? = null
    private var llChangePictureVideo: LinearLayout? = null
    private var llFindExample: LinearLayout? = null
    private var widgetType: String? = null
    /**
     * Side length in pixels of each grid cell. It leaves dp(47) of horizontal space and splits the
     * rest into four columns. For example, with a 1080 px screen and dp(47) = 141, the result is
     * (1080 - 141) / 4 = 234, using integer division.
     */
    private val imageSize: Int
    /**
     * Backing list for VoteImgItemsAdapter. The adapter holds this same list, so changes show
     * after a notify call. The "-1" placeholder, when present, is always the last entry.
     */
    private val imgPaths = ArrayList<String>()
    /**
     * Output target for the square crop. startCrop replaces it before each crop, and
     * uploadCroppedImage reads its path after the crop returns.
     */
    private var cropUri = Uri.parse(StoragePaths.defaultUrl)

    init {
        val screenWidth = ViewUtils.getScreenWidth()
        imageSize = (screenWidth - ViewUtils.dp(47)) / 4
    }

    protected override fun getLayoutId(): Int {
        return LayoutIds.activity_form_vote_info_editor
    }

    protected override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    protected override fun initData(bundle: Bundle?) {
        // The same "lp_vote_setting" key is used when the result is returned in saveAndFinish.
        voteItem = intent.getSerializableExtra("lp_vote_setting") as VoteItem?
        currentItem = SerializationUtils.deepCopy(voteItem)
        widgetType = intent.getStringExtra("lp_widget_type")
        // bindForm dereferences several view fields with !!, so those views must already be found
        // when this runs.
        bindForm()
    }

    protected override fun initViews() {
        super.initViews()
        etName = findViewById(ViewIds.et_name)
        tvChangePictureName = findViewById(ViewIds.tv_change_pic_name)
        titleBar = findViewById(ViewIds.titleBar)
        etFontDes = findViewById(ViewIds.et_font_des)
        ivCoverVideo = findViewById(ViewIds.iv_cover_video)
        llOptionMainPictureParent = findViewById(ViewIds.ll_option_main_picture_parent)
        tvMainPictureTitle = findViewById(ViewIds.tv_main_picture_title)
        rlPictureDesParent = findViewById(ViewIds.rl_text_des_parent)
        llChangePictureVideo = findViewById(ViewIds.ll_change_picture_video)
        llFindExample = findViewById(ViewIds.ll_find_example)
        rvPictureDes = findViewById(ViewIds.rv_picture_des)
    }

    protected override fun setListener() {
        titleBar!!.setBackClickListener { onBackPressed() }
        llFindExample!!.setOnClickListener(this)
        llChangePictureVideo!!.setOnClickListener(this)
        titleBar!!.setRightImageButtonClickListener { saveAndFinish() }
        etName?.filters =
            arrayOf<InputFilter>(MaxLengthInputFilter(100))
        etName?.addTextChangedListener(EditTextWatcher())
        // Consumes the key event only when it is Enter, so the name field gets no line break. IME
        // actions that arrive with a null event return false and are handled normally.
        etName?.setOnEditorActionListener { view, actionId, event ->
            event?.keyCode == KeyEvent.KEYCODE_ENTER
        }
        rvPictureDes!!.addOnItemTouchListener(
            object : OnItemClickListener() {
                override fun onItemChildClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    val item = adapter.getItem(position) as String?
                    if (item != null) {
                        val id = view.id
                        // These child clicks arrive because VoteImgItemsAdapter.convert registers
                        // both ids with addOnClickListener.
                        if (id == ViewIds.ll_add_picture) {
                            openPictureSelector()
                        } else if (id == ViewIds.iv_picture_des) {
                            val manageDeletePictureFragment = ManageDeletePictureFragment()
                            // The placeholder is dropped first and re-added afterwards. Because it
                            // always sits at the end, removing it does not shift the index of the
                            // tapped picture, so removeAt(position) still targets the right entry.
                            manageDeletePictureFragment.onDelete =
                                {
                                    removeAddPlaceholder()
                                    imgPaths.removeAt(position)
                                    updateAddPlaceholder()
                                    adapter.notifyDataSetChanged()
                                }
                            manageDeletePictureFragment.show(
                                supportFragmentManager,
                                ManageDeletePictureFragment.TAG
                            )
                        }
                    }
                }

                override fun onSimpleItemClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                }
            })
    }

    private fun openPictureSelector() {
        // Picks a picture for the description grid. The result comes back under request code 1111.
        RouterUtils.buildPostcard("/materials/picture/select")
            .withInt("product_type", 11)
            .navigation(this, 1111)
    }

    private fun addPicture(path: String?) {
        // Taking the placeholder out before appending keeps it at the end. updateAddPlaceholder
        // then re-adds it only if the list is still under ten entries.
        removeAddPlaceholder()
        imgPaths.add(PictureUtil.toCutUrl(path))
        updateAddPlaceholder()
        adapter?.notifyDataSetChanged()
    }

    private fun openCoverPictureSelector() {
        // Picks the cover picture. The result comes back under request code 803 and goes through
        // cropping before upload.
        RouterUtils.buildPostcard("/materials/picture/select")
            .withInt("product_type", 11)
            .navigation(this, 803)
    }

    private fun openVideoSelector() {
        // Picks a video. The result comes back under request code 898 as a serialized VideoInfo.
        RouterUtils.buildPostcard("/materials/video/select")
            .withString("from_editor_type", "form")
            .withInt("product_type", 11)
            .navigation(this, 898)
    }

    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK, such as a cancelled picker, changes nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 803) {
                if (data != null) {
                    // If the extra is missing, the type defaults to 1 and the value is treated as
                    // a local path.
                    val fromType = data.getIntExtra("image_from_type", 1)
                    when (fromType) {
                        4 -> {
                            val cameraUri = data.getParcelableExtra<Uri>("camera_uri")
                            startCrop(cameraUri)
                        }
                        1 -> {
                            val path = data.getStringExtra("path")
                            cropFromPath(path)
                        }
                        // For these two types the path is first downloaded through Glide's cache.
                        // It is then copied to a fixed file in the crop directory and cropped from
                        // there. An IOException during the copy is only printed, and no crop
                        // starts.
                        2, 3 -> {
                            val source = data.getStringExtra("path")
                            Glide
                                .with(this)
                                .load(PictureUtil.toCutUrl(source))
                                .downloadOnly(object : SimpleTarget<File>() {
                                    override fun onResourceReady(
                                        resource: File,
                                        glideAnimation: GlideAnimation<in File>
                                    ) {
                                        val outFile = File(StoragePaths.cropDir, "temp_to_crop")
                                        try {
                                            FileUtils2.copyFile(resource, outFile)
                                            startCrop(PermissionHelper.getUriForFile(
                                                this@FormVoteEditInfoActivity,
                                                outFile
                                            ))
                                        } catch (e: IOException) {
                                            e.printStackTrace()
                                        }

                                    }
                                })
                        }
                    }
                }
            } else if (requestCode == 69) {
                // Request code 69 is the crop result; the cropped file at cropUri is uploaded and
                // becomes the cover.
                uploadCroppedImage()
            } else if (requestCode == 1111) {
                val fromType = data?.getIntExtra("image_from_type", 1)
                when (fromType) {
                    // Types 4 and 1 are uploaded first and added to the grid once the upload
                    // returns a URL. Types 2 and 3 are added directly without uploading.
                    4, 1 -> {
                        val path = data?.getStringExtra("path")
                        uploadPicture(path)
                    }
                    2, 3 -> {
                        addPicture(
                            PictureUtil.toCutUrl(
                                data
                                    ?.getStringExtra("path")
                            )
                        )
                    }
                }
            } else if (requestCode == 898) {
                val videoInfo = data?.getSerializableExtra("video_info") as VideoInfo?
                if (videoInfo != null) {
                    setVideoCover(videoInfo)
                }
            }
        }
    }

    private fun startCrop(uri: Uri?) {
        // Hides any loading dialog still shown from an earlier step before the crop screen opens.
        dismissLoading()
        // A random name is used for each crop, so every result gets its own file instead of
        // overwriting the previous one.
        cropUri = Uri.parse(
            "file://" + StoragePaths.cropDir + "/" + RandomNumbers.randomMillionId() + ".jpeg"
        )
        PictureUtil.startSquareCrop(this, uri, cropUri)
    }

    private fun cropFromPath(path: String?) {
        if (path == null) {
            ViewUtils.showToast("出错啦，请重试")
            return
        }

        // Wraps the file in a Uri from PermissionHelper before passing it to the crop screen.
        val uriForFile = PermissionHelper.getUriForFile(this, File(path))
        startCrop(uriForFile)
    }

    private fun uploadCroppedImage() {
        showLoadingWithMsg("图片上传中...")
        // Runs only after a crop result. An empty returned URL is treated the same as a failure.
        CloudUploader.uploadImage(cropUri.path, object : UploadCallback<String> {
            override fun onFailed() {
                dismissLoading()
                ViewUtils.showToast("上传失败，请重试")
            }

            override fun onUploaded(s: String?, filesize: Long) {
                dismissLoading()
                if (!TextUtils.isEmpty(s)) {
                    setCover(s)
                } else {
                    ViewUtils.showToast("上传失败，请重试")
                }
            }
        })
    }

    private fun uploadPicture(path: String?) {
        showLoadingWithMsg("图片上传中...")
        // Uploads a picked grid picture. Only a non-empty returned URL is added to imgPaths.
        CloudUploader.uploadImage(path, object : UploadCallback<String> {
            override fun onFailed() {
                dismissLoading()
                ViewUtils.showToast("上传失败，请重试")
            }

            override fun onUploaded(s: String?, filesize: Long) {
                dismissLoading()
                if (!TextUtils.isEmpty(s)) {
                    addPicture(s)
                } else {
                    ViewUtils.showToast("上传失败，请重试")
                }
            }
        })
    }

    private fun setCover(cover: String?) {
        if (currentItem != null) {
            currentItem!!.setCover(cover)
            refreshCoverImage()
        }
    }

    private fun setVideoCover(videoInfo: VideoInfo?) {
        if (currentItem != null) {
            // The video's thumbnail becomes the cover, and the option's src is the asset base URL
            // joined with the video path.
            currentItem!!.setCover(videoInfo?.thumbPath)
            currentItem!!.setSrc(ServerUrls.assetVideoUrl + videoInfo?.path)
            refreshCoverMedia()
        }
    }

    private fun initImageList() {
        rvPictureDes!!.layoutManager = GridLayoutManager(this, 4)
        // The placeholder is appended in both branches. An option with no images starts with just
        // the add slot.
        if (currentItem?.imgs != null && currentItem != null && !currentItem!!.getImgs().isEmpty()) {
            if (currentItem != null) {
                imgPaths.addAll(currentItem!!.getImgs())
            }
            updateAddPlaceholder()
        } else {
            updateAddPlaceholder()
        }
    }

    private fun refreshCoverImage() {
        var cover = currentItem?.getCover()
        // A cover containing "/storage/" is treated as a local file and loaded directly. The
        // method returns early and skips toCutUrl.
        if (!StringUtils.isEmpty(cover)
            && cover?.contains("/storage/") == true
        ) {
            ImageLoader.loadFileRounded(context, ViewUtils.dp(4), cover, ivCoverVideo)
            return
        } else if (cover == "o_1ckr1klim1ukpovs1m1j1qm18vre.jpg") {
            cover = "https://asset.vendor.example/Fn_OVzM3VwKc7Jg6o_PWRGsZHIld"
        } else if (cover == "o_1d5r3h62hfb8ldjeeuk0n5q9.png") {
            cover = "https://asset.vendor.example/Fh6DriyHbFr0KQbRwShHd4bfLsmC"
        }
        cover = PictureUtil.toCutUrl(cover)
        ImageLoader.loadRoundedImageWithRadius(context, ViewUtils.dp(4), cover, ivCoverVideo)
    }

    private fun refreshCoverMedia() {
        val cover = currentItem?.getCover()
        // SVG covers need the SVG decode pipeline in quadeVik. All other covers go through plain
        // Glide.
        if (!StringUtils.isEmpty(cover) && cover?.endsWith(".svg") == true) {
            quadeVik?.diskCacheStrategy(DiskCacheStrategy.SOURCE)
                ?.load(Uri.parse(PictureUtil.toCutUrl(currentItem?.getCover())))
                ?.into(ivCoverVideo)
        } else {
            Glide.with(context).load(PictureUtil.toCutUrl(currentItem?.getCover()))
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(ivCoverVideo)
        }
    }

    // "-1" marks the add-picture slot, shown while fewer than 10 entries exist
    private fun updateAddPlaceholder() {
        // The method does not check for an existing "-1", so callers remove it first to avoid a
        // second add slot. With nine images it appends "-1", making ten entries; with ten images
        // it adds nothing.
        if (!imgPaths.isEmpty() && imgPaths.size >= 10) {
            return
        }

        imgPaths.add("-1")
    }

    private fun removeAddPlaceholder() {
        if (imgPaths.contains("-1")) {
            imgPaths.remove("-1")
        }
    }

    /**
     * The activity is not finished here. Leaving goes through the save-hint dialog, whose button
     * listener receives this activity.
     */
    override fun onBackPressed() {
        KeyboardUtils.hideKeyboard(this, etName)
        KeyboardUtils.hideKeyboard(this, etFontDes)
        showSaveHint()
    }

    internal fun saveAndFinish() {
        // A blank or whitespace-only name blocks saving, and the user stays on the form.
        if (TextUtils.isEmpty(etName?.text.toString().trim())) {
            ViewUtils.showToast("选项名称不能为空")
            return
        }
        if (currentItem != null) {
            currentItem!!.setContent(etName?.text.toString().trim())
        }

        val fontDes = etFontDes!!.text?.toString()?.trim()
        // A blank description is stored as an empty string rather than null.
        currentItem?.setDes(if (StringUtils.isEmpty(fontDes)) "" else fontDes)
        voteItem = currentItem
        // The "-1" add slot must not reach the saved option, so it is removed before imgPaths is
        // stored.
        removeAddPlaceholder()
        voteItem?.setImgs(imgPaths)
        setResult(Activity.RESULT_OK, Intent().putExtra("lp_vote_setting", voteItem))
        finish()
    }

    private fun setupAdapter() {
        // The adapter is created once over imgPaths. Later calls only refresh it.
        if (adapter == null) {
            adapter =
                VoteImgItemsAdapter(LayoutIds.item_edit_option_picture_des, imgPaths)
            rvPictureDes!!.adapter = adapter
        } else {
            adapter!!.notifyDataSetChanged()
        }
    }

    private fun bindForm() {
        if (currentItem != null && currentItem!!.getContent() != null) {
            etName?.setText(StringUtils.normalize(currentItem!!.getContent()), TextView.BufferType.EDITABLE)
        }
        if (etName?.text != null) {
            etName?.setSelection(etName?.text!!.length)
        }
        if (currentItem != null && currentItem!!.getDes() != null) {
            etFontDes!!.setText(StringUtils.normalize(currentItem!!.getDes()), TextView.BufferType.EDITABLE)
        }
        if (etFontDes!!.text != null) {
            etFontDes!!.setSelection(etFontDes!!.text.length)
        }
        // If widgetType is null or any other value, the section visibility is left as the layout
        // defines it.
        if (widgetType != null) {
            if ("textVote" == widgetType) {
                llOptionMainPictureParent!!.visibility = View.GONE
                rlPictureDesParent!!.visibility = View.GONE
            } else if ("imageVote" == widgetType) {
                initImageList()
                setupAdapter()
                llOptionMainPictureParent!!.visibility = View.VISIBLE
                tvMainPictureTitle!!.text = "选项主图"
                tvChangePictureName!!.text = "换图"
                rlPictureDesParent!!.visibility = View.VISIBLE
                refreshCoverImage()
            } else if ("videoVote" == widgetType) {
                initImageList()
                setupAdapter()
                llOptionMainPictureParent!!.visibility = View.VISIBLE
                tvMainPictureTitle!!.text = "选项视频"
                tvChangePictureName!!.text = "换视频"
                rlPictureDesParent!!.visibility = View.VISIBLE
                // The SVG pipeline is built before refreshCoverMedia. Otherwise an SVG cover would
                // find quadeVik null and load nothing.
                quadeVik = Glide.with(this)
                    .using(
                        Glide.buildStreamModelLoader(Uri::class.java, this),
                        InputStream::class.java
                    )
                    .from(Uri::class.java)
                    .`as`(SVG::class.java)
                    .transcode(SvgBitmapTranscoder(), PictureDrawable::class.java)
                    .sourceEncoder(StreamEncoder())
                    .cacheDecoder(FileToStreamDecoder(ImageDecoder()))
                    .decoder(ImageDecoder())
                    .listener(
                        PictureDrawableListener()
                    )
                refreshCoverMedia()
            }
        }
    }

    protected override fun onPause() {
        super.onPause()
        if (etName != null) {
            KeyboardUtils.hideKeyboard(this, etName!!)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the shared builder drops its reference to this activity, which Glide.with(this)
        // captured when it was built.
        quadeVik = null
    }

    fun getImageSize(): Int {
        return imageSize
    }

    inner class VoteImgItemsAdapter(layoutResId: Int, data: ArrayList<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {

        override fun convert(helper: BaseViewHolder, item: String?) {
            val imageView = helper.getView<ImageView>(ViewIds.iv_picture_des)
            val addIv = helper.getView<LinearLayout>(ViewIds.ll_add_picture)
            // Both the picture view and the add slot are resized to the same square, so every cell
            // in the four-column grid matches.
            var params = imageView.layoutParams as RelativeLayout.LayoutParams
            params.width = getImageSize()
            params.height = getImageSize()
            imageView.layoutParams = params
            params = addIv.layoutParams as RelativeLayout.LayoutParams
            params.width = getImageSize()
            params.height = getImageSize()
            addIv.layoutParams = params

            // "-1" is the add-slot marker: the add view is shown and no image is loaded.
            if ("-1" == item) {
                imageView.visibility = View.GONE
                addIv.visibility = View.VISIBLE
            } else {
                addIv.visibility = View.GONE
                imageView.visibility = View.VISIBLE
                ImageLoader.loadRoundedImageWithRadius(
                    mContext,
                    ViewUtils.dp(4), PictureUtil.toCutUrl(item),
                    imageView
                )
            }

            helper.addOnClickListener(ViewIds.ll_add_picture).addOnClickListener(ViewIds.iv_picture_des)
        }
    }

    override fun onClick(v: View?) {
        // Repeated clicks that isFastClick reports are dropped, so a picker or web page is not
        // opened twice.
        if (ViewUtils.isFastClick()) {
            return
        }
        val id = v?.id
        if (id == ViewIds.ll_find_example) {
            val intent = Intent(this, LinkWebViewActivity::class.java)
            intent.putExtra("name", "图片说明示例")
            intent.putExtra("url", "https://lps.vendor.example/ls/2JuyA7hg?bt=yxy")
            startActivity(intent)
        } else if (id == ViewIds.ll_change_picture_video) {
            // The same button opens the video picker for video votes and the cover picture picker
            // for all other types.
            if ("videoVote" == widgetType) {
                openVideoSelector()
            } else {
                openCoverPictureSelector()
            }
        }
    }

    private fun showSaveHint() {
        val dialog = createEqxCommonDialog {
            setViewBinder(SaveHintViewBinder())
            setButtonListener(SaveHintButtonListener(this@FormVoteEditInfoActivity))
        }
        dialog.show(supportFragmentManager, EqxiuCommonDialog.getTag())
    }
}
