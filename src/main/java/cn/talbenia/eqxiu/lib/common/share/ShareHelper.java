/*
 * Static helpers that hand images, videos and files to other apps through ACTION_SEND intents
 * aimed at fixed package and activity names. The dispatch methods map an integer share code to the
 * chat sender, the timeline sender or the file sender. downloadAndShare first fetches a remote
 * image with Glide and requests storage permissions. Once they are granted, it copies the image
 * into a folder under the storage root, dispatches it by code and reports progress through
 * ShareCallback. The chat and timeline senders first check that the target package is installed
 * and that the file exists, showing a toast and returning if not.
 */
package cn.talbenia.eqxiu.lib.common.share;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.annotation.NonNull;

import storage.StoragePaths;
import app.util.FileUtils2;

import cn.talbenia.eqxiu.lib.common.util.PictureUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.io.IOException;
import java.util.List;

import permission.request.PermissionHelper;

public class ShareHelper {


    /**
     * qq文件包含交互的逻辑
     */
    public static void shareFileToQq(Context context, String path) {
        // Sends the file with any MIME type to a fixed component, using a content URI from
        // PermissionHelper, inside a chooser. Unlike the chat and timeline senders, it checks
        // neither the package nor the file.
        Intent intent = new Intent(Intent.ACTION_SEND);
        ComponentName cop = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
        intent.setComponent(cop);
        File file = new File(path);
        intent.putExtra(Intent.EXTRA_STREAM, PermissionHelper.getUriForFile(context, file));
        intent.setType("*/*");
        context.startActivity(Intent.createChooser(intent, "发送"));

    }


    public static void shareToWeixin(Context context, String content, String attachmentFilePath, String mimeType) {

        if (!isAppInstalled(context, "com.tencent.mm")) {
            Toast.makeText(context, "微信没有安装！", Toast.LENGTH_SHORT).show();
            return;
        }

        // The file is checked before the intent is built, so a bad path ends with a toast instead
        // of an empty share.
        File file = new File(attachmentFilePath);
        if (!file.exists()) {
            Toast.makeText(context, "文件不存在 path = " + attachmentFilePath, Toast.LENGTH_LONG).show();
            return;
        }

        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
        intent.setAction(Intent.ACTION_SEND);
        intent.setType(mimeType);
        intent.putExtra("Kdescription", content);

        // 对API24以上的支持
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.putExtra(Intent.EXTRA_STREAM, PermissionHelper.getUriForFile(context, file));
        } else {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        }
        // setFlags replaces every flag, so it must come before the addFlags grant below. NEW_TASK
        // lets a non-Activity context start the activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        // The chooser needs its own NEW_TASK flag, because flags on the wrapped intent do not
        // apply to the chooser activity.
        Intent chooser = Intent.createChooser(intent, "Share");
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    /**
     * Code 0 goes to the chat sender and 1 to the timeline sender. Codes 2 and 3 are accepted and
     * do nothing, and any other code throws; for example, shareImageByType(5, ...) throws a
     * RuntimeException.
     */
    public static void shareImageByType(int shareType, Context context, String path, String description) {
        if (shareType == 0) {
            shareImageToWeixin(context, description, path);
        } else if (shareType == 1) {
            shareToTimeline(context, description, path);
        } else if (shareType != 2 && shareType != 3) {
            throw new RuntimeException("不支持的分享类型");
        }
    }

    /**
     * 分享到微信朋友圈
     */
    public static void shareToTimeline(Context context, String content, String attachmentFilePath) {

        if (!isAppInstalled(context, "com.tencent.mm")) {
            Toast.makeText(context, "微信没有安装！", Toast.LENGTH_SHORT).show();
            return;
        }

        File file = new File(attachmentFilePath);
        if (!file.exists()) {
            Toast.makeText(context, "文件不存在 path = " + attachmentFilePath, Toast.LENGTH_LONG).show();
            return;
        }

        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra("Kdescription", content);

        // 对API24以上的支持
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.putExtra(Intent.EXTRA_STREAM, PermissionHelper.getUriForFile(context, file));
        } else {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        }

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }

        context.startActivity(intent);
    }

    /**
     * Only code 0 (chat sender, video/mpeg, empty caption) and code 2 (file sender) act. Other
     * codes are ignored without an error, unlike shareImageByType.
     */
    public static void shareVideoByType(int shareType, Context context, String path) {
        if (shareType == 0) {
            shareToWeixin(context, "", path, "video/mpeg");
        } else if (shareType == 2) {
            shareFileToQq(context, path);
        }
    }

    /**
     * 下载和当前分享
     */
    public static void downloadAndShare(int shareType, @NonNull final Context context,
                                        @NonNull final String url, final String description, @NonNull final ShareCallback callback) {
        // onStart fires on the calling thread before the download begins. onSuccess or onFailure
        // follows from the Glide or permission callbacks; if the permissions are not granted,
        // neither is called here.
        callback.onStart();
        Glide.with(context).load(url)
                .downloadOnly(new SimpleTarget<File>() {
                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        callback.onFailure();
                    }

                    @Override
                    public void onResourceReady(final File resource, GlideAnimation<? super File> glideAnimation) {

                        if (resource == null) {
                            callback.onFailure();
                            return;
                        }

                        // The copy takes the extension PictureUtil reports for the cached download
                        // and is named with the current time in milliseconds, so repeated shares
                        // get separate files.
                        final String postfix = PictureUtil.getImageExtension(resource.getAbsolutePath());
                        File dir = new File(StoragePaths.rootDir, "eqx");
                        if (!dir.exists()) {
                            // mkdirs also creates any missing parent folders of the share
                            // directory.
                            dir.mkdirs();
                        }

                        final File tmp = new File(dir, System.currentTimeMillis() + "." + postfix);

                        // The copy and dispatch run only inside onGranted, because writing to
                        // shared storage needs these runtime permissions on older Android
                        // versions.
                        PermissionHelper.newRequest(context).runtime()
                                .permission(
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE
                                ).onGranted(
                                (List<String> permissions) -> {
                                    try {
                                        FileUtils2.copyFile(resource, tmp);
                                        // Only an IOException is turned into onFailure; an
                                        // unsupported share code throws out of this lambda
                                        // instead.
                                        shareImageByType(shareType, context, tmp.getAbsolutePath(), description);
                                        callback.onSuccess();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        callback.onFailure();
                                    }
                                }
                        ).start();
                    }
                });
    }

    public static void downloadAndShareDefault(int shareType, @NonNull final Context context,
                                               @NonNull final String url, @NonNull final ShareCallback callback) {
        // Same as downloadAndShare with an empty caption.
        downloadAndShare(shareType, context, url, "", callback);
    }


    /**
     * getPackageInfo throws NameNotFoundException for a package that is not found, which is caught
     * and turned into false.
     */
    private static boolean isAppInstalled(Context context, String packageName) {
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo packageInfo = manager.getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 分享图片
     */
    public static void shareImage(int shareType, Context context, String path) {
        // Image share with no caption; an unsupported code throws, as in shareImageByType.
        shareImageByType(shareType, context, path, "");
    }

    /**
     * 分享图片到微信
     */
    public static void shareImageToWeixin(Context context, String content, String attachmentFilePath) {
        shareToWeixin(context, content, attachmentFilePath, "image/*");
    }

    /**
     * Progress hooks for downloadAndShare: onStart comes first, then onSuccess or onFailure.
     */
    public interface ShareCallback {
        void onStart();

        void onSuccess();

        void onFailure();
    }

}
