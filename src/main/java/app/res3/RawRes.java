/*
 * Raw resource ids; shake is set in the static block rather than inline.
 */
package app.res3;

public final class RawRes {
  public static final int beep = 2131755009;

  public static final int shake;

  static {
    shake = 2131755015;
  }

}
