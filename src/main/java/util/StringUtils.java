package util;

import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * String checks and conversions: empty checks, the HTML form in which element texts are stored and
 * the plain form in which they are shown and edited, server paths, lengths, amounts and ids.
 */
public class StringUtils {

    private static final Pattern BREAK_TAG = Pattern.compile("(?i)<br\\s*/?>|</p>|</div>");

    private static final Pattern ANY_TAG = Pattern.compile("<[^>]*>");

    private static final Pattern ID_CARD = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");

    /**
     * Letters and digits only.
     */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]+$");

    private static final Pattern DIGITS = Pattern.compile("^\\d+$");

    private static final Pattern NUMBER = Pattern.compile("^-?\\d+(\\.\\d+)?$");

    // ---------------------------------------------------------------- empty checks

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return isEmpty(text);
    }

    /**
     * True for null, empty or whitespace-only text.
     */
    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().length() == 0;
    }

    public static boolean isBlankValue(CharSequence text) {
        return isBlank(text);
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    public static String emptyIfNull(String text) {
        return nullToEmpty(text);
    }

    public static String toSafeString(String text) {
        return nullToEmpty(text);
    }

    public static String safeString(String text) {
        return nullToEmpty(text);
    }

    public static String trim(String text) {
        return text == null ? "" : text.trim();
    }

    public static String trimToEmpty(String text) {
        return trim(fromHtml(text));
    }

    public static boolean isEqual(String a, String b) {
        return TextUtils.equals(a, b);
    }

    public static boolean isSame(String a, String b) {
        return isEqual(a, b);
    }

    public static String join(Iterator<?> iterator, String separator) {
        if (iterator == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            if (item != null) {
                sb.append(item);
            }
            if (iterator.hasNext() && separator != null) {
                sb.append(separator);
            }
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- stored HTML and shown text

    /**
     * The shown form of a stored text: line-break tags become "\n", other tags are dropped and
     * entities are unescaped. Null gives "".
     */
    public static String fromHtml(String html) {
        if (html == null) {
            return "";
        }
        String text = BREAK_TAG.matcher(html).replaceAll("\n");
        text = ANY_TAG.matcher(text).replaceAll("");
        return text.replace("&nbsp;", " ")
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"")
                .replace("&#39;", "'")
                .replace("&amp;", "&");
    }

    /**
     * The stored form of a typed text: "&", "<" and ">" are escaped and line breaks become
     * "&lt;br&gt;" tags. Null gives "".
     */
    public static String toHtml(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("&", "&amp;")
                .replace("<", "&lt;")
                .replace(">", "&gt;")
                .replace("\r\n", "\n")
                .replace("\n", "<br>");
    }

    public static String toDisplayText(String html) {
        return fromHtml(html);
    }

    public static String normalize(String html) {
        return fromHtml(html);
    }

    public static String normalizeText(String html) {
        return fromHtml(html);
    }

    public static String decode(String html) {
        return fromHtml(html);
    }

    public static String decodeText(String html) {
        return fromHtml(html);
    }

    public static String decodeContent(String html) {
        return fromHtml(html);
    }

    public static String decodeForEdit(String html) {
        return fromHtml(html);
    }

    public static String unescape(String html) {
        return fromHtml(html);
    }

    public static String unescapeText(String html) {
        return fromHtml(html);
    }

    public static String stripEscapes(String html) {
        return fromHtml(html);
    }

    public static String delHTMLTag(String html) {
        return fromHtml(html);
    }

    public static String formatText(String html) {
        return fromHtml(html);
    }

    public static String formatContent(String html) {
        return fromHtml(html);
    }

    public static String formatTextContent(String html) {
        return fromHtml(html);
    }

    public static String formatForDisplay(String html) {
        return fromHtml(html);
    }

    public static String toPlainText(String html) {
        return fromHtml(html);
    }

    public static String getAndroidText(String html) {
        return fromHtml(html);
    }

    public static String convertText(String html) {
        return fromHtml(html);
    }

    public static String convertContent(String html) {
        return fromHtml(html);
    }

    public static String onErrorText(String html) {
        return fromHtml(html);
    }

    public static String toTargetContent(String html) {
        return fromHtml(html);
    }

    public static String safeText(String html) {
        return fromHtml(html);
    }

    public static String encode(String text) {
        return toHtml(text);
    }

    public static String encodeContent(String text) {
        return toHtml(text);
    }

    public static String escapeText(String text) {
        return toHtml(text);
    }

    public static String toSaveText(String text) {
        return toHtml(text);
    }

    public static String toSavedText(String text) {
        return toHtml(text);
    }

    public static String toStorageText(String text) {
        return toHtml(text);
    }

    public static String toStoredText(String text) {
        return toHtml(text);
    }

    public static String toJsonText(String text) {
        return toHtml(text);
    }

    public static String formatForSave(String text) {
        return toHtml(text);
    }

    /**
     * Escapes a text for use inside a single-quoted JavaScript string.
     */
    public static String escapeJs(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\r", "\\r")
                .replace("\n", "\\n");
    }

    // ---------------------------------------------------------------- server and local paths

    /**
     * A server path relative to a host that ends with "/": leading slashes and surrounding blanks
     * are removed. Null stays null.
     */
    public static String normalizePath(String path) {
        if (path == null) {
            return null;
        }
        String result = path.trim();
        while (result.startsWith("/")) {
            result = result.substring(1);
        }
        return result;
    }

    public static String formatPath(String path) {
        return normalizePath(path);
    }

    public static String formatUrlPath(String path) {
        return normalizePath(path);
    }

    public static String stripLeadingSlash(String path) {
        return normalizePath(path);
    }

    public static String trimUrl(String path) {
        return normalizePath(path);
    }

    public static String simpleOrEmpty(String path) {
        return nullToEmpty(normalizePath(path));
    }

    public static String formatUrl(String url) {
        return normalizePath(url);
    }

    public static String normalizeUrl(String url) {
        return normalizePath(url);
    }

    public static String resolveImageUrl(String url) {
        return normalizePath(url);
    }

    public static String toImagePath(String url) {
        return normalizePath(url);
    }

    public static String toFullUrl(String url) {
        return normalizePath(url);
    }

    /**
     * A stored URL may carry escaped entities ("&amp;"); they are unescaped and the path made
     * relative.
     */
    public static String decodeUrl(String url) {
        return url == null ? null : normalizePath(fromHtml(url));
    }

    /**
     * The relative server path with each segment URL-encoded; "/" stays.
     */
    public static String encodePath(String path) {
        String relative = normalizePath(path);
        return relative == null ? null : Uri.encode(relative, "/");
    }

    /**
     * The part after the last "/".
     */
    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        int index = path.lastIndexOf('/');
        return index >= 0 ? path.substring(index + 1) : path;
    }

    /**
     * A path that a file provider shared as "/&lt;root name&gt;/rest" is mapped to "rest" under the
     * external storage directory. A path already under "/storage/" stays.
     */
    public static String resolvePath(String path) {
        if (path == null || path.startsWith("/storage/")) {
            return path;
        }
        int index = path.indexOf('/', 1);
        String rest = index > 0 ? path.substring(index) : path;
        return Environment.getExternalStorageDirectory().getAbsolutePath() + rest;
    }

    public static String toLocalPath(String path) {
        return resolvePath(path);
    }

    // ---------------------------------------------------------------- lengths

    public static int length(CharSequence text) {
        return text == null ? 0 : text.length();
    }

    /**
     * Counts an ASCII character as 1 and any other character as 2, so a limit of 48 allows 24
     * Chinese characters.
     */
    public static int getCharLength(String text) {
        if (text == null) {
            return 0;
        }
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            length += text.charAt(i) < 128 ? 1 : 2;
        }
        return length;
    }

    public static int getLength(String text) {
        return getCharLength(text);
    }

    public static int getTextLength(String text) {
        return getCharLength(text);
    }

    /**
     * The longest prefix whose {@link #getCharLength} is at most maxLength.
     */
    public static String truncateByLength(String text, int maxLength) {
        if (text == null) {
            return null;
        }
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            length += text.charAt(i) < 128 ? 1 : 2;
            if (length > maxLength) {
                return text.substring(0, i);
            }
        }
        return text;
    }

    // ---------------------------------------------------------------- numbers, amounts, ids

    public static boolean isNumeric(String text) {
        return text != null && DIGITS.matcher(text).matches();
    }

    public static boolean isNumber(String text) {
        return text != null && NUMBER.matcher(text.trim()).matches();
    }

    /**
     * Counts of 10,000 and more are shown in units of 10,000 with one decimal, e.g. 12345 as "1.2w".
     */
    public static String formatCount(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return new BigDecimal(count).divide(new BigDecimal(10000), 1, BigDecimal.ROUND_DOWN).toPlainString() + "w";
    }

    /**
     * A price typed in yuan ("19.99") as the amount in cents (1999); null when it is no number.
     */
    public static Integer parseAmount(String yuan) {
        if (yuan == null) {
            return null;
        }
        try {
            return new BigDecimal(yuan.trim()).movePointRight(2).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Integer toAmount(String yuan) {
        return parseAmount(yuan);
    }

    public static Integer toInteger(String yuan) {
        return parseAmount(yuan);
    }

    /**
     * A mainland ID number: the 15-digit old form, or 18 characters whose last is the check digit of
     * the first 17 (GB 11643: weights 2^(17-i) mod 11, sum mod 11 indexing "10X98765432").
     */
    public static boolean isValidIdCard(String idCard) {
        if (idCard == null || !ID_CARD.matcher(idCard.trim()).matches()) {
            return false;
        }
        String id = idCard.trim().toUpperCase(Locale.ROOT);
        if (id.length() == 15) {
            return true;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ((1 << (17 - i)) % 11);
        }
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    public static boolean isIdCard(String idCard) {
        return isValidIdCard(idCard);
    }

    public static boolean isValidPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    public static boolean isPasswordValid(String password) {
        return isValidPassword(password);
    }

    /**
     * A string of count random digits.
     */
    public static String getRandomNumberByNum(int count) {
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes.
     */
    public static String md5(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    public static String md5Encode(String text) {
        return md5(text);
    }
}
