/*
 * Holds two strings that are set once in the constructor and read back through getFirst and
 * getSecond.
 */
package app.model;

public final class ResultPair {
    private String first;
    private String second;

    public ResultPair(String first, String second, Boolean isSuccess, ResultCallback resultCallback) {
        this.first = first;
        this.second = second;
    }

    public final String getSecond() {
        return this.second;
    }

    public final String getFirst() {
        return this.first;
    }
}
