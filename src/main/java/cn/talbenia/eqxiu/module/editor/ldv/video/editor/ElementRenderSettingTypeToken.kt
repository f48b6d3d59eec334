/*
 * Captures the full generic type ElementRenderSetting so Gson can read it through the TypeToken's
 * type.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.editor

import cn.talbenia.eqxiu.lib.common.domain.ElementRenderSetting
import com.google.gson.reflect.TypeToken

class ElementRenderSettingTypeToken : TypeToken<ElementRenderSetting>()
