/*
 * Packs a long value into a raw long that keeps a unit flag in its lowest bit, shifting the value
 * left one bit, and wraps the result through DurationValue.fromRaw.
 */
package app.duration;

/**
 * 时长数值的编码辅助方法，最低位存放单位标记
 */
public final class DurationKt {
    public static final long ofRawDelta(long value, int unit) {
        return packWithUnit(value, unit);
    }

    public static final long ofRawWithFlag(long value) {
        return packWithFlag(value);
    }

    /**
     * Milliseconds become nanoseconds and get flag 0: for 3 ms that is 3,000,000, stored raw as
     * 6,000,000.
     */
    public static final long ofMillis(long value) {
        return packWithUnit(millisToNanos(value), 0);
    }

    private static final long packWithUnit(long value, int unit) {
        return DurationValue.fromRaw((value << 1) + unit);
    }

    private static final long packWithFlag(long value) {
        return DurationValue.fromRaw((value << 1) + 1L);
    }

    private static final long millisToNanos(long value) {
        return value * 1000000;
    }
}
