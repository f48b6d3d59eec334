package cn.talbenia.eqxiu.lib.base.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Deep copies of Serializable object graphs, made by writing the object out and reading it back.
 */
public class SerializationUtils {

    private SerializationUtils() {
    }

    /**
     * @return a deep copy of object, or null if object is null
     * @throws IllegalStateException if object (or anything it holds) is not Serializable
     */
    @SuppressWarnings("unchecked")
    public static <T> T clone(T object) {
        if (object == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream(512);
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            out.close();
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
            T copy = (T) in.readObject();
            in.close();
            return copy;
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("cannot copy " + object.getClass().getName(), e);
        }
    }

    public static <T> T deepCopy(T object) {
        return clone(object);
    }

    public static <T> T deepClone(T object) {
        return clone(object);
    }
}
