/*
 * Parses the fixed fields of a 32-bit ELF header at the offsets the ELF standard defines. It then
 * creates dynamic-entry, section-header and program-header readers on demand, each sharing this
 * file's reader and byte order. Those readers locate their records through the offsets, entry
 * sizes and endianness stored here, so this constructor must finish before any of them is created.
 */
package app.elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Elf32File extends ElfFile {
    private final ElfReader reader;

    public Elf32File(boolean bigEndian, ElfReader reader) throws IOException {
        this.bigEndian = bigEndian;
        this.reader = reader;

        // One 4-byte buffer is set to the file's byte order and used for every header read, which
        // are all 2 or 4 bytes wide.
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

        type = reader.readShort(buffer, 0x10);

        programHeaderOffset = reader.readInt(buffer, 0x1C);
        sectionHeaderOffset = reader.readInt(buffer, 0x20);
        programHeaderEntrySize = reader.readShort(buffer, 0x2A);
        programHeaderCount = reader.readShort(buffer, 0x2C);
        sectionHeaderEntrySize = reader.readShort(buffer, 0x2E);
        sectionHeaderCount = reader.readShort(buffer, 0x30);
        sectionHeaderStringIndex = reader.readShort(buffer, 0x32);
    }

    @Override
    public ElfDynamicEntry getDynamicEntry(long dynOffset, int index) throws IOException {
        return new Elf32DynamicEntry(reader, this, dynOffset, index);
    }

    @Override
    public ElfSectionHeader getSectionHeader(long index) throws IOException {
        return new Elf32SectionHeader(reader, this, index);
    }

    @Override
    public ElfProgramHeader getProgramHeader(int index) throws IOException {
        return new Elf32ProgramHeader(reader, this, index);
    }
}
