/*
 * Sums Integer, Long, Byte and Short values into a long; other Number types such as Double are
 * skipped.
 */
package app.stats3;

public class LongSumAccumulator<T> implements Accumulator<T, Long> {

    private long sum;

    public LongSumAccumulator() {
        sum = 0;
    }

    @Override
    public void accumulate(T value) {
        // A value that is not a Number throws ClassCastException here. Null passes the cast but
        // matches no branch, so it adds nothing.
        Number v = (Number) value;
        if (v instanceof Integer) {
            sum += v.intValue();
        } else if (v instanceof Long) {
            sum += v.longValue();
        } else if (v instanceof Byte) {
            sum += v.byteValue();
        } else if (v instanceof Short) {
            sum += v.shortValue();
        }
    }

    @Override
    public void reset() {
        sum = 0;
    }

    @Override
    public String getResult() {
        return String.valueOf(sum);
    }
}
