/*
 * Gives Gson the ResultBean type used to check saveSignData's result code.
 */
package app.quadevik

import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import com.google.gson.reflect.TypeToken

class ResultBeanTypeToken : TypeToken<ResultBean<*, *, *>>()
