/*
 * Supplies AccountBalanceBean's full reflected type so Gson can parse the balance reply by type.
 */
package cn.talbenia.eqxiu.lib.common.torvilin.recharge

import cn.talbenia.eqxiu.lib.common.domain.AccountBalanceBean

import com.google.gson.reflect.TypeToken

class AccountBalanceTypeToken : TypeToken<AccountBalanceBean>()
