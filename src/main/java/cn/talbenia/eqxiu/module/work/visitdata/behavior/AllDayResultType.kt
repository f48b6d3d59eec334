/*
 * Keeps ResultBean's AllDayBean type argument available at runtime for the JSON parser.
 */
package cn.talbenia.eqxiu.module.work.visitdata.behavior

import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.module.work.visitdata.bean.AllDayBean
import com.google.gson.reflect.TypeToken

class AllDayResultType : TypeToken<ResultBean<*, AllDayBean, *>>()
