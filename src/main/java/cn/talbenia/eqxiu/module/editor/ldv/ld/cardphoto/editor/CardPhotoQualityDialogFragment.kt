/*
 * Bottom dialog that lets the user pick an output quality from five fixed label and value pairs,
 * shows a file size supplied by the host, and fires a save callback. The host builds it with
 * newInstance and registers the two listeners. Each quality change is reported as a pair, so the
 * host can compute a new size and push it back through showFileSize. After initData the default
 * entry is reported once, which gives the host a starting value.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.cardphoto.editor

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.widget.selector.BottomItemSelector
import cn.talbenia.eqxiu.module.editor.ldv.databinding.FragmentDialogCardPhotoQualityBinding
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import res.AnimRes
import app.res2.ResourceIds
import app.util.ViewUtils

class CardPhotoQualityDialogFragment : BaseDialogFragment<BasePresenter<*, *>>(), View.OnClickListener {

    companion object{
        /**
         * Each pair is a display label and a quality value, running from 100 down to 80. Their
         * order in qualities below fixes the selector index of each entry.
         */
        private val QUALITY_MAX = Pair("最大（高清无压缩）", 100)
        private val QUALITY_LARGE = Pair("大", 95)
        private val QUALITY_MEDIUM = Pair("中", 90)
        private val QUALITY_SMALL = Pair("小", 85)
        private val QUALITY_MIN = Pair("最小", 80)

        val TAG: String = CardPhotoQualityDialogFragment::class.java.simpleName

        /**
         * The fields are set on the new instance before it is shown, and initData copies them into
         * the title and dimension text.
         */
        fun newInstance(title: String?, size: String?) = CardPhotoQualityDialogFragment().apply {
            this.title = title
            this.size = size
        }
    }
    private var title: String? = null
    private var size: String? = null
    private val binding by FragmentViewBinding(FragmentDialogCardPhotoQualityBinding::class.java, this)
    private var onQualitySelected: ((Pair<String, Int>)->Unit)? = null
    private var onSave: (() -> Unit)? = null
    private val qualities = arrayListOf(QUALITY_MAX, QUALITY_LARGE, QUALITY_MEDIUM, QUALITY_SMALL, QUALITY_MIN)
    /**
     * Index into qualities. It starts at 0, the value-100 entry, and is also passed to the
     * selector as the preselected row.
     */
    private var qualityIndex:Int = 0

    private fun notifyQualityChanged(){
        val quality = qualities[qualityIndex]
        binding.sizeTypeText.text = quality.first
        onQualitySelected?.invoke(quality)
    }

    private fun showSizeSelector(){
        // Labels are built in list order, so selector index i maps straight back to qualities[i].
        val names = Array(qualities.size){ "" }
        qualities.forEachIndexed { index, it -> names[index] = it.first }
        val selector = BottomItemSelector.getInstance("选择文件大小", names, qualityIndex)
        selector.setOnItemSelectedListener(object : BottomItemSelector.OnItemSelectedListener{
            override fun onItemSelected(index: Int) {
                // Picking the entry that is already selected is ignored, so onQualitySelected only
                // hears about real changes.
                if (qualityIndex != index){
                    qualityIndex = index
                    notifyQualityChanged()
                }
            }
        })
        selector.show(childFragmentManager, BottomItemSelector.TAG)
    }

    fun showFileSize(fileSize: Long){
        // The number is shown as given with a KB suffix; no unit conversion happens here. This
        // also hides the calculating hint.
        binding.fileSizeText.text = "${fileSize}KB"
        binding.calculatingText.visibility = View.GONE
    }

    override fun onClick(v: View) {
        // Taps that ViewUtils.isFastClick rejects are dropped before any branch runs.
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v.id) {
            ResourceIds.iv_close, ResourceIds.view_holder -> dismiss()
            ResourceIds.tv_save -> {
                // The dialog is dismissed first, then onSave runs.
                dismiss()
                onSave?.invoke()
            }
            ResourceIds.ll_change_size -> showSizeSelector()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            setCanceledOnTouchOutside(true)
            setCancelable(true)
            window?.apply {
                setWindowAnimations(AnimRes.animate_dialog)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                statusBarColor = Color.TRANSPARENT
            }
        }
    }

    /**
     * There is no presenter; the dialog talks to its host only through the two callbacks.
     */
    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun initData() {
        binding.titleText.text = title
        binding.fileWidthHeightText.text = "图片尺寸：${size}"

        // The first report is posted instead of run at once. It reaches only a listener that is
        // already registered when the post runs.
        ViewUtils.post {
            notifyQualityChanged()
        }
    }

    override fun setListener() {
        binding.viewHolder.setOnClickListener(this)
        binding.closeButton.setOnClickListener(this)
        binding.saveText.setOnClickListener(this)
        binding.changeSizeLayout.setOnClickListener(this)
    }

    override fun getBindingRootView(): View {
        return binding.root
    }

    fun setOnQualitySelectedListener(listener:((quality:Pair<String, Int>)->Unit)?){
        this.onQualitySelected = listener
    }

    fun setOnSaveListener(listener:(()->Unit)?){
        this.onSave = listener
    }
}
