package app.intercept;

import app.model.Item;

/**
 * Decides whether an item is intercepted and transforms it.
 */
public interface ItemInterceptor {

    boolean shouldIntercept(Item source);

    Item transform(Item source);

}
