/*
 * Shows a dialog where the user types watermark text, chooses between a lower-right label and a
 * full-screen tiled watermark, and saves the result as an image to the gallery. Two parallel view
 * groups exist: a preview sized to fit the dialog's content area, and a "real" group inside
 * flParentReal sized to fit the whole screen, which is what gets captured. setArguments supplies
 * the cover URL, initData loads it, and the bitmap's size drives both layouts. Text edits are
 * mirrored into both groups' labels. The download click captures the real group and writes it to
 * storage.
 */
package cn.talbenia.eqxiu.module.editor.share

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import com.bumptech.glide.Glide
import app.editor.EditorState
import app.image.ImageLoader
import res.ColorIds
import app.res2.LayoutIds
import app.res2.ResourceIds
import app.util.KeyboardUtils
import util.StringUtils
import app.util.ViewUtils

/**
 * 自定义水印弹层
 *
 * 支持水印模式切换（右下角 / 全屏）、用户输入水印文字、
 * 生成水印图片并保存到相册的功能
 */
class CustomWatermark : BaseDialogFragment<BasePresenter<*, *>>(), View.OnClickListener {

    // region View references
    private var llLowerRightCorner: LinearLayout? = null
    private var llFullScreenParent: LinearLayout? = null
    private var ivLowerCorner: ImageView? = null
    private var ivFullScreen: ImageView? = null
    private var etPleaseInput: EditText? = null
    private var ivClear: ImageView? = null
    private var ivClose: ImageView? = null
    /**
     * Preview group: ivCover, tvRightBottomShade and ivCoverWaterBg are shown to the user and only
     * ever sized to fit inside the dialog's margins.
     */
    private lateinit var ivCover: ImageView
    private lateinit var flParent: FrameLayout
    private lateinit var tvRightBottomShade: TextView
    private lateinit var tvDownLoad: TextView
    /**
     * Capture group: ivCoverReal, tvRightBottomShadeReal and ivCoverWaterBgTwo live in
     * flParentReal, and captureCoverBitmap turns that group into the saved image.
     */
    private lateinit var ivCoverReal: ImageView
    private lateinit var flParentReal: FrameLayout
    private lateinit var tvRightBottomShadeReal: TextView
    private lateinit var ivCoverWaterBg: ImageView
    private lateinit var ivCoverWaterBgTwo: ImageView
    private lateinit var scrollParent: LinearLayout
    private lateinit var llKeyParent: LinearLayout
    private lateinit var tvLowerCorner: TextView
    private lateinit var tvFullScreen: TextView
    private lateinit var ivQuestion: View
    // endregion

