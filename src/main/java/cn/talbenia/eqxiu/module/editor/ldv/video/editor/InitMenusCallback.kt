/*
 * A callback taking an Int; invoking it does nothing.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.editor

internal val InitMenusCallback: (Int) -> Unit = {}
