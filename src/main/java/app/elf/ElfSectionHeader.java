package app.elf;

/**
 * One section header: name (offset into the section name table), type, flags and size.
 */
public abstract class ElfSectionHeader {
    public long name;
    public long type;
    public long flags;
    public long size;
}
