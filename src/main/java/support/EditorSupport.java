package support;

/**
 * A helper that an editor screen may hold for the time it is open.
 */
public interface EditorSupport {
}
