/*
 * Wraps one string that is set at construction and only read afterward.
 */
package app.holder;

public class StringHolder {
    private String text;

    public StringHolder(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
