package app.model;

/**
 * Passed with a ResultPair; the pair keeps no reference to it and every caller passes null.
 */
public interface ResultCallback {
}
