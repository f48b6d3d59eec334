/*
 * Carries the ResultBean<*, *, *> type so createScene can parse its reply as one.
 */
package app.scene2

import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import com.google.gson.reflect.TypeToken

class ScenePublishTypeToken : TypeToken<ResultBean<*, *, *>>()
