package app.environment

import cn.talbenia.eqxiu.lib.base.base.BaseView
import cn.talbenia.eqxiu.module.main.environment.create.EnvironmentCreateBean
import cn.talbenia.eqxiu.module.main.environment.create.Folder
import cn.talbenia.eqxiu.module.main.environment.detail.EnvironmentCreateDetailBean

/**
 * The screens EnvironmentPresenter reports to: the resource groups, the folders of one group and
 * the detail of one folder. Failures arrive through showError.
 */
interface EnvironmentView : BaseView {

    fun showEnvironmentList(list: ArrayList<EnvironmentCreateBean>?)

    fun showGroupFolders(list: ArrayList<Folder>?)

    fun showFolderDetail(bean: EnvironmentCreateDetailBean?)
}
