/*
 * Carries ResultBean<*, *, QuadeVik> to Gson for parsing createWork's response.
 */
package app.quadevik

import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik
import com.google.gson.reflect.TypeToken

class QuadeVikResultTypeToken : TypeToken<ResultBean<*, *, QuadeVik>>()
