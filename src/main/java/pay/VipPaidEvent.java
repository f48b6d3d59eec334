package pay;

/**
 * Posted after a membership was bought.
 */
public class VipPaidEvent {
}
