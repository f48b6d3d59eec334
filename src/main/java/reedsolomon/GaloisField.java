package reedsolomon;

/**
 * A prime field GF(p) for {@link ReedSolomonDecoder}: values are 0..p-1, addition and subtraction
 * are taken modulo p, and multiplication goes through exp/log tables of a generator.
 */
public final class GaloisField {

    /**
     * GF(929) with generator 3.
     */
    public static final GaloisField DEFAULT_FIELD = new GaloisField(929, 3);

    private final int size;
    private final int[] expTable;
    private final int[] logTable;
    private final GaloisPoly zero;
    private final GaloisPoly one;

    private GaloisField(int modulus, int generator) {
        this.size = modulus;
        expTable = new int[modulus];
        logTable = new int[modulus];
        int x = 1;
        for (int i = 0; i < modulus; i++) {
            expTable[i] = x;
            x = (x * generator) % modulus;
        }
        for (int i = 0; i < modulus - 1; i++) {
            logTable[expTable[i]] = i;
        }
        zero = new GaloisPoly(this, new int[]{0});
        one = new GaloisPoly(this, new int[]{1});
    }

    GaloisPoly zero() {
        return zero;
    }

    GaloisPoly one() {
        return one;
    }

    /**
     * The polynomial coefficient * x^degree.
     */
    GaloisPoly buildMonomial(int degree, int coefficient) {
        if (coefficient == 0) {
            return zero;
        }
        int[] coefficients = new int[degree + 1];
        coefficients[0] = coefficient;
        return new GaloisPoly(this, coefficients);
    }

    int add(int a, int b) {
        return (a + b) % size;
    }

    int subtract(int a, int b) {
        return (size + a - b) % size;
    }

    /**
     * generator^a.
     */
    int exp(int a) {
        return expTable[a];
    }

    int log(int a) {
        if (a == 0) {
            throw new IllegalArgumentException();
        }
        return logTable[a];
    }

    int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        }
        return expTable[size - logTable[a] - 1];
    }

    int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }

    int getSize() {
        return size;
    }
}
