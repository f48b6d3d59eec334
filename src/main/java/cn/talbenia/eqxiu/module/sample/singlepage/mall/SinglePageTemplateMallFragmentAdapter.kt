/*
 * Serves the prebuilt list fragments as pages, taking page count, item ids and titles from the
 * label list. The count comes from titles, so fragments needs at least as many entries as titles.
 */
package cn.talbenia.eqxiu.module.sample.singlepage.mall

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.common.domain.TemplateLabel

/**
 * pager adapter
 */
class SinglePageTemplateMallFragmentAdapter(fm: FragmentManager, private val fragments: List<BaseFragment<*>>, private val titles: List<TemplateLabel.ListBean>)
    : FragmentPagerAdapter(fm) {

    override fun getItem(p: Int): Fragment {
        return fragments[p]
    }

    override fun getCount(): Int {
        return titles.size
    }

    /**
     * The label id is used as the item id, which FragmentPagerAdapter uses to identify the
     * fragment it keeps for each position.
     */
    override fun getItemId(position: Int): Long {
        return titles[position].id
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position].name
    }
}
