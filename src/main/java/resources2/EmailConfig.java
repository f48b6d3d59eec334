/*
 * Repeats the value of ArrayRes.email_sufixs as an independent literal, so editing one leaves the
 * other unchanged.
 */
package resources2;

public final class EmailConfig {
    public static final int email_sufixs = 2130903042;
}
