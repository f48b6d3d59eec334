/*
 * Subclassing TypeToken keeps the ArrayList<PraiseCommentBean> type so Gson can deserialize
 * comment lists.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.comment

import cn.talbenia.eqxiu.lib.common.domain.PraiseCommentBean

import com.google.gson.reflect.TypeToken

class CommentListType : TypeToken<ArrayList<PraiseCommentBean>>()
