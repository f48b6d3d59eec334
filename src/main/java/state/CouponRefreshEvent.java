package state;

/**
 * Posted after the account, coupons or membership may have changed; subscribers redraw what
 * depends on them.
 */
public class CouponRefreshEvent {
}
