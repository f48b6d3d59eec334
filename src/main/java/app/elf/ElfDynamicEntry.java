package app.elf;

/**
 * One entry of the dynamic section: a tag (e.g. 1 DT_NEEDED) and its value.
 */
public abstract class ElfDynamicEntry {
    public long tag;
    public long value;
}
