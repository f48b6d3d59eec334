/*
 * Hosts an AI drawing form. The user writes a prompt of up to 500 characters and picks a style.
 * With editorType 0 the user also picks an output size; with any other editorType, including null,
 * the user picks a cropped reference picture instead. The form then submits through
 * TextToImagePresenter. The presenter answers through the AiDrawEffectView callbacks:
 * showEffectLists fills the option lists, showEffectTab stores the point balance, hideEffectTab
 * and selectEffect start a poll cycle, and onEffectJsonParsed either reschedules the poll or ends
 * it. A finished job carries a Base64 data URL, which is decoded, saved as a PNG and opened in
 * AiDownLoadPreviewActivity with its width and height. Selections, progress, poll count and
 * reference-image state are plain fields that these callbacks share.
 */
package cn.talbenia.eqxiu.module.editor.aidraw

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.widget.LoadingView
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.RandomNumbers
import cn.talbenia.eqxiu.lib.common.util.SvgaEffectItem
import cn.talbenia.eqxiu.lib.common.webview.LinkWebViewActivity
import cn.talbenia.eqxiu.module.editor.ldv.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.config2.AppStateStore
import app.image.ImageLoader
import app.json.JsonResultListener
import org.json.JSONObject
import permission.request.PermissionHelper
import app.router.RouterUtils
import app.util.BackgroundTask
import util.StringUtils
import app.util.ViewUtils
import app.vip.dialog.VipDialogHelper
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

/**
 * Implements View.OnClickListener itself, so every clickable view registered in setListener goes
 * into onClick, which dispatches by view id.
 */
class TextCreateGraphFragment : BaseFragment<TextToImagePresenter>(), AiDrawEffectView, View.OnClickListener {

    companion object {
        /**
         * Request code for the picture picker opened from the reference-image area;
         * onActivityResult acts only on results carrying this code.
         */
        private const val REQUEST_PICTURE_CODE = 1000
    }

    private lateinit var etInputDes: EditText
    private lateinit var llDesRandom: LinearLayout
    private lateinit var tvContentCount: TextView
    private lateinit var rvPictureSize: RecyclerView
    private lateinit var rvStyleSelect: RecyclerView
    private lateinit var llAddReferencePictureParent: LinearLayout
    private lateinit var llPictureSizeParent: LinearLayout
    private lateinit var rlReferenceImage: RelativeLayout
    private lateinit var ivReference: ImageView
    private lateinit var ivChangeReferenceFlag: ImageView
    private lateinit var cardViewReferenceImage: CardView
    private lateinit var llReferenceImageHintAdd: LinearLayout
    private lateinit var tvStartDraw: TextView
    private lateinit var tvDesAgreeOn: TextView
    private lateinit var loadView: LoadingView
    private lateinit var tvAiPointBalance: TextView
    private lateinit var ivClearContent: ImageView

    /**
     * Recreated on every showEffectLists call; the item click listeners reach the current adapter
     * only through these fields to refresh the highlight.
     */
    var pictureSizeAdapter: PictureSizeAdapter? = null
    var pictureStyleAdapter: PictureStyleAdapter? = null

    /**
     * Both default to the first item of their list in showEffectLists; onClick reads the style's
     * name and the size's JSON property holding width and height.
     */
    var selectedSize: SvgaEffectItem? = null
    var selectedStyle: SvgaEffectItem? = null
    /**
     * Compared with each row's layout position by the adapters, so only the row at this index is
     * drawn as selected.
     */
    var selectedSizeIndex = 0

    var selectedStyleIndex = 0

    /**
     * Latest balance passed to showEffectTab; onClick compares it with the configured cost before
     * allowing a submission.
     */
    private var aiPoints = 0

    /**
     * Path of the cropped reference picture, set by refreshReferenceImage; an image-to-image
     * submission stops with a toast while it is empty.
     */
    var referenceImagePath: String? = null

    private var lastImageUrl: String? = null

    /**
     * Output URI returned when cropReferenceImage starts the crop; refreshReferenceImage turns it
     * into referenceImagePath, so it must be set first.
     */
    private var referenceUri: Uri? = null

    /**
     * First set from the reference picture's bounds, then overwritten by the decoded result bitmap
     * in saveCoverImage; passed to the preview when editorType is not 0.
     */
    private var imageWidth: Int = 0
    private var imageHeight: Int = 0

