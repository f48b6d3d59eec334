/*
 * Fixed option lists for the price, sort and type filters, each Pair holding a display label first
 * and its code second.
 */
package cn.talbenia.eqxiu.lib.common.domain;

import android.util.Pair;

public final class SceneSampleFilter {
    public static final Pair<String, String>[] DEFAULT_PRICE = new Pair[]{new Pair<>("全部", "0a"), new Pair<>("免费", "0a0"), new Pair<>("会员免费", "8")};
    public static final Pair<String, Integer>[] RECOMMEND = new Pair[]{new Pair<>("综合", 1), new Pair<>("最新", 2), new Pair<>("最热", 3)};
    public static final Pair<String, String>[] DEFAULT_TYPE = new Pair[]{new Pair<>("全部", "1")};
}
