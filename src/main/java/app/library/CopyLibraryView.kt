package app.library

import cn.talbenia.eqxiu.lib.base.base.BaseView
import cn.talbenia.eqxiu.module.main.library.CopyLibrary
import cn.talbenia.eqxiu.module.main.library.CopyLibraryGroupBean
import org.json.JSONObject

/**
 * The pages CopyLibraryPresenter reports to: copy library and information groups, their items, the
 * media banner response and a resolved download link. Failures arrive through showError.
 */
interface CopyLibraryView : BaseView {

    fun showGroups(list: ArrayList<CopyLibraryGroupBean>?)

    fun showItems(list: ArrayList<CopyLibrary>?)

    fun showMediaItems(body: JSONObject)

    fun showDownloadUrl(url: String, title: String, downLoadUrl: String)
}
