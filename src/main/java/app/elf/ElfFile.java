package app.elf;

import java.io.IOException;

/**
 * Header of an ELF (shared library) file: byte order, file type, and where the section and
 * program header tables are. The 32- and 64-bit subclasses read the fields from their layouts.
 */
public abstract class ElfFile {

    public boolean bigEndian;

    /** e_type: 1 relocatable, 2 executable, 3 shared object. */
    public int type;

    public long sectionHeaderOffset;
    public long programHeaderOffset;
    public int sectionHeaderEntrySize;
    public int sectionHeaderCount;
    public int sectionHeaderStringIndex;
    public int programHeaderEntrySize;
    public int programHeaderCount;

    public abstract ElfDynamicEntry getDynamicEntry(long dynOffset, int index) throws IOException;

    public abstract ElfSectionHeader getSectionHeader(long index) throws IOException;

    public abstract ElfProgramHeader getProgramHeader(int index) throws IOException;
}
