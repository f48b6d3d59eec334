/*
 * A JSONArray that can go through Java serialisation: it writes the array's JSON text and rebuilds
 * the entries from that text on read. The JSONObject and JSONArray copy constructors also go
 * through text, so the new array shares no nested objects with its source.
 */
package cn.talbenia.eqxiu.lib.common.domain.h5s;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class EqxJSONArray extends JSONArray implements Serializable {
    private static final long serialVersionUID = -5666254931298058313L;

    public EqxJSONArray() {
    }

    public EqxJSONArray(Collection copyFrom) {
        super(copyFrom);
    }

    public EqxJSONArray(JSONTokener readFrom) throws JSONException {
        super(readFrom);
    }

    public EqxJSONArray(String json) throws JSONException {
        super(json);
    }

    /**
     * The object's text is copied as the array's only entry.
     */
    public EqxJSONArray(JSONObject copyFrom) throws JSONException {
        super("[" + copyFrom.toString() + "]");
    }

    public EqxJSONArray(JSONArray copyFrom) throws JSONException {
        super(copyFrom.toString());
    }

    /**
     * JSONArray itself is not Serializable, so its values are written as the array's JSON text.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(toString());
    }

    /**
     * JSONArray is not Serializable, so its no-argument constructor runs first and leaves the
     * array empty. The entries parsed from the written text are then appended in their original
     * order.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        try {
            JSONArray copy = new JSONArray((String) in.readObject());
            for (int i = 0; i < copy.length(); i++) {
                put(copy.get(i));
            }
        } catch (JSONException e) {
            // Text that no longer parses is reported as InvalidObjectException, so deserialisation
            // fails with an IOException.
            throw new InvalidObjectException(e.getMessage());
        }
    }
}
