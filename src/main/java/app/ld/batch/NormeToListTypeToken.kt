package app.ld.batch

import cn.talbenia.eqxiu.lib.common.domain.NormeTo
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

/**
 * Keeps the NormeTo element type for Gson at runtime, despite erasure.
 */
class NormeToListTypeToken : TypeToken<ArrayList<NormeTo>>()
