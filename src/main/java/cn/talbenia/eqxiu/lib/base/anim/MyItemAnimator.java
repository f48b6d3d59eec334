package cn.talbenia.eqxiu.lib.base.anim;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator of the editors' widget lists (the default add/remove/move animations).
 */
public class MyItemAnimator extends DefaultItemAnimator {
}
