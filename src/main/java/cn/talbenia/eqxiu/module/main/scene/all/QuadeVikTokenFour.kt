package cn.talbenia.eqxiu.module.main.scene.all

import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik

import com.google.gson.reflect.TypeToken

/**
 * Subclassing keeps the QuadeVik type argument so Gson can read it at runtime.
 */
class QuadeVikTokenFour : TypeToken<QuadeVik>()
