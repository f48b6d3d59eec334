/*
 * Gson type token that carries the generic ArrayList<VideoStyle> type for parsing the style list.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.oneclick

import com.google.gson.reflect.TypeToken

class VideoStyleListType : TypeToken<ArrayList<VideoStyle>>()
