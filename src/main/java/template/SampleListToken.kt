package template

import cn.talbenia.eqxiu.lib.common.domain.SampleBean
import com.google.gson.reflect.TypeToken

/**
 * 样本列表 TypeToken
 */
class SampleListToken : TypeToken<ArrayList<SampleBean>>()
