package state;

/**
 * Posted after a coupon was used.
 */
public class CouponUsedEvent {
}
