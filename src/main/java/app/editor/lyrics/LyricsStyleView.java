/*
 * View callbacks that report either the loaded list of lyrics styles or that loading them failed.
 */
package app.editor.lyrics;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.module.editor.h5s.h5.lyrics.LyricsStyle;

import java.util.ArrayList;

public interface LyricsStyleView extends IBaseView {
    void onLyricsStylesLoaded(ArrayList<LyricsStyle> lyricsStyles);
    void onLyricsStylesFailed();
}
