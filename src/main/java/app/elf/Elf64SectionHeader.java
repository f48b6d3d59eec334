/*
 * Reads one 64-bit section header record: a 4-byte name index at its start and three 8-byte fields
 * at offsets 0x8, 0x10 and 0x28.
 */
package app.elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Elf64SectionHeader extends ElfSectionHeader {
    public Elf64SectionHeader(ElfReader reader, ElfFile file, long index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(file.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

        // With entry size 64, index 1 starts 64 bytes past sectionHeaderOffset.
        long offset = file.sectionHeaderOffset + index * file.sectionHeaderEntrySize;

        name = reader.readInt(buffer, offset);
        type = reader.readLong(buffer, offset + 0x8);
        flags = reader.readLong(buffer, offset + 0x10);
        size = reader.readLong(buffer, offset + 0x28);
    }
}
