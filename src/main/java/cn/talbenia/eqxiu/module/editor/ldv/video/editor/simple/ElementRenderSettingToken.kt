/*
 * A Gson TypeToken subclass that captures the generic ElementRenderSetting type for
 * deserialization.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.editor.simple

import cn.talbenia.eqxiu.lib.common.domain.ElementRenderSetting
import com.google.gson.reflect.TypeToken

class ElementRenderSettingToken: TypeToken<ElementRenderSetting>() {
}
