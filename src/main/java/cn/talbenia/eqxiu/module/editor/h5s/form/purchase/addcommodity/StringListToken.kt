/*
 * Captures ArrayList<String> for Gson, which a plain class literal would erase.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.purchase.addcommodity

import com.google.gson.reflect.TypeToken

class StringListToken : TypeToken<java.util.ArrayList<String>>()
