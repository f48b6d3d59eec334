/*
 * Base fragment for a nine-block editor. initData reads the text, image URL, serialized work and
 * template URL from the fragment arguments and turns URLs that are not local pictures into full
 * URLs. It then collects the block containers and passes templateUrl to the subclass's
 * loadTemplate. blockGroups is empty until initData runs.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.nineblock.fragment.base

import android.view.ViewGroup
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.ImageInfo
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import util.StringUtils

abstract class NineBlockBaseFragment<T : BasePresenter<*, *>> : BaseFragment<T>() {
    companion object {
        val KEY_NINE_TEXT = "key_nine_text"

        fun getKey(): String {
            return KEY_NINE_TEXT
        }
    }

    protected val blockGroups = ArrayList<ViewGroup>()

    var nineText = ""
    var nineUrl = ""
    private var quadeVik: QuadeVik? = null
    var templateUrl = ""

    // Collects the nine block containers fl_1 .. fl_9 of the layout
    private fun findBlockViews() {
        // Runs for i from 1 to 9.
        for (i in 1 until 10) {
            val resId = resources.getIdentifier("fl_$i", "id", activity?.packageName)
            // An id missing from the layout, or a missing root view, skips that slot, so the list
            // can hold fewer than nine entries and positions then stop matching block numbers.
            blockGroups.add(view?.findViewById<ViewGroup>(resId) ?: continue)
        }
    }

    override fun initData() {
        arguments?.apply {
            nineText = getString(getKey()) ?: ""
            nineUrl = getString("key_nine_url") ?: ""
            quadeVik = getSerializable("ld_work") as QuadeVik?
            templateUrl = getString("key_nine_template_url") ?: ""
            // Local paths stay as given; only remote ones are expanded.
            if (!StringUtils.isEmpty(nineUrl) && !ImageInfo.isLocalPicture(
                    nineUrl
                )
            ) {
                nineUrl = PictureUtil.toFullUrl(nineUrl)
            }
            if (!StringUtils.isEmpty(templateUrl) && !ImageInfo.isLocalPicture(
                    templateUrl
                )
            ) {
                templateUrl = PictureUtil.toFullUrl(templateUrl)
            }
        }
        findBlockViews()
        // loadTemplate receives the empty string when no template URL was passed.
        loadTemplate(templateUrl)
    }

    abstract fun loadTemplate(url: String)
}
