/*
 * View contract with one callback that receives a CloudStorageInfo object.
 */
package app.cloud;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.cloud.CloudStorageInfo;

public interface CloudStorageView extends IBaseView {
    void onCloudStorageInfo(CloudStorageInfo data);
}
