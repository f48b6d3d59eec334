/*
 * Gson type token that obtainTemplate uses to read ObtainSignInTemplateResultItem from the
 * response map.
 */
package cn.talbenia.eqxiu.module.my.signin

import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.module.my.signin.domain.ObtainSignInTemplateResultItem
import com.google.gson.reflect.TypeToken

class SignInTemplateResultToken : TypeToken<ResultBean<*,ObtainSignInTemplateResultItem,*>>()
