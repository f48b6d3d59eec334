package app.refresh;

/**
 * A refresh header, shown above the content while pulling down and refreshing.
 */
public interface RefreshHeader extends RefreshInternal {
}
