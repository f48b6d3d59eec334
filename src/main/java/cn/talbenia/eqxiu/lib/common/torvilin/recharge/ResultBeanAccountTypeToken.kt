/*
 * Captures ResultBean with Account as its third type argument, so the recharge-result reply parses
 * its account payload as Account.
 */
package cn.talbenia.eqxiu.lib.common.torvilin.recharge

import cn.talbenia.eqxiu.lib.common.account.domain.Account
import cn.talbenia.eqxiu.lib.common.domain.ResultBean

import com.google.gson.reflect.TypeToken

class ResultBeanAccountTypeToken internal constructor() : TypeToken<ResultBean<*, *, Account>>()
