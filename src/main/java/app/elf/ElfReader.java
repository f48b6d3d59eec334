package app.elf;

import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Reads unsigned fields of an ELF file at absolute offsets, in the byte order of the buffer passed.
 */
public class ElfReader implements Closeable {

    private final FileInputStream stream;
    private final FileChannel channel;

    public ElfReader(File file) throws IOException {
        stream = new FileInputStream(file);
        channel = stream.getChannel();
    }

    private void read(ByteBuffer buffer, long offset, int length) throws IOException {
        buffer.position(0);
        buffer.limit(length);
        long position = offset;
        while (buffer.remaining() > 0) {
            int read = channel.read(buffer, position);
            if (read < 0) {
                throw new EOFException();
            }
            position += read;
        }
        buffer.position(0);
    }

    /** An unsigned 16-bit field. */
    public int readShort(ByteBuffer buffer, long offset) throws IOException {
        read(buffer, offset, 2);
        return buffer.getShort() & 0xFFFF;
    }

    /** An unsigned 32-bit field. */
    public long readInt(ByteBuffer buffer, long offset) throws IOException {
        read(buffer, offset, 4);
        return buffer.getInt() & 0xFFFFFFFFL;
    }

    /** A 64-bit field. */
    public long readLong(ByteBuffer buffer, long offset) throws IOException {
        read(buffer, offset, 8);
        return buffer.getLong();
    }

    @Override
    public void close() throws IOException {
        channel.close();
        stream.close();
    }
}
