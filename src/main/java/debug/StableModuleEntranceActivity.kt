/*
 * Debug launcher for the stable module's pages, built from twelve TextViews that each route to one
 * page. initData shows a LoginFragment when no session cookie exists. initViews binds the fields
 * from ResourceIds, setListener makes this activity the listener of all twelve views, and onClick
 * picks a navigateTo method by view id. Some routes carry fixed test extras: default
 * Banner.PropertiesData objects, share strings, or a bannerTarget and topicCategoryId pair.
 */
package debug

import android.os.Bundle
import android.view.View
import android.widget.TextView

import stableres.LayoutIds
import stableres.ResourceIds
import app.router.RouterUtils
import app.util.SessionCookies
import app.util.ViewUtils

import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.domain.Banner
import cn.talbenia.eqxiu.lib.common.login.base.LoginFragment

class StableModuleEntranceActivity : BaseActivity<BasePresenter<*, *>>(), View.OnClickListener {

    private lateinit var tvGenerateQrCode: TextView
    private lateinit var tvInviteFriends: TextView
    private lateinit var tvFriendAssistance: TextView
    private lateinit var tvFeedback: TextView
    private lateinit var tvCustomService: TextView
    private lateinit var tvTaskCenter: TextView
    private lateinit var tvBlindBox: TextView
    private lateinit var tvInviteFriendsNewUser: TextView
    private lateinit var tvContentSubjectEdit: TextView
    private lateinit var tvMassMsg: TextView
    private lateinit var tvMusicCard: TextView
    private lateinit var tvMusicAlbum: TextView

    /**
     * The layout comes from stableres.LayoutIds, and the view IDs come from stableres.ResourceIds,
     * so the two must describe the same screen.
     */
    override fun getLayoutId() = LayoutIds.activity_stable_entrance

    /**
     * No presenter is created, because the screen only routes on tap.
     */
    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun initData(savedInstanceState: Bundle?) {
        // Only the session cookie decides whether the LoginFragment appears. The method does not
        // wait for a result, and the views are still bound and wired afterwards.
        if (!SessionCookies.hasJsessionId()) {
            LoginFragment.newInstance().show(supportFragmentManager, LoginFragment.TAG)
        }
    }

    /**
     * Every lateinit field must be set here before setListener touches it, or the read throws.
     */
    override fun initViews() {
        super.initViews()
        tvGenerateQrCode = findViewById(ResourceIds.tv_generate_qr_code)
        tvInviteFriends = findViewById(ResourceIds.tv_invite_friends)
        tvFriendAssistance = findViewById(ResourceIds.tv_friend_assistance)
        tvFeedback = findViewById(ResourceIds.tv_feedback)
        tvCustomService = findViewById(ResourceIds.tv_custom_service)
        tvTaskCenter = findViewById(ResourceIds.tv_task_center)
        tvBlindBox = findViewById(ResourceIds.tv_blind_box)
        tvInviteFriendsNewUser = findViewById(ResourceIds.tv_invite_friends_new_user)
        tvContentSubjectEdit = findViewById(ResourceIds.tv_content_subject_edit)
        tvMassMsg = findViewById(ResourceIds.tv_mass_msg)
        tvMusicCard = findViewById(ResourceIds.tv_music_card)
        tvMusicAlbum = findViewById(ResourceIds.tv_music_album)
    }

    /**
     * Every field is dereferenced here, so this must run after initViews has assigned all of them.
     * Every view gets this activity as its listener.
     */
    override fun setListener() {
        tvGenerateQrCode.setOnClickListener(this)
        tvInviteFriends.setOnClickListener(this)
        tvFriendAssistance.setOnClickListener(this)
        tvFeedback.setOnClickListener(this)
        tvCustomService.setOnClickListener(this)
        tvTaskCenter.setOnClickListener(this)
        tvBlindBox.setOnClickListener(this)
        tvInviteFriendsNewUser.setOnClickListener(this)
        tvContentSubjectEdit.setOnClickListener(this)
        tvMassMsg.setOnClickListener(this)
        tvMusicCard.setOnClickListener(this)
        tvMusicAlbum.setOnClickListener(this)
    }

