/*
 * Sums Double and Float values into a double; any other Number type is skipped.
 */
package app.stats3;

public class DoubleSumAccumulator<T> implements Accumulator<T, Double> {

    private double sum;

    public DoubleSumAccumulator() {
        sum = 0;
    }

    @Override
    public void accumulate(T value) {
        // A value that is not a Number throws ClassCastException. Null passes the cast but matches
        // neither branch, so it adds nothing.
        Number v = (Number) value;
        if (v instanceof Double) {
            sum += v.doubleValue();
        } else if (v instanceof Float) {
            sum += v.floatValue();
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
