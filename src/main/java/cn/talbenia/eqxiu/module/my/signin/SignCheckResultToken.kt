/*
 * Gson type token that loadSignCheckInfo uses to parse the sign-check map.
 */
package cn.talbenia.eqxiu.module.my.signin

import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.domain.SignCheckInfo
import com.google.gson.reflect.TypeToken

class SignCheckResultToken : TypeToken<ResultBean<*, SignCheckInfo,*>>()
