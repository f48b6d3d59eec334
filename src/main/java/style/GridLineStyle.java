package style;

/**
 * The line style of table grids.
 */
public class GridLineStyle extends LineStyle {
}
