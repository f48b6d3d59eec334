/*
 * Captures the generic ResultBean type with SignatureBean as its second argument, so Gson can
 * parse order replies.
 */
package cn.talbenia.eqxiu.lib.common.buy.smsverification

import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.domain.SignatureBean

import com.google.gson.reflect.TypeToken

class ResultTypeToken : TypeToken<ResultBean<*, SignatureBean, *>>() {
}
