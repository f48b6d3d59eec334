/*
 * Pulls information out of the first HTML anchor in a string, using jsoup for the lookup and a
 * regex check as a gate before it. appendLinkText removes every matched anchor and appends the
 * first link's text as a colored font tag, while the two getters return an attribute of that link.
 * All three methods return a fallback instead of throwing: "" for empty input or no link, and the
 * unchanged HTML when appendLinkText fails.
 */
package cn.talbenia.eqxiu.lib.common.util;

import android.text.TextUtils;

import app.util.Logger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HtmlLinkUtil {

    /**
     * Matches only anchors whose content holds no '<'. An anchor that wraps other tags fails the
     * match, and containsLink then reports no link even though jsoup would find it.
     */
    private static final Pattern LINK_PATTERN = Pattern.compile("<a[^>]*>([^<]*)</a>");

    public static String appendLinkText(String html, String color) {
        if (!TextUtils.isEmpty(html)) {
            try {
                Document doc = Jsoup.parse(html);
                if (doc != null) {
                    // The regex gate runs before jsoup's lookup. HTML whose anchors all contain
                    // nested tags is therefore returned unchanged.
                    if (containsLink(html)) {
                        Elements links = doc.select("a");
                        if (links != null) {
                            Element firstLink = links.first();
                            if (firstLink != null) {
                                // The text comes from jsoup's first anchor, which can differ from
                                // the anchor the regex matched when an earlier anchor has nested
                                // tags.
                                String linkHtml = "<font color='" + color + "' size='16'>" + firstLink.text() + "</font>";
                                // Example: with "Hi <a href='x'>more</a>" and color "#000", the
                                // anchor is stripped to "Hi ", and two spaces plus the font tag
                                // follow it: "Hi   <font color='#000' size='16'>more</font>".
                                html = html.replaceAll("<a[^>]*>([^<]*)</a>", "");
                                return html + "  " + linkHtml;
                            }
                        }
                    }
                }
            } catch (Throwable throwable) {
                Logger.error(throwable);
            }
        } else {
            // Null or empty input gives "" rather than null.
            return "";
        }
        // Reached when no matchable link exists or parsing threw. The input comes back as it was.
        return html;
    }

    public static String getFirstLinkHref(String html) {
        try {
            if (!TextUtils.isEmpty(html)) {
                Document doc = Jsoup.parse(html);
                if (doc != null) {
                    if (containsLink(html)) {
                        Elements links = doc.select("a");
                        if (links != null) {
                            Element firstLink = links.first();
                            if (firstLink != null) {
                                // jsoup's attr returns "" for a missing attribute, so a link
                                // without href gives the same result as no link.
                                return firstLink.attr("href");
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return "";
    }

    public static String getFirstLinkAttr(String html, String key) {
        try {
            if (!TextUtils.isEmpty(html)) {
                Document doc = Jsoup.parse(html);
                if (doc != null) {
                    if (containsLink(html)) {
                        Elements links = doc.select("a");
                        if (links != null) {
                            Element firstLink = links.first();
                            if (firstLink != null) {
                                return firstLink.attr(key);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return "";
    }

    private static boolean containsLink(String html) {
        Matcher matcher = LINK_PATTERN.matcher(html);
        return matcher.find();
    }

    public static String appendDefaultLinkText(String html) {
        // Uses the fixed color "#FF5A89" for the appended link text.
        return appendLinkText(html, "#FF5A89");
    }

}
