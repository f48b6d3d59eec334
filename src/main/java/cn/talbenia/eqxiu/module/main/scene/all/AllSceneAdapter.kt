/*
 * Binds each AllSceneBean to one list row: cover, type tag, update date, statistics, status badge,
 * action buttons, render progress, ad-removal icon and red-packet summary. convert runs a fixed
 * chain of bind steps on the same recycled holder. Most steps parse the bean's works JSON string
 * into a product model (Scene, HdWork, QuadeVik or VideoWork) through a Gson type token, then
 * branch on the product string. The mobile_scene_status badge is written both by bindProductStatus
 * and by the later bindRenderProgress, so for video rows the later step decides the badge. Every
 * row registers its child views for clicks, and the host handles those taps through the adapter's
 * item-child click callback.
 */
package cn.talbenia.eqxiu.module.main.scene.all

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.image.ImageLoader
import resources.R
import app.util.JsonUtils
import app.util.Logger
import app.util.PhoneUtils2
import util.StringUtils
import app.util.ViewUtils
import account.AccountManager
import cn.talbenia.eqxiu.lib.common.domain.AllSceneBean
import cn.talbenia.eqxiu.lib.common.domain.FolderBean
import cn.talbenia.eqxiu.lib.common.domain.HdWork
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.domain.WorkStatus
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik
import cn.talbenia.eqxiu.lib.common.domain.ld.Propertie
import cn.talbenia.eqxiu.lib.common.domain.video.VideoRenderProgress
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWork
import cn.talbenia.eqxiu.lib.common.util.FileUrlUtil
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import org.json.JSONObject

/**
 * The layout id and data go straight to BaseQuickAdapter. filterByOwner and folder are read only
 * by isOwnWork: when both keep their defaults, every row is treated as the user's own and shows
 * the owner actions.
 */
