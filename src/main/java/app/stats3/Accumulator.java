/*
 * Folds values in one at a time and returns the result as a string; reset starts over.
 */
package app.stats3;

public interface Accumulator<T, N extends Number> {

    void accumulate(T value);

    void reset();

    String getResult();
}
