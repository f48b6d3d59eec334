/*
 * Base for one-dimensional barcode readers built on ZXing's OneDReader. It supplies fixed scratch
 * arrays for guard and digit run widths and their ratios, plus static helpers that check a
 * four-run guard, match run widths against candidate patterns, and nudge integer widths toward
 * their float ratios. Subclasses reach the arrays only through the final getters, which return the
 * same arrays each time. Every reader instance therefore owns one set, reused across calls, so two
 * decodes running at once on one instance would share that state.
 */
package app.barcode;

import com.google.zxing.NotFoundException;
import com.google.zxing.oned.OneDReader;

public abstract class AbstractPatternReader extends OneDReader {

    private final int[] guardCounts = new int[4];
    private final int[] digitCounts = new int[8];
    private final float[] guardRatios = new float[4];
    private final float[] digitRatios = new float[4];
    /**
     * Each half is digitCounts.length / 2, which is 4, so a subclass can split the eight digit
     * runs into left and right halves.
     */
    private final int[] leftCounts = new int[digitCounts.length / 2];
    private final int[] rightCounts = new int[digitCounts.length / 2];

    protected AbstractPatternReader() {
    }

    /**
     * 找到ratios中最小的一项，并将counts中对应的数量减1
     *
     * @param counts 实际的数量列表
     * @param ratios 比例列表
     */
    protected static void decrementSmallestCount(int[] counts, float[] ratios) {
        // Ties keep the lowest index, because only a strictly smaller ratio moves minIndex; the
        // loop runs to counts.length, so ratios must be at least that long. Example: ratios {0.5,
        // 0.2, 0.2} with counts {3, 2, 2} leaves counts {3, 1, 2}.
        int minIndex = 0;
        float minRatio = ratios[minIndex];
        for (int i = 1; i < counts.length; i++) {
            float ratio = ratios[i];
            if (ratio < minRatio) {
                minIndex = i;
                minRatio = ratio;
            }
        }
        counts[minIndex]--;
    }

    /**
     * 找到ratios中最大的一项，并将counts中对应的数量加1
     *
     * @param counts 实际的数量列表
     * @param ratios 比例列表
     */
    protected static void incrementLargestCount(int[] counts, float[] ratios) {
        // Mirror of decrementSmallestCount: only a strictly larger ratio moves maxIndex, so ties
        // keep the lowest index, and ratios must be at least as long as counts.
        int maxIndex = 0;
        float maxRatio = ratios[maxIndex];
        for (int i = 1; i < counts.length; i++) {
            float ratio = ratios[i];
            if (ratio > maxRatio) {
                maxIndex = i;
                maxRatio = ratio;
            }
        }
        counts[maxIndex]++;
    }

    /**
     * 检查找到的Guard模式是否可靠
     */
    protected static boolean isValidGuard(int[] counts) {
        // Example: counts {10, 9, 2, 2} give 19 / 23 ≈ 0.826, which is inside the range, and max
        // 10 < min 2 × 10, so the guard passes. If all counts are zero the ratio is NaN and both
        // range checks fail. A zero run alongside a nonzero one also fails, because max < 0 cannot
        // hold.
        int firstTwoSum = counts[0] + counts[1];
        float ratio = firstTwoSum / (float) (firstTwoSum + counts[2] + counts[3]);
        //检查起始部分的宽度比例是否正确
        if (ratio >= 0.7916667F && ratio <= 0.89285713F) {
            int min = Integer.MAX_VALUE;
            int max = Integer.MIN_VALUE;
            for (int counter : counts) {
                if (counter > max) {
                    max = counter;
                }
                if (counter < min) {
                    min = counter;
                }
            }

            // 最宽与最窄的宽度之比须小于10
            if (max < min * 10) {
                return true;
            }
        }
        return false;
    }

    /**
     * 返回第一个与counts匹配的模式下标
     *
     * @param counts  待识别的色宽数据
     * @param formats 候选模式
     * @return 匹配的模式下标
     * @throws NotFoundException 没有模式匹配时
     */
    protected static int findBestPatternIndex(int[] counts, int[][] formats) throws NotFoundException {
        // Normalize counts and compare differences
        for (int x = 0; x < formats.length; x++) {
            int[] format = formats[x];
            // The first format whose variance is below 0.2 is returned. When several formats
            // match, their order in formats decides, not which one has the lowest variance.
            if (OneDReader.patternMatchVariance(counts, format, 0.45F) < 0.2F) {
                return x;
            }
        }

        // Also reached when formats is empty.
        throw NotFoundException.getNotFoundInstance();
    }

    protected final int[] getDigitCounts() {
        return digitCounts;
    }

    protected final int[] getGuardCounts() {
        return guardCounts;
    }

    protected final int[] getRightCounts() {
        return rightCounts;
    }

    protected final float[] getDigitRatios() {
        return digitRatios;
    }

    protected final int[] getLeftCounts() {
        return leftCounts;
    }

    protected final float[] getGuardRatios() {
        return guardRatios;
    }
}
