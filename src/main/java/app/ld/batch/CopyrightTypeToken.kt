package app.ld.batch

import cn.talbenia.eqxiu.lib.common.domain.Copyright
import com.google.gson.reflect.TypeToken

class CopyrightTypeToken : TypeToken<Copyright>()
