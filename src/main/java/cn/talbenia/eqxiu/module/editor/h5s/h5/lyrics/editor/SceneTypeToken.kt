/*
 * Supplies the nullable Scene type for Gson deserialization of works.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.lyrics.editor

import cn.talbenia.eqxiu.lib.common.domain.Scene
import com.google.gson.reflect.TypeToken

class SceneTypeToken : TypeToken<Scene?>()
