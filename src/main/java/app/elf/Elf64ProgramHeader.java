package app.elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Elf64ProgramHeader extends ElfProgramHeader {
    public Elf64ProgramHeader(ElfReader reader, ElfFile file, int index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(file.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

        // Record start is programHeaderOffset plus index times entry size; the 8-byte field sits
        // 0x8 past it.
        offset = reader.readLong(buffer, file.programHeaderOffset + index * file.programHeaderEntrySize + 0x8);
    }
}
