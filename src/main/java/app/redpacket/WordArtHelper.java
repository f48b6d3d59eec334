/*
 * Copies a word-art preset onto a page element and turns an element's HTML text into flat styles
 * plus simplified markup. applyWordArt and applyWordArtStyle write the preset's font fields into
 * the element's CSS bean and replace its six effect properties. applyHtmlStyles decodes escaped
 * angle brackets and parses the text with Jsoup. It then feeds style attributes from div, span and
 * font tags through applyInlineStyle and applyFontTag into the same CSS bean, and finally hands
 * the text to cleanContent. cleanContent reuses the two static regex fields on every call.
 */
package app.redpacket;

import android.text.TextUtils;

import app.util.Logger;
import cn.talbenia.eqxiu.lib.common.domain.h5s.CssBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.H5sArtFontBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.H5sArtFontProperty;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PropertiesBean;
import cn.talbenia.eqxiu.lib.common.util.NumberParser;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 艺术字帮助类
 */
public class WordArtHelper {

    /**
     * Reassigned by each step of cleanContent and read only there; neither keeps meaning between
     * calls.
     */
    private static Pattern pattern;
    private static Matcher matcher;

    /**
     * 设置艺术字
     */
    public static void applyWordArtStyle(H5sArtFontBean artFontBean, ElementBean elementBean, boolean fontSize) {
        // Both artFontBean and elementBean are dereferenced directly, so neither may be null; a
        // null CSS or properties bean just skips that half.
        PropertiesBean propertiesBean = elementBean.getProperties();
        CssBean cssBean = elementBean.getCss();
        if (artFontBean.getCss() != null && cssBean != null) {
            if (artFontBean.getCss().getFontFamily() != null) {
                cssBean.setFontFamily(artFontBean.getCss().getFontFamily());
            }
            if (artFontBean.getCss().getColor() != null) {
                cssBean.setColor(artFontBean.getCss().getColor());
            }
            // The trailing + "" turns the preset's size into the string form the CSS bean stores.
            if (fontSize && artFontBean.getCss().getFontSize() != null) {
                cssBean.setFontSize(artFontBean.getCss().getFontSize() + "");
            }
        }

        // All six effects are cleared first, so an effect the new preset lacks does not survive
        // from the previous one; size and angle are not cleared and keep old values when the
        // preset omits them.
        if (propertiesBean != null) {
            propertiesBean.setShadow(null);
            propertiesBean.setStroke(null);
            propertiesBean.setShake(null);
            propertiesBean.setThreeDs(null);
            propertiesBean.setGradient(null);
            propertiesBean.setTexture(null);

            // The type is written even when the preset carries no effect JSON, leaving the element
            // with that type and no effects.
            propertiesBean.setWordArtType(artFontBean.getType());
            if (artFontBean.getWordArtJson() != null) {
                H5sArtFontProperty property = artFontBean.getWordArtJson();
                if (property.getShadow() != null) {
                    propertiesBean.setShadow(property.getShadow());
                }
                if (property.getStroke() != null) {
                    propertiesBean.setStroke(property.getStroke());
                }
                if (property.getShake() != null) {
                    propertiesBean.setShake(property.getShake());
                }
                if (property.getThreeDs() != null) {
                    propertiesBean.setThreeDs(property.getThreeDs());
                }
                if (property.getGradient() != null) {
                    propertiesBean.setGradient(property.getGradient());
                }
                if (property.getTexture() != null) {
                    propertiesBean.setTexture(property.getTexture());
                }
                if (property.getSize() != null) {
                    propertiesBean.setSize(property.getSize() + "");
                }
                if (property.getAngle() != null) {
                    propertiesBean.setAngle(property.getAngle());
                }
            }
        }
    }

    /**
     * 从文本中提取出样式
     */
    public static void applyHtmlStyles(ElementBean elementBean) {
        try {
            // Only the div with a style attribute that comes first, the spans, and the first font
            // with color or size are read, in that order, so later sources overwrite earlier ones:
            // span styles override the div, and font color or size overrides both.
            if (elementBean != null && elementBean.getContent() != null && elementBean.getCss() != null) {
                String content = elementBean.getContent();
                if (content != null) {
                    // Escaped brackets are decoded first so Jsoup sees real tags instead of text.
                    content = content.replaceAll("&lt;", "<")
                            .replaceAll("&gt;", ">");
                }
                Element jsoupDoc = Jsoup.parse(content);
                Elements divels = jsoupDoc.getElementsByTag("div");
                if (divels != null && !divels.isEmpty()) {
                    for (Element div : divels) {
                        if (div.hasAttr("style")) {
                            applyInlineStyle(div.attr("style"), elementBean);
                            break;
                        }
                    }
                }
                Elements els = jsoupDoc.getElementsByTag("span");
                Elements fontels = jsoupDoc.getElementsByTag("font");
                if (els != null && !els.isEmpty()) {
                    // Spans are applied in document order and the loop stops at the first span
                    // without a style, so styled spans after it are ignored.
                    for (Element span : els) {
                        if (span.hasAttr("style")) {
                            applyInlineStyle(span.attr("style"), elementBean);
                        } else {
                            break;
                        }
                    }
                }
                if (fontels != null && !fontels.isEmpty()) {
                    for (Element fontEl : fontels) {
                        if (fontEl.hasAttr("color") || fontEl.hasAttr("size")) {
                            applyFontTag(fontEl, elementBean);
                            break;
                        }
                    }
                }

                // Runs only if nothing above threw; any exception is logged and swallowed, leaving
                // the content as it was.
                cleanContent(content, elementBean);
            }
        } catch (Exception e) {
            Logger.error(e);
        }

    }

