/*
 * Mutable pair of int bounds, start and end, both public.
 */
package cache;

public class Range {
    public int start, end;
}