    /**
     * Created once by showProgressDialog and reused; each terminal outcome dismisses it with
     * dismissAllowingStateLoss.
     */
    private var progressDialog: MyAiProgressDialog? = null

    /**
     * Last value given to setProgress; onEffectJsonParsed adds 3 per pending response while it is
     * below 95.
     */
    private var progress = 0

    /**
     * Poll budget in milliseconds; pollCount grows by 1000 per rescheduled query, so this allows
     * 60 follow-up queries.
     */
    private var timeoutMillis = 1000 * 60

    /**
     * Milliseconds of polling so far; hideEffectTab and selectEffect reset it to 0 when a new
     * cycle starts.
     */
    private var pollCount = 0

    /**
     * Read from the "type" argument. 0 selects the size-based flow; any other value, including
     * null from a missing bundle, selects the reference-picture flow.
     */
    private var editorType: Int? = 0

    /**
     * Rendered with Html.fromHtml in initData, so the embedded font tag colours part of the text;
     * tapping the view opens the agreement page.
     */
    private var agreementHtml = "\u4f7f\u7528\u793a\u4f8b\u5de5\u574aAI\u7ed8\u753b\u670d\u52a1\u8868\u793a\u60a8\u5df2\u540c\u610f<font color='#FF5A89'>\u300aAI\u7ed8\u753b\u670d\u52a1\u534f\u8bae\u300b</font>"

    private val textHistory = ArrayList<String>()

    /**
     * Filled only by showEffectLists. desRandomList feeds the random-prompt button, and the style
     * and size lists back the two adapters, so all three are cleared and refilled in place rather
     * than replaced.
     */
    private val desRandomList = ArrayList<SvgaEffectItem>()
    private val aiStyleList = ArrayList<SvgaEffectItem>()
    private val aiSizeList = ArrayList<SvgaEffectItem>()

    override fun getRootView() = R.layout.fragment_text_generate_graph

    override fun createPresenter() = TextToImagePresenter()

    /**
     * Reads editorType to decide which option block is visible, so any argument must already have
     * reached setArguments; without one the initial 0 applies.
     */
    override fun initData() {
        if (editorType == 0) {
            llAddReferencePictureParent.visibility = View.GONE
            llPictureSizeParent.visibility = View.VISIBLE
        } else {
            llAddReferencePictureParent.visibility = View.VISIBLE
            llPictureSizeParent.visibility = View.GONE
        }
        tvDesAgreeOn.text = Html.fromHtml(agreementHtml)
        rvPictureSize.layoutManager = LinearLayoutManager(mActivity,
                LinearLayoutManager.HORIZONTAL, false)
        rvStyleSelect.layoutManager = GridLayoutManager(mActivity, 2,
                GridLayoutManager.HORIZONTAL, false)
        val defaultPrompt = "4k\u9ad8\u6e05\uff0c\u77ed\u53d1\uff0c\u6b63\u8138\uff0c\u9762\u5bb9\u597d\u770b\uff0c\u7ec6\u8282\u6e05\u6670\uff0c\u5c11\u5e74\u672a\u6765\u611f\uff0ccg\u611f\uff0c\u4e94\u5b98\u7acb\u4f53"
        // The cursor is placed at the end and the counter written directly, so the form opens
        // showing the preset's length over the 500 limit.
        etInputDes.setText(defaultPrompt)
        etInputDes.setSelection(defaultPrompt.length)
        tvContentCount.text = "${defaultPrompt.length}/500"
        // The loading view stays in its loading state until showEffectLists marks it finished or
        // hideEffectEmpty marks it failed; its reload listener repeats queryStyleOptions.
        loadView.setLoading()
        presenter(this).queryStyleOptions()
        presenter(this).queryTextBenefitCount()
        // The cost shown on the button falls back to 1 point when no app config is loaded, the
        // same fallback onClick uses for its balance check.
        val appConfig = AppStateStore.instance.appConfig
        val aiPointingPoints = if (appConfig != null) {
            appConfig.aiPointingPoints
        } else {
            1
        }
        tvStartDraw.text = "\u5f00\u59cb\u7ed8\u753b\uff08\u6d88\u8017${aiPointingPoints}\u70b9\uff09"
    }

