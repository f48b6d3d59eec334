/*
 * Gson TypeToken subclass whose type lets JSON parse into AccountBalanceBean.
 */
package cn.talbenia.eqxiu.lib.common.torvilin.deposit

import cn.talbenia.eqxiu.lib.common.domain.AccountBalanceBean

import com.google.gson.reflect.TypeToken

class AccountBalanceTypeToken : TypeToken<AccountBalanceBean>()