    /**
     * The size attribute is an HTML size level that sizeToPx maps to pixels before the same
     * line-height rule used for inline font-size applies.
     */
    private static void applyFontTag(Element fontEl, ElementBean elementBean) {
        if (fontEl.hasAttr("color")) {
            String color = fontEl.attr("color");
            elementBean.getCss().setColor(color);
        }
        if (fontEl.hasAttr("size")) {
            String size = sizeToPx(fontEl.attr("size"));
            float fontSize = NumberParser.instance.parsePixels(size);
            float fontSizeDefault = NumberParser.instance.parsePixels(elementBean.getCss().getFontSize());
            // Example: default "24px" and size "3" (16px) give ratio 1.5, which is above 1.1, so
            // line height becomes "1.5" and font size "16px"; a default of 16px and a new 16px
            // give 1.0 and leave line height alone.
            if (fontSize > 0 && fontSizeDefault > 0) {
                float ratio = fontSizeDefault / fontSize;
                if (ratio > 1.1) {
                    String lineHeight = String.valueOf(ratio);
                    elementBean.getCss().setLineHeight(lineHeight);
                }
            }
            if (fontSize > 0) {
                elementBean.getCss().setFontSize(size);
            }
        }
    }

    /**
     * Levels "1" to "7" map to a fixed pixel table; any other string gets "px" appended, so "20"
     * becomes "20px".
     */
    public static String sizeToPx(String sizeStr) {
        String sizePx = sizeStr;
        switch (sizeStr) {
            case "1":
                sizePx = "12px";
                break;
            case "2":
                sizePx = "13px";
                break;
            case "3":
                sizePx = "16px";
                break;
            case "4":
                sizePx = "18px";
                break;
            case "5":
                sizePx = "24px";
                break;
            case "6":
                sizePx = "32px";
                break;
            case "7":
                sizePx = "48px";
                break;
            default:
                sizePx += "px";
        }
        return sizePx;
    }

    /**
     * Each declaration is split on ";" and then ":", and only the text between the first and
     * second colon is kept as the value; empty values and unknown keys are skipped.
     */
    private static void applyInlineStyle(String style, ElementBean elementBean) {
        String[] styles = style.split(";");
        for (String styleStr : styles) {
            String[] stylePair = styleStr.split(":");

            if (stylePair.length > 1 && !TextUtils.isEmpty(stylePair[1].trim())) {
                String value = stylePair[1].trim();
                if (!isValidStyleValue(value)) {
                    continue;
                }
                String key = stylePair[0].trim();
                switch (key) {
                    case "font-size":
                        // Shrinking the text below the element's default raises line height by the
                        // ratio default/new when that exceeds 1.1; a value that parses to zero or
                        // less changes nothing.
                        float fontSize = NumberParser.instance.parsePixels(value);
                        float fontSizeDefault = NumberParser.instance.parsePixels(elementBean.getCss().getFontSize());
                        if (fontSize > 0 && fontSizeDefault > 0) {
                            float ratio = fontSizeDefault / fontSize;
                            if (ratio > 1.1) {
                                String lineHeight = String.valueOf(ratio);
                                elementBean.getCss().setLineHeight(lineHeight);
                            }
                        }
                        if (fontSize > 0) {
                            elementBean.getCss().setFontSize(value);
                        }
                        break;
                    case "letter-spacing":
                        elementBean.getCss().setLetterSpacing(value);
                        break;
                    case "line-height":
                        // Only a plain number such as "1.5" is stored; "24px" fails
                        // Float.parseFloat and is logged and skipped.
                        try {
                            Float.parseFloat(value);
                            elementBean.getCss().setLineHeight(value);
                        } catch (Exception e) {
                            Logger.error(e);
                        }
                        break;
                    case "background-color":
                        elementBean.getCss().setBackgroundColor(value);
                        break;
                    case "color":
                        elementBean.getCss().setColor(value);
                        break;
                    case "text-align":
                        elementBean.getCss().setTextAlign(value);
                        break;
                    case "text-decoration":
                        elementBean.getCss().setTextDecoration(value);
                        break;
                    case "font-weight":
                        elementBean.getCss().setFontWeight(value);
                        break;
                    case "font-style":
                        elementBean.getCss().setFontStyle(value);
                        break;
                }
            }
        }
    }

