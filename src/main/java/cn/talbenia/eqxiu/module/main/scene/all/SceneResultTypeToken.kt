/*
 * Gson type token for a wildcard ResultBean, used to parse cancelScene replies.
 */
package cn.talbenia.eqxiu.module.main.scene.all

import cn.talbenia.eqxiu.lib.common.domain.ResultBean

import com.google.gson.reflect.TypeToken

class SceneResultTypeToken : TypeToken<ResultBean<*, *, *>>()
