/*
 * Scans MediaStore images, groups them into lists keyed by parent folder name, then builds one
 * ImageBean per folder plus an all-photos entry. loadLocalPictures runs scanLocalImages and the
 * grouping inside a BackgroundTask and passes both results to the callback in onResult. The map
 * and the bean list are fields shared by the scan, the grouping and the callback.
 */
package cn.talbenia.eqxiu.module.materials.picture.local;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.BaseColumns;
import android.provider.MediaStore;

import app.h5.PageTemplates;
import app.ids2.StringRes;
import app.image.PhotoModifiedTimeComparator;
import app.util.BackgroundTask;
import app.util.IoUtils;

import cn.talbenia.eqxiu.lib.base.base.BaseModel;
import cn.talbenia.eqxiu.lib.common.domain.ImageBean;
import cn.talbenia.eqxiu.lib.common.domain.Photo;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class LocalPicturePresenter extends BaseModel {

    private HashMap<String, LinkedList<Photo>> folderPhotos = new HashMap<>();

    private LinkedList<ImageBean> folderBeans = new LinkedList<>();

    /**
     * 在后台扫描本地图片，按文件夹分组后回调
     */
    public void loadLocalPictures(final Context context, final LocalPhotosCallback callback) {
        new BackgroundTask<Void>() {

            @Override
            protected Void doInBackground() {
                scanLocalImages(context);
                LinkedList<Photo> allPhotos = new LinkedList<>();
                // The bean list is replaced on every load, so each callback receives a new list.
                folderBeans = new LinkedList<>();
                int fileCounts = 0;
                for (Map.Entry<String, LinkedList<Photo>> entry : folderPhotos.entrySet()) {
                    ImageBean item = new ImageBean();
                    String key = entry.getKey();
                    LinkedList<Photo> value = entry.getValue();
                    allPhotos.addAll(value);
                    item.setFolderName(key);
                    item.setImageCounts(value.size());
                    // Each folder list built by scanLocalImages is created with its first photo,
                    // so get(0) finds that photo and it becomes the folder's cover.
                    item.setTopImagePath(value.get(0).getPath());
                    folderBeans.add(item);
                    fileCounts = fileCounts + value.size();
                }
                // Only the combined list is sorted with PhotoModifiedTimeComparator; each folder
                // list keeps the cursor order.
                Collections.sort(allPhotos, new PhotoModifiedTimeComparator());

                // The all-photos entry counts every folder's photos, so folders of 3 and 5 give 8,
                // and it takes the cover of whichever folder bean came first from the HashMap
                // iteration, when there is one.
                ImageBean allImagesItem = new ImageBean();
                allImagesItem.setFolderName(context.getResources().getString(StringRes.all_photos));
                allImagesItem.setImageCounts(fileCounts);
                if (!folderBeans.isEmpty()) {
                    allImagesItem.setTopImagePath(folderBeans.get(0).getTopImagePath());
                }
                // It is inserted at index 0 so it leads the folder list, and its photos are stored
                // under the same localized name, so a lookup by that folder name finds them.
                folderBeans.add(0, allImagesItem);
                folderPhotos.put(context.getResources().getString(StringRes.all_photos), allPhotos);
                return null;
            }

            @Override
            protected void onResult(Void arg0) {
                callback.onLocalPhotosLoaded(folderPhotos, folderBeans);
            }
        }.execute2();
    }

    /**
     * 查询本地图库中的所有图片，并将其分类
     */
    public void scanLocalImages(Context context) {
        Cursor cursor = null;
        try {
            ContentResolver mContentResolver = context.getContentResolver();
            cursor = mContentResolver
                    .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                // 从最后一条记录向前遍历
                cursor.moveToLast();
                while (!cursor.isBeforeFirst()) {
                    Photo photo = new Photo();
                    int id = cursor.getColumnIndex(BaseColumns._ID);
                    String uri = "content://media/external/images/media/" + cursor.getString(id);
                    photo.setUri(uri);
                    photo.setId(cursor.getString(id));
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    // Rows with no file path, or with a path containing PageTemplates.previewPath,
                    // are skipped; moveToPrevious must run before continue, or the loop would
                    // revisit the same row forever.
                    if (path == null || path.contains(PageTemplates.previewPath)) {
                        cursor.moveToPrevious();
                        continue;
                    }
                    try {
                        File file = new File(path);
                        if (file.exists()) {
                            photo.setModifieTime(file.lastModified());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    photo.setPath(path);
                    File file = (new File(path)).getParentFile();
                    // Grouping uses only the parent directory's name, so two directories with the
                    // same name in different places share one list.
                    String folder = file.getName();
                    if (!folderPhotos.containsKey(folder)) {
                        LinkedList<Photo> list = new LinkedList<>();
                        list.add(photo);
                        folderPhotos.put(folder, list);
                    } else {
                        LinkedList<Photo> list = folderPhotos.get(folder);
                        list.add(photo);
                    }
                    cursor.moveToPrevious();
                }
            }
        } catch (Exception e) {
        } finally {
            IoUtils.closeCursor(cursor);
        }
    }
}
