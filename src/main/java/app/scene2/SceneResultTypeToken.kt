/*
 * Carries the ResultBean<*, *, *> type so uploadScene can parse its reply as one.
 */
package app.scene2

import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import com.google.gson.reflect.TypeToken

class SceneResultTypeToken : TypeToken<ResultBean<*, *, *>>()
