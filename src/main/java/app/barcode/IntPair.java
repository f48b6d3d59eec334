/*
 * Immutable pair of ints whose equality compares both fields.
 */
package app.barcode;

public class IntPair {
    private final int first;
    private final int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof IntPair)) {
            return false;
        }
        IntPair other = (IntPair) o;
        return first == other.first && second == other.second;
    }


    public final int getSecond() {
        return second;
    }

    public final int getFirst() {
        return first;
    }

    @Override
    public final int hashCode() {
        // XOR gives (a, b) and (b, a) the same hash, and any pair with equal fields hashes to 0;
        // equals still tells these pairs apart.
        return first ^ second;
    }

    @Override
    public final String toString() {
        // Prints as first(second), so a pair of 3 and 7 prints as 3(7).
        return first + "(" + second + ')';
    }

}
