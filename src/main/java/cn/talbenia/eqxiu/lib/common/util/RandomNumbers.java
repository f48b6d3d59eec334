/*
 * Draws random ints, building a new Random on every call.
 */
package cn.talbenia.eqxiu.lib.common.util;

import java.util.Random;

/**
 * 随机数工具类
 */
public class RandomNumbers {
    /**
     * 生成指定范围内的随机数
     * @min 随机数范围最小值
     * @max 随机数范围最大值
     */
    public static int randomInRange(int min, int max) {
        Random random = new Random();
        // For randomMillionId, nextInt(1000000) gives 0 to 999999 and the modulo by 999991 gives 0
        // to 999990, so results span 10 to 1000000; max must be positive.
        int result = min + random.nextInt(max) % (max - min + 1);
        return result;
    }
    public static int randomMillionId() {
        return randomInRange(10,100_0000);
    }
}
