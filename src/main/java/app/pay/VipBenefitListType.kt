/*
 * Gives Gson an ArrayList of VipBenefitBean type so the parsed elements keep their class.
 */
package app.pay

import cn.talbenia.eqxiu.lib.common.domain.VipBenefitBean
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class VipBenefitListType : TypeToken<ArrayList<VipBenefitBean>>()
