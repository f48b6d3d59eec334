/*
 * A Gson type token for a nullable Scene, used to parse a publish response's "obj".
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.punchin

import cn.talbenia.eqxiu.lib.common.domain.Scene
import com.google.gson.reflect.TypeToken

class PunchInSceneTypeToken : TypeToken<Scene?>()
