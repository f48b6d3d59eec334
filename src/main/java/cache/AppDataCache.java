/*
 * Static holder for lists and maps shared across the whole process; values stay null until a
 * setter assigns them.
 */
package cache;

import cn.talbenia.eqxiu.lib.common.domain.Photo;
import cn.talbenia.eqxiu.lib.common.domain.SampleBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppDataCache {
    /**
     * Public fields set directly, with no setter and no reset in clear.
     */
    public static List<Photo> photos;
    public static List<Photo> recentPhotos;
    private static List<SampleBean> sampleBeans;
    private static Map<Integer, String> labels;
    private static ArrayList<Range> ranges;

    /**
     * Resets only sample beans, labels and ranges; photos and recentPhotos keep their values.
     */
    public static void clear() {
        sampleBeans = null;
        labels = null;
        ranges = null;
    }

    /**
     * Returns the stored reference, so callers see and change the same list.
     */
    public static List<SampleBean> getSampleBeans() {
        return sampleBeans;
    }

    public static Map<Integer, String> getLabels() {
        return labels;
    }

    public static ArrayList<Range> getRanges() {
        return ranges;
    }

    public static void setSampleBeans(List<SampleBean> sampleBeans) {
        AppDataCache.sampleBeans = sampleBeans;
    }

    public static void setLabels(Map<Integer, String> labels) {
        AppDataCache.labels = labels;
    }

    public static void setRanges(ArrayList<Range> ranges) {
        AppDataCache.ranges = ranges;
    }
}
