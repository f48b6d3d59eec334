/*
 * Base for MP4 boxes that can only be written out. It stores a box type and a parent container,
 * while reading an offset or parsing from a data source always throws a RuntimeException.
 */
package app.media.box;

import com.coremedia.iso.boxes.Box;
import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.DataSource;

import java.io.IOException;
import java.nio.ByteBuffer;

import com.coremedia.iso.BoxParser;

public abstract class WriteOnlyBox implements Box {
    /**
     * Null until setParent is called; getParent returns whatever was last set.
     */
    private Container parent;
    private final String type;

    public WriteOnlyBox(String type) {
        this.type = type;
    }

    @Override
    public long getOffset() {
        throw new RuntimeException("It's a´write only box");
    }

    @Override
    public Container getParent() {
        return this.parent;
    }

    @Override
    public String getType() {
        return type;
    }

    /**
     * Parsing is rejected outright, so instances cannot be produced by a BoxParser read.
     */
    @Override
    public void parse(DataSource dataSource, ByteBuffer header, long contentSize, BoxParser boxParser) throws IOException {
        throw new RuntimeException("It's a´write only box");
    }

    @Override
    public void setParent(Container parent) {
        this.parent = parent;
    }
}
