/*
 * Single-method generic contract that turns a value of type T into a String.
 */
package app.text.convert;

public interface Stringifier<T> {
    String format(T obj);
}