    /**
     * Rewrites the HTML into text whose only line markup is <br>, then stores it as the element's
     * content.
     */
    private static void cleanContent(String content, ElementBean elementBean) {
        String cleanContent = content;
        // When the text holds "outline: 0px", a "* {...}" rule is removed wholesale.
        if (cleanContent.contains("outline: 0px")) {
            pattern = Pattern.compile("\\* \\{.*\\}");
            matcher = pattern.matcher(cleanContent);
            cleanContent = matcher.replaceAll("");
        }
        cleanContent = cleanContent.replaceAll("&lt;", "<")
                .replaceAll("&gt;", ">");
        // The outer wrapper is stripped first so it does not become an extra line break below.
        if (cleanContent.startsWith("<div>")) {
            cleanContent = cleanContent.replaceFirst("<div>", "");
        }
        // Only a closing tag at the very end is removed; one elsewhere is left for the <br> step.
        if (cleanContent.contains("</div>")) {
            int lastClose = cleanContent.lastIndexOf("</div>");
            if (lastClose == cleanContent.length() - "</div>".length()) {
                int end = cleanContent.length() - "</div>".length();
                cleanContent = cleanContent.substring(0, end);
            }
        }
        if (cleanContent.contains("<div></div>")) {
            pattern = Pattern.compile("<div></div>");
            matcher = pattern.matcher(cleanContent);
            cleanContent = matcher.replaceAll("");
        }
        if (cleanContent.contains("</div>")) {
            pattern = Pattern.compile("</div>");
            matcher = pattern.matcher(cleanContent);
            cleanContent = matcher.replaceAll("<br>");
            // Example: "<div>Hi</div><div>there</div>" loses its outer tags to become
            // "Hi</div><div>there", then "Hi<br><div>there", then "Hi<br><br>there" after the
            // <div> replacement below.
            if (cleanContent.startsWith("<br>")) {
                cleanContent = cleanContent.substring("<br>".length());
            }
        }
        cleanContent = cleanContent.replaceAll("<div>", "<br>");
        cleanContent = cleanContent.replaceAll("</font>", "");
        cleanContent = cleanContent.replaceAll("</p>", "<br>");
        cleanContent = cleanContent.replaceAll("<o:p></o:p>", "");
        // Breaks become newlines here and come back as <br> at the end, so any raw newline already
        // in the text also ends up as <br>.
        if (cleanContent.contains("<br>")) {
            pattern = Pattern.compile("<br>");
            matcher = pattern.matcher(cleanContent);
            cleanContent = matcher.replaceAll("\n");
        }
        cleanContent = cleanContent.replaceAll("</span>", "");

        // Opening div, span, font and p tags with at least one character after the name are
        // replaced by a marker that is then deleted; bare "<span>" or "<p>" do not match and stay.
        pattern = Pattern.compile("<div[^>]+>", Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(cleanContent);
        cleanContent = matcher.replaceAll("#-#--#-#");

        pattern = Pattern.compile("<span[^>]+>", Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(cleanContent);
        cleanContent = matcher.replaceAll("#-#--#-#");

        pattern = Pattern.compile("<font[^>]+>", Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(cleanContent);
        cleanContent = matcher.replaceAll("#-#--#-#");

        pattern = Pattern.compile("<p[^>]+>", Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(cleanContent);
        cleanContent = matcher.replaceAll("#-#--#-#");

        pattern = Pattern.compile("#-#--#-#");
        matcher = pattern.matcher(cleanContent);
        cleanContent = matcher.replaceAll("");
        if (cleanContent.contains("\n")) {
            pattern = Pattern.compile("\n");
            matcher = pattern.matcher(cleanContent);
            cleanContent = matcher.replaceAll("<br>");
        }

        elementBean.setContent(cleanContent);
    }

    /**
     * Exact, case-sensitive match: the CSS keywords inherit and initial never overwrite a stored
     * value.
     */
    private static boolean isValidStyleValue(String value) {
        return !"inherit".equals(value) && !"initial".equals(value);
    }

    /**
     * Always copies the preset's font size as well.
     */
    public static void applyWordArt(H5sArtFontBean artFontBean, ElementBean elementBean) {
        applyWordArtStyle(artFontBean, elementBean, true);
    }
}
