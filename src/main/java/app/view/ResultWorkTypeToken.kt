/*
 * Carries the generic ResultBean type with QuadeVik data so Gson can parse created works.
 */
package app.view

import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik

import com.google.gson.reflect.TypeToken

class ResultWorkTypeToken : TypeToken<ResultBean<*, *, QuadeVik>>()