    override fun bindViews(rootView: View) {
        etInputDes = rootView.findViewById(R.id.et_input_des)
        llDesRandom = rootView.findViewById(R.id.ll_des_random)
        ivClearContent = rootView.findViewById(R.id.iv_clear_content)
        ivReference = rootView.findViewById(R.id.iv_style_reference_image)
        tvContentCount = rootView.findViewById(R.id.tv_content_count)
        rvPictureSize = rootView.findViewById(R.id.rv_picture_size)
        rvStyleSelect = rootView.findViewById(R.id.rv_style_select)
        llAddReferencePictureParent = rootView.findViewById(R.id.ll_add_reference_picture_parent)
        llPictureSizeParent = rootView.findViewById(R.id.ll_picture_size_parent)
        ivChangeReferenceFlag = rootView.findViewById(R.id.iv_change_reference_image)
        rlReferenceImage = rootView.findViewById(R.id.rl_reference_image)
        cardViewReferenceImage = rootView.findViewById(R.id.card_reference_image)
        llReferenceImageHintAdd = rootView.findViewById(R.id.ll_reference_image_hint_add)
        tvStartDraw = rootView.findViewById(R.id.tv_start_ai_draw)
        tvDesAgreeOn = rootView.findViewById(R.id.tv_des_agree_on)
        loadView = rootView.findViewById(R.id.loadingview)
        tvAiPointBalance = rootView.findViewById(R.id.tv_ai_point_balance)
    }

    override fun setArguments(bundle: Bundle?) {
        super.setArguments(bundle)
        // Bundle.getInt returns 0 for a missing key, so only a null bundle leaves editorType null.
        editorType = bundle?.getInt("type")
    }

