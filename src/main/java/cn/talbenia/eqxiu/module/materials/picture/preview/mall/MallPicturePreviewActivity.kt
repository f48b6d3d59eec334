/*
 * Shows a swipeable preview of a list of pictures and lets the user use, buy or favourite the
 * picture on screen. createIntent puts the list into PhotoCache and the start page and location
 * into extras, and initData reads them back and builds the ViewPager. Each page selection asks the
 * presenter to check that picture and, when location is 0, rebuilds the buttons from its price and
 * member flags. Clicks go through onClick and end either in addAndChangeImg, which hands a path to
 * SelectPictureActivity or to the caller, or in the VIP purchase dialog. Presenter replies come
 * back through the MallPreviewView callbacks, and onDestroy clears PhotoCache.selectedPhotos.
 */
package cn.talbenia.eqxiu.module.materials.picture.preview.mall

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import account.AccountManager

import app.editor.PhotoCache

import app.callback2.Retryable

import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.util.PreviewPageTransform
import cn.talbenia.eqxiu.lib.common.domain.ImageInfo
import cn.talbenia.eqxiu.lib.common.domain.MemberDealBean
import cn.talbenia.eqxiu.lib.common.domain.Photo
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.event.EventBusDynamicInfo
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker as StatisticData
import cn.talbenia.eqxiu.lib.common.util.finishWithResult
import cn.talbenia.eqxiu.lib.common.vip.hint.BuyMaterialTipDialogFragment
import cn.talbenia.eqxiu.lib.common.vipdialog.PosterCopyRightDialog
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment
import cn.talbenia.eqxiu.module.materials.picture.SelectPictureActivity
import cn.talbenia.eqxiu.module.materials.picture.my.collected.PhotoEvent
import cn.talbenia.eqxiu.module.materials.picture.search.PictureSearchActivity

import com.alibaba.android.arouter.facade.annotation.Route

import event.ResultEvent

import app.image.ImageLoader

import app.json.JsonResultListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

import app.statistics.StatisticsTracker

import dialog.UnshelvedDialog

import app.util.AppManager
import app.util.Logger
import util.StringUtils
import app.util.ViewUtils

import app.ids2.R

/**
 * Registered as an ARouter route. If the screen is opened by route without createIntent,
 * PhotoCache may hold no list, and readIntentExtras then uses an empty one.
 */
@Route(path = "/materials/picture/preview")
class MallPicturePreviewActivity : BaseActivity<MallPicturePreviewPresenter>(), MallPreviewView, Retryable, View.OnClickListener {

    private lateinit var btnUse: Button
    private lateinit var rlPriviewPicBack: ImageView
    private lateinit var btnMemberUse: Button
    private lateinit var ivFavorite: ImageView
    private lateinit var llContainerUse: View
    private lateinit var llButtonContainer: View
    private lateinit var rlContainerParent: View
    private lateinit var previewViewpager: ViewPager
    private lateinit var tvPageIndicator: TextView
    /**
     * When true, updateButtons shows a plain "使用" button to non-enterprise users, handlePhotoUse
     * uses the path directly instead of opening the VIP dialog, and reportUsage reports "print".
     */
    private var isFromLdEditor: Boolean = false
    /**
     * Read only as a selector: showBuyVipDialog maps it to product_type and reportUsage maps it to
     * the usage type. Values without a branch fall through to the defaults.
     */
    private var fromEditorType: Int = 0
    /**
     * Set once in readIntentExtras. Every `photos!!` below assumes initData has already run.
     */
    private var photos: List<Photo>? = null
    private var adapter: MallPicturePreviewAdapter? = null
    /**
     * Last page reported by onPageSelected. handlePhotoUse, showBuyVipDialog and onRetry read this
     * field, while currentPhoto reads the pager's current item directly.
     */
    private var position: Int = 0
    /**
     * 0 lets page changes rebuild the buttons. 1 hides rlContainerParent in initData, and the
     * buttons are then never updated.
     */
    private var location: Int = 0
    /**
     * 版权标记
     */
    private var copyrightFlag: String? = null

