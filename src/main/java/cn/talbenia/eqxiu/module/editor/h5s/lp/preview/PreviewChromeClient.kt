/*
 * Declares a WebChromeClient subclass with no overrides, so it keeps the base behaviour.
 */
package cn.talbenia.eqxiu.module.editor.h5s.lp.preview

import com.tencent.smtt.sdk.WebChromeClient

internal class PreviewChromeClient : WebChromeClient()
