/*
 * Converts each primitive to its wrapper object through the wrapper's constructor. Every call
 * therefore returns a new instance rather than a shared cached one, typed as Object.
 */
package app.boxing;

public final class Boxing {
    public static Object boxBoolean(boolean value) {
        return new Boolean(value);
    }

    public static Object boxByte(byte value) {
        return new Byte(value);
    }

    public static Object boxDouble(double value) {
        return new Double(value);
    }

    public static Object boxFloat(float value) {
        return new Float(value);
    }

    public static Object boxInt(int value) {
        return new Integer(value);
    }

    public static Object boxLong(long value) {
        return new Long(value);
    }

    public static Object boxShort(short value) {
        return new Short(value);
    }
}
