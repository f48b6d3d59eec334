/*
 * Builds router Postcards for a URL path by delegating to the shared ComponentInitializer
 * instance; build is an alias of buildPostcard.
 */
package app.router;

import com.alibaba.android.arouter.facade.Postcard;

import component.ComponentInitializer;

public class RouterUtils {

    public static Postcard buildPostcard(String url) {
        return ComponentInitializer.getInstance().build(url);
    }

    public static Postcard build(String url) {
        return buildPostcard(url);
    }
}
