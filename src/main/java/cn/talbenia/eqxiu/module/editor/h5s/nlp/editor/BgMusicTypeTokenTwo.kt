/*
 * Captures BgMusic as a Gson TypeToken so its generic type survives erasure.
 */
package cn.talbenia.eqxiu.module.editor.h5s.nlp.editor

import cn.talbenia.eqxiu.lib.common.domain.h5s.hd.BgMusic
import com.google.gson.reflect.TypeToken

internal class BgMusicTypeTokenTwo : TypeToken<BgMusic>()
