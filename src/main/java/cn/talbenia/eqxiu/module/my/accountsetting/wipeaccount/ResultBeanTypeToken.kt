/*
 * Captures the wildcard ResultBean type so Gson-based JSON parsing can target it at runtime.
 */
package cn.talbenia.eqxiu.module.my.accountsetting.wipeaccount

import cn.talbenia.eqxiu.lib.common.domain.ResultBean

import com.google.gson.reflect.TypeToken

class ResultBeanTypeToken : TypeToken<ResultBean<*, *, *>?>() {

}
