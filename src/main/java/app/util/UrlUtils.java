/*
 * Sets one query parameter in a URL string, replacing an existing value or adding the pair.
 */
package app.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class UrlUtils {

    /**
     * 为url追加参数
     *
     * @param url        原Url
     * @param key        参数：键
     * @param targetVale 参数：值
     * @return 如果参数中存在<code>key</code>,替换为<code>key=targetValue</code>，否则在参数最前面插入<code>key=targetValue</code>
     */
    public static String appendQueryParam(String url, String key, String targetVale) {
        // A null or empty url returns "" rather than a URL that carries only the parameter.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (!url.contains("?")) {
            return url + "?" + key + "=" + targetVale;
        } else {
            int paramIndex = url.indexOf("?");
            String query = url.substring(paramIndex + 1);
            String front = url.substring(0, paramIndex + 1);
            String[] queryParams = query.split("&");
            List<String> results = new ArrayList<>();
            boolean hasKey = false;
            for (String param : queryParams) {
                // Both a bare "k" piece and every "k=..." piece are replaced, so duplicate keys
                // all get the new value; "a=1&k=2" becomes "a=1&k=9".
                if (param.equals(key) || param.startsWith(key + "=")) {
                    results.add(key + "=" + targetVale);
                    hasKey = true;
                } else {
                    results.add(param);
                }
            }
            if (!hasKey) {
                // A missing key is placed first, so "?a=1" becomes "?k=9&a=1". With "x?" the empty
                // piece from split is kept, giving "x?k=9&".
                results.add(0, key + "=" + targetVale);
            }
            StringBuilder paramsBuilder = new StringBuilder();
            for (int i = 0; i < results.size(); i++) {
                if (i == 0) {
                    paramsBuilder.append(results.get(i));
                } else {
                    paramsBuilder.append("&" + results.get(i));
                }
            }
            return front + paramsBuilder.toString();
        }
    }
}
