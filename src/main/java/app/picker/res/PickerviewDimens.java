/*
 * Integer resource IDs for the picker view's dimensions: its text size and the top bar's height,
 * padding, button and title text sizes.
 */
package app.picker.res;

public final class PickerviewDimens {
  public static final int pickerview_textsize = 0x7f07026c;

  public static final int pickerview_topbar_btn_textsize = 0x7f07026d;

  public static final int pickerview_topbar_height = 0x7f07026e;

  public static final int pickerview_topbar_padding = 0x7f07026f;

  public static final int pickerview_topbar_title_textsize = 0x7f070270;
}
