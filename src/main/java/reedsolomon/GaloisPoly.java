package reedsolomon;

/**
 * An immutable polynomial over a {@link GaloisField}. Coefficients are listed highest degree
 * first; leading zeros are dropped, so {0} is the zero polynomial.
 */
final class GaloisPoly {

    private final GaloisField field;
    private final int[] coefficients;

    GaloisPoly(GaloisField field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int length = coefficients.length;
        if (length > 1 && coefficients[0] == 0) {
            int firstNonZero = 1;
            while (firstNonZero < length && coefficients[firstNonZero] == 0) {
                firstNonZero++;
            }
            if (firstNonZero == length) {
                this.coefficients = new int[]{0};
            } else {
                this.coefficients = new int[length - firstNonZero];
                System.arraycopy(coefficients, firstNonZero, this.coefficients, 0, this.coefficients.length);
            }
        } else {
            this.coefficients = coefficients;
        }
    }

    int degree() {
        return coefficients.length - 1;
    }

    boolean isZero() {
        return coefficients[0] == 0;
    }

    /**
     * The coefficient of x^degree.
     */
    int getCoefficient(int degree) {
        return coefficients[coefficients.length - 1 - degree];
    }

    /**
     * The value at a, by Horner's rule.
     */
    int evaluateAt(int a) {
        int result = 0;
        for (int coefficient : coefficients) {
            result = field.add(field.multiply(a, result), coefficient);
        }
        return result;
    }

    GaloisPoly add(GaloisPoly other) {
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }
        int[] smaller = coefficients;
        int[] larger = other.coefficients;
        if (smaller.length > larger.length) {
            int[] temp = smaller;
            smaller = larger;
            larger = temp;
        }
        int[] sum = new int[larger.length];
        int lengthDiff = larger.length - smaller.length;
        System.arraycopy(larger, 0, sum, 0, lengthDiff);
        for (int i = lengthDiff; i < larger.length; i++) {
            sum[i] = field.add(smaller[i - lengthDiff], larger[i]);
        }
        return new GaloisPoly(field, sum);
    }

    GaloisPoly subtract(GaloisPoly other) {
        if (other.isZero()) {
            return this;
        }
        return add(other.normalize());
    }

    GaloisPoly multiply(GaloisPoly other) {
        if (isZero() || other.isZero()) {
            return field.zero();
        }
        int[] product = new int[coefficients.length + other.coefficients.length - 1];
        for (int i = 0; i < coefficients.length; i++) {
            for (int j = 0; j < other.coefficients.length; j++) {
                product[i + j] = field.add(product[i + j], field.multiply(coefficients[i], other.coefficients[j]));
            }
        }
        return new GaloisPoly(field, product);
    }

    /**
     * This polynomial times the scalar factor.
     */
    GaloisPoly scale(int factor) {
        if (factor == 0) {
            return field.zero();
        }
        if (factor == 1) {
            return this;
        }
        int[] product = new int[coefficients.length];
        for (int i = 0; i < coefficients.length; i++) {
            product[i] = field.multiply(coefficients[i], factor);
        }
        return new GaloisPoly(field, product);
    }

    /**
     * This polynomial times coefficient * x^degree.
     */
    GaloisPoly multiplyByMonomial(int degree, int coefficient) {
        if (coefficient == 0) {
            return field.zero();
        }
        int[] product = new int[coefficients.length + degree];
        for (int i = 0; i < coefficients.length; i++) {
            product[i] = field.multiply(coefficients[i], coefficient);
        }
        return new GaloisPoly(field, product);
    }

    /**
     * The negated polynomial. The decoder's Euclidean step computes q * t(i-1) - t(i-2); negating
     * it gives the recurrence t(i) = t(i-2) - q * t(i-1), the sign the error evaluator relies on.
     */
    GaloisPoly normalize() {
        int[] negated = new int[coefficients.length];
        for (int i = 0; i < coefficients.length; i++) {
            negated[i] = field.subtract(0, coefficients[i]);
        }
        return new GaloisPoly(field, negated);
    }
}
