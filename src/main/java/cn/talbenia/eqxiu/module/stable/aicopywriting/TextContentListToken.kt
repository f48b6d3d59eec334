/*
 * Captures the generic list type so Gson can parse saved text library entries.
 */
package cn.talbenia.eqxiu.module.stable.aicopywriting

import com.google.gson.reflect.TypeToken

class TextContentListToken : TypeToken<ArrayList<AiTextContent>>()
