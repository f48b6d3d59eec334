/*
 * Carries `ElementBean`'s type so `JsonUtils.fromJsonType` can deserialize the arguments.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.menu.editsmsverificationmenu

import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean

import com.google.gson.reflect.TypeToken

class ElementBeanTypeToken : TypeToken<ElementBean>()
