/*
 * Shows a tappable preview card for a scene's end page, filled from the scene's share title and
 * cover image. setScene must run before initData, which reads the scene once; later calls change
 * only what the click handler posts. Tapping the card posts a SceneEvent with type h5, the scene
 * and a true flag on the default EventBus, then reports a click.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.add

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.image.ImageLoader
import res.R
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker
import org.greenrobot.eventbus.EventBus
import pl.droidsonroids.gif.GifImageView
import state.SceneEvent

class EndPageFragment : BaseFragment<BasePresenter<*, *>>(), View.OnClickListener {

    private lateinit var tvTitle: TextView
    private lateinit var ivLogo: ImageView
    private lateinit var ivGoEndLogo: GifImageView
    private lateinit var rlEndPage: RelativeLayout

    private var scene: Scene? = null

    override fun getRootView() = R.layout.fragment_end_page

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        tvTitle = rootView.findViewById(R.id.tv_title)
        ivLogo = rootView.findViewById(R.id.iv_logo)
        ivGoEndLogo = rootView.findViewById(R.id.iv_go_end_logo)
        rlEndPage = rootView.findViewById(R.id.rl_end_page)
    }

    override fun setListener() {
        rlEndPage.setOnClickListener {
            EventBus.getDefault().post(SceneEvent("h5", scene, true))
            StatisticsTracker.setAdCodeAndReportClick("887", "去尾页")
        }
    }

    override fun initData() {
        scene?.let {
            tvTitle.text = it.shareTitle
            ImageLoader.loadBitmapWithPlaceholder(context, it.coverUrl, ivLogo)
        }
    }

    /**
     * Empty because the card's listener is a lambda set in setListener; this fragment never
     * registers itself as a listener.
     */
    override fun onClick(v: View) {

    }

    fun setScene(scene: Scene?) {
        this.scene = scene
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The hint may arrive before the views are bound
        if (!::ivGoEndLogo.isInitialized) return
        if (isVisibleToUser) {
            // The GIF is loaded again each time the fragment becomes visible to the user.
            ImageLoader.loadGifResource(mActivity, R.drawable.ic_go_end_page_logo, ivGoEndLogo)
        }
    }
}
