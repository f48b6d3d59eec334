/*
 * Gson type token for an ArrayList of VideoSample, used for recommended results.
 */
package app.search

import cn.talbenia.eqxiu.lib.common.domain.VideoSample
import com.google.gson.reflect.TypeToken

internal class RecommendVideoSampleListType : TypeToken<ArrayList<VideoSample>>()
