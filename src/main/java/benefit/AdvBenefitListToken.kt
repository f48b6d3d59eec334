package benefit

import cn.talbenia.eqxiu.module.work.domain.AdvBenefitInfo
import com.google.gson.reflect.TypeToken

/**
 * 广告权益列表 TypeToken
 */
class AdvBenefitListToken : TypeToken<ArrayList<AdvBenefitInfo>>()
