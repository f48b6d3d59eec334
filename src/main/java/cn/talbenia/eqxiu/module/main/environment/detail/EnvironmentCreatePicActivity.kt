/*
 * Shows a single picture full screen, with its folder name as the title and a download button. It
 * reads the name and picture key from the launch intent; the key is turned into a full URL both
 * for display and for download. It has no presenter, and the download button runs a flow that
 * requires a login and saves the file to the media store.
 */
package cn.talbenia.eqxiu.module.main.environment.detail

import android.net.Uri
import android.os.Bundle
import android.widget.TextView

import app.image.ImageLoader
import app.resources.R
import app.util.Logger
import app.util.SessionCookies
import app.util.ViewUtils

import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.widget.EqxRoundImageView
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.common.login.base.LoginFragment
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.stringExtra

import com.download.library.Extra
import com.download.library.DownloadImpl
import com.download.library.DownloadListenerAdapter

class EnvironmentCreatePicActivity : BaseActivity<BasePresenter<*, *>>() {

    /**
     * Both extras default to "" when the launch intent lacks them.
     */
    private val folderName by stringExtra("folder_name", "")
    /**
     * Holds the picture's file key as it was passed in, not a full URL; toFullUrl is applied each
     * time it is used.
     */
    private val environmentCreatePicUrl by stringExtra("picture_url", "")
    private lateinit var environmentCreatePicTitleBar: TitleBar
    private lateinit var ivMaterialPicCoverBg: EqxRoundImageView
    private lateinit var tvDownLoadPic: TextView

    override fun getLayoutId() = R.layout.activity_environment_create_pic

    /**
     * No presenter is created; all work here is local image loading and downloading.
     */
    override fun createPresenter(): BasePresenter<*, *>? = null

    /**
     * Runs after initViews has bound the title bar and image view, since both are lateinit.
     */
    override fun initData(savedInstanceState: Bundle?) {
        environmentCreatePicTitleBar.setTitle(folderName)
        val url = PictureUtil.toFullUrl(environmentCreatePicUrl)
        // The image is loaded with a placeholder.
        ImageLoader.loadImageWithPlaceholder(this, url, ivMaterialPicCoverBg)
    }

    override fun initViews() {
        super.initViews()
        environmentCreatePicTitleBar = findViewById(R.id.environment_create_pic_titleBar)
        ivMaterialPicCoverBg = findViewById(R.id.iv_material_pic_cover_bg)
        tvDownLoadPic = findViewById(R.id.tv_down_load_pic)
    }

    override fun setListener() {
        environmentCreatePicTitleBar.setBackClickListener {
            finish()
        }
        // The URL is rebuilt from the stored key on every tap rather than kept from initData.
        tvDownLoadPic.setOnClickListener {
            val url = PictureUtil.toFullUrl(environmentCreatePicUrl)
            downloadFile(url)
        }
    }

    /**
     * Without a JSESSIONID cookie it shows the login dialog and stops; after logging in the user
     * must tap download again.
     */
    private fun downloadFile(url: String) {
        if(!SessionCookies.hasJsessionId()){
            showLoginDialog()
            return
        }
        // Only onResult affects the UI; the status and progress overrides just log.
        DownloadImpl.getInstance(this).url(url).enqueue(object : DownloadListenerAdapter() {
            override fun onDownloadStatusChanged(extra: Extra?, status: Int) {
                super.onDownloadStatusChanged(extra, status)
                Logger.info("status=" + status)
            }

            override fun onResult(throwable: Throwable?, path: Uri?, url: String?, extra: Extra?): Boolean {
                // Closes any loading indicator before the result toast, on both success and
                // failure.
                dismissLoading()
                if (throwable == null) {
                    Logger.info("path?.path=" + path?.path)
                    // The save to the media store runs asynchronously, so the success toast does
                    // not wait for it.
                    PictureUtil.saveImageAsyncToMediaStore(this@EnvironmentCreatePicActivity, path?.path)
                    ViewUtils.toast("保存到相册成功")
                } else {
                    //保存到相册失败
                    ViewUtils.toast("保存到相册失败")
                }
                return super.onResult(throwable, path, url, extra)
            }

            override fun onProgress(url: String?, downloaded: Long, length: Long, usedTime: Long) {
                super.onProgress(url, downloaded, length, usedTime)
                Logger.info("downloaded=" + downloaded + "length=" + length)
            }
        })
    }

    private fun showLoginDialog() {
        LoginFragment.newInstance().show(supportFragmentManager, LoginFragment.TAG)
    }
}
