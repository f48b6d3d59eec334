/*
 * Gson TypeToken that captures ArrayList<WatermarkBean>, so a generic list of watermarks keeps its
 * element type when deserialized.
 */
package cn.talbenia.eqxiu.module.editor.h5s.lp.preview

import cn.talbenia.eqxiu.lib.common.domain.WatermarkBean

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class WatermarkListType : TypeToken<ArrayList<WatermarkBean>>()
