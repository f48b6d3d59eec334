/*
 * Full generic type that lets Gson parse a ResultBean whose signature slot holds a SignatureBean.
 */
package app.pay

import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.domain.SignatureBean
import com.google.gson.reflect.TypeToken

class ResultSignatureType : TypeToken<ResultBean<*, SignatureBean, *>>()
