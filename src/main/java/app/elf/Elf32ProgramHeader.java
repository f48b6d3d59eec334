package app.elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Elf32ProgramHeader extends ElfProgramHeader {
    public Elf32ProgramHeader(ElfReader reader, ElfFile file, int index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(file.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

        // Record start is programHeaderOffset plus index times entry size; the field read sits
        // 0x4 past it.
        offset = reader.readInt(buffer, file.programHeaderOffset + index * file.programHeaderEntrySize + 0x4);
    }
}
