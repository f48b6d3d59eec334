/*
 * Gson type token for a ResultBean whose third type argument is String.
 */
package cn.talbenia.eqxiu.lib.common.login.verifycode

import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import com.google.gson.reflect.TypeToken

class ResultBeanTypeToken : TypeToken<ResultBean<*, *, String>>()
