/*
 * Application setup that installs MultiDex while the base context is attached. On create, it
 * initializes the app context, selects server environment 0, runs component initialization and
 * statistics tracking, and registers the default SmartRefreshLayout footer.
 */
package debug

import android.app.Application
import android.content.Context
import android.graphics.Color
import androidx.multidex.MultiDex
import component.ComponentInitializer
import app.net.ServerUrls
import app.res4.ColorRes
import app.res4.DrawableRes
import app.statistics.StatisticsTracker
import app.util.AppContext
import cn.talbenia.eqxiu.lib.base.widget.EqxClassicFooter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import app.refresh.RefreshFooter
import app.refresh.RefreshLayout

class H5sEditorModuleApplication : Application() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs in attachBaseContext so secondary dex files are loadable before onCreate touches
        // any other class.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()

        AppContext.init(this, false, "childlike_release")

        ServerUrls.switchEnvironment(0)
        initLibrary(this)

        StatisticsTracker.initialize(this)
        // This is a static default on the library class, so refresh layouts built after this point
        // get their footer from createFooter.
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
            createFooter(context, layout)
        }
    }

    private fun initLibrary(context: Context) {
        // The cast holds because the only caller passes this Application.
        ComponentInitializer.init(context as Application)
    }

    companion object {
        private fun createFooter(context: Context, layout: RefreshLayout): RefreshFooter {
            // The cast to ClassicsFooter works only if each chained setter returns the footer
            // itself; otherwise it throws ClassCastException.
            val classicsFooter = EqxClassicFooter(context)
                .setDrawableProgressSize(24F)
                .setDrawableArrowSize(24F)
                .setDrawableMarginRight(8F)
                .setProgressResource(DrawableRes.ic_loading)
                .setArrowResource(DrawableRes.ic_loading_arrow) as ClassicsFooter
            classicsFooter.setAccentColorId(ColorRes.main_color)
            classicsFooter.setBackgroundColor(Color.WHITE)
            return classicsFooter
        }
    }
}
