/*
 * Gson TypeToken that captures ArrayList<SampleBean>, so loadSamples can deserialize the generic
 * list.
 */
package cn.talbenia.eqxiu.module.editor.h5s.lp.preview

import cn.talbenia.eqxiu.lib.common.domain.SampleBean

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class SampleListType : TypeToken<ArrayList<SampleBean>>()
