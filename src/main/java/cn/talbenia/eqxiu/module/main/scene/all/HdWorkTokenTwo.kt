/*
 * Subclassing TypeToken keeps the HdWork type argument readable by Gson at runtime.
 */
package cn.talbenia.eqxiu.module.main.scene.all

import cn.talbenia.eqxiu.lib.common.domain.HdWork

import com.google.gson.reflect.TypeToken

class HdWorkTokenTwo : TypeToken<HdWork>()
