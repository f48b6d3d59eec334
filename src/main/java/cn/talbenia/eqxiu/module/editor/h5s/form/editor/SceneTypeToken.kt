/*
 * Captures the Scene? type for Gson, used when createFormScene parses replies.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.editor

import cn.talbenia.eqxiu.lib.common.domain.Scene
import com.google.gson.reflect.TypeToken

class SceneTypeToken : TypeToken<Scene?>()
