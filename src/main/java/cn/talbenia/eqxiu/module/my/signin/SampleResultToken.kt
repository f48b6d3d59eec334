/*
 * Gson type token that loadSignInInfo uses to parse SampleBean result lists.
 */
package cn.talbenia.eqxiu.module.my.signin

import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.domain.SampleBean
import com.google.gson.reflect.TypeToken

class SampleResultToken : TypeToken<ResultBean<SampleBean,*,*>>() {

}
