/*
 * A JSONObject that can go through Java serialisation: it writes the object's JSON text and puts
 * every key back from that text on read. ElementBean keeps its originalJson in this type.
 */
package cn.talbenia.eqxiu.lib.common.domain.h5s;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class EqxJSONObject extends JSONObject implements Serializable {
    private static final long serialVersionUID = -2642942344393441340L;

    public EqxJSONObject() {
    }

    public EqxJSONObject(Map copyFrom) {
        super(copyFrom);
    }

    public EqxJSONObject(JSONTokener x) throws JSONException {
        super(x);
    }

    public EqxJSONObject(String json) throws JSONException {
        super(json);
    }

    /**
     * Copies only the listed names from jo.
     */
    public EqxJSONObject(JSONObject jo, String[] names) throws JSONException {
        super(jo, names);
    }

    /**
     * Copies through text, so nested objects are not shared with the source.
     */
    public EqxJSONObject(JSONObject copyFrom) throws JSONException {
        super(copyFrom.toString());
    }

    /**
     * JSONObject itself is not Serializable, so its entries are written as the object's JSON text.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(toString());
    }

    /**
     * JSONObject is not Serializable, so its no-argument constructor leaves the object empty
     * first. Every key from the parsed text is then put back, and unparsable text surfaces as
     * InvalidObjectException.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        try {
            JSONObject copy = new JSONObject((String) in.readObject());
            Iterator<String> keys = copy.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                put(key, copy.get(key));
            }
        } catch (JSONException e) {
            throw new InvalidObjectException(e.getMessage());
        }
    }
}
