/*
 * Serializable set of per-user counters and amounts, each a private field with a plain getter and
 * setter and no checks or derived values.
 */
package cn.talbenia.eqxiu.lib.common.domain;

import java.io.Serializable;

public class CountData implements Serializable {

    /**
     * A fixed serialVersionUID keeps older serialized streams readable after compatible field
     * changes.
     */
    private static final long serialVersionUID = -4313466320995078779L;
    /**
     * Every field starts at 0 until its setter runs, so an unset count reads as zero.
     */
    private int score;
    private int xd;
    /**
     * balance and shareCash are float, which holds about seven significant digits. For example,
     * 123456.78f is stored as 123456.78125.
     */
    private float balance;
    private float shareCash;
    private int favoriteCount;
    /**
     * remainBlance is a double, so it keeps more digits than the float amounts above.
     */
    private double remainBlance;
    private int subCount;
    private int couponCount;
    private int orderCount;

    public float getBalance() {
        return balance;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public double getRemainBlance() {
        return remainBlance;
    }

    public int getScore() {
        return score;
    }

    public float getShareCash() {
        return shareCash;
    }

    public int getSubCount() {
        return subCount;
    }

    public int getXd() {
        return xd;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public void setFavoriteCount(int favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public void setRemainBlance(double remainBlance) {
        this.remainBlance = remainBlance;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setShareCash(float shareCash) {
        this.shareCash = shareCash;
    }

    public void setSubCount(int subCount) {
        this.subCount = subCount;
    }

    public void setXd(int xd) {
        this.xd = xd;
    }

}
