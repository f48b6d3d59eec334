package math.progression;

/**
 * Utility methods to get the value for which progression last element should be corrected.
 */
public final class ProgressionUtils {

    /**
     * Returns the last element in the progression defined by its [first], [end]
     * and [step] elements.
     *
     * @param first the first element in the progression.
     * @param end   the end (inclusive) of the range of the progression.
     * @param step  the number by which the value is incremented on each step.
     *
     * @return Corrected value of last element of progression
     * @throws IllegalArgumentException if step is zero.
     */
    public static final int lastInt(int first, int end, int step) {
        // If first >= end, end is returned unchanged. Otherwise, for first 1, end 10, step 4: (10
        // - 1) mod 4 = 1, so the last element is 9 (1, 5, 9).
        if (step > 0) {
            return first >= end ? end : end - differenceModulo(end, first, step);
        }

        // For first 10, end 1, step -4: (10 - 1) mod 4 = 1, so the last element is 2 (10, 6, 2).
        if (step < 0) {
            return first <= end ? end : end + differenceModulo(first, end, -step);
        }

        throw new IllegalArgumentException("Step is zero.");
    }

    /**
     * Returns the last element in the progression defined by its [first], [end]
     * and [step] elements.
     *
     * @param first the first element in the progression.
     * @param end   the end (inclusive) of the range of the progression.
     * @param step  the number by which the value is incremented on each step.
     *
     * @return Corrected value of last element of progression
     * @throws IllegalArgumentException if step is zero.
     */
    public static final long lastLong(long first, long end, long step) {
        if (step > 0) {
            // Same rules as lastInt, over long values.
            return first >= end ? end : end - differenceModuloLong(end, first, step);
        }

        if (step < 0) {
            return first <= end ? end : end + differenceModuloLong(first, end, -step);
        }

        throw new IllegalArgumentException("Step is zero.");
    }

    private static final int differenceModulo(int a, int b, int c) {
        // Each operand is reduced first, so the subtraction stays within (-c, c) and cannot
        // overflow the way a - b could near the int limits.
        return positiveMod(positiveMod(a, c) - positiveMod(b, c), c);
    }

    private static final long differenceModuloLong(long a, long b, long c) {
        return positiveModLong(positiveModLong(a, c) - positiveModLong(b, c), c);
    }

    /**
     * Modulus of a by b that is never negative for a positive b.
     */
    private static final int positiveMod(int a, int b) {
        // Java's % takes the sign of the dividend: -7 % 3 is -1, which is shifted to 2.
        int mod = a % b;
        return mod >= 0 ? mod : mod + b;
    }

    /**
     * Modulus of a by b that is never negative for a positive b.
     */
    private static final long positiveModLong(long a, long b) {
        long mod = a % b;
        return mod >= 0 ? mod : mod + b;
    }
}
