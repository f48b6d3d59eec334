/*
 * Builds a work cache key as the MD5 of the account id, salt, work id, works type and type joined
 * with "#". Type selects the field order, so the same work gives different keys for different
 * types and accounts.
 */
package cn.talbenia.eqxiu.lib.common.util

import account.AccountManager
import util.StringUtils

object WorkCacheKeyUtils {

    fun buildCacheKey(workId: Long, worksType: String, type: Int): String {
        val accountManager = AccountManager.getInstance()
        val account: String? = accountManager.accountId
        val salt2: String? = accountManager.salt
        // Example: type 2, worksType "h5", account "a", salt "s", workId 7 gives "h5#2#a#s#7"
        // before hashing. A null account or salt is written as "null". Types other than 1 to 4 use
        // the default order.
        val rawStr = when (type) {
            1 -> {
                String.format("%s#%s#%d#%s#%d", salt2, account, workId, worksType, type)
            }
            2 -> {
                String.format("%s#%d#%s#%s#%d", worksType, type, account, salt2, workId)
            }
            3 -> {
                String.format("%d#%s#%s#%s#%d", type, account, salt2, worksType, workId)
            }
            4 -> {
                String.format("%d#%d#%s#%s#%s", workId, type, account, salt2, worksType)
            }
            else -> {
                String.format("%s#%s#%s#%d#%d", account, salt2, worksType, workId, type)
            }
        }
        return StringUtils.md5Encode(rawStr)
    }

    /**
     * The value comes from RandomNumbers.randomInRange with bounds 0 and 4. Any value that
     * buildCacheKey does not match with 1 to 4 takes its default order.
     */
    fun randomInt() = RandomNumbers.randomInRange(0, 4)

}
