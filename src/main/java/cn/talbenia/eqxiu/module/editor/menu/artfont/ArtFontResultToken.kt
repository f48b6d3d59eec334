/*
 * A Gson TypeToken holding the nullable ResultBean<ArtFontBean, *, *> type used for JSON parsing.
 */
package cn.talbenia.eqxiu.module.editor.menu.artfont

import cn.talbenia.eqxiu.lib.common.domain.ArtFontBean
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import com.google.gson.reflect.TypeToken

class ArtFontResultToken : TypeToken<ResultBean<ArtFontBean, *, *>?>()