    /**
     * 是否是专业版
     */
    private var professionalVip = false
    /**
     * Tapping this row sets professionalVip to false, and tapping llEnterpriseCommercial sets it
     * to true. Both then go to purchaseWithPoints, so the VIP dialog opens on the matching page.
     */
    private lateinit var rlPersionalCommercial: RelativeLayout
    private lateinit var llEnterpriseCommercial: LinearLayout
    /**
     * Drawn underlined in initData; clicking it opens PosterCopyRightDialog.
     */
    private lateinit var tvLearnMore: TextView

    /**
     * Evaluated on every read, so it always reflects the account state at the time. It checks the
     * enterprise flag only.
     */
    private val isMember: Boolean
        get() = AccountManager.getInstance().isEnterpriseUser

    /**
     * Indexes the list by the pager's current item. With an empty list this throws, which is why
     * purchaseWithPoints and toggleFavorite check isEmpty before reading it.
     */
    private val currentPhoto: Photo
        get() {
            val position = previewViewpager.currentItem
            return photos!![position]
        }

    @Subscribe
    fun onEvent(event: ResultEvent) {
        throw NullPointerException()
    }

    private val onPageSelectListener = object : ViewPager.OnPageChangeListener {

        override fun onPageSelected(position: Int) {
            // Ignores indexes past the end of the list. This matters for the direct calls from
            // setupViewPager and from the VIP pay callback, which do not come from the pager
            // itself.
            if (position >= photos!!.size) return
            this@MallPicturePreviewActivity.position = position
            updatePageIndicator(position)

            val photo = photos!![this@MallPicturePreviewActivity.position]
            // Sends the picture id together with the page index to the presenter. Its answers
            // arrive later through the view callbacks.
            presenter(this@MallPicturePreviewActivity).checkPicture(photo.id, position)

            // Buttons are rebuilt only for location 0, because location 1 hides their parent
            // container.
            if (location == 0) {
                updateButtons(photo)
            }
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageScrollStateChanged(state: Int) {}
    }

    override fun getLayoutId(): Int = R.layout.activity_preview_picture

    /**
     * All lateinit views are assigned here. Touching any of them before this runs throws
     * UninitializedPropertyAccessException.
     */
    override fun initViews() {
        super.initViews()

        btnUse = findViewById<View>(R.id.btn_use) as Button
        rlPriviewPicBack = findViewById<View>(R.id.rl_priview_pic_back) as ImageView
        btnMemberUse = findViewById<View>(R.id.btn_member_use) as Button
        ivFavorite = findViewById<View>(R.id.iv_favorite) as ImageView
        llContainerUse = findViewById(R.id.ll_container_use)
        llButtonContainer = findViewById(R.id.ll_button_container)
        rlContainerParent = findViewById(R.id.rl_container_parent)
        previewViewpager = findViewById<View>(R.id.preview_viewpager) as ViewPager
        tvPageIndicator = findViewById<View>(R.id.tv_page_indicator) as TextView
        rlPersionalCommercial = findViewById<View>(R.id.rl_personal_commercial) as RelativeLayout
        llEnterpriseCommercial = findViewById<View>(R.id.ll_enterprise_commercial) as LinearLayout
        tvLearnMore = findViewById<View>(R.id.tv_lear_more) as TextView
    }

    override fun createPresenter(): MallPicturePreviewPresenter {
        return MallPicturePreviewPresenter()
    }

    /**
     * The photo list comes from the PhotoCache singleton, not from the Intent; only position,
     * location and the editor flags are extras.
     */
    private fun readIntentExtras() {
        photos = PhotoCache.instance.selectedPhotos ?: ArrayList<Photo>()
        position = intent.getIntExtra("position", 0)
        isFromLdEditor = intent.getBooleanExtra("is_from_ld_editor", false)
        fromEditorType = intent.getIntExtra("from_editor_type", 0)
        Logger.info("mFromEditorType$fromEditorType")
        location = intent.getIntExtra("location", 0)
    }

    override fun initData(bundle: Bundle?) {
        // Must come first, because setupViewPager and updatePageIndicator both read photos and
        // position.
        readIntentExtras()
        setTouchEnabled(false)
        setupViewPager(position)
        updatePageIndicator(position)

        if (location == 1) {
            rlContainerParent.visibility = View.GONE
        }

        // Assigning flags replaces every paint flag, including anti-aliasing, so anti-aliasing is
        // switched back on in the next line.
        tvLearnMore.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        tvLearnMore.paint.isAntiAlias = true
    }

    /**
     * Every clickable view shares the one onClick dispatcher, which tells them apart by view id.
     */
    override fun setListener() {

        rlPersionalCommercial.setOnClickListener(this)
        llEnterpriseCommercial.setOnClickListener(this)
        btnUse.setOnClickListener(this)
        rlPriviewPicBack.setOnClickListener(this)
        btnMemberUse.setOnClickListener(this)
        ivFavorite.setOnClickListener(this)
        tvLearnMore.setOnClickListener(this)
    }

    private fun setupViewPager(position: Int) {
        previewViewpager.setPageTransformer(false, PreviewPageTransform())
        // The listener is attached before currentItem is set, so a start page other than 0 fires
        // onPageSelected right away. For example, position 3 triggers onPageSelected(3).
        previewViewpager.addOnPageChangeListener(onPageSelectListener)
        adapter = MallPicturePreviewAdapter(this@MallPicturePreviewActivity, photos!!)
        previewViewpager.adapter = adapter
        previewViewpager.currentItem = position
        // Setting currentItem to 0 on a fresh pager is not a change, so no selection event fires.
        // The delayed call below covers that case so that the first page also gets checkPicture
        // and its buttons.
        adapter!!.notifyDataSetChanged()
        // 首次进入且停在第一页时，需要手动触发第一页选中事件
        ViewUtils.postDelayed(100) {
            if (position == 0) {
                onPageSelectListener.onPageSelected(0)
            }
        }
    }

    /**
     * 使用图片
     */
    private fun useImage() {
        // The unshelved check comes first, so nothing is loaded or reported for a removed picture.
        val photo = currentPhoto

        if (photo.isUnshelved) { // 图片是否下架
            UnshelvedDialog.show(supportFragmentManager)
            return
        }

        val activity = AppManager.getActivity(SelectPictureActivity::class.java) as SelectPictureActivity?
        if (photo.picUrl.endsWith(".svg")) {
            photo.hasCopyright = false
            activity?.loadSvgPhoto(photo.picPath, photo)
        }
        showLoading()
        // A salePrice of zero or less counts as free. path is tried before tmpPath, and if both
        // are empty the loading indicator is dismissed and a toast is shown.
        if (photo.salePrice <= 0) {
            // 免费图片
            reportUsage(photo)
            if (!StringUtils.isEmpty(photo.path)) {
                useSelectedPath(photo.path)
            } else if (!StringUtils.isEmpty(photo.tmpPath)) {
                useSelectedPath(photo.tmpPath)
            } else {
                dismissLoading()
                ViewUtils.showToast("此图片暂时不支持使用")
            }
        } else {
            // Paid pictures go to handlePhotoUse with isBuy false, which either uses the picture
            // directly from the LD editor or opens the VIP purchase dialog.
            handlePhotoUse(photo, false, null)
        }
    }

    private fun useSelectedPath(path: String?) {
        addAndChangeImg(path)
    }

    /**
     * 使用积分购买
     */
    private fun purchaseWithPoints() {
        // Guards currentPhoto, which would otherwise throw on an empty list.
        if (photos!!.isEmpty()) return

        val photo = currentPhoto

        if (photo.isUnshelved) { // 图片是否下架
            UnshelvedDialog.show(supportFragmentManager)
            return
        }

        handlePhotoUse(photo, false, null)
    }

    /**
     * 会员使用
     */
    private fun useAsMember() {
        val photo = currentPhoto

        if (photo.isUnshelved) { // 图片是否下架
            UnshelvedDialog.show(supportFragmentManager)
            return
        }

        // A priced SVG goes on only when it is member-free and the user is an enterprise user.
        // Otherwise it goes straight to handlePhotoUse.
        if (photo.picUrl.endsWith(".svg") && photo.price > 0) {
            // 是否是会员dialog
            if (photo.memberFreeFlag && AccountManager.getInstance().isEnterpriseUser) {
                showLoading()
            } else {
                handlePhotoUse(photo, false, null)
                return
            }
        }

        // Member-free pictures are reported and then sent to the presenter to load member deals.
        // Member-discount pictures go through purchaseWithPoints. A picture with neither flag does
        // nothing here.
        if (photo.memberFreeFlag) {
            // 会员免费(免费使用的图片)
            reportUsage(photo)
            presenter(this).loadMemberDeals(photo.id.toLong())
        } else if (photo.memberDiscountFlag) {
            // 会员打折(积分使用)
            purchaseWithPoints()
        }
    }

    override fun showMemberDealInfo(push: ResultBean<*, MemberDealBean, *>?) {
        // A null result and an empty message both show the same generic retry text. Otherwise the
        // server message is shown as it is.
        if (push == null) {
            showInfo("使用失败，请重试")
        } else {
            if (TextUtils.isEmpty(push.msg)) {
                showInfo("使用失败，请重试")
            } else {
                showInfo(push.msg)
            }
        }
    }

    /**
     * 处理图片的使用
     *
     * @param isBuy    true:已购买成功，可以直接使用图片
     * @param filePath 如果是购买了图片，传购买后返回的图片的path
     */
    fun handlePhotoUse(photo: Photo, isBuy: Boolean, filePath: String?) {
        // Any loading indicator started by useImage or useAsMember is dismissed before branching.
        dismissLoading()
        if (isBuy) {
            // 已经购买了此图片
            copyrightFlag = "true"
            useSelectedPath(filePath)
            reportUsage(photo)
        } else {
            if (isFromLdEditor) {
                // "false" together with salePrice > 0 makes addAndChangeImg set hasCopyright on
                // the picture. This branch reads currentPhoto rather than the photo argument.
                copyrightFlag = "false"
                val finalPhoto = currentPhoto
                reportUsage(finalPhoto)
                if (!StringUtils.isEmpty(finalPhoto.path)) {
                    useSelectedPath(finalPhoto.path)
                } else if (!StringUtils.isEmpty(finalPhoto.tmpPath)) {
                    useSelectedPath(finalPhoto.tmpPath)
                } else {
                    dismissLoading()
                    ViewUtils.showToast("此图片暂时不支持使用")
                }
            } else {
                copyrightFlag = "false"
                // Uses the photos entry at the position field, the last selected page, rather than
                // the photo argument.
                showBuyVipDialog(photos!![position])
            }
        }
    }

    private fun showBuyVipDialog(photo: Photo) {
        val buyVipDialogFragment = BuyVipDialogFragment()
        val bundle = Bundle()
        // professionalVip is set only by the two commercial rows in onClick; until one of them is
        // tapped, the basic page is requested.
        if (professionalVip) {
            bundle.putBoolean("is_professional_vip_page", true)
        } else {
            bundle.putBoolean("is_basic_vip_page", true)
        }
        bundle.putString("vip_dialog_rights_media_id", "1396")
        if (!TextUtils.isEmpty(photo.id)) {
            // A non-numeric id makes parseInt throw NumberFormatException. An empty id leaves
            // product_id unset.
            bundle.putInt("product_id", Integer.parseInt(photo.id))
        }
        bundle.putInt("benefit_id", 110001)
        // Maps fromEditorType to product_type: 2→2, 3→7, 4→10, 5→11, 6→14, 7→15. Any other value
        // leaves product_type out.
        if (fromEditorType == 2) {
            bundle.putInt("product_type", 2)
        } else if (fromEditorType == 3) {
            bundle.putInt("product_type", 7)
        } else if (fromEditorType == 4) {
            bundle.putInt("product_type", 10)
        } else if (fromEditorType == 5) {
            bundle.putInt("product_type", 11)
        } else if (fromEditorType == 6) {
            bundle.putInt("product_type", 14)
        } else if (fromEditorType == 7) {
            bundle.putInt("product_type", 15)
        }
        buyVipDialogFragment.setVipPayResult(object : JsonResultListener {
            // After a payment result, the current page's selection is run again, so the picture is
            // re-checked and its buttons rebuilt.
            override fun onJsonResult(result: JSONObject?) {
                onPageSelectListener.onPageSelected(position)
            }
        })
        buyVipDialogFragment.arguments = bundle
        val transaction = supportFragmentManager.beginTransaction()
        buyVipDialogFragment.show(transaction, BuyVipDialogFragment.TAG)
        dismissLoading()
    }

    private fun reportUsage(photo: Photo) {
        val usedType: String
        // isFromLdEditor is checked first and wins over every other type. For example,
        // fromEditorType 4 with isFromLdEditor true reports "print", not "ls". Unmatched types
        // report "h5".
        if (fromEditorType == 3 || isFromLdEditor) {
            usedType = "print"
        } else if (fromEditorType == 4) {
            usedType = "ls"
        } else if (fromEditorType == 5) {
            usedType = "form"
        } else if (fromEditorType == 7) {
            usedType = "video"
        } else {
            usedType = "h5"
        }
        StatisticsTracker.getInstance().trackButtonUse(photo.id, usedType, StatisticData.tkId, "image")
    }

    private fun updatePageIndicator(position: Int) {
        // Shown 1-based: page index 0 of a list of 5 reads "1/5".
        tvPageIndicator.text = (position + 1).toString() + "/" + photos!!.size
    }

    private fun updateButtons(photo: Photo) {
        // 使用按钮
        if (isFromLdEditor && !isMember) {
            btnUse.visibility = View.VISIBLE
            btnUse.text = "使用"
            llContainerUse.visibility = View.VISIBLE
            llButtonContainer.visibility = View.GONE
            btnMemberUse.visibility = View.GONE
        } else {
            // Free or already bought pictures show "使用". Note that this check uses price, while
            // useImage decides between free and paid by salePrice.
            if (photo.price == 0 || photo.pictureBought) {
                btnUse.visibility = View.VISIBLE
                btnUse.text = "使用"
                llContainerUse.visibility = View.VISIBLE
                llButtonContainer.visibility = View.GONE
                btnMemberUse.visibility = View.GONE
            } else {
                // Member-free pictures show the member button to members. Non-members get
                // llButtonContainer, which holds the personal and enterprise commercial rows.
                if (photo.memberFreeFlag) {
                    btnUse.visibility = View.GONE
                    llContainerUse.visibility = View.GONE
                    if (isMember) {
                        llButtonContainer.visibility = View.GONE
                        btnMemberUse.visibility = View.VISIBLE
                        llContainerUse.visibility = View.VISIBLE
                        btnMemberUse.text = "使用"
                    } else {
                        btnUse.visibility = View.GONE
                        llContainerUse.visibility = View.GONE
                        btnMemberUse.visibility = View.GONE
                        llButtonContainer.visibility = View.VISIBLE
                    }
                } else if (photo.memberDiscountFlag) {
                    btnUse.visibility = View.GONE
                    llContainerUse.visibility = View.GONE
                    if (isMember) {
                        btnMemberUse.visibility = View.VISIBLE
                        llContainerUse.visibility = View.VISIBLE
                        // Builds the label from memberPrice; for example, a memberPrice of 20
                        // reads "会员20秀点".
                        btnMemberUse.text = "会员" + photo.memberPrice + "秀点"
                        llButtonContainer.visibility = View.GONE
                    } else {
                        btnMemberUse.visibility = View.GONE
                        llContainerUse.visibility = View.GONE
                        llButtonContainer.visibility = View.VISIBLE
                    }
                } else {
                    btnUse.visibility = View.VISIBLE
                    llContainerUse.visibility = View.VISIBLE
                    // Any other paid picture shows its sale price; for example, 15 reads "15秀点购买".
                    btnUse.text = photo.salePrice.toString() + "秀点购买"
                    llButtonContainer.visibility = View.GONE
                    btnMemberUse.visibility = View.GONE
                }
            }
        }
    }

    override fun onClick(view: View) {
        val id = view.id

        if (id == R.id.rl_priview_pic_back) {
            finish()
        } else if (id == R.id.btn_use) {
            useImage()
        } else if (id == R.id.btn_member_use) {
            useAsMember()
        } else if (id == R.id.iv_favorite) {
            toggleFavorite()
        } else if (id == R.id.rl_personal_commercial) {
            // The flag must be set before purchaseWithPoints, because showBuyVipDialog reads it to
            // choose the VIP page.
            professionalVip = false
            purchaseWithPoints()
        } else if (id == R.id.ll_enterprise_commercial) {
            professionalVip = true
            purchaseWithPoints()
        } else if (id == R.id.tv_lear_more) {
            showCopyrightDialog()
        }
    }

    /**
     * 显示版权说明
     */
    private fun showCopyrightDialog() {
        val dialog = PosterCopyRightDialog()
        dialog.show(supportFragmentManager, PosterCopyRightDialog.className)
    }

    /**
     * 收藏/取消收藏
     */
    private fun toggleFavorite() {
        // Guards currentPhoto against an empty list.
        if (photos!!.isEmpty()) return
        val photo = currentPhoto
        // The page index goes to the presenter so that its reply can be matched against the
        // current page in updateFavoriteIcon.
        val position = previewViewpager.currentItem
        // A collected value of 1 sends favoritePicture. Any other value first blocks unshelved
        // pictures and then sends deletePicture.
        if (photo.collected == 1) {
            presenter(this).favoritePicture(photo.id, position)
        } else {
            if (photo.isUnshelved) { // 图片是否下架
                UnshelvedDialog.show(supportFragmentManager)
                return
            }
            presenter(this).deletePicture(photo.id, position)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Result codes 3 and 4 are passed on unchanged to this activity's caller, and the screen
        // closes. Any other code is ignored.
        when (resultCode) {
            3 -> {
                setResult(3, data)
                finish()
            }
            4 -> {
                setResult(4, data)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears ImageLoader's memory cache, unregisters from EventBus and drops the shared photo
        // list so it does not outlive this screen.
        ImageLoader.clearMemoryCache()

        EventBus.getDefault().unregister(this)
        PhotoCache.instance.selectedPhotos = null
    }

    override fun onRetry() {
        // Reopens the VIP dialog for the last selected page. This activity is passed as the buy
        // listener in showErrorMessage.
        showBuyVipDialog(photos!![position])
    }

    override fun showPageCount(position: Int) {
        val photos = this.photos
        // Marks the entry as collected and posts a PhotoEvent so other lists can update their copy
        // of the same picture.
        if (photos != null) { //已收藏的数据 ,发一个通知
            photos[position].collected = 1
            EventBus.getDefault().post(PhotoEvent(photos[position]))
        }
        updateFavoriteIcon(1, position)
        ViewUtils.showToast("收藏成功")
    }

    override fun showSelectedIndex(position: Int) {
        val photos = this.photos
        // The second PhotoEvent argument, true, tells subscribers that the picture was removed
        // from the favourites.
        if (photos != null) { //已删除的数据，发一个通知
            photos[position].collected = 0
            EventBus.getDefault().post(PhotoEvent(photos[position], true))
        }
        updateFavoriteIcon(0, position)
        ViewUtils.showToast("取消收藏成功")
    }

    override fun showErrorMessage(msg: String) {
        dismissLoading()
        val fragment = BuyMaterialTipDialogFragment()
        val bundle = Bundle()
        // The message is passed under "vip_visit_limit", and this activity, which implements
        // Retryable, is set as the buy listener.
        bundle.putString("vip_visit_limit", msg)
        fragment.arguments = bundle
        fragment.setBuyListener(this)
        fragment.show(supportFragmentManager, "buyMaterialTipDialogFragment")
    }

    override fun updateProgress(num: Int, position: Int) {
        val photos = this.photos
        if (photos != null) {
            // Stores num as the picture's collected state, so a later toggleFavorite picks the
            // branch that matches it.
            photos[position].collected = num
        }

        updateFavoriteIcon(num, position)
    }

    override fun showMemberDealList(resultBean: ResultBean<*, MemberDealBean, *>?) {
        // Throws if the result or its map is null. A null authedPath becomes "", which
        // addAndChangeImg then ignores.
        val bundle = resultBean!!.map!!
        val authedPath = bundle.authedPath
        useSelectedPath(authedPath ?: "")
    }

    /**
     * 根据当前页面更新收藏图标
     */
    private fun updateFavoriteIcon(num: Int, position: Int) {
        val currentItem = previewViewpager.currentItem
        // The icon changes only if the user is still on that page. A reply for page 2 that arrives
        // after a swipe to page 3 updates the list entry but leaves the icon alone.
        if (currentItem == position) {
            if (num == 1) {
                ivFavorite.setImageResource(R.drawable.ic_favorite_selected)
            } else {
                ivFavorite.setImageResource(R.drawable.ic_favorite_unselected)
            }
        }
    }

    /**
     * 将选中的图片返回给素材库，素材库页面不存在时作为结果返回
     *
     * @param urlPathTail 图片路径
     */
    private fun addAndChangeImg(urlPathTail: String?) {
        // The isFinishing check stops a second delivery once the screen is closing. Empty paths
        // are dropped without any feedback.
        if (isFinishing) return
        if (TextUtils.isEmpty(urlPathTail)) return

        // Whether SelectPictureActivity is open decides where the picture goes: straight to it, or
        // else back to the caller.
        val activity = AppManager.getActivity(SelectPictureActivity::class.java) as SelectPictureActivity?
        if (activity == null) {
            // When the caller is the video editor, the path is posted on EventBus instead of being
            // returned as a result.
            if ("valueFromVideoEditorDynamic" == intent.getStringExtra("from_where")) {
                // 来自视频编辑器
                EventBus.getDefault().post(EventBusDynamicInfo(urlPathTail))
                finish()
            } else {
                val photo = currentPhoto
                // Returns RESULT_OK with the current Photo under "result_photo" and an ImageInfo
                // holding the path under "image_info".
                finishWithResult(Activity.RESULT_OK) {
                    if (photo != null) {
                        putExtra("result_photo", photo)
                    }
                    putExtra("image_info", ImageInfo().apply {
                        path = urlPathTail
                    })
                }
            }
        } else {
            val photo = currentPhoto
            photo.hasCopyright = photo.salePrice > 0 && copyrightFlag == "false"
            activity.selectRemotePhoto(urlPathTail!!, photo)

            // An open PictureSearchActivity is closed as well, so the user lands back on the
            // picture selection screen.
            val activity2 = AppManager.getActivity(PictureSearchActivity::class.java) as PictureSearchActivity?
            activity2?.finish()

            finish()
        }
    }

    public override fun finish() {
        super.finish()
    }

    companion object {

        /**
         * Same as the four-argument version with location 0, so page changes also rebuild the
         * buttons.
         */
        fun createIntent(context: Context, position: Int, photos: ArrayList<Photo>): Intent {
            return createIntent(context, position, photos, 0)
        }

        fun createIntent(context: Context, position: Int, photos: ArrayList<Photo>, location: Int): Intent {
            val intent = Intent(context, MallPicturePreviewActivity::class.java)
            intent.putExtra("position", position)
            // location 1 hides the button container's parent when the preview opens.
            intent.putExtra("location", location)
            // The photo list travels through PhotoCache.instance.selectedPhotos, not through the Intent, so
            // this must run before the activity starts, and a later createIntent call overwrites
            // the list that readIntentExtras will pick up.
            PhotoCache.instance.selectedPhotos = ArrayList(photos)
            return intent
        }
    }
}