    // region State fields
    private var coverUrl: String? = null
    private var savedImagePath: String? = null
    /**
     * Set only when the real cover is laid out, so they stay 0 until that posted block runs;
     * full-screen watermark drawables are built from these sizes.
     */
    private var previewWidth = 0
    private var previewHeight = 0
    /**
     * Start at 1 rather than 0 because adjustCoverViews divides by the cover height and width.
     */
    private var coverWidth = 1
    private var coverHeight = 1
    // endregion

    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        llLowerRightCorner = rootView.findViewById(ResourceIds.ll_lower_right_corner)
        llFullScreenParent = rootView.findViewById(ResourceIds.ll_full_screen_parent)
        ivLowerCorner = rootView.findViewById(ResourceIds.iv_lower_corner)
        ivFullScreen = rootView.findViewById(ResourceIds.iv_full_screen)
        etPleaseInput = rootView.findViewById(ResourceIds.et_please_input)
        ivClear = rootView.findViewById(ResourceIds.iv_clear)
        ivClose = rootView.findViewById(ResourceIds.iv_close)
        ivCover = rootView.findViewById(ResourceIds.iv_cover)
        flParent = rootView.findViewById(ResourceIds.fl_parent)
        tvRightBottomShade = rootView.findViewById(ResourceIds.tv_right_bottom_shade)
        tvDownLoad = rootView.findViewById(ResourceIds.tv_download)
        ivCoverReal = rootView.findViewById(ResourceIds.iv_cover_real)
        flParentReal = rootView.findViewById(ResourceIds.fl_parent_real)
        tvRightBottomShadeReal = rootView.findViewById(ResourceIds.tv_right_bottom_shade_real)
        ivCoverWaterBg = rootView.findViewById(ResourceIds.iv_cover_water_bg)
        ivCoverWaterBgTwo = rootView.findViewById(ResourceIds.iv_cover_water_bg_two)
        scrollParent = rootView.findViewById(ResourceIds.ll_show_parent)
        llKeyParent = rootView.findViewById(ResourceIds.ll_key_parent)
        tvLowerCorner = rootView.findViewById(ResourceIds.tv_lower_corner)
        tvFullScreen = rootView.findViewById(ResourceIds.tv_full_screen)
        ivQuestion = rootView.findViewById(ResourceIds.iv_question)
    }

    override fun initData() {
        // Placeholder aspect ratio from the current work; loadCoverImage replaces it with the
        // loaded bitmap's own size.
        coverWidth = EditorState.work?.width ?: 1
        coverHeight = EditorState.work?.height ?: 1
        // Pans the window instead of resizing it when the keyboard opens, and keeps the keyboard
        // closed when the dialog first appears.
        dialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        )
        tvDownLoad.visibility = View.VISIBLE
        // Lower-right is the default mode, so no tiled drawable is built here while previewWidth
        // and previewHeight are still 0.
        updateModeSelection(isLowerCorner = true)
        loadCoverImage()
    }

    override fun setListener() {
        llKeyParent.setOnClickListener(this)
        scrollParent.setOnClickListener(this)
        llLowerRightCorner?.setOnClickListener(this)
        llFullScreenParent?.setOnClickListener(this)
        ivClose?.setOnClickListener(this)
        ivClear?.setOnClickListener(this)
        tvDownLoad.setOnClickListener(this)
        ivQuestion.setOnClickListener(this)
        etPleaseInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // Both labels get the same text, so the captured image always matches what the
                // preview shows.
                val text = s?.toString()
                if (text != null) {
                    tvRightBottomShade.text = text
                    tvRightBottomShadeReal.text = text
                } else {
                    tvRightBottomShade.text = ""
                    tvRightBottomShadeReal.text = ""
                }
                // The clear button appears only while there is text to clear.
                if (!StringUtils.isEmpty(text)) {
                    ivClear?.visibility = View.VISIBLE
                } else {
                    ivClear?.visibility = View.GONE
                }
                // Full-screen mode paints the text into a drawable instead of a label, so it has
                // to be rebuilt on every edit to stay current.
                if (ivFullScreen?.isSelected == true) {
                    updateModeSelection(isLowerCorner = false)
                }
            }
        })
    }

    override fun getRootView(): Int = LayoutIds.dialog_customer_watermark

    // region Actions & Helpers

    /**
     * 弹出自定义水印说明弹层
     */
    private fun showWatermarkInfoDialog() {
        val watermarkInfoDlg = EqxiuCommonDialog()
        // The binder carries the explanation text; EqxiuCommonDialog calls it to fill its own
        // title, message and buttons.
        val builder = DialogContentSetter(
            "为保证作品的版权安全，你可以在分享的作品上添加水印。开启后作品将会被添加水印，你可以自定义水印的文字和位置。"
        )
        watermarkInfoDlg.setViewBinder(builder)
        watermarkInfoDlg.show(childFragmentManager, "CommonDialog")
    }

    /**
     * 捕获真实封面区域的 Bitmap
     */
    private fun captureCoverBitmap(): Bitmap? {
        val parent = flParentReal
        // Returns null if the fragment has no activity, which the save methods treat as a failed
        // download.
        val activity = mActivity ?: return null
        return PictureUtil.captureViewSize(activity, parent)
    }

    /**
     * 保存右下角水印图片并提示用户
     */
    private fun saveOriginalImage() {
        try {
            // Shows only the corner label in the capture group so the tiled layer cannot leak into
            // the saved image.
            ivCoverWaterBgTwo.visibility = View.INVISIBLE
            tvRightBottomShadeReal.visibility = View.VISIBLE
            val bitmap = captureCoverBitmap()
            if (bitmap != null) {
                // The cached file path is passed to the gallery insert; when no path comes back,
                // the gallery step is skipped.
                val path = PictureUtil.saveBitmapToCache(bitmap)
                savedImagePath = path
                if (path != null) {
                    PictureUtil.insertImageToGallery(mActivity, path)
                }
                // Loading was shown in onClick, so every branch here, including the catch, must
                // dismiss it.
                dismissLoading()
                ViewUtils.showToast("下载成功，已保存到本地相册")
                dismissAllowingStateLoss()
            } else {
                dismissLoading()
                ViewUtils.showErrorToast("下载失败,请重试")
            }
        } catch (e: Exception) {
            dismissLoading()
            ViewUtils.showErrorToast("下载失败,请重试")
            e.printStackTrace()
        }
    }

    /**
     * 保存带全屏水印的图片并提示用户
     */
    private fun saveWatermarkedImage() {
        try {
            // The reverse of saveOriginalImage: the tiled layer is shown and the corner label
            // hidden before capture.
            ivCoverWaterBgTwo.visibility = View.VISIBLE
            tvRightBottomShadeReal.visibility = View.INVISIBLE
            // The drawable is built from the real label's text at the real cover's size. With
            // empty text, the layer is hidden and the cover is saved plain.
            if (!StringUtils.isEmpty(tvRightBottomShadeReal.text?.toString())) {
                val bgDrawable = WatermarkUtils.createWatermarkDrawable(
                    mActivity,
                    tvRightBottomShadeReal.text?.toString(),
                    previewWidth,
                    previewHeight,
                    true
                )
                ivCoverWaterBgTwo.background = bgDrawable
            } else {
                ivCoverWaterBgTwo.visibility = View.INVISIBLE
            }
            // The capture-and-save sequence is the same as in saveOriginalImage, but failures use
            // the plain toast instead of the error toast.
            val bitmap = captureCoverBitmap()
            if (bitmap != null) {
                val path = PictureUtil.saveBitmapToCache(bitmap)
                savedImagePath = path
                if (path != null) {
                    PictureUtil.insertImageToGallery(mActivity, path)
                }
                dismissLoading()
                ViewUtils.showToast("下载成功，已保存到本地相册")
                dismissAllowingStateLoss()
            } else {
                dismissLoading()
                ViewUtils.showToast("下载失败,请重试")
            }
        } catch (e: Exception) {
            dismissLoading()
            ViewUtils.showToast("下载失败,请重试")
            e.printStackTrace()
        }
    }

    /**
     * 加载封面图片并初始化预览区域
     */
    private fun loadCoverImage() {
        // Runs asynchronously. The sizes, the default text and the loading dismissal all happen
        // inside the callback, once the bitmap exists or loading has failed.
        ImageLoader.loadBitmapCallback(mActivity, coverUrl) { bitmap ->
            if (bitmap != null) {
                ivCoverReal.setImageBitmap(bitmap)
                coverWidth = bitmap.width
                coverHeight = bitmap.height
                adjustCoverViews()
                Glide.with(mActivity).load(coverUrl).into(ivCover)
                // Setting the text fires the TextWatcher, which copies it into both labels and
                // shows the clear button.
                etPleaseInput?.setText("我的水印文字")
                if (!StringUtils.isEmpty(etPleaseInput?.text?.toString())) {
                    // Moves the cursor after the default text so typing appends to it.
                    etPleaseInput?.let { it.setSelection(it.text.length) }
                }
            } else {
                ViewUtils.showToast("图片加载失败,请重试")
            }
            // Runs on both success and failure, so a failed load does not leave the loading
            // indicator stuck.
            dismissLoading()
        }
    }

    /**
     * 根据图片宽高比调整预览区域和真实封面的尺寸
     */
    private fun adjustCoverViews() {
        // 真实封面
        ivCoverReal.post {
            // Fits the cover inside the full screen while keeping its aspect ratio. This block is
            // posted so it runs after the view has been attached.
            var targetWidth = ViewUtils.getScreenWidth()
            var targetHeight = ViewUtils.getScreenHeight()
            val imgW = coverWidth
            val imgH = coverHeight
            // The side with the smaller image-to-bound ratio gets the full bound and the other
            // side is scaled. For example, on a 1080×1920 screen a 750×1500 image gives 0.694 <
            // 0.781, so the height stays 1920 and the width becomes 750*1920/1500 = 960. A
            // 1000×500 image goes the other way: the width stays 1080 and the height becomes
            // 500*1080/1000 = 540. Integer division truncates the result.
            if (imgW * 1.0 / targetWidth < imgH * 1.0 / targetHeight) {
                targetWidth = imgW * targetHeight / imgH
            } else {
                targetHeight = imgH * targetWidth / imgW
            }
            var params = ivCoverReal.layoutParams as FrameLayout.LayoutParams
            params.width = targetWidth
            params.height = targetHeight
            ivCoverReal.layoutParams = params
            // The same LayoutParams instance is given to the cover and to the tiled layer, so the
            // two keep identical sizes.
            ivCoverWaterBgTwo.layoutParams = params
            // The fitted real size is stored here and used for every watermark drawable, including
            // the one shown in the preview.
            previewWidth = targetWidth
            previewHeight = targetHeight
            params = tvRightBottomShadeReal.layoutParams as FrameLayout.LayoutParams
            params.width = targetWidth
            // Only the width is matched for the label, so its gravity can place the text relative
            // to the cover's right edge; its height comes from the layout.
            tvRightBottomShadeReal.layoutParams = params
        }

        // 预览封面
        ivCover.post {
            // Same fit as above, but the bounds are reduced by 40dp of width and 340dp of height
            // to leave room for the dialog's controls.
            var targetWidth = ViewUtils.getScreenWidth() - ViewUtils.dpToPx(40)
            var targetHeight = ViewUtils.getScreenHeight() - ViewUtils.dpToPx(340)
            val imgW = coverWidth
            val imgH = coverHeight
            if (imgW * 1.0 / targetWidth < imgH * 1.0 / targetHeight) {
                targetWidth = imgW * targetHeight / imgH
            } else {
                targetHeight = imgH * targetWidth / imgW
            }
            var params = ivCover.layoutParams as FrameLayout.LayoutParams
            params.width = targetWidth
            params.height = targetHeight
            ivCover.layoutParams = params
            ivCoverWaterBg.layoutParams = params
            // The preview label takes the preview cover's width, just as the real label does in
            // the first block.
            params = tvRightBottomShade.layoutParams as FrameLayout.LayoutParams
            params.width = targetWidth
            tvRightBottomShade.layoutParams = params
        }
    }

    /**
     * 更新水印模式选中状态并刷新预览
     *
     * @param isLowerCorner true 表示右下角模式，false 表示全屏模式
     */
    private fun updateModeSelection(isLowerCorner: Boolean) {
        // Selection state is kept on the two icons. onClick reads ivLowerCorner.isSelected to
        // decide which save path to run.
        if (isLowerCorner) {
            ivLowerCorner?.isSelected = true
            tvLowerCorner.setTextColor(ViewUtils.getColor(ColorIds.main_color))
            tvFullScreen.setTextColor(ViewUtils.getColor(ColorIds.c_333333))
            ivFullScreen?.isSelected = false
            tvRightBottomShade.visibility = View.VISIBLE
            ivCoverWaterBg.visibility = View.GONE
        } else {
            ivLowerCorner?.isSelected = false
            ivFullScreen?.isSelected = true
            tvRightBottomShade.visibility = View.GONE
            ivCoverWaterBg.visibility = View.VISIBLE
            tvLowerCorner.setTextColor(ViewUtils.getColor(ColorIds.c_333333))
            tvFullScreen.setTextColor(ViewUtils.getColor(ColorIds.main_color))
            // An empty label clears the background instead of building a drawable from empty text.
            if (!StringUtils.isEmpty(tvRightBottomShade.text?.toString())) {
                val bgDrawable = WatermarkUtils.createWatermarkDrawable(
                    mActivity,
                    tvRightBottomShade.text.toString(),
                    previewWidth,
                    previewHeight,
                    true
                )
                ivCoverWaterBg.background = bgDrawable
            } else {
                ivCoverWaterBg.background = null
            }
        }
    }
    // endregion

    // region Event handling
    override fun onClick(view: View?) {
        // Ignores a click that arrives too soon after the previous one, which prevents, for
        // example, two saves from one double tap.
        if (ViewUtils.isFastClick()) return
        when (view?.id) {
            ResourceIds.ll_lower_right_corner -> updateModeSelection(isLowerCorner = true)
            ResourceIds.ll_full_screen_parent -> updateModeSelection(isLowerCorner = false)
            ResourceIds.tv_download -> {
                val inputValue = etPleaseInput?.text?.toString()
                // Checks the input field rather than the labels. Empty text stops here, before any
                // loading indicator is shown.
                if (StringUtils.isEmpty(inputValue)) {
                    ViewUtils.showToast("请输入水印文字")
                    return
                }
                // The save methods run synchronously on this thread and dismiss this indicator on
                // every path.
                showLoading("下载中")
                if (ivLowerCorner?.isSelected == true) {
                    saveOriginalImage()
                } else {
                    saveWatermarkedImage()
                }
            }
            ResourceIds.iv_close -> dismissAllowingStateLoss()
            ResourceIds.iv_clear -> etPleaseInput?.setText("")
            // Tapping the background areas hides the keyboard and does nothing else.
            ResourceIds.ll_key_parent, ResourceIds.ll_show_parent ->
                KeyboardUtils.hideKeyboard(mActivity, etPleaseInput)
            ResourceIds.iv_question -> showWatermarkInfoDialog()
        }
    }
    // endregion

    override fun onStart() {
        super.onStart()
        // Makes the status bar transparent so the full-screen dialog can draw behind it.
        dialog?.window?.statusBarColor = Color.TRANSPARENT
        // The dialog spans the screen, so the captured copy keeps its screen-fitted size.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        // coverUrl is read from the "cover" argument, so arguments must be set before initData
        // runs loadCoverImage; with no argument, the URL is null.
        coverUrl = args?.getString("cover")
    }

    /**
     * 自定义弹层内容绑定器
     */
    class DialogContentSetter(private val content: String) : EqxiuCommonDialog.DialogViewBinder {
        override fun bindDialogViews(
            title: TextView,
            message: TextView,
            leftBtn: Button,
            betweenBtn: Button,
            rightBtn: Button
        ) {
            // Hiding the left button leaves the right button, relabelled, as the only way to close
            // the explanation.
            title.text = "自定义水印"
            message.text = content
            message.gravity = Gravity.LEFT
            leftBtn.visibility = View.GONE
            rightBtn.text = "知道了"
        }
    }
}
