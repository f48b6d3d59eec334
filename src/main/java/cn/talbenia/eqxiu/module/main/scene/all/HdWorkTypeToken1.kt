/*
 * Subclassing TypeToken keeps HdWork available as a runtime Type for Gson.
 */
package cn.talbenia.eqxiu.module.main.scene.all

import cn.talbenia.eqxiu.lib.common.domain.HdWork

import com.google.gson.reflect.TypeToken

class HdWorkTypeToken1 : TypeToken<HdWork>() {

}
