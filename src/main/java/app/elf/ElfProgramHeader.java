package app.elf;

/**
 * One program header; the subclasses read the one field used.
 */
public abstract class ElfProgramHeader {
    public long offset;
}
