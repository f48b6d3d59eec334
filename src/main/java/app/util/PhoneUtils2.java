package app.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import cn.talbenia.eqxiu.lib.common.util.DateUtils;

/**
 * Checks of phone numbers, verification codes and e-mail addresses, and the date texts shown
 * beside them.
 */
public class PhoneUtils2 {

    /**
     * Mainland mobile numbers: 11 digits starting with 1 and a second digit from 3 to 9.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * Landlines with an optional area code, e.g. "010-12345678" or "12345678".
     */
    private static final Pattern TEL = Pattern.compile("^(0\\d{2,3}-?)?\\d{7,8}$");

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /**
     * SMS verification codes are 4 to 6 digits.
     */
    private static final Pattern VERIFY_CODE = Pattern.compile("^\\d{4,6}$");

    private static boolean matches(Pattern pattern, String text) {
        return !TextUtils.isEmpty(text) && pattern.matcher(text.trim()).matches();
    }

    public static boolean isPhoneNumber(String phone) {
        return matches(MOBILE, phone);
    }

    public static boolean isMobileNumber(String phone) {
        return isPhoneNumber(phone);
    }

    public static boolean isMobileNO(String phone) {
        return isPhoneNumber(phone);
    }

    public static boolean isPhone(String phone) {
        return isPhoneNumber(phone);
    }

    public static boolean isValidPhone(String phone) {
        return isPhoneNumber(phone);
    }

    public static boolean isPhoneValid(String phone) {
        return isPhoneNumber(phone);
    }

    public static boolean isMobile(String phone) {
        return isPhoneNumber(phone);
    }

    public static boolean isTelPhone(String phone) {
        return matches(TEL, phone);
    }

    public static boolean isEmail(String email) {
        return matches(EMAIL, email);
    }

    public static boolean isVerifyCode(String code) {
        return matches(VERIFY_CODE, code);
    }

    public static boolean isVerifyCodeValid(String code) {
        return isVerifyCode(code);
    }

    // ---------------------------------------------------------------- dates (formatted by DateUtils)

    /**
     * "yyyy.MM.dd" of a time in milliseconds; null gives "".
     */
    public static String formatDate(Long millis) {
        return millis == null ? "" : DateUtils.formatDate(millis);
    }

    /**
     * "yyyy年MM月dd日 HH:mm" of a time in milliseconds; null gives "".
     */
    public static String formatDateTime(Long millis) {
        return millis == null ? "" : DateUtils.formatDateTime(millis);
    }

    /**
     * "yyyy-MM-dd HH:mm" of a time in milliseconds; null gives "".
     */
    public static String formatTime(Long millis) {
        return millis == null ? "" : DateUtils.formatDateMinute(millis);
    }

    /**
     * "yyyy-MM-dd" of a time in milliseconds; null gives "".
     */
    public static String dateToDateStr(Long millis) {
        return millis == null ? "" : new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    /**
     * "HH:mm" of a time in milliseconds; null gives "".
     */
    public static String dateToTimeStr(Long millis) {
        return millis == null ? "" : DateUtils.formatTimeHourMinute(millis);
    }

    /**
     * Milliseconds of a "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd" text, or of a text that is already a
     * number; 0 when it is none of these.
     */
    public static long toTimestamp(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0L;
        }
        String value = time.trim();
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException ignored) {
        }
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(value).getTime();
            } catch (ParseException ignored) {
            }
        }
        return 0L;
    }
}
