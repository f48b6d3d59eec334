/*
 * Reads one 64-bit ELF dynamic-section entry, an 8-byte tag followed by an 8-byte value.
 */
package app.elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Elf64DynamicEntry extends ElfDynamicEntry {
    public Elf64DynamicEntry(ElfReader reader, ElfFile file, long dynOffset, int index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(file.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Entries are 16 bytes each, so index 2 from dynOffset 0x200 reads the tag at 0x220 and
        // the value at 0x228.
        long offset = dynOffset + (index * 16);
        tag = reader.readLong(buffer, offset);
        value = reader.readLong(buffer, offset + 8);
    }
}
