/*
 * Collects the device's gallery images into lists keyed by the name of each image's parent folder,
 * and separately fetches a topic's details through the ApiRequestHelper model. loadLocalPhotos
 * runs the MediaStore scan on a BackgroundTask and hands the map to MultiSelectView in the result
 * callback. If the view is gone by then, the map is dropped. loadTopicDetail parses the "map"
 * field of a response whose code is 200 and reports null to the view in every other case, so the
 * view must accept a null topic.
 */
package cn.talbenia.eqxiu.module.materials.picture.multiselect;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import app.h5.PageTemplates;
import app.net.JsonCallback;
import app.util.IoUtils;
import app.util.JsonUtils;
import app.util.Logger;
import util.StringUtils;
import app.util.BackgroundTask;

import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.common.domain.Photo;
import cn.talbenia.eqxiu.lib.common.domain.TopicDetailBean;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MultiSelectPresenter extends BasePresenter<MultiSelectView, ApiRequestHelper> {

    /**
     * Any failure during the query or scan is caught and logged, and the map built so far is
     * returned, which may be empty.
     */
    private Map<String, LinkedList<Photo>> groupLocalPhotosByFolder(Context context) {
        Map<String, LinkedList<Photo>> groupMap = new HashMap<>();

        try {
            Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                // The walk starts at the last row and steps backwards, so each folder's list holds
                // its rows in the reverse of the provider's order.
                cursor.moveToLast();
                //遍历相册
                while (!cursor.isBeforeFirst()) {
                    Photo photo = new Photo();
                    int id = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                    // The content URI is built from the row id, and the same id string is stored
                    // as the photo id.
                    photo.setUri("content://media/external/images/media/" + cursor.getString(id));
                    photo.setId(cursor.getString(id));
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    // Rows with no file path, or whose path contains the template preview path,
                    // never enter the map.
                    if (!StringUtils.isEmpty(path) && !path.contains(PageTemplates.previewPath)) {
                        try {
                            File f = new File(path);
                            if (f.exists()) {
                                // The modification time is set only when the file exists. A
                                // failure here is printed and the photo is still kept.
                                photo.setModifieTime(f.lastModified());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        photo.setPath(path);
                        // The key is the bare folder name, not the full path, so /a/Camera/x.jpg
                        // and /b/Camera/y.jpg land in the same "Camera" list.
                        String parent = new File(path).getParentFile().getName();
                        if (!groupMap.containsKey(parent)) {
                            LinkedList<Photo> list = new LinkedList<>();
                            list.add(photo);
                            groupMap.put(parent, list);
                        } else {
                            groupMap.get(parent).add(photo);
                        }
                    }
                    // Stepping back from row 0 makes isBeforeFirst true, which ends the loop.
                    cursor.moveToPrevious();
                }
            }
            IoUtils.closeCursor(cursor);
        } catch (Exception e) {
            Logger.error(e);
        }
        return groupMap;
    }

    public void loadLocalPhotos(final Context context) {
        new BackgroundTask<Map<String, LinkedList<Photo>>>() {

            @Override
            protected void onResult(Map<String, LinkedList<Photo>> result) {
                // The view may have detached while the scan ran; the result is then discarded.
                if (view == null) {
                    return;
                }
                view.onLocalPhotosLoaded(result);
            }

            @Override
            protected Map<String, LinkedList<Photo>> doInBackground() {
                return groupLocalPhotosByFolder(context);
            }
        }.execute2();
    }

    @Override
    protected ApiRequestHelper createModel() {
        return new ApiRequestHelper();
    }

    public void loadTopicDetail(String topicId) {
        model.fetchData(topicId, new JsonCallback(this) {

            @Override
            protected void onSuccess(JSONObject response) {
                try {
                    // Only code 200 counts as success. A null response or any other code reports a
                    // null topic.
                    if (response != null && response.getInt("code") == 200) {
                        String data = response.getString("map");
                        TopicDetailBean topic = JsonUtils.fromJson(data, TopicDetailBean.class);
                        view.onTopicDetailLoaded(topic);
                    } else {
                        view.onTopicDetailLoaded(null);
                    }
                } catch (JSONException e) {
                    Logger.error(e);
                    view.onTopicDetailLoaded(null);
                }

            }
        });
    }
}
