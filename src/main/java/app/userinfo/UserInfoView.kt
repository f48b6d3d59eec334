package app.userinfo

import cn.talbenia.eqxiu.lib.base.base.IBaseView
import cn.talbenia.eqxiu.lib.common.domain.ResultBean

/**
 * Result of the password check: a bean with code 200, or a failure whose bean is null when the
 * request failed or the reply could not be read.
 */
interface UserInfoView : IBaseView {

    fun onVerifySuccess(resultBean: ResultBean<*, *, *>)

    fun onVerifyFailed(bean: ResultBean<*, *, *>?)
}
