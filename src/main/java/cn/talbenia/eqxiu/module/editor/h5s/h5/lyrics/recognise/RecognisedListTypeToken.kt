/*
 * Supplies Gson with the nullable ArrayList<RecognisedData> type used to parse recognition
 * results.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.lyrics.recognise

import cn.talbenia.eqxiu.module.editor.h5s.h5.lyrics.RecognisedData
import com.google.gson.reflect.TypeToken

class RecognisedListTypeToken : TypeToken<ArrayList<RecognisedData>?>()
