/*
 * Holds the attribute ID array for the picker wheel view, plus index constants that locate each
 * attribute within that array when a styled attribute set is read.
 */
package app.picker.res;

public final class PickerviewStyleables {
  public static final int[] pickerview = {
    0x7f040608, 0x7f040609, 0x7f04060a, 0x7f04060b,
    0x7f04060c, 0x7f04060d, 0x7f04060e
  };

  /**
   * Each index constant is a position in the pickerview array, so these values must stay aligned
   * with the array's order.
   */
  public static final int pickerview_wheelview_dividerColor = 0;

  public static final int pickerview_wheelview_dividerWidth = 1;

  public static final int pickerview_wheelview_gravity = 2;

  public static final int pickerview_wheelview_lineSpacingMultiplier = 3;

  public static final int pickerview_wheelview_textColorCenter = 4;

  public static final int pickerview_wheelview_textColorOut = 5;

  public static final int pickerview_wheelview_textSize = 6;
}
