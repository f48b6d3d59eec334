package state;

/**
 * Posted when the materials storage info must be reloaded.
 */
public class MaterialsRefreshEvent {
}