class AllSceneAdapter(layoutResId: Int,
                      data: List<AllSceneBean>,
                      private val filterByOwner: Boolean = false,
                      private val folder: FolderBean? = null) : BaseQuickAdapter<AllSceneBean, BaseViewHolder>(layoutResId, data) {

    /**
     * Holders are recycled, so each step must set every view it touches on each branch, or a
     * previous row's state carries over. bindProductStatus must run before bindRenderProgress,
     * because the latter replaces the badge for video rows.
     */
    override fun convert(helper: BaseViewHolder, item: AllSceneBean) {
        helper.setText(R.id.name, item.title)
        loadCover(helper, item)
        bindTypeTag(helper, item)
        bindCreateDate(helper, item)
        bindDataRow(helper, item)
        bindProductStatus(helper, item)
        bindActionButtons(helper, item)
        bindRenderProgress(helper, item)
        bindAdIcon(helper, item)
        bindRedPacket(helper, item)
        // Registering these ids lets BaseQuickAdapter report a tap on any of them, with the row
        // position, to the item-child click listener.
        helper
                .addOnClickListener(R.id.tv_edit)
                .addOnClickListener(R.id.tv_download)
                .addOnClickListener(R.id.scene_share)
                .addOnClickListener(R.id.scene_manage)
                .addOnClickListener(R.id.scene_show_wrapper)
                .addOnClickListener(R.id.collect_data_wrapper)
                .addOnClickListener(R.id.ll_my_scene_to_ads)
                .addOnClickListener(R.id.rl_red_packet_show_parent)
                .addOnClickListener(R.id.rl_give_reward_root)
                .addOnClickListener(R.id.ll_packet)
                .addOnClickListener(R.id.ll_reward)
                .addOnClickListener(R.id.scene_data)
                .addOnClickListener(R.id.tv_copy)
                .addOnClickListener(R.id.ll_prize_wrapper)
    }

    /**
     * An empty or null cover shows the default share image and returns early, so neither loader
     * runs for that row.
     */
    private fun loadCover(holder: BaseViewHolder, bean: AllSceneBean) {
        val ivCoverBlur1 = holder.getView<ImageView>(R.id.iv_cover_blur1)
        val ivCover = holder.getView<ImageView>(R.id.cover)
        if (TextUtils.isEmpty(bean.cover)) {
            ivCover.setImageResource(R.drawable.lib_default_share_image)
            return
        }
        // The stored cover is resolved to a full URL here and then passed through
        // PictureUtil.toCutUrl before each load below.
        val fullCover = FileUrlUtil.instance.resolveUrl(bean.cover)
        when (bean.product) {
            "ebook", "print", "video" -> {
                ivCover.scaleType = ImageView.ScaleType.FIT_CENTER
                ImageLoader.loadSizedImage(mContext, PictureUtil.toCutUrl(fullCover), R.dimen.img_width_mobile_scene_item, R.dimen.img_height_mobile_scene_item, ivCoverBlur1)
                ImageLoader.loadSizedImage(mContext, PictureUtil.toCutUrl(fullCover), R.dimen.img_width_mobile_scene_item, R.dimen.img_height_mobile_scene_item, ivCover)
            }
            else -> {
                // Every other product stretches the cover with FIT_XY through the bitmap loader
                // and leaves the blur view untouched.
                ivCover.scaleType = ImageView.ScaleType.FIT_XY
                ImageLoader.loadSizedBitmap(mContext, PictureUtil.toCutUrl(fullCover), R.dimen.img_width_mobile_scene_item, R.dimen.img_height_mobile_scene_item, ivCover)
            }
        }
    }

    /**
     * The tag is made visible on every row. Any product not listed, including null, falls back to
     * the H5 icon, and "ls" maps to ic_work_type_lp.
     */
    private fun bindTypeTag(holder: BaseViewHolder, bean: AllSceneBean) {
        val ivSceneTypeTag = holder.getView<ImageView>(R.id.iv_scene_type_tag)
        ivSceneTypeTag.visibility = View.VISIBLE
        val iconRes = when (bean.product) {
            "video" -> R.drawable.ic_work_type_video
            "hd" -> R.drawable.ic_work_type_hd
            "ls" -> R.drawable.ic_work_type_lp
            "form" -> R.drawable.ic_work_type_form
            "ebook" -> R.drawable.ic_work_type_ebook
            "print" -> R.drawable.ic_work_type_ld
            else -> R.drawable.ic_work_type_h5
        }
        ivSceneTypeTag.setImageResource(iconRes)
    }

    private fun bindCreateDate(holder: BaseViewHolder, bean: AllSceneBean) {
        val tvDate = holder.getView<TextView>(R.id.create_date)
        try {
            // updateTime comes from the works JSON, not from the bean. A missing key makes optLong
            // return 0, so formatTime(0) is still shown. Only a works string that fails to parse
            // reaches the catch, which clears the date.
            val json = JSONObject(bean.works)
            val timestamp = json.optLong("updateTime")
            tvDate.text = PhoneUtils2.formatTime(timestamp)
        } catch (e: Exception) {
            tvDate.text = null
        }

    }

    /**
     * Print rows show only the size container. Every other product shows the statistics container,
     * whose sub-views are then adjusted per product.
     */
    private fun bindDataRow(holder: BaseViewHolder, bean: AllSceneBean) {
        val llDataContainer = holder.getView<View>(R.id.ll_data_container)
        val llLdDataContainer = holder.getView<View>(R.id.ll_ld_data_container)
        val tvLightDesignWidthHeight = holder.getView<TextView>(R.id.tv_light_design_width_height)
        val collectDataWrapper = holder.getView<View>(R.id.collect_data_wrapper)
        val tvDisplayTimes = holder.getView<TextView>(R.id.display_times_text)
        val tvDataCollection = holder.getView<TextView>(R.id.data_collection_text)
        val ivDataArrow = holder.getView<View>(R.id.iv_data_arrow)
        val llPrizeWrapper = holder.getView<View>(R.id.ll_prize_wrapper)
        val tvPrizeCnt = holder.getView<TextView>(R.id.tv_prize_cnt)

        val isPrint = bean.product == "print"

        if (isPrint) {
            // The QuadeVik model is read only for its unit. If parsing returns null the unit is
            // not "mm", so the non-mm label is used. For example, width 210, height 297 and unit
            // "mm" give "210 x 297" followed by the mm label.
            val quadeVik = JsonUtils.fromJson<QuadeVik>(bean.works, QuadeVikUnitToken().type)

            llLdDataContainer.visibility = View.VISIBLE
            llDataContainer.visibility = View.GONE

            val unit = if (quadeVik?.unit == "mm") "毫米" else "像素"
            tvLightDesignWidthHeight.text = "${bean.width} x ${bean.height} $unit"
        } else {
            llLdDataContainer.visibility = View.GONE
            llDataContainer.visibility = View.VISIBLE
            collectDataWrapper.visibility = if (bean.product == "video") View.GONE else View.VISIBLE

            val showVideo = bean.product == "video"
            val showHd = bean.product == "hd"
            val showEbook = bean.product == "ebook"

            // Video, hd and ebook rows hide the form-collection block and the arrow and show the
            // view count in grey (c_666666). Every other product shows both and uses main_color
            // for the count.
            if (showVideo || showHd || showEbook) {
                collectDataWrapper.visibility = View.GONE
                ivDataArrow.visibility = View.GONE
                tvDisplayTimes.setTextColor(ViewUtils.getColor(R.color.c_666666))
            } else {
                collectDataWrapper.visibility = View.VISIBLE
                ivDataArrow.visibility = View.VISIBLE
                tvDisplayTimes.setTextColor(ViewUtils.getColor(R.color.main_color))
            }

            // The prize block appears only for hd rows. If the HdWork fails to parse, hdScene is
            // null, the templateType check fails, and the block is shown. Only templateType 1
            // hides it.
            if (bean.product == "hd") {
                val hdWork = JsonUtils.fromJson<HdWork>(bean.works, HdWorkTemplateToken().type)
                val hdScene = hdWork?.toScene()

                if (hdScene?.templateType == 1) {
                    llPrizeWrapper.visibility = View.GONE
                } else {
                    llPrizeWrapper.visibility = View.VISIBLE
                }
            } else {
                llPrizeWrapper.visibility = View.GONE
            }

            // A null view or form total is shown as "0". winNum is printed as it stands.
            tvDisplayTimes.text = (bean.total_pv ?: 0).toString()
            tvDataCollection.text = (bean.total_form ?: 0).toString()
            tvPrizeCnt.text = bean.winNum.toString()
        }
    }

    /**
     * Video rows are skipped here on purpose, because bindRenderProgress sets their badge later.
     * Print rows read their status from a different model. Any product not listed has its badge
     * hidden.
     */
    private fun bindProductStatus(holder: BaseViewHolder, bean: AllSceneBean) {
        val view = holder.getView<TextView>(R.id.mobile_scene_status)
        when (bean.product) {
            "hd", "ebook", "ls", "form", "tracker_view" ->  bindStatusLabel(holder, bean)
            "video" -> {}
            "print" -> bindLdStatus(holder, bean)
            else -> view.visibility = View.GONE
        }
    }

    private fun bindLdStatus(holder: BaseViewHolder, bean: AllSceneBean) {
        // If QuadeVik does not parse, the method returns without touching the badge, so it keeps
        // whatever the recycled view last showed.
        val quadeVik = JsonUtils.fromJson<QuadeVik>(bean.works, QuadeVikStatusToken().type) ?: return
        val tvStatus = holder.getView<TextView>(R.id.mobile_scene_status)
        tvStatus.visibility = View.VISIBLE
        // For print works, the isShare field carries the audit status. It maps the two reject
        // values to red, the three reviewing values to blue, the manual pass to green, and hides
        // the badge for any other value.
        val status = quadeVik.isShare
        when {
            status == WorkStatus.AUDIT_STATUS_REJECT_BY_MACHINE.value
                    || status == WorkStatus.AUDIT_STATUS_REJECT_BY_MAN.value -> {
                tvStatus.text = ViewUtils.getString(R.string.scene_status_no_pass)
                tvStatus.setBackgroundResource(R.drawable.shape_bg_scene_status_red)
            }
            status == WorkStatus.AUDIT_STATUS_UNAUDITED_AFTER_REJECT.value
                    || status == WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE_AFTER_REJECT.value
                    || status == WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE.value -> {
                tvStatus.text = ViewUtils.getString(R.string.scene_status_judging)
                tvStatus.setBackgroundResource(R.drawable.shape_bg_scene_status_blue)
            }
            status == WorkStatus.AUDIT_STATUS_PASS_BY_MAN.value -> {
                tvStatus.text = ViewUtils.getString(R.string.scene_examine)
                tvStatus.setBackgroundResource(R.drawable.shape_bg_scene_status_green)
            }
            else -> tvStatus.visibility = View.GONE
        }
    }

    /**
     * This shares its mapping with the print status. The workStatus field is compared first
     * against the unpublished and closed values, both grey, and then against the audit values, and
     * the first matching branch wins.
     */
    private fun bindStatusLabel(holder: BaseViewHolder, bean: AllSceneBean) {
        val scene = JsonUtils.fromJson<Scene>(bean.works, StatusSceneToken().type) ?: return
        val tvStatus = holder.getView<TextView>(R.id.mobile_scene_status)
        tvStatus.visibility = View.VISIBLE
        val status = scene.workStatus
        when {
            status == WorkStatus.WORK_STATUS_NO_PUBLISH.value -> {
                tvStatus.text = ViewUtils.getString(R.string.scene_status_no_publish)
                tvStatus.setBackgroundResource(R.drawable.shape_bg_scene_status_grey)
            }
            status == WorkStatus.WORK_STATUS_CLOSED.value -> {
                tvStatus.text = ViewUtils.getString(R.string.scene_status_close)
                tvStatus.setBackgroundResource(R.drawable.shape_bg_scene_status_grey)
            }
            status == WorkStatus.AUDIT_STATUS_REJECT_BY_MACHINE.value
                    || status == WorkStatus.AUDIT_STATUS_REJECT_BY_MAN.value -> {
                tvStatus.text = ViewUtils.getString(R.string.scene_status_no_pass)
                tvStatus.setBackgroundResource(R.drawable.shape_bg_scene_status_red)
            }
            status == WorkStatus.AUDIT_STATUS_UNAUDITED_AFTER_REJECT.value
                    || status == WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE_AFTER_REJECT.value
                    || status == WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE.value -> {
                tvStatus.text = ViewUtils.getString(R.string.scene_status_judging)
                tvStatus.setBackgroundResource(R.drawable.shape_bg_scene_status_blue)
            }
            status == WorkStatus.AUDIT_STATUS_PASS_BY_MAN.value -> {
                tvStatus.text = ViewUtils.getString(R.string.scene_examine)
                tvStatus.setBackgroundResource(R.drawable.shape_bg_scene_status_green)
            }
            else -> tvStatus.visibility = View.GONE
        }
    }

    private fun bindActionButtons(holder: BaseViewHolder, bean: AllSceneBean) {
        val tvEdit = holder.getView<TextView>(R.id.tv_edit)
        val tvCopy = holder.getView<TextView>(R.id.tv_copy)
        val tvDownload = holder.getView<TextView>(R.id.tv_download)
        val sceneShare = holder.getView<TextView>(R.id.scene_share)
        val sceneManage = holder.getView<View>(R.id.scene_manage)
        val sceneData = holder.getView<TextView>(R.id.scene_data)

        // These reset shared buttons to the owner default before the product branch runs. Without
        // them, a recycled row could keep a hidden share button, a grey colour or the print
        // download label from an earlier item.
        sceneManage.visibility = View.VISIBLE
        sceneData.visibility = View.VISIBLE
        tvCopy.visibility = View.GONE
        tvEdit.setTextColor(ViewUtils.getColor(R.color.c_333333))
        sceneShare.setTextColor(ViewUtils.getColor(R.color.c_333333))
        sceneShare.visibility = View.VISIBLE
        sceneShare.isEnabled = true
        tvDownload.setTextColor(ViewUtils.getColor(R.color.c_333333))
        // The padded default label is restored here on every bind, because bindLdActions replaces
        // it with its own text for print rows.
        tvDownload.text = "  下载  "
        sceneManage.alpha = 1f
        sceneManage.isEnabled = true

        // Each branch below may show or hide edit, download, share or data and pick the platform
        // icon in iv_type_img.
        when (bean.product) {
            "hd" -> bindHdIcon(holder, bean)
            "ebook" -> bindPlatformIcon(holder, bean)
            "print" -> bindLdActions(holder, bean)
            "video" -> bindVideoActions(holder, bean)
            else -> bindSceneIcon(holder, bean)
        }

        // This runs after the product branch, so for works the user does not own it overrides that
        // branch. Edit, download, manage and data are hidden and copy is shown, and share is also
        // hidden for print and video.
        if (!isOwnWork(bean)) {
            tvEdit.visibility = View.GONE
            tvDownload.visibility = View.GONE
            sceneManage.visibility = View.GONE
            sceneData.visibility = View.GONE
            tvCopy.visibility = View.VISIBLE
            sceneShare.visibility = if (bean.product == "print" || bean.product == "video") View.GONE else View.VISIBLE
        }
    }

    private fun bindSceneIcon(holder: BaseViewHolder, bean: AllSceneBean) {
        // This branch handles H5, ls, form and any other product without its own branch. If the
        // Scene does not parse, it returns before the edit button or icon are set.
        val scene = JsonUtils.fromJson<Scene>(bean.works, ChannelSceneToken().type) ?: return
        val tvEdit = holder.getView<TextView>(R.id.tv_edit)
        tvEdit.visibility = View.VISIBLE
        val tvDownload = holder.getView<TextView>(R.id.tv_download)
        val ivTypeImg = holder.getView<ImageView>(R.id.iv_type_img)
        holder.getView<TextView>(R.id.scene_data).visibility = View.VISIBLE
        tvDownload.visibility = View.GONE

        // A form scene that is also a PC form work gets the greyed edit text (c_cecece). Every
        // other scene keeps the normal dark colour.
        if (scene.isFormScene && scene.isPcFormWork) {
            tvEdit.setTextColor(ViewUtils.getColor(R.color.c_cecece))
        } else {
            tvEdit.setTextColor(ViewUtils.getColor(R.color.c_333333))
        }

        // Scenes that are neither form nor LP pick the icon from bizType. Form and LP scenes pick
        // it from channel, and a null channel gives the phone icon. For example, channel 63 gives
        // applet, channel 4 gives pc, and channel 5 gives phone.
        if (!scene.isFormScene && !scene.isLpScene) {
            ivTypeImg.setImageResource(when (scene.bizType) {
                0, 700 -> R.drawable.ic_pc
                621, 622 -> R.drawable.ic_applet
                else -> R.drawable.ic_phone
            })
        } else {
            if (scene.channel == null) {
                ivTypeImg.setImageResource(R.drawable.ic_phone)
                return
            }
            ivTypeImg.setImageResource(when (scene.channel) {
                0, 4, 700 -> R.drawable.ic_pc
                12, 61, 62, 63, 64, 65, 66, 67, 68 -> R.drawable.ic_applet
                else -> R.drawable.ic_phone
            })
        }
    }

    private fun bindPlatformIcon(holder: BaseViewHolder, bean: AllSceneBean) {
        // For ebook works the edit text is always greyed and download is hidden. The platform
        // string "6" gives the applet icon, "1" or a missing platform gives pc, and anything else
        // gives phone.
        val scene = JsonUtils.fromJson<Scene>(bean.works, PlatformSceneToken().type) ?: return
        val tvEdit = holder.getView<TextView>(R.id.tv_edit)
        val tvDownload = holder.getView<TextView>(R.id.tv_download)
        val ivTypeImg = holder.getView<ImageView>(R.id.iv_type_img)
        tvEdit.visibility = View.VISIBLE
        tvEdit.setTextColor(ViewUtils.getColor(R.color.c_cecece))
        tvDownload.visibility = View.GONE
        ivTypeImg.setImageResource(when (scene.platform) {
            "6" -> R.drawable.ic_applet
            "1", null -> R.drawable.ic_pc
            else -> R.drawable.ic_phone
        })
    }

    private fun bindHdIcon(holder: BaseViewHolder, bean: AllSceneBean) {
        // For hd works the data button is hidden and edit is greyed. worksSource 3 gives the phone
        // icon, 2 gives applet, and any other value gives pc.
        val hdWork = JsonUtils.fromJson<HdWork>(bean.works, HdWorkSourceToken().type) ?: return
        val tvEdit = holder.getView<TextView>(R.id.tv_edit)
        val tvDownload = holder.getView<TextView>(R.id.tv_download)
        val ivTypeImg = holder.getView<ImageView>(R.id.iv_type_img)
        holder.getView<TextView>(R.id.scene_data).visibility = View.GONE
        tvEdit.visibility = View.VISIBLE
        tvEdit.setTextColor(ViewUtils.getColor(R.color.c_cecece))
        tvDownload.visibility = View.GONE
        ivTypeImg.setImageResource(when (hdWork.worksSource) {
            3 -> R.drawable.ic_phone
            2 -> R.drawable.ic_applet
            else -> R.drawable.ic_pc
        })
    }

    private fun bindLdActions(holder: BaseViewHolder, bean: AllSceneBean) {
        // Print works hide share and the data button and relabel download as a combined
        // download/share action that is always visible. Platform 0 or 1 gives pc, 601 to 604 give
        // applet, and anything else gives phone.
        val quadeVik = JsonUtils.fromJson<QuadeVik>(bean.works, QuadeVikPlatformToken().type) ?: return
        val tvDownload = holder.getView<TextView>(R.id.tv_download)
        val sceneShare = holder.getView<TextView>(R.id.scene_share)
        holder.getView<TextView>(R.id.scene_data).visibility = View.GONE
        sceneShare.visibility = View.GONE
        tvDownload.text = "下载/分享"
        val ivTypeImg = holder.getView<ImageView>(R.id.iv_type_img)
        val tvEdit = holder.getView<TextView>(R.id.tv_edit)
        tvDownload.visibility = View.VISIBLE
        ivTypeImg.setImageResource(when (quadeVik.platform) {
            0, 1 -> R.drawable.ic_pc
            601, 602, 603, 604 -> R.drawable.ic_applet
            else -> R.drawable.ic_phone
        })
        // The nested propertyStr JSON is parsed separately. Edit stays visible when appToolType is
        // missing, which also covers a failed parse, or equals 120 or 130. Any other value, such
        // as 140, hides it.
        val propertie = JsonUtils.fromJson<Propertie>(quadeVik.propertyStr, PropertieToken().type)
        tvEdit.visibility = if (propertie?.appToolType == null || propertie.appToolType == 120 || propertie.appToolType == 130) View.VISIBLE else View.GONE
    }

    private fun bindVideoActions(holder: BaseViewHolder, bean: AllSceneBean) {
        // Video rows show edit and download and hide the data button. Platform 1 gives the pc
        // icon, 6 gives applet, and others give phone.
        val work = JsonUtils.fromJson<VideoWork>(bean.works, VideoWorkRenderToken().type) ?: return
        val tvEdit = holder.getView<TextView>(R.id.tv_edit)
        holder.getView<TextView>(R.id.scene_data).visibility = View.GONE
        tvEdit.visibility = View.VISIBLE
        val tvDownload = holder.getView<TextView>(R.id.tv_download)
        val sceneShare = holder.getView<TextView>(R.id.scene_share)
        holder.getView<View>(R.id.scene_manage)
        val ivTypeImg = holder.getView<ImageView>(R.id.iv_type_img)
        tvDownload.visibility = View.VISIBLE
        ivTypeImg.setImageResource(when (work.platform) {
            1 -> R.drawable.ic_pc
            6 -> R.drawable.ic_applet
            else -> R.drawable.ic_phone
        })

        // Edit is dark only when all four conditions hold: platform is not 1, product is not 211,
        // and the render status is neither submitted nor rendering. For example, platform 6,
        // product 100 and a success status give dark text, while platform 1 always gives grey.
        if (work.platform != 1 && work.product != "211".toLong()
                && bean.status != VideoRenderProgress.RenderStatus.RENDER_SUBMIT.value.toString()
                && bean.status != VideoRenderProgress.RenderStatus.RENDERING.value.toString()) {
            tvEdit.setTextColor(ViewUtils.getColor(R.color.c_333333))
        } else {
            tvEdit.setTextColor(ViewUtils.getColor(R.color.c_cecece))
        }

        // bean.status is a string, so each render-status enum value is turned into its string form
        // before comparing. Download is dark only after a successful render.
        if (bean.status == VideoRenderProgress.RenderStatus.RENDER_SUCCESS.value.toString()) {
            tvDownload.setTextColor(ViewUtils.getColor(R.color.c_333333))
        } else {
            tvDownload.setTextColor(ViewUtils.getColor(R.color.c_cecece))
        }

        // Whatever the platform, the share text is dark only when rendering has succeeded, and
        // grey otherwise.
        if (work.platform == 1) {
            if (bean.status == VideoRenderProgress.RenderStatus.RENDER_SUCCESS.value.toString()) {
                sceneShare.setTextColor(ViewUtils.getColor(R.color.c_333333))
            } else {
                sceneShare.setTextColor(ViewUtils.getColor(R.color.c_cecece))
            }
        } else {
            if (bean.status == VideoRenderProgress.RenderStatus.RENDER_SUCCESS.value.toString()) {
                sceneShare.setTextColor(ViewUtils.getColor(R.color.c_333333))
            } else {
                sceneShare.setTextColor(ViewUtils.getColor(R.color.c_cecece))
            }
        }
    }

    /**
     * Only video rows use the render overlay; other products hide it. A success status or a null
     * status shows the audit badge. Submitted or rendering shows the overlay. Any other status
     * shows a red "unfinished" badge and hides the overlay.
     */
    private fun bindRenderProgress(holder: BaseViewHolder, bean: AllSceneBean) {
        val rlRenderProgress = holder.getView<View>(R.id.rl_render_progress)
        val tvProgress = holder.getView<TextView>(R.id.tv_progress)
        val cpbRenderProgress = holder.getView<CircularProgressBar>(R.id.cpb_render_progress)
        val tvStatus = holder.getView<TextView>(R.id.mobile_scene_status)

        if (bean.product == "video") {
            when {
                bean.status == VideoRenderProgress.RenderStatus.RENDER_SUCCESS.value.toString() || bean.status == null -> {
                    rlRenderProgress.visibility = View.GONE
                    bindVideoStatus(tvStatus, bean)
                }
                bean.status == VideoRenderProgress.RenderStatus.RENDER_SUBMIT.value.toString() || bean.status == VideoRenderProgress.RenderStatus.RENDERING.value.toString() -> {
                    rlRenderProgress.visibility = View.VISIBLE
                    // A null renderProgress leaves the overlay's previous text and bar as they
                    // were. A value of 42.7 is shown as 42% because toInt truncates, while the bar
                    // receives 42.7.
                    bean.renderProgress?.toDouble()?.let {
                        tvProgress.text = "渲染中\n${it.toInt()}%"
                        cpbRenderProgress.progress = it.toFloat()
                    }
                    bindVideoStatus(tvStatus, bean)
                }
                else -> {
                    tvStatus.text = "未完成"
                    tvStatus.setBackgroundResource(R.drawable.shape_bg_scene_status_red)
                    tvStatus.visibility = View.VISIBLE
                    rlRenderProgress.visibility = View.GONE
                }
            }
        } else {
            rlRenderProgress.visibility = View.GONE
        }
    }

    private fun bindVideoStatus(status: TextView, bean: AllSceneBean) {
        // This reads auditStatus from VideoWork and applies the same red/blue/green grouping as
        // the other badges. A failed parse returns before the badge is made visible or changed.
        val videoWork = JsonUtils.fromJson<VideoWork>(bean.works, VideoAuditToken().type) ?: return
        status.visibility = View.VISIBLE
        when (videoWork.auditStatus) {
            WorkStatus.AUDIT_STATUS_REJECT_BY_MACHINE.value, WorkStatus.AUDIT_STATUS_REJECT_BY_MAN.value -> {
                status.text = ViewUtils.getString(R.string.scene_status_no_pass)
                status.setBackgroundResource(R.drawable.shape_bg_scene_status_red)
            }
            WorkStatus.AUDIT_STATUS_UNAUDITED_AFTER_REJECT.value, WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE_AFTER_REJECT.value, WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE.value -> {
                status.text = ViewUtils.getString(R.string.scene_status_judging)
                status.setBackgroundResource(R.drawable.shape_bg_scene_status_blue)
            }
            WorkStatus.AUDIT_STATUS_PASS_BY_MAN.value -> {
                status.text = ViewUtils.getString(R.string.scene_examine)
                status.setBackgroundResource(R.drawable.shape_bg_scene_status_green)
            }
            else -> status.visibility = View.GONE
        }
    }

    private fun bindAdIcon(holder: BaseViewHolder, bean: AllSceneBean) {
        val ivMySceneToAds = holder.getView<ImageView>(R.id.iv_my_scene_to_ads)
        // Works the user does not own never show the ad icon. Ebook and hd rows hide it as well.
        if (!isOwnWork(bean)) {
            ivMySceneToAds.visibility = View.GONE
            return
        }

        when (bean.product) {
            "ebook", "hd" -> ivMySceneToAds.visibility = View.GONE
            "video" -> {
                // The icon is made visible before parsing, so a failed parse leaves it visible
                // with the image the recycled view last held. adBagSwitch selects the in-effect
                // icon.
                ivMySceneToAds.visibility = View.VISIBLE
                val videoWork = JsonUtils.fromJson<VideoWork>(bean.works, VideoAdBagToken().type) ?: return
                if (videoWork.adBagSwitch) {
                    ivMySceneToAds.setImageResource(R.drawable.ic_my_scene_to_ads_ing)
                } else {
                    ivMySceneToAds.setImageResource(R.drawable.ic_my_scene_to_ads)
                }
            }
            else -> {
                // If the Scene does not parse, the method returns before any visibility change.
                // For other products, the icon is shown once the Scene is parsed.
                val scene = JsonUtils.fromJson<Scene>(bean.works, SceneAdToken().type) ?: return
                ivMySceneToAds.visibility = View.VISIBLE
                // An empty property string gives the plain icon. Otherwise thirdPartyAdRemoval or
                // eqxLogoRemoval selects the in-effect icon for H5, form and LP scenes alike.
                // Otherwise H5 checks adBagSwitch or hideEqAd, form checks removeLabel == 1, and
                // LP checks adSwitch or removeLabel == 1. A scene of none of these kinds, or
                // property text that is not valid JSON, keeps the current image, and parse errors
                // are logged.
                if (!StringUtils.isEmpty(scene.property?.toString())) {
                    try {
                        val jsonObject = JSONObject(scene.property.toString())
                        val zerofee = jsonObject.optBoolean("thirdPartyAdRemoval")
                        val logofee = jsonObject.optBoolean("eqxLogoRemoval")
                        when {
                            scene.isH5Scene -> {
                                if (zerofee || logofee) {
                                    ivMySceneToAds.setImageResource(R.drawable.ic_my_scene_to_ads_ing)
                                } else {
                                    if (jsonObject.optBoolean("adBagSwitch") || jsonObject.optBoolean("hideEqAd")) {
                                        ivMySceneToAds.setImageResource(R.drawable.ic_my_scene_to_ads_ing)
                                    } else {
                                        ivMySceneToAds.setImageResource(R.drawable.ic_my_scene_to_ads)
                                    }
                                }
                            }
                            scene.isFormScene -> {
                                if (zerofee || logofee) {
                                    ivMySceneToAds.setImageResource(R.drawable.ic_my_scene_to_ads_ing)
                                } else {
                                    if (jsonObject.optInt("removeLabel") == 1 && jsonObject.optBoolean("boughtLabel")
                                            || jsonObject.optInt("removeLabel") == 1) {
                                        ivMySceneToAds.setImageResource(R.drawable.ic_my_scene_to_ads_ing)
                                    } else {
                                        ivMySceneToAds.setImageResource(R.drawable.ic_my_scene_to_ads)
                                    }
                                }
                            }
                            scene.isLpScene -> {
                                if (zerofee || logofee) {
                                    ivMySceneToAds.setImageResource(R.drawable.ic_my_scene_to_ads_ing)
                                } else {
                                    if (jsonObject.optBoolean("adSwitch") || jsonObject.optInt("removeLabel") == 1) {
                                        ivMySceneToAds.setImageResource(R.drawable.ic_my_scene_to_ads_ing)
                                    } else {
                                        ivMySceneToAds.setImageResource(R.drawable.ic_my_scene_to_ads)
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        Logger.error(e)
                    }
                } else {
                    ivMySceneToAds.setImageResource(R.drawable.ic_my_scene_to_ads)
                }
            }
        }
    }

    private fun bindRedPacket(holder: BaseViewHolder, bean: AllSceneBean) {
        val llPacketRewardRoot = holder.getView<View>(R.id.ll_packet_reward_root)
        val rlRedPacketShowParent = holder.getView<RelativeLayout>(R.id.rl_red_packet_show_parent)
        val tvRedPacketDes = holder.getView<TextView>(R.id.tv_red_packet_des)
        val rlGiveRewardRoot = holder.getView<View>(R.id.rl_give_reward_root)
        val tvGiveRewardDesc = holder.getView<TextView>(R.id.tv_give_reward_desc)
        val llPacketReward = holder.getView<View>(R.id.ll_packet_reward)

        // A null redpackSwitch counts as off and hides the whole block. When it is on, the
        // red-packet summary is shown and both reward views are hidden.
        if (bean.redpackSwitch == true) {
            llPacketRewardRoot.visibility = View.VISIBLE
            rlRedPacketShowParent.visibility = View.VISIBLE
            rlGiveRewardRoot.visibility = View.GONE
            llPacketReward.visibility = View.GONE
            // acceptedAmount is divided by 100.0 before display, so 1250 shows as 12.5, followed
            // by the accepted count.
            tvRedPacketDes.text = "已领取 ${bean.acceptedAmount / 100.0}元/${bean.acceptedNum}个"
        } else {
            llPacketRewardRoot.visibility = View.GONE
        }
    }

    // Without an owner filter or a folder every work counts as the current user's own.
    private fun isOwnWork(bean: AllSceneBean): Boolean {
        if (!filterByOwner && folder == null) return true
        return try {
            // The creator is createUser, or userId when createUser is empty or missing, and it is
            // compared with the logged-in account id. If works fails to parse, the error is logged
            // and the work counts as not owned.
            val json = JSONObject(bean.works)
            val creator = json.optString("createUser").let {
                if (TextUtils.isEmpty(it)) json.optString("userId") else it
            }
            creator == AccountManager.getInstance().accountId
        } catch (e: Exception) {
            Logger.error(e)
            false
        }
    }

    /**
     * Each subclass captures its generic argument so that .type gives JsonUtils.fromJson the model
     * class. Tokens with the same argument yield the same type and differ only in name.
     */
    class PlatformSceneToken : TypeToken<Scene>()
    class StatusSceneToken : TypeToken<Scene>()
    class ChannelSceneToken : TypeToken<Scene>()
    class HdWorkSourceToken : TypeToken<HdWork>()
    class QuadeVikStatusToken : TypeToken<QuadeVik>()
    class QuadeVikPlatformToken : TypeToken<QuadeVik>()
    class PropertieToken : TypeToken<Propertie>()
    class VideoWorkRenderToken : TypeToken<VideoWork>()
    class VideoAuditToken : TypeToken<VideoWork>()
    class QuadeVikUnitToken : TypeToken<QuadeVik>()
    class HdWorkTemplateToken : TypeToken<HdWork>()
    class VideoAdBagToken : TypeToken<VideoWork>()
    class SceneAdToken : TypeToken<Scene>()
}
