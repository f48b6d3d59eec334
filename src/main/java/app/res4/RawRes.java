/*
 * Four raw ids whose values skip from 2131755009 to 2131755012, so they are not contiguous.
 */
package app.res4;

public final class RawRes {
	public static final int beep = 2131755009;
	public static final int pic_lyrics = 2131755012;
	public static final int preview_scene_page_template = 2131755013;
	public static final int preview_scene_template = 2131755014;
}
