package cn.talbenia.eqxiu.module.work.visitdata

import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.module.work.visitdata.bean.TotalBean
import com.google.gson.reflect.TypeToken

/**
 * [VisitDataPresenter]
 */
class VisitTotalBeanToken : TypeToken<ResultBean<*, TotalBean?, *>?>()
