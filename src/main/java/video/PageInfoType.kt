/*
 * Gson type token that keeps the nullable PageInfoBean type for deserialization.
 */
package video

import cn.talbenia.eqxiu.lib.common.domain.PageInfoBean
import com.google.gson.reflect.TypeToken

class PageInfoType : TypeToken<PageInfoBean?>() {

}
