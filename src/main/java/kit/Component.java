package kit;

/**
 * A part that an editor screen may hold for the time it is open.
 */
public interface Component {
}
