package cn.talbenia.eqxiu.module.work.visitdata.basic

import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.module.work.visitdata.bean.TotalBean
import com.google.gson.reflect.TypeToken

/**
 * [BasicVisitPresenter]
 */
class BasicTotalBeanToken : TypeToken<ResultBean<*, TotalBean?, *>?>()
