/*
 * Gson TypeToken that keeps the ResultBean type with BindOrRelationResult as its map type.
 */
package cn.talbenia.eqxiu.module.my.accountsetting.merge

import cn.talbenia.eqxiu.lib.common.domain.ResultBean

import com.google.gson.reflect.TypeToken

class BindResultType : TypeToken<ResultBean<*, BindOrRelationResult, *>>()
