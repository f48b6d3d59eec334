package cn.talbenia.eqxiu.module.editor.h5s.nlp.editor

import cn.talbenia.eqxiu.lib.common.domain.h5s.hd.BgMusic
import com.google.gson.reflect.TypeToken

/**
 * 一些类型转换
 */
internal class BgMusicTypeTokenOne : TypeToken<BgMusic>()
