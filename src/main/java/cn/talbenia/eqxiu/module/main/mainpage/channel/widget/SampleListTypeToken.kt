/*
 * Gives Gson the full ArrayList<SampleBean> type for parsing search results.
 */
package cn.talbenia.eqxiu.module.main.mainpage.channel.widget

import cn.talbenia.eqxiu.lib.common.domain.SampleBean
import com.google.gson.reflect.TypeToken

class SampleListTypeToken : TypeToken<ArrayList<SampleBean>>() {
}
