/*
 * Reads the name index, type, flags and size of one 32-bit ELF section header.
 */
package app.elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Elf32SectionHeader extends ElfSectionHeader {
    public Elf32SectionHeader(ElfReader reader, ElfFile file, long index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(file.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

        // Section headers are laid out from sectionHeaderOffset in records of
        // sectionHeaderEntrySize bytes, so index 2 with entry size 40 starts 80 bytes in.
        long offset = file.sectionHeaderOffset + index * file.sectionHeaderEntrySize;

        name = reader.readInt(buffer, offset);
        type = reader.readInt(buffer, offset + 0x4);
        flags = reader.readInt(buffer, offset + 0x8);
        size = reader.readInt(buffer, offset + 0x14);
    }
}
