/*
 * Exposes AccountBalanceBean as a Gson TypeToken so JSON can be parsed into it.
 */
package cn.talbenia.eqxiu.module.work.torvilin.form.set

import cn.talbenia.eqxiu.lib.common.domain.AccountBalanceBean
import com.google.gson.reflect.TypeToken

class AccountBalanceTypeToken : TypeToken<AccountBalanceBean>()
