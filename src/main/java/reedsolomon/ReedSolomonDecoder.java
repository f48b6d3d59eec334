/*
 * Corrects a received codeword in place over GaloisField.DEFAULT_FIELD. decode computes twoS
 * syndromes and returns 0 if they are all zero. Otherwise it runs the extended Euclidean algorithm
 * on x^twoS and the syndrome to get the locator sigma and the evaluator omega. It then finds the
 * roots of sigma by trying each nonzero field element and computes each magnitude from omega and
 * sigma's formal derivative, patching received only at the end. Any inconsistency throws
 * ChecksumException; one thrown inside the patch loop leaves the positions patched before it
 * already changed.
 */
package reedsolomon;

import com.google.zxing.ChecksumException;

/**
 * 里德所罗门码 解码算法
 * Implements Reed-Solomon decoding, as the name implies.
 */
public final class ReedSolomonDecoder {

    /**
     * Every exp, log, inverse, add and multiply in this class goes through this one field.
     */
    private final GaloisField field = GaloisField.DEFAULT_FIELD;

    /**
     * 解码，并把更正后的值直接写回 received
     *
     * @param received 编码后的数据
     * @param twoS     纠错码字的个数
     * @param errors   已知错误的位置，可为 null
     * @return 更正的错误个数
     */
    public int decode(int[] received, int twoS, int[] errors) throws ChecksumException {
        // 接收到的数据对应的多项式
        GaloisPoly poly = new GaloisPoly(field, received);

        // 伴随式的系数
        int[] syndromeCoefficients = new int[twoS];
        // 当伴随式的系数不全为0时则置为true，表示发现了错误
        boolean error = false;

        for (int i = twoS; i > 0; i--) {
            // 在 α^i 处求值，得到伴随式的一个系数
            int eval = poly.evaluateAt(field.exp(i));
            // The value at α^twoS goes first and the value at α^1 goes last. For example, twoS = 4
            // fills indices 0..3 with the evaluations at α^4, α^3, α^2 and α^1.
            syndromeCoefficients[twoS - i] = eval;
            if (eval != 0) {
                error = true;
            }
        }

        if (!error) {
            // All syndromes being zero means received is already a valid codeword, so it is left
            // untouched.
            return 0;
        }

        // 由已知错误位置构造的多项式
        GaloisPoly knownErrors = field.one();
        if (errors != null) {
            for (int errorPos : errors) {
                int b = field.exp(received.length - 1 - errorPos);
                GaloisPoly term = new GaloisPoly(field, new int[]{field.add(0, b), 1});
                knownErrors = knownErrors.multiply(term);
            }
        }

        GaloisPoly syndrome = new GaloisPoly(field, syndromeCoefficients);

        // The loop stops once the remainder's degree drops below twoS/2. With twoS = 4 it stops at
        // degree 1 or less, so at most 2 errors can be located.
        GaloisPoly[] sigmaAndOmega = runEuclideanAlgorithm(field.buildMonomial(twoS, 1), syndrome, twoS);
        // sigma 代表的就是错误位置多项式
        // omega 代表的就是错误数值多项式
        GaloisPoly sigma = sigmaAndOmega[0];
        GaloisPoly omega = sigmaAndOmega[1];

        // 计算错误位置和错误数值
        int[] errorLocations = findErrorLocations(sigma);
        int[] errorMagnitudes = findErrorMagnitudes(omega, sigma, errorLocations);

        // Patch result in
        for (int i = 0; i < errorLocations.length; i++) {
            // Index 0 holds the highest-degree coefficient, so the exponent counts back from the
            // array end. With length 10, a location of α^2 gives position 7. An exponent of at
            // least the length points outside the codeword.
            int position = received.length - 1 - field.log(errorLocations[i]);
            if (position < 0) {
                throw ChecksumException.getChecksumInstance();
            }
            received[position] = field.add(received[position], errorMagnitudes[i]);
        }

        // The count equals sigma's degree, because findErrorLocations fails unless it finds
        // exactly that many roots.
        return errorLocations.length;
    }

