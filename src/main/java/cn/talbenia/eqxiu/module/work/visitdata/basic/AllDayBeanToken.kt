package cn.talbenia.eqxiu.module.work.visitdata.basic

import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.module.work.visitdata.bean.AllDayBean
import com.google.gson.reflect.TypeToken

/**
 * [BasicVisitPresenter]
 */
class AllDayBeanToken : TypeToken<ResultBean<*, AllDayBean?, *>?>()
