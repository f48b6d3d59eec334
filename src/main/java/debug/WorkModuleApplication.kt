/*
 * Process-wide setup for this build. attachBaseContext installs MultiDex first. onCreate then
 * initializes AppContext, selects server environment 0, runs ComponentInitializer, and registers a
 * default footer factory for SmartRefreshLayout.
 */
package debug

import android.app.Application
import android.content.Context
import android.graphics.Color

import androidx.multidex.MultiDex

import app.net.ServerUrls
import app.resource.ColorRes
import app.resource.DrawableRes
import app.util.AppContext

import cn.talbenia.eqxiu.lib.base.widget.EqxClassicFooter

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter

import component.ComponentInitializer

class WorkModuleApplication : Application() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex has to be installed in attachBaseContext, before onCreate or any code that
        // loads classes from secondary dex files.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        AppContext.init(this, false, "childlike_release")
        ServerUrls.switchEnvironment(0)
        initLibrary(this)
        // The creator is a static default, so each SmartRefreshLayout created after this point
        // without its own footer gets a footer from createRefreshFooter.
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ ->
            createRefreshFooter(context)
        }
    }

    private fun initLibrary(context: Context) {
        // The cast cannot fail here, because the only caller passes this Application.
        ComponentInitializer.init(context as Application)
    }

    companion object {

        private fun createRefreshFooter(context: Context): ClassicsFooter {
            val footer = EqxClassicFooter(context)
            footer.setDrawableProgressSize(24f)
            footer.setDrawableArrowSize(24f)
            footer.setDrawableMarginRight(8f)
            footer.setProgressResource(DrawableRes.ic_loading)
            footer.setArrowResource(DrawableRes.ic_loading_arrow)
            footer.setAccentColorId(ColorRes.main_color)
            footer.setBackgroundColor(Color.WHITE)
            return footer
        }
    }
}
