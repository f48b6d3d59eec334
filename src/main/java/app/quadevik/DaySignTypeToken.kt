/*
 * Lets Gson parse a day-sign response's "obj" object into DaySignBean.
 */
package app.quadevik

import cn.talbenia.eqxiu.lib.common.domain.DaySignBean
import com.google.gson.reflect.TypeToken

class DaySignTypeToken : TypeToken<DaySignBean>()
