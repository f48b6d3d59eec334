/*
 * Entity holding one string key and one string JSON value; the no-argument constructor allows an
 * empty instance filled through setters.
 */
package app.db;

public class JsonBean {
    private String key;
    private String value;

    public JsonBean(String key, String json) {
        this.key = key;
        this.value = json;
    }

    public JsonBean() {
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }


}
