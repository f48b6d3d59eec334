package cn.talbenia.eqxiu.module.editor.ldv.ld.imagecompress

import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik
import com.google.gson.reflect.TypeToken

/**
 * Subclassing TypeToken keeps the generic argument at runtime, so Gson can parse obj as QuadeVik.
 */
class WorkResultTypeToken : TypeToken<ResultBean<*, *, QuadeVik>?>()
