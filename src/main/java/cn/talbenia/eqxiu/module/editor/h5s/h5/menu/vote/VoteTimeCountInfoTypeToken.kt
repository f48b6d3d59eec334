/*
 * Carries the full generic type VoteTimeCountInfo for the presenter's JsonUtils.fromJson call.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.menu.vote

import com.google.gson.reflect.TypeToken

class VoteTimeCountInfoTypeToken : TypeToken<VoteTimeCountInfo>()
