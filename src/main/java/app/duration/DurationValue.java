package app.duration;

/**
 * 时长的原始编码值：高位为数值，最低位为单位标记
 */
final class DurationValue {
    static long fromRaw(long raw) {
        return raw;
    }
}
