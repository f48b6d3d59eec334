package event;

/**
 * Posted when the promotion goods must be reloaded.
 */
public class GoodsRefreshEvent {
}
