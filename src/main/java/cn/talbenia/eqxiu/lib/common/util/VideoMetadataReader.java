/*
 * Reads a local video file's duration, size, rotation and a cover frame through one
 * MediaMetadataRetriever opened in the constructor. The duration is read once and cached, while
 * width, height and rotation query the retriever on each call, so release must come after all
 * other calls.
 */
package cn.talbenia.eqxiu.lib.common.util;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import app.util.Logger;

import java.io.File;
import java.io.IOException;

public class VideoMetadataReader {
    private MediaMetadataRetriever retriever;
    private long durationMs;

    public VideoMetadataReader(String videoPath){
        // An empty path or a missing file throws at once, while errors from opening the file or
        // parsing the duration are only logged and leave durationMs at 0.
        if(TextUtils.isEmpty(videoPath)){
            throw new RuntimeException("path must be not null !");
        }
        File file=new File(videoPath);
        if(!file.exists()){
            throw new RuntimeException("path file   not exists !");
        }
        try {
            retriever=new MediaMetadataRetriever();
            retriever.setDataSource(videoPath);
            final String durationStr = getDurationString();
            durationMs=TextUtils.isEmpty(durationStr)?0:Long.valueOf(durationStr);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public String getCoverImage(){
        return PictureUtil.saveBitmapAsJpeg90("video_cover",retriever.getFrameAtTime());

    }
    public int getWidth(){
        String widthStr=retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        // A missing width or height gives -1, and a missing rotation gives 0.
        return TextUtils.isEmpty(widthStr)?-1:Integer.valueOf(widthStr);
    }
    public int getHeight(){
        String heightStr=retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        return TextUtils.isEmpty(heightStr)?-1:Integer.valueOf(heightStr);
    }
    public int getRotation(){
        String heightStr=retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);

        return TextUtils.isEmpty(heightStr)?0:Integer.valueOf(heightStr);
    }

    public void release() {
        if(retriever!=null){
            try {
                retriever.release();
            } catch (IOException e) {
                // The checked IOException from release is rethrown as an unchecked exception.
                throw new RuntimeException(e);
            }
        }
    }
    public long getVideoLength(){
        return durationMs;
    }
    public String getDurationString(){
       return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
    }
}
