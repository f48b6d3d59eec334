/*
 * Gson type token for ResultBean with all three type arguments left as wildcards.
 */
package app.userinfo

import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import com.google.gson.reflect.TypeToken

class ResultBeanTypeToken : TypeToken<ResultBean<*, *, *>>()
