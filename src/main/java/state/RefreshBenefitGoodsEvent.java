package state;

/**
 * Posted when the benefit goods must be reloaded.
 */
public class RefreshBenefitGoodsEvent {
}
