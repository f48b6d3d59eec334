package storage;

import android.content.Context;
import android.util.Pair;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import app.util.AppContext;
import app.util.ViewUtils;

/**
 * App-wide constants: the app's storage folders (under its external files folder, else its files
 * folder), default crop and camera targets, scroll thresholds, password bounds and the local
 * filter and tab lists that screens fall back to.
 */
public class StoragePaths {

    // ---------------------------------------------------------------- folders

    public static final String ROOT_PATH = rootPath();

    public static final String rootDir = ROOT_PATH;
    public static final String rootPath = ROOT_PATH;
    public static final String root = ROOT_PATH;
    public static final String baseDir = ROOT_PATH;

    /** Saved files that the app hands out, e.g. exported pictures. */
    public static final String path = ROOT_PATH + "/save";

    public static final String CACHE_PATH = ROOT_PATH + "/cache";
    public static final String cacheDir = CACHE_PATH;
    public static final String cachePath = CACHE_PATH;
    public static final String CACHE_DIR = CACHE_PATH;

    public static final String TEMP_PATH = ROOT_PATH + "/temp";

    /** Pictures taken, cropped or generated; used as "file://" + dir + "/" + name. */
    public static final String IMAGE_DIR = ROOT_PATH + "/image";
    public static final String imageDir = IMAGE_DIR;
    public static final String IMAGE_CACHE_DIR = IMAGE_DIR;
    public static final String cropDir = IMAGE_DIR;
    public static final String CROP_DIR = IMAGE_DIR;
    public static final String storageDir = IMAGE_DIR;
    public static final String tempImageDir = IMAGE_DIR;

    public static final String picturePath = ROOT_PATH + "/picture";

    public static final String FILE_PHOTO_FULL_PIC_PATH = ROOT_PATH + "/photo";

    /** Videos; the forms ending in "/" are followed directly by a file name. */
    public static final String VIDEO_FILE_DIR = ROOT_PATH + "/video";
    public static final String VIDEO_DIR = VIDEO_FILE_DIR + "/";
    public static final String videoDir = VIDEO_DIR;
    public static final String originalSceneJson = VIDEO_FILE_DIR;

    /** Frames of generated videos, named image0001.jpeg and on. */
    public static final String frameDir = ROOT_PATH + "/frame";

    public static final String SVG_DIR = ROOT_PATH + "/svg";
    public static final String dir = SVG_DIR;

    /** Font folders, followed directly by a file name. */
    public static final String FONT_DIR = ROOT_PATH + "/font/";
    public static final String FONT_TEMP_DIR = ROOT_PATH + "/font_temp/";

    public static final String DOWNLOAD_DIR = ROOT_PATH + "/download";

    static {
        // the folders exist before the screens write their files into them
        for (String folder : new String[]{path, CACHE_PATH, TEMP_PATH, IMAGE_DIR, picturePath, FILE_PHOTO_FULL_PIC_PATH,
                VIDEO_FILE_DIR, frameDir, SVG_DIR, FONT_DIR, FONT_TEMP_DIR, DOWNLOAD_DIR}) {
            new File(folder).mkdirs();
        }
    }

    /** Default target of crops and camera shots until a screen sets its own. */
    public static final String CROP_URI = "file://" + IMAGE_DIR + "/temp_crop.jpeg";
    public static final String DEFAULT_CROP_URI = CROP_URI;
    public static final String DEFAULT_PATH = CROP_URI;
    public static final String IMAGE_URI = CROP_URI;
    public static final String defaultUrl = CROP_URI;
    public static final String defaultImagePath = CROP_URI;
    public static final String defaultPath = CROP_URI;
    public static final String tempCropUri = CROP_URI;

