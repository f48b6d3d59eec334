/*
 * Gson type token for ArrayList<VideoSample>, which the presenter uses to parse the search result
 * list.
 */
package video

import cn.talbenia.eqxiu.lib.common.domain.VideoSample

class VideoSampleListType: com.google.gson.reflect.TypeToken<ArrayList<VideoSample>>(){

}
