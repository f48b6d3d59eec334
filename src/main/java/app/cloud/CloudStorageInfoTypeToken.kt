/*
 * Captures the CloudStorageInfo type so Gson parsing can target it.
 */
package app.cloud

import cn.talbenia.eqxiu.lib.common.cloud.CloudStorageInfo
import com.google.gson.reflect.TypeToken

class CloudStorageInfoTypeToken : TypeToken<CloudStorageInfo>()
