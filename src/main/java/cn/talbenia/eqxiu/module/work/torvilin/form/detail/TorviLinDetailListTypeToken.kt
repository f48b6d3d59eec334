/*
 * Captures the generic type ArrayList<TorviLinGetDetailListBean> so Gson can deserialize detail
 * lists despite type erasure.
 */
package cn.talbenia.eqxiu.module.work.torvilin.form.detail

import cn.talbenia.eqxiu.module.work.torvilin.bean.TorviLinGetDetailListBean
import com.google.gson.reflect.TypeToken

class TorviLinDetailListTypeToken : TypeToken<ArrayList<TorviLinGetDetailListBean>>()
