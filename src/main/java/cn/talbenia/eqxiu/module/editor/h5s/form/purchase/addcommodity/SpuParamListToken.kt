/*
 * Gson TypeToken that captures ArrayList<SpuParam> so the generic type survives erasure.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.purchase.addcommodity

import cn.talbenia.eqxiu.module.editor.h5s.form.domain.SpuParam
import com.google.gson.reflect.TypeToken

class SpuParamListToken : TypeToken<ArrayList<SpuParam>>()
