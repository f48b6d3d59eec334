/*
 * Collects a custom card photo width and height in pixels or millimetres, previews that aspect
 * ratio, then opens a local picture selector and passes the chosen image to the card photo editor.
 * Each edit of either field reparses the value and resizes the preview, while toggling the unit
 * clears both fields and relabels the screen. On submit, the values are range-checked for the
 * active unit and written into the bean. Navigation uses request code 218, and onActivityResult
 * forwards the bean and image path to CardPhotoEditorActivity and closes this screen.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.cardphoto.customise

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.FrameLayout
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.util.intentExtra
import cn.talbenia.eqxiu.module.editor.ldv.databinding.ActivityCustomiseCardPhotoBinding
import cn.talbenia.eqxiu.module.editor.ldv.ld.cardphoto.CardPhotoBean
import cn.talbenia.eqxiu.module.editor.ldv.ld.cardphoto.editor.CardPhotoEditorActivity
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import kotlin.math.min
import res.AnimResIds
import res.ColorResIds
import app.res2.ResourceIds
import app.router.RouterUtils
import app.util.ViewUtils

class CustomiseCardPhotoActivity : BaseActivity<BasePresenter<*, *>?>(), View.OnClickListener {
    /**
     * Starts false, so the screen opens in pixel mode; this flag selects the valid range, the bean
     * fields written and the label styling.
     */
    private var isMillimeterMode: Boolean = false
    /**
     * These hold the last parsed field values and are 0 when a field is empty or unparsable.
     */
    private var inputWidth = 0
    private var inputHeight = 0

    private val binding by ActivityViewBinding(ActivityCustomiseCardPhotoBinding::class.java, this)

    /**
     * May be null; submit then writes no sizes but still opens the picture selector.
     */
    private val cardPhotoBean by intentExtra<CardPhotoBean?>(this, "card_photo_bean", null)

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun initData(bundle: Bundle?) {
        refreshUnitLabels()
    }

    override fun setListener() {
        binding.titleBar.setBackClickListener { onBackPressed() }
        binding.switchIcon.setOnClickListener(this)
        binding.createText.setOnClickListener(this)
        binding.widthEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                // Blank, non-numeric or Int-overflowing text all become 0, which
                // adjustPreviewLayout treats as no input and fills the whole container.
                val s = editable?.toString()?.trim()?.toIntOrNull() ?: 0
                inputWidth = s
                adjustPreviewLayout()
            }
        })
        binding.heightEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                val s = editable?.toString()?.trim()?.toIntOrNull() ?: 0
                inputHeight = s
                adjustPreviewLayout()
            }
        })
    }

    override fun onClick(v: View) {
        // Taps for which ViewUtils.isFastClick() returns true are dropped here, so they neither
        // toggle the unit nor submit.
        if (ViewUtils.isFastClick()) {
            return
        }
        val id = v.id
        if (id == ResourceIds.iv_switch) {
            toggleUnit()
        } else if (id == ResourceIds.tv_create) {
            submit()
        }
    }

    private fun submit() {
        if (isMillimeterMode) {
            // Bounds are inclusive: 10 and 80 pass, 9 and 81 fail, and an empty field (0) always
            // fails.
            if (inputWidth < 10 || inputWidth > 80 || inputHeight < 10 || inputHeight > 80) {
                ViewUtils.showToast("\u8bc1\u4ef6\u7167\u5bbd\u9ad8\u8303\u56f410-80mm")
                return
            }
        } else {
            if (inputWidth < 100 || inputWidth > 1000 || inputHeight < 100 || inputHeight > 1000) {
                ViewUtils.showToast("\u8bc1\u4ef6\u7167\u5bbd\u9ad8\u8303\u56f4100-1000px")
                return
            }
        }
        // Only the pair for the active unit is written; the other pair keeps whatever the bean
        // already held.
        cardPhotoBean?.apply {
            if (isMillimeterMode) {
                width = inputWidth
                height = inputHeight
            } else {
                widthPx = inputWidth
                heightPx = inputHeight
            }
        }
        openPictureSelector()
    }

    private fun openPictureSelector() {
        val postcard = RouterUtils.buildPostcard("/materials/picture/select")
        postcard.withString("select_type", "local_picture")
        postcard.withBoolean("hide_jigsaw", true)
        postcard.withBoolean("cutout_image", true)
        postcard.withInt("product_type", 7)
        // Request code 218 must match the check in onActivityResult, or the editor is never
        // opened.
        postcard.navigation(this, 218)
        this.overridePendingTransition(AnimResIds.base_slide_in_from_bottom, 0)
    }

    private fun refreshUnitLabels() {
        if (!isMillimeterMode) {
            // 像素模式，像素高亮，毫米淡色
            binding.pixelText.setTextColor(ViewUtils.getColor(ColorResIds.main_color))
            binding.pixelText.setTypeface(null, Typeface.BOLD)
            binding.mmText.setTextColor(ViewUtils.getColor(ColorResIds.c_999999))
            binding.mmText.setTypeface(null, Typeface.NORMAL)
            // 更新输入框单位
            binding.widthUnitText.text = "px"
            binding.heightUnitText.text = "px"
            binding.widthEdit.hint = "100 - 1000"
            binding.heightEdit.hint = "100 - 1000"
        } else {
            // 毫米模式，毫米高亮，像素淡色
            binding.pixelText.setTextColor(ViewUtils.getColor(ColorResIds.c_999999))
            binding.pixelText.setTypeface(null, Typeface.NORMAL)
            binding.mmText.setTextColor(ViewUtils.getColor(ColorResIds.main_color))
            binding.mmText.setTypeface(null, Typeface.BOLD)
            // 更新输入框单位
            binding.widthUnitText.text = "mm"
            binding.heightUnitText.text = "mm"
            binding.widthEdit.hint = "10 - 80"
            binding.heightEdit.hint = "10 - 80"
        }
    }

    /**
     * Scales the example photo to fit inside the container while keeping the entered aspect ratio.
     * The container size is read at call time, so before layout it is 0x0 and the preview
     * collapses.
     */
    private fun adjustPreviewLayout() {
        val containerWidth: Int = binding.photoContainer.getWidth()
        val containerHeight: Int = binding.photoContainer.getHeight()

        val photoLayoutParams: FrameLayout.LayoutParams? =
            binding.photoExampleIcon.getLayoutParams() as FrameLayout.LayoutParams?

        if ((inputWidth == 0) || (inputHeight == 0)) {
            photoLayoutParams?.width = containerWidth
            photoLayoutParams?.height = containerHeight
        } else {
            val scaleWidth = containerWidth / inputWidth.toFloat()
            val scaleHeight = containerHeight / inputHeight.toFloat()
            // The smaller factor makes the limiting side fit, for example a 600x400 container and
            // 100x200 input give factors 6 and 2, so scale 2 and a 200x400 preview.
            val scale = min(scaleWidth, scaleHeight)

            // Adding 0.5 before truncation rounds these positive sizes to the nearest pixel.
            val scaledWidth = (inputWidth * scale + 0.5f).toInt()
            val scaledHeight = (inputHeight * scale + 0.5f).toInt()

            photoLayoutParams?.width = scaledWidth
            photoLayoutParams?.height = scaledHeight
        }


        binding.photoExampleIcon.setLayoutParams(photoLayoutParams)
    }

    private fun toggleUnit() {
        isMillimeterMode = !isMillimeterMode
        // 清空输入
        binding.widthEdit.setText(null)
        binding.heightEdit.setText(null)
        refreshUnitLabels()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled selection or any other request code leaves this screen open with its inputs
        // intact.
        if (resultCode == RESULT_OK && requestCode == 218) {
            val mIntent = Intent(this, CardPhotoEditorActivity::class.java)
            mIntent.putExtra("card_photo_bean", cardPhotoBean)
            // The path is null if the selector returned no data.
            mIntent.putExtra("path", data?.getStringExtra("path"))
            startActivity(mIntent)
            // Finishing here means backing out of the editor does not return to this size screen.
            this.finish()
            this.overridePendingTransition(AnimResIds.base_slide_in_from_right, 0)
        }

    }
}
