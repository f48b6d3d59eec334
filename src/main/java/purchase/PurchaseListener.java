package purchase;

/**
 * Told when the user has bought what a purchase dialog offered.
 */
public interface PurchaseListener {

    void onPurchase();
}