    override fun setListener() {
        // Returning false leaves the event to the EditText, so typing and cursor placement still
        // work; only the parent's interception is toggled, and it is released again on ACTION_UP.
        etInputDes.setOnTouchListener { v, event ->
            // While the input can still scroll, keep the parent from taking the gesture
            if (etInputDes.canScrollVertically(1) || etInputDes.canScrollVertically(-1)) {
                v.parent.requestDisallowInterceptTouchEvent(true)
                if (event.action == MotionEvent.ACTION_UP) {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            false
        }
        tvDesAgreeOn.setOnClickListener(this)
        tvStartDraw.setOnClickListener(this)
        llDesRandom.setOnClickListener(this)
        ivClearContent.setOnClickListener(this)
        // Both item listeners ignore rapid repeat taps, record the tapped position and item, and
        // rebind the whole adapter so the previously selected row loses its highlight.
        rvStyleSelect.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (ViewUtils.isFastDoubleClick()) return
                val item =
                    adapter.data[position] as SvgaEffectItem
                selectedStyleIndex = position
                selectedStyle = item
                pictureStyleAdapter?.notifyDataSetChanged()
            }
        })
        rvPictureSize.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (ViewUtils.isFastDoubleClick()) return
                val item =
                    adapter.data[position] as SvgaEffectItem
                selectedSizeIndex = position
                selectedSize = item
                pictureSizeAdapter?.notifyDataSetChanged()
            }
        })
        etInputDes.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Truncating with setText re-enters this watcher with exactly 500 characters, which
            // then takes the else branch; e.g. pasting up to 503 characters leaves 500 and the
            // counter reads 500/500. Empty text greys and disables the clear button.
            override fun afterTextChanged(s: Editable?) {
                if (StringUtils.isEmpty(s?.toString())) {
                    ivClearContent.setImageResource(R.drawable.ic_delete_creative_description_gray)
                    ivClearContent.setEnabled(false)
                    tvContentCount.text = "0/500"
                } else {
                    ivClearContent.setImageResource(R.drawable.ic_delete_creative_description)
                    ivClearContent.setEnabled(true)
                    val result = s!!.toString()
                    if (result.length > 500) {
                        val newText = result.substring(0, 500)
                        etInputDes.setText(newText)
                        etInputDes.setSelection(500)
                        tvContentCount.text = "${newText.length}/500"
                    } else {
                        tvContentCount.text = "${result.length}/500"
                    }
                }

            }

        })
        rlReferenceImage.setOnClickListener(this)
        loadView.setReloadListener {
            presenter(this).queryStyleOptions()
        }
    }

    /**
     * Encodes the bitmap as a Base64 PNG string.
     */
    private fun bitmapToBase64(pic: Bitmap?): String? {
        // Returns null for a null bitmap or on IOException. Base64.DEFAULT output contains line
        // breaks, and the string is passed unchanged to submitImageToImage.
        var result: String? = null
        var baos: ByteArrayOutputStream? = null
        try {
            if (pic != null) {
                baos = ByteArrayOutputStream()
                pic.compress(Bitmap.CompressFormat.PNG, 100, baos)
                baos.flush()
                baos.close()
                val bitmapBytes = baos.toByteArray()
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                baos?.flush()
                baos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        return result
    }

    override fun onClick(v: View?) {
        // One shared debounce guards every view routed here, so a second tap in quick succession
        // on any of them is dropped.
        if (ViewUtils.isFastDoubleClick()) return
        when (v?.id) {
            R.id.iv_clear_content -> {
                etInputDes.setText("")
                ivClearContent.setImageResource(R.drawable.ic_delete_creative_description_gray)
                ivClearContent.setEnabled(false)
            }
            R.id.tv_start_ai_draw -> {
                val config = AppStateStore.instance.appConfig
                val aiPointingPoints =
                    if (config != null) config.aiPointingPoints
                    else 1
                // Submission goes ahead only when the stored balance covers the cost; e.g. with 0
                // points and a cost of 1, showMemberDialog is called and nothing is submitted.
                if (aiPoints < aiPointingPoints) {
                    showMemberDialog()
                } else {
                    StatisticsTracker.reportButtonClick("\u5f00\u59cb\u7ed8\u753b\u6309\u94ae\u70b9\u51fb")
                    val des = etInputDes.text.toString()
                    // Only the size-based flow requires a prompt; the reference flow may submit
                    // with the style name alone.
                    if (editorType == 0 && StringUtils.isEmpty(des)) {
                        ViewUtils.showToast("\u8bf7\u586b\u5199\u521b\u610f\u63cf\u8ff0")
                        return
                    }
                    val styleName = selectedStyle?.name ?: ""
                    if (StringUtils.isEmpty(styleName)) {
                        ViewUtils.showToast("\u8bf7\u9009\u62e9\u4e00\u4e2a\u98ce\u683c")
                        return
                    }
                    if (editorType == 0) {
                        // Width and height are read as strings from the selected size's JSON
                        // property; a missing key or property leaves an empty string and the
                        // submission stops with a toast.
                        var width = ""
                        var height = ""
                        val property = selectedSize?.property
                        if (property != null && !StringUtils.isEmpty(property)) {
                            val sizeJsonObject = JSONObject(property)
                            width = sizeJsonObject.optString("width")
                            height = sizeJsonObject.optString("height")
                        }
                        if (StringUtils.isEmpty(width) || StringUtils.isEmpty(height)) {
                            ViewUtils.showToast("\u8bf7\u9009\u62e9\u4e00\u4e2a\u56fe\u7247\u6bd4\u5217")
                            return
                        }
                        // The dialog is shown before the request so that later progress updates
                        // and dismissals have a dialog to act on.
                        showProgressDialog()
                        presenter(this).submitTextToImage(des, styleName, width, height)
                    } else {
                        if (StringUtils.isEmpty(referenceImagePath)) {
                            ViewUtils.showToast("\u8bf7\u4e0a\u4f20\u53c2\u8003\u56fe")
                            return
                        }
                        showProgressDialog()
                        // Decoding and encoding the reference picture runs in a BackgroundTask. On
                        // the result, the prompt and style are joined with a separator, or the
                        // style alone is used when the prompt is empty. A null encoding is sent as
                        // an empty string.
                        object : BackgroundTask<String?>() {
                            override fun doInBackground(): String? {
                                val decodeSampledFile = PictureUtil.decodeSampledBitmapFromFile(
                                    mActivity,
                                    referenceImagePath
                                )
                                return bitmapToBase64(decodeSampledFile)
                            }

                            override fun onResult(result: String?) {
                                val targetDes = if (StringUtils.isEmpty(des))
                                    styleName else "$des\uff0c$styleName"
                                presenter(this@TextCreateGraphFragment).submitImageToImage(result ?: "", targetDes)
                            }

                        }.execute2()
                    }
                }
            }
            R.id.tv_des_agree_on -> {
                val intent = Intent(activity, LinkWebViewActivity::class.java)
                intent.putExtra("name", " AI\u7ed8\u753b\u534f\u8bae")
                intent.putExtra("url", "http://pages.example/ls/ai-draw-agreement?bt=yxy&eip=true")
                startActivity(intent)
            }
            R.id.rl_reference_image -> {
                // Opens the picture picker limited to local pictures; the choice comes back
                // through onActivityResult with REQUEST_PICTURE_CODE.
                val postcard = RouterUtils.buildPostcard("/materials/picture/select")
                postcard.withString("select_type", "local_picture")
                postcard.withBoolean("hide_store_space_limit", true)
                startActivityForResult(postcard, REQUEST_PICTURE_CODE)
            }
            R.id.ll_des_random -> {
                // Does nothing until showEffectLists has supplied prompts. The random value
                // indexes desRandomList directly, so randomInRange must return a value below its
                // size. A prompt with no name clears the input.
                if (desRandomList.isNotEmpty()) {
                    val randomIndex = RandomNumbers.randomInRange(0, desRandomList.size)
                    val newText = desRandomList[randomIndex].name ?: ""
                    etInputDes.clearFocus()
                    if (!StringUtils.isEmpty(newText)) {
                        etInputDes.setText(newText)
                        etInputDes.setSelection(newText.length)
                    } else {
                        etInputDes.setText("")
                    }
                }
            }
        }
    }

    // Expects a data URL; the Base64 payload follows the comma
    fun decodeBase64Bitmap(base64Data: String): Bitmap? {
        return try {
            // Input without a comma makes index 1 throw, which is caught and returns null, as does
            // any Base64 failure; decodeByteArray itself returns null for bytes that are not an
            // image.
            val bytes = Base64.decode(base64Data.split(",")[1], Base64.DEFAULT)
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun showEffectTab(points: Int) {
        // Updates only the stored balance and its label; the start button's check reads aiPoints.
        this.aiPoints = points
        tvAiPointBalance.text = "$aiPoints"
    }

    override fun hideEffectTab(points: Int) {
        // Starts a text-to-image poll cycle at 70% with a fresh poll budget; the points value is
        // passed through to every follow-up query.
        setProgress(70)
        pollCount = 0
        presenter(this).queryTextToImageResult(points)
    }

    override fun showEffectLists(
        aiPromptList: ArrayList<SvgaEffectItem>?,
        aiStyleList: ArrayList<SvgaEffectItem>?,
        aiSizeList: ArrayList<SvgaEffectItem>?
    ) {
        // The parameters shadow the fields of the same names, hence the qualified this@
        // references. Each call rebuilds the adapters over the field lists and preselects index 0
        // when a list is non-empty; a null argument only clears the matching field list.
        loadView.setLoadFinish()
        desRandomList.clear()
        this@TextCreateGraphFragment.aiStyleList.clear()
        this@TextCreateGraphFragment.aiSizeList.clear()
        aiPromptList?.let {
            desRandomList.addAll(it)
        }
        aiStyleList?.let {
            this@TextCreateGraphFragment.aiStyleList.addAll(it)
            pictureStyleAdapter = PictureStyleAdapter(
                R.layout.rv_item_ai_picture_style,
                this@TextCreateGraphFragment.aiStyleList
            )
            rvStyleSelect.adapter = pictureStyleAdapter
            pictureStyleAdapter?.bindToRecyclerView(rvStyleSelect)
            if(this@TextCreateGraphFragment.aiStyleList.isNotEmpty()){
                val item = this@TextCreateGraphFragment.aiStyleList[0]
                selectedStyleIndex = 0
                selectedStyle = item
                pictureStyleAdapter?.notifyDataSetChanged()
            }
        }
        aiSizeList?.let {
            this@TextCreateGraphFragment.aiSizeList.addAll(it)
            pictureSizeAdapter = PictureSizeAdapter(
                R.layout.rv_item_ai_size,
                this@TextCreateGraphFragment.aiSizeList
            )
            rvPictureSize.adapter = pictureSizeAdapter
            pictureSizeAdapter?.bindToRecyclerView(rvPictureSize)
            if(this@TextCreateGraphFragment.aiSizeList.isNotEmpty()){
                val item = this@TextCreateGraphFragment.aiSizeList[0]
                selectedSizeIndex = 0
                selectedSize = item
                pictureSizeAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun hideEffectEmpty() {
        // Puts the loading view into its failed state, from which the reload listener can repeat
        // queryStyleOptions.
        loadView.setLoadFail()
    }

    override fun showEffectEmpty() {
        // Changes only the balance label; aiPoints keeps its previous value.
        tvAiPointBalance.text = "0"
    }

    override fun showEffectError(msg: String?) {
        // Dismisses the dialog and shows the given message, or a fixed fallback when the message
        // is empty; showEffectToast behaves the same way.
        progressDialog?.dismissAllowingStateLoss()
        if (!StringUtils.isEmpty(msg)) {
            ViewUtils.showToast(msg)
        } else {
            ViewUtils.showToast("Ai\u7ed8\u753b\u5931\u8d25,\u8bf7\u91cd\u8bd5")
        }
    }

    override fun showEffectToast(msg: String?) {
        progressDialog?.dismissAllowingStateLoss()
        if (!StringUtils.isEmpty(msg)) {
            ViewUtils.showToast(msg)
        } else {
            ViewUtils.showToast("Ai\u7ed8\u753b\u5931\u8d25,\u8bf7\u91cd\u8bd5")
        }
    }

    override fun showEffectLoading() {
        // Always shows the fixed failure text, ignoring any message.
        progressDialog?.dismissAllowingStateLoss()
        ViewUtils.showToast("Ai\u7ed8\u753b\u5931\u8d25,\u8bf7\u91cd\u8bd5")
    }

    override fun onEffectJsonParsed(
        type: Int,
        status: Int?,
        url: String?,
        message: String?,
        notifyProgress: Int
    ) {
        // Status 4 with a non-empty url finishes the job, and statuses 3 and 2 end it with a
        // message. Every other status, including null, counts as still running.
        if (status == 4 && !StringUtils.isEmpty(url)) {
            lastImageUrl = url
            // saveCoverImage must run before width and height are read, because it sets imageWidth
            // and imageHeight from the decoded bitmap; an empty returned path means decoding or
            // saving failed.
            val imagePath = saveCoverImage(url!!)
            if (StringUtils.isEmpty(imagePath)) {
                progressDialog?.dismissAllowingStateLoss()
                ViewUtils.showToast("Ai\u7ed8\u753b\u5931\u8d25,\u8bf7\u91cd\u8bd5")
                return
            }
            var w: Int? = 0;
            var h: Int? = 0;
            // The size flow reports the requested size of the selected option, where optInt gives
            // 0 for a missing key; the reference flow reports the decoded result's own size.
            if (editorType == 0) {
                val property = selectedSize?.property
                if (property != null && !StringUtils.isEmpty(property)) {
                    val sizeJsonObject = JSONObject(property)
                    w = sizeJsonObject.optInt("width")
                    h = sizeJsonObject.optInt("height")
                }
            } else {
                w = imageWidth
                h = imageHeight
            }
            presenter(this).queryTextBenefitCount()
            // Reaching 100 also dismisses the dialog inside setProgress before the preview opens.
            setProgress(100)
            val intent = Intent(activity, AiDownLoadPreviewActivity::class.java)
            intent.putExtra("width", w)
            intent.putExtra("height", h)
            intent.putExtra("editor_type", editorType)
            intent.putExtra("cover", imagePath)
            startActivity(intent)
        } else if (status == 3) {
            progressDialog?.dismissAllowingStateLoss()
            ViewUtils.showToast("\u5185\u5bb9\u6709\u8fdd\u89c4\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165/\u56fe\u7247\u8fdd\u89c4\uff0c\u8bf7\u91cd\u65b0\u4e0a\u4f20")
        } else if (status == 2) {
            progressDialog?.dismissAllowingStateLoss()
            if (!StringUtils.isEmpty(message)) {
                ViewUtils.showToast(message)
            } else {
                ViewUtils.showToast("AI\u7cfb\u7edf\u8bf7\u6c42\u5931\u8d25")
            }
        } else {
            // Progress creeps up 3 points per pending response and stops once it passes 95; e.g.
            // from 70 it goes 73, 76, …, 94, 97 and then stays.
            if (progress < 95) {
                setProgress(progress + 3)
            }
            // Poll the task again every second until the timeout is reached
            if (pollCount < timeoutMillis) {
                // Each rescheduled query adds 1000 to pollCount, so after 60 re-queries it equals
                // 60000 and the next pending response shows the failure toast. Type 0 re-queries
                // text-to-image; any other type re-queries image-to-image.
                ViewUtils.postDelayed(1000) {
                    pollCount += 1000
                    if (type == 0) {
                        presenter(this).queryTextToImageResult(notifyProgress)
                    } else {
                        presenter(this).queryImageToImageResult(notifyProgress)
                    }
                }
            } else {
                progressDialog?.dismissAllowingStateLoss()
                ViewUtils.showToast("Ai\u7ed8\u753b\u5931\u8d25,\u8bf7\u91cd\u8bd5")
            }
        }
    }

    private fun setProgress(progress: Int) {
        this.progress = progress
        progressDialog?.setProgress(progress)
        // Only 100 dismisses the dialog; any other value just updates it, so 97 leaves it open.
        if (progress == 100) {
            progressDialog?.dismissAllowingStateLoss()
        }
    }

    override fun selectEffect(points: Int) {
        // Starts an image-to-image poll cycle at 52% with a fresh budget, which leaves 15 steps of
        // 3 before progress passes 95.
        setProgress(52)
        pollCount = 0
        presenter(this).queryImageToImageResult(points)
    }

    /**
     * Returns an empty string on any failure, and onEffectJsonParsed treats that as a failed job.
     * The file name carries the current time in milliseconds, so successive results get distinct
     * names.
     */
    private fun saveCoverImage(url: String): String {
        try {
            if (!StringUtils.isEmpty(url)) {
                val bitmap = decodeBase64Bitmap(url)
                if (bitmap != null) {
                    imageWidth = bitmap.width
                    imageHeight = bitmap.height
                    return PictureUtil.saveBitmapAsPng("ld_cover_${System.currentTimeMillis()}", bitmap)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    private fun showProgressDialog() {
        // The dialog instance is reused across submissions; progress is reset to 0 before each
        // show under the fixed tag on childFragmentManager.
        if (progressDialog == null) {
            progressDialog = MyAiProgressDialog().apply { }
        }
        setProgress(0)
        progressDialog?.show(childFragmentManager, "myAiProgress")
    }

    private fun showMemberDialog() {
        val msg =
            Html.fromHtml("\u6b64\u529f\u80fd\u4e3a\u4f1a\u5458\u529f\u80fd\uff0c\u9700\u5347\u7ea7\u4f1a\u5458\u540e\u4f7f\u7528")
        VipDialogHelper.show(
            mActivity,
            534,
            -1,
            false,
            false,
            object : JsonResultListener {
                // Whatever the dialog reports, the presenter is asked for the balance again, so a
                // change in points reaches aiPoints before the next tap.
                override fun onJsonResult(jsonObject: JSONObject?) {
                    presenter(this@TextCreateGraphFragment).queryTextBenefitCount()
                }
            }
        )
    }

    private fun handleReferenceImage(imagePath: String?, uri: Uri?) {
        // Needs both a path and a URI: the path supplies the original dimensions for the crop and
        // the URI is what gets cropped. If either is null, nothing happens.
        if (imagePath != null) {
            val options = PictureUtil.readImageOptions(imagePath)
            if (uri != null) {
                cropReferenceImage(uri, options.outWidth, options.outHeight)
            }
        }
    }

    private fun cropReferenceImage(uri: Uri, srcWidth: Int, srcHeight: Int) {
        // Stores the URI returned by startFreeCrop; refreshReferenceImage later reads the cropped
        // file through it.
        referenceUri = PictureUtil.startFreeCrop(
            mActivity,
            uri,
            srcWidth,
            srcHeight,
            107
        )
    }

    fun refreshReferenceImage() {
        if (referenceUri == null) {
            ViewUtils.showToast("\u56fe\u7247\u8def\u5f84\u6709\u8bef\u8bf7\u91cd\u8bd5")
            return
        }
        // Paths already containing /storage/ are used as they are; others are converted with
        // StringUtils.toLocalPath. An empty result changes nothing. Otherwise the path and its
        // dimensions are stored, and the add hint is replaced by the rounded preview and the
        // change marker.
        val path = if (referenceUri?.path?.contains("/storage/") == true) {
            referenceUri?.path
        } else {
            StringUtils.toLocalPath(referenceUri?.path)
        }
        if (!StringUtils.isEmpty(path)) {
            referenceImagePath = path
            val options = PictureUtil.readImageOptions(path!!)
            imageWidth = options.outWidth
            imageHeight = options.outHeight
            rlReferenceImage.setBackgroundResource(R.drawable.shape_rect_stroke_blue_r12_width2)
            llReferenceImageHintAdd.visibility = View.GONE
            cardViewReferenceImage.visibility = View.VISIBLE
            ivChangeReferenceFlag.visibility = View.VISIBLE
            ImageLoader.loadFileRounded(mActivity, 0, path, ivReference)
        }
    }

    inner class PictureSizeAdapter(layoutResId: Int, data: ArrayList<SvgaEffectItem>) :
        BaseQuickAdapter<SvgaEffectItem, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: SvgaEffectItem) {
            val ivIcon = helper.getView<ImageView>(R.id.iv_icon)
            val tvName = helper.getView<TextView>(R.id.tv_dynamic_name)
            val tvSize = helper.getView<TextView>(R.id.tv_dynamic_s)
            ImageLoader.loadImageNoAnimation(mActivity, PictureUtil.toCutUrl(item.icon) ?: "", ivIcon)
            val rvItemParent = helper.getView<RelativeLayout>(R.id.rv_item_parent)
            val pos = helper.layoutPosition
            // Selection is shown through the row layout's selected state.
            rvItemParent.isSelected = selectedSizeIndex == pos
            if (!StringUtils.isEmpty(item.name)) {
                tvName.text = item.name
            }
            // e.g. a property of {"width":"1024","height":"768"} is shown as 1024*768px. Without a
            // property, the name and size views keep whatever the recycled row last showed.
            if (!StringUtils.isEmpty(item.property)) {
                val sizeJsonObject = JSONObject(item.property)
                val w = sizeJsonObject.optString("width")
                val h = sizeJsonObject.optString("height")
                tvSize.text = "$w*${h}px"
            }
        }
    }


    inner class PictureStyleAdapter(layoutResId: Int, data: ArrayList<SvgaEffectItem>) :
        BaseQuickAdapter<SvgaEffectItem, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: SvgaEffectItem) {
            val ivIcon = helper.getView<ImageView>(R.id.iv_icon)
            val tvName = helper.getView<TextView>(R.id.tv_dynamic_name)
            ImageLoader.loadImageNoAnimation(mActivity, PictureUtil.toCutUrl(item.icon) ?: "", ivIcon)
            val rvItemParent = helper.getView<RelativeLayout>(R.id.rv_item_parent)
            val icMask = helper.getView<ImageView>(R.id.iv_select_status)
            val pos = helper.layoutPosition
            // Style rows show the selection overlay only at selectedStyleIndex and hide it
            // everywhere else.
            if (selectedStyleIndex == pos) {
                icMask.visibility = View.VISIBLE
            } else {
                icMask.visibility = View.GONE
            }
            if (!StringUtils.isEmpty(item.name)) {
                tvName.text = item.name
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Handles only successful results with REQUEST_PICTURE_CODE. image_from_type defaults to 1
        // when absent: type 1 builds a URI from the returned path, type 4 uses the camera_uri
        // extra, and other types are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_PICTURE_CODE) {
                when (data?.getIntExtra("image_from_type", 1)) {
                    1 -> {
                        val path = data?.getStringExtra("path")
                        val uri = PermissionHelper.getUriForFile(mActivity, File(path!!))
                        handleReferenceImage(path, uri)
                    }
                    4 -> {
                        val path = data?.getStringExtra("path")
                        val uri = data?.getParcelableExtra<Uri>("camera_uri")
                        handleReferenceImage(path, uri)
                    }
                }
            }
        }
    }

}
