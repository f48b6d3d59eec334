/*
 * Read-only indexed access to items: a count plus lookup by position.
 */
package app.collection;

public interface ItemProvider<T> {

    public int getItemsCount();

    public T getItem(int position);

}
