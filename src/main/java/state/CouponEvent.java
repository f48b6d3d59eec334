package state;

/**
 * Posted to open the main page channel whose VIP flag equals isVip.
 */
public class CouponEvent {
    private int isVip;

    public CouponEvent() {
    }

    public CouponEvent(int isVip) {
        this.isVip = isVip;
    }

    public int getIsVip() {
        return isVip;
    }
}
