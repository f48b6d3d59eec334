/*
 * Keeps the generic type ResultBean<QuadeVik, LdPageBean, *> available at runtime so Gson can
 * parse it.
 */
package cn.talbenia.eqxiu.module.main.scene.ld

import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik
import com.google.gson.reflect.TypeToken

class LdResultTypeToken : TypeToken<ResultBean<QuadeVik, LdScenePresenter.LdPageBean, *>>()
