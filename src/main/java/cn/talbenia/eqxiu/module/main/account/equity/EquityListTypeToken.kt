package cn.talbenia.eqxiu.module.main.account.equity

import cn.talbenia.eqxiu.lib.common.vipdialog.address.EquityBean
import com.google.gson.reflect.TypeToken

/**
 * 权益列表
 */
class EquityListTypeToken: TypeToken<ArrayList<EquityBean>>()
