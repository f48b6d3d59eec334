package cn.talbenia.eqxiu.module.materials.video;

/**
 * One thumbnail of the frame strip: the file of the decoded frame and its time in the video.
 */
public class VideoEditInfo {
    /** Path of the frame image, null when no frame could be decoded. */
    public String path;
    /** Time of the frame in milliseconds. */
    public long time;
}
