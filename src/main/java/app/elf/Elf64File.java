/*
 * Parses the fixed fields of a 64-bit ELF header, where the program and section header offsets are
 * 8 bytes wide. It then creates 64-bit dynamic-entry, section-header and program-header readers on
 * demand. Those readers find their records through the offsets, entry sizes and byte order stored
 * here, so all of them depend on this constructor having run.
 */
package app.elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Elf64File extends ElfFile {
    private final ElfReader reader;

    public Elf64File(boolean bigEndian, ElfReader reader) throws IOException {
        this.bigEndian = bigEndian;
        this.reader = reader;

        // The buffer is 8 bytes so it can hold the widest fields, the two header offsets read with
        // readLong.
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

        type = reader.readShort(buffer, 0x10);

        programHeaderOffset = reader.readLong(buffer, 0x20);
        sectionHeaderOffset = reader.readLong(buffer, 0x28);
        programHeaderEntrySize = reader.readShort(buffer, 0x36);
        programHeaderCount = reader.readShort(buffer, 0x38);
        sectionHeaderEntrySize = reader.readShort(buffer, 0x3A);
        sectionHeaderCount = reader.readShort(buffer, 0x3C);
        sectionHeaderStringIndex = reader.readShort(buffer, 0x3E);
    }

    @Override
    public ElfDynamicEntry getDynamicEntry(long dynOffset, int index) throws IOException {
        return new Elf64DynamicEntry(reader, this, dynOffset, index);
    }

    @Override
    public ElfSectionHeader getSectionHeader(long index) throws IOException {
        return new Elf64SectionHeader(reader, this, index);
    }

    @Override
    public ElfProgramHeader getProgramHeader(int index) throws IOException {
        return new Elf64ProgramHeader(reader, this, index);
    }
}
