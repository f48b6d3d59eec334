package cn.talbenia.eqxiu.module.editor.aidraw

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import app.res2.R
import app.router.RouterUtils
import ui.ActivityUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import com.alibaba.android.arouter.facade.annotation.Route
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

//Ai文成图
@Route(path = "/ldv/ai/generate/picture")
class AiDrawPictureEditorActivity : BaseActivity<AiDrawPictureEditorPresenter>(), View.OnClickListener {

    private var type = 0
    lateinit var viewPager: ViewPager

    lateinit var ivBack: ImageView
    lateinit var whistleBlowing:View
    lateinit var holderStatusBar: View
    lateinit var llHolderParent: LinearLayout


    override fun initData(bundle: Bundle?) {
        EventBus.getDefault().register(this)
        type = intent.getIntExtra("type", 0)
        fragments.clear()
        ActivityUtils.makeStatusBarTransparent(this)
        ActivityUtils.setStatusBarLightMode(this)
        ViewUtils.fitStatusBarHolder(holderStatusBar)
        val lp = llHolderParent.layoutParams as LinearLayout.LayoutParams
        lp.height = ViewUtils.dpToPx(44) + ViewUtils.getStatusBarHeight()
        llHolderParent.layoutParams = lp
        val bundleOne = Bundle()
        bundleOne.putInt("type", 0)
        val oneFragment = TextCreateGraphFragment()
        oneFragment.arguments = bundleOne
        fragments.add(oneFragment)

        viewPager.adapter = PictureFragmentAdapter(supportFragmentManager)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {

            }
        })

    }

    override fun initViews() {
        viewPager = findViewById(R.id.vp_ai)
        ivBack = findViewById(R.id.iv_back)
        holderStatusBar = findViewById(R.id.holder_status_bar)
        llHolderParent = findViewById(R.id.ll_holder_parent)
        whistleBlowing = findViewById(R.id.whistle_blowing)
    }

    override fun setListener() {
        ivBack.setOnClickListener(this)
        whistleBlowing.setOnClickListener(this)
    }

    override fun getLayoutId(): Int = R.layout.ll_ai_draw_picture_editor_activity

    override fun createPresenter(): AiDrawPictureEditorPresenter {
        return AiDrawPictureEditorPresenter()
    }

    companion object {
        private val fragments = arrayListOf<BaseFragment<*>>()
        private val titles = arrayOf("", "")
    }


    private class PictureFragmentAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        override fun getItem(position: Int): Fragment = fragments[position]

        override fun getCount(): Int = fragments.size

        override fun getPageTitle(position: Int): CharSequence = titles[position]

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode == RESULT_OK && requestCode == 107){
            (fragments[0] as TextCreateGraphFragment).refreshReferenceImage()
        }
    }


    @Subscribe
    fun onEvent(imageUrls: AiDrawHelper?) {

    }


    override fun onClick(view: View) {
        when(view.id) {
            R.id.iv_back -> {
                finish()
            }

            R.id.whistle_blowing -> {
                RouterUtils.buildPostcard("/eqxiu/webview/product")
                        .withString("title", "")
                        .withString("url", "https://forms.example/ls/report?appclient=true").navigation()
            }
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        // 不保存Fragment以及其他控件的状态
    }
}
