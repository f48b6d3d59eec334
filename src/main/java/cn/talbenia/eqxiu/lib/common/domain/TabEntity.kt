package cn.talbenia.eqxiu.lib.common.domain

import app.tabs.TabInfo
import com.flyco.tablayout.listener.CustomTabEntity

/**
 * A tab of a CommonTabLayout: title plus selected and unselected icons (0 for none).
 */
class TabEntity(
    private val title: String?,
    private val selectedIcon: Int,
    private val unselectedIcon: Int
) : CustomTabEntity, TabInfo {

    override fun getTabTitle(): String? = title

    override fun getTabSelectedIcon(): Int = selectedIcon

    override fun getTabUnselectedIcon(): Int = unselectedIcon
}
