package cn.talbenia.eqxiu.lib.common.share

import android.graphics.Bitmap

/**
 * What a share sends: title, description, cover (and its loaded thumbnail), the web page URL, and
 * for mini-program shares the program's user name and page path.
 */
class ShareInfoHolder {
    var title: String? = null
    var description: String? = null
    var cover: String? = null
    var thumbBitmap: Bitmap? = null
    var webpageUrl: String? = null
    var userName: String? = null
    var path: String? = null
}
