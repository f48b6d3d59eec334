/*
 * Wraps a boolean array; getFlags returns the very array given to the constructor, not a copy.
 */
package app.util.flags;

public class BooleanArrayHolder {

    private boolean[] mFlags;

    public BooleanArrayHolder(boolean[] flags) {
        mFlags = flags;
    }

    public boolean[] getFlags() {
        return mFlags;
    }

}
