package app.model;

/**
 * An item that an {@link app.intercept.ItemInterceptor} may take over and replace.
 */
public class Item {
}
