/*
 * Captures the generic ArrayList<SpuParam> type so Gson can parse a JSON list.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.purchase.commoditylib

import cn.talbenia.eqxiu.module.editor.h5s.form.domain.SpuParam
import com.google.gson.reflect.TypeToken

class SpuListTypeToken : TypeToken<java.util.ArrayList<SpuParam>>()
