package state;

/**
 * Posted after a PC work (product type 15) was published or audited.
 */
public class PcWorkState {
}
