/*
 * Carries the generic list type the presenter needs to decode sign-up entries with Gson.
 */
package cn.talbenia.eqxiu.module.work.signupreview

import cn.talbenia.eqxiu.module.work.domain.SignUpVoteExamineBean
import com.google.gson.reflect.TypeToken

internal class SignUpVoteExamineTypeToken : TypeToken<List<SignUpVoteExamineBean>>()
