package app.util;

import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于生成图像URL按照规则。
*/
public class ImageUrlBuilder {
    private String url;
    private List<Pair<String, String>> params = new ArrayList<>();

    public ImageUrlBuilder(String url) {
        this.url = url;
    }

    /**
     * 生成图像URL
     */
    public String build() {
        if (!TextUtils.isEmpty(url)) {
            StringBuilder builder = new StringBuilder(url);
            // "?imageMogr2" is appended only when the URL lacks it, and each parameter adds
            // "/key/value". For example, "a.jpg" with ("thumbnail", "100x") gives
            // "a.jpg?imageMogr2/thumbnail/100x".
            if (!url.contains("imageMogr2")) {
                builder.append("?imageMogr2");
            }

            for (Pair<String, String> param : params) {
                builder.append("/");
                builder.append(param.first);
                builder.append("/");
                builder.append(param.second);
            }

            return builder.toString();
        } else {
            // A null or empty URL gives "" whatever parameters were added.
            return "";
        }
    }

    /**
     * 添加要生成的图像URL的参数。
     */
    public void addParam(String key, String value) {
        // Keeps insertion order. Duplicate keys are all appended.
        params.add(new Pair<>(key, value));
    }
}