    /**
     * 用欧几里得算法（辗转相除法）求错误位置多项式和错误数值多项式
     *
     * @param a one of input polynomial
     * @param b one of input polynomial
     * @param R 纠错码字的个数，余式的次数小于 R/2 时停止
     * @return {sigma, omega}
     */
    private GaloisPoly[] runEuclideanAlgorithm(GaloisPoly a, GaloisPoly b, int R)
            throws ChecksumException {
        // Assume a's degree is >= b's
        if (a.degree() < b.degree()) {
            // Swapping makes the first polynomial the dividend, so the first division step is well
            // formed.
            GaloisPoly temp = a;
            a = b;
            b = temp;
        }

        GaloisPoly rLast = a;
        GaloisPoly r = b;
        // t tracks the multiplier of b: it starts at 0 for a and 1 for b and is updated alongside
        // each remainder.
        GaloisPoly tLast = field.zero();
        GaloisPoly t = field.one();

        // Run Euclidean algorithm until r's degree is less than R/2
        while (r.degree() >= R / 2) {
            GaloisPoly rLastLast = rLast;
            GaloisPoly tLastLast = tLast;
            rLast = r;
            tLast = t;

            // Divide rLastLast by rLast, with quotient in q and remainder in r
            if (rLast.isZero()) {
                // Oops, Euclidean algorithm already terminated?
                throw ChecksumException.getChecksumInstance();
            }
            r = rLastLast;
            GaloisPoly q = field.zero();
            // 除式最高次项系数及其逆元
            int denominatorLeadingTerm = rLast.getCoefficient(rLast.degree());
            int dltInverse = field.inverse(denominatorLeadingTerm);
            // Each pass cancels r's leading term with a scaled, shifted copy of the divisor, so
            // r's degree falls until it is below the divisor's.
            while (r.degree() >= rLast.degree() && !r.isZero()) {
                int degreeDiff = r.degree() - rLast.degree();
                int scale = field.multiply(r.getCoefficient(r.degree()), dltInverse);
                q = q.add(field.buildMonomial(degreeDiff, scale));
                r = r.subtract(rLast.multiplyByMonomial(degreeDiff, scale));
            }

            t = q.multiply(tLast).subtract(tLastLast).normalize();
        }

        int sigmaTildeAtZero = t.getCoefficient(0);
        // A zero constant term has no inverse, so sigma cannot be normalized.
        if (sigmaTildeAtZero == 0) {
            throw ChecksumException.getChecksumInstance();
        }

        int inverse = field.inverse(sigmaTildeAtZero);
        // Dividing both polynomials by t(0) makes sigma(0) equal 1 and keeps omega scaled
        // consistently with it.
        GaloisPoly sigma = t.scale(inverse);
        GaloisPoly omega = r.scale(inverse);
        return new GaloisPoly[]{sigma, omega};
    }

    /**
     * 求错误位置
     *
     * @param errorLocator 错误位置多项式
     */
    private int[] findErrorLocations(GaloisPoly errorLocator) throws ChecksumException {
        // This is a direct application of Chien's search
        int numErrors = errorLocator.degree();
        int[] result = new int[numErrors];
        int e = 0;
        // Elements 1 to size-1 are tried in turn, and the search stops early once numErrors roots
        // have been found.
        for (int i = 1; i < field.getSize() && e < numErrors; i++) {
            if (errorLocator.evaluateAt(i) == 0) {
                // 错误位置是根的逆元
                result[e] = field.inverse(i);
                e++;
            }
        }
        // Fewer roots than the degree means sigma does not split over the field. For example,
        // degree 2 with only one root throws.
        if (e != numErrors) {
            throw ChecksumException.getChecksumInstance();
        }
        return result;
    }

    /**
     * 求各错误位置上的错误数值
     */
    private int[] findErrorMagnitudes(GaloisPoly errorEvaluator,
                                      GaloisPoly errorLocator,
                                      int[] errorLocations) {
        int errorLocatorDegree = errorLocator.degree();
        int[] formalDerivativeCoefficients = new int[errorLocatorDegree];
        // 求错误位置多项式的形式导数
        for (int i = 1; i <= errorLocatorDegree; i++) {
            // The coefficient of degree i-1 is i times c_i, stored highest degree first. For
            // degree 3, 3·c3 goes to index 0 and 1·c1 to index 2.
            formalDerivativeCoefficients[errorLocatorDegree - i] =
                    field.multiply(i, errorLocator.getCoefficient(i));
        }
        GaloisPoly formalDerivative = new GaloisPoly(field, formalDerivativeCoefficients);

        int s = errorLocations.length;
        int[] result = new int[s];
        for (int i = 0; i < s; i++) {
            int xiInverse = field.inverse(errorLocations[i]);
            // 分子，ω(Xi^-1)
            int numerator = field.add(0, errorEvaluator.evaluateAt(xiInverse));
            // 分母，形式导数在 Xi^-1 处的值的逆元
            int denominator = field.inverse(formalDerivative.evaluateAt(xiInverse));
            // Each magnitude is ω(Xi⁻¹) divided by the derivative's value at Xi⁻¹, computed as a
            // product with the inverse.
            result[i] = field.multiply(numerator, denominator);
        }
        return result;
    }

}
