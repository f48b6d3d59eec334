/*
 * Gson reads HdWork from this class's generic superclass at runtime.
 */
package cn.talbenia.eqxiu.module.main.scene.all

import cn.talbenia.eqxiu.lib.common.domain.HdWork

import com.google.gson.reflect.TypeToken

class HdWorkTypeToken2 : TypeToken<HdWork>() {

}