    private static String rootPath() {
        Context context = AppContext.getApplication();
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    // ---------------------------------------------------------------- sizes and bounds

    /** Lists show their back-to-top button once scrolled by more than a screen height. */
    public static final int screenHeight = ViewUtils.getScreenHeight();
    public static final int scrollThreshold = screenHeight;
    public static final int scrollTopThreshold = screenHeight;
    public static final int SCROLL_OFFSET_THRESHOLD = screenHeight;
    public static final int SCROLL_THRESHOLD = screenHeight;

    /** Display density: pixels per dp. */
    public static final float density = AppContext.getApplication().getResources().getDisplayMetrics().density;

    /** Preference keys of the new-user flow. */
    public static final String NEW_USER_FLAG_FIRST = "new_user_flag_first";
    public static final String NEW_USER_FLAG_SECOND = "new_user_flag_second";

    public static final String DEFAULT_URI = CROP_URI;

    public static final int PASSWORD_MIN_LENGTH = 6;
    public static final int PASSWORD_MAX_LENGTH = 16;
    public static final int minPasswordLength = PASSWORD_MIN_LENGTH;
    public static final int maxPasswordLength = PASSWORD_MAX_LENGTH;

    // ---------------------------------------------------------------- local lists

    /** Directions of a gradient, in the order of their type numbers. */
    public static final List<String> GRADIENT_DIRECTION_ITEMS = Arrays.asList("从上到下", "从左到右", "左上到右下", "右上到左下");

    /** When an effect starts, in the order of their type numbers. */
    public static final List<String> OPEN_STYLE_ITEMS = Arrays.asList("自动开始", "点击开始");

    /**
     * Picture filters: sort tabs (title, server sort code) and price ranges (title, "min" + "a" +
     * "max" in yuan, an open end left empty).
     */
    public static class PictureConfig {
        public static final List<Pair<String, String>> RECOMMEND = Arrays.asList(
                new Pair<>("综合", "5"), new Pair<>("最新", "2"), new Pair<>("最热", "3"));
        public static final List<Pair<String, String>> PICTURE_PRICE = Arrays.asList(
                new Pair<>("全部", ""), new Pair<>("免费", "0a0"), new Pair<>("1-10元", "1a10"), new Pair<>("10元以上", "10a"));
        public static final List<Pair<String, String>> typeTabs = RECOMMEND;
        public static final List<Pair<String, String>> priceRanges = PICTURE_PRICE;
    }

    public static class PictureConstants {
        public static final List<Pair<String, String>> RECOMMEND = PictureConfig.RECOMMEND;
        public static final List<Pair<String, String>> PICTURE_PRICE = PictureConfig.PICTURE_PRICE;
    }

    /**
     * Price ranges of the music mall when the server gives none; the first is the initial filter.
     */
    @SuppressWarnings("unchecked")
    public static class DefaultPriceRanges {
        public static final Pair<String, String>[] values = PictureConfig.PICTURE_PRICE.toArray(new Pair[0]);
    }

    public static class PictureFilter {
        public static final List<Pair<String, String>> RECOMMEND = PictureConfig.RECOMMEND;
        public static final List<Pair<String, String>> PICTURE_PRICE = PictureConfig.PICTURE_PRICE;
    }

    public static class SortTypes {
        public static final List<Pair<String, String>> RECOMMEND = PictureConfig.RECOMMEND;
    }

    public static class VideoRecommend {
        public static final List<Pair<String, String>> videoDynamicRecommend = PictureConfig.RECOMMEND;
    }

    public static class FilterConfig {
        public static final List<Pair<String, String>> priceFilters = PictureConfig.PICTURE_PRICE;
        public static final List<Pair<String, String>> sortFilters = PictureConfig.RECOMMEND;
    }

    /**
     * Date tabs of the statistics screens: from creation, today, yesterday, the last 7 days.
     */
    public static class DateTabLabels {
        public static final List<String> labels = Arrays.asList("累计", "今天", "昨天", "近7天");
        /** Preference key: the custom-date hint was shown once. */
        public static final String CUSTOM_DATE_HINT_SHOWN = "custom_date_hint_shown";
        public static final String KEY_CUSTOM_DATE_HINT_SHOWN = CUSTOM_DATE_HINT_SHOWN;
        public static final String firstTabKey = CUSTOM_DATE_HINT_SHOWN;
    }

    public static class Prefs {
        public static final String CUSTOM_DATE_HINT_SHOWN = DateTabLabels.CUSTOM_DATE_HINT_SHOWN;
    }
}
