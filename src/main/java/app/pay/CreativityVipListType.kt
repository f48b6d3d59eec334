/*
 * Gives Gson the full List of CreativityVipItem type, so elements deserialize as that class.
 */
package app.pay

import cn.talbenia.eqxiu.lib.common.domain.CreativityVipItem
import com.google.gson.reflect.TypeToken

class CreativityVipListType : TypeToken<List<CreativityVipItem>>()