    /**
     * Taps are dropped while ViewUtils.isFastClick() is true. Method names do not always follow
     * the view names: tv_music_card opens the second topic category, tv_music_album opens the
     * first, and tv_feedback opens a webview route. An id with no branch here does nothing.
     */
    override fun onClick(v: View) {
        if (ViewUtils.isFastClick()) return
        when (v.id) {
            ResourceIds.tv_generate_qr_code -> navigateToQrCode()
            ResourceIds.tv_invite_friends -> navigateToInviteFriends()
            ResourceIds.tv_friend_assistance -> navigateToFriendAssistance()
            ResourceIds.tv_feedback -> navigateToTencentWebview()
            ResourceIds.tv_custom_service -> navigateToCustomService()
            ResourceIds.tv_task_center -> navigateToTaskCenter()
            ResourceIds.tv_blind_box -> navigateToBlindBox()
            ResourceIds.tv_invite_friends_new_user -> navigateToNewFriendsInvite()
            ResourceIds.tv_content_subject_edit -> navigateToContentSubject()
            ResourceIds.tv_mass_msg -> navigateToSendShortMsg()
            ResourceIds.tv_music_card -> navigateToSecondTopicCategory()
            ResourceIds.tv_music_album -> navigateToFirstTopicCategory()
        }
    }

    private fun navigateToCustomService() {
        RouterUtils.buildPostcard("/stable/my/customer/service").navigation()
    }

    private fun navigateToFriendAssistance() {
        // A freshly constructed Banner.PropertiesData is passed under banner_property, so the
        // target receives a default object and not one taken from a real banner.
        // navigateToInviteFriends does the same on its own path.
        RouterUtils.buildPostcard("/stable/invite/assistance")
                .withSerializable("banner_property", Banner.PropertiesData())
                .navigation()
    }

    private fun navigateToQrCode() {
        // All four extras are fixed test values. The flag passed as true asks the QR page to hide
        // its centre icon.
        RouterUtils.buildPostcard("/stable/qrcode")
                .withString("share_url", "www.app.example")
                .withString("share_title", "我是测试标题")
                .withString("share_cover", "")
                .withBoolean("hide_qr_code_center_icon", true)
                .navigation()
    }

    private fun navigateToInviteFriends() {
        RouterUtils.buildPostcard("/stable/invite/friends")
                .withSerializable("banner_property", Banner.PropertiesData())
                .navigation()
    }

    private fun navigateToFirstTopicCategory() {
        // The with calls here are made as separate statements and their results are ignored, so
        // this relies on them changing postcard in place. navigateToSecondTopicCategory uses the
        // same path and keys but different values, 23 and 40000000.
        val postcard = RouterUtils.buildPostcard("/stable/topic/category")
        postcard.withInt("bannerTarget", 24)
        postcard.withLong("topicCategoryId", 20000000)
        postcard.navigation()
    }

    private fun navigateToSecondTopicCategory() {
        val postcard = RouterUtils.buildPostcard("/stable/topic/category")
        postcard.withInt("bannerTarget", 23)
        postcard.withLong("topicCategoryId", 40000000)
        postcard.navigation()
    }

    private fun navigateToBlindBox() {
        RouterUtils.buildPostcard("/stable/blind/box").navigation()
    }

    private fun navigateToContentSubject() {
        RouterUtils.buildPostcard("/stable/content/subject").navigation()
    }

    private fun navigateToTencentWebview() {
        RouterUtils.buildPostcard("/stable/webview/tencent").navigation()
    }

    private fun navigateToSendShortMsg() {
        RouterUtils.buildPostcard("/stable/send/short/msg").navigation()
    }

    private fun navigateToNewFriendsInvite() {
        RouterUtils.buildPostcard("/stable/invite/friends/new").navigation()
    }

    private fun navigateToTaskCenter() {
        RouterUtils.buildPostcard("/stable/task/center").navigation()
    }
}
