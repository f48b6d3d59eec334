/*
 * Gson type token that keeps List<Photo>'s element type at runtime.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.jigsaw

import cn.talbenia.eqxiu.lib.common.domain.Photo

import com.google.gson.reflect.TypeToken

class PhotoListToken : TypeToken<List<Photo>>()
