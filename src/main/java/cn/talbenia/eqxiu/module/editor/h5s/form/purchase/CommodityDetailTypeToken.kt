/*
 * A Gson type token for a nullable ArrayList of nullable SpuParam, used to parse commodity detail
 * lists.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.purchase

import cn.talbenia.eqxiu.module.editor.h5s.form.domain.SpuParam
import com.google.gson.reflect.TypeToken

class CommodityDetailTypeToken : TypeToken<ArrayList<SpuParam?>?>()
