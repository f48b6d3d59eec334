/*
 * Reads one 32-bit ELF dynamic-section entry, a 4-byte tag followed by a 4-byte value.
 */
package app.elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Elf32DynamicEntry extends ElfDynamicEntry {
    public Elf32DynamicEntry(ElfReader reader, ElfFile file, long dynOffset, int index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(file.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Entries are 8 bytes each, so index 3 from dynOffset 0x100 reads the tag at 0x118 and the
        // value at 0x11C.
        long offset = dynOffset + (index * 8);
        tag = reader.readInt(buffer, offset);
        value = reader.readInt(buffer, offset + 4);
    }
}
