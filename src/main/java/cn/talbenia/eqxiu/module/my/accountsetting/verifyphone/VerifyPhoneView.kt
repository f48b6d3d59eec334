/*
 * Callbacks the presenter uses to report SMS send and check results. The failure methods default
 * to a null bean for replies that could not be parsed and for requests that failed.
 */
package cn.talbenia.eqxiu.module.my.accountsetting.verifyphone

import cn.talbenia.eqxiu.lib.base.base.BaseView
import cn.talbenia.eqxiu.lib.common.domain.ResultBean

interface VerifyPhoneView : BaseView {

    fun userCheckBindCodeSuccess(result: ResultBean<*, *, *>)

    fun userBindOrRelationPhoneCodeSuccess(result: ResultBean<*, *, *>)

    fun userBindOrRelationPhoneCodeFail(resultBean: ResultBean<*, *, *>? = null)

    fun userCheckBindCodeFail(resultBean: ResultBean<*, *, *>? = null)

}
