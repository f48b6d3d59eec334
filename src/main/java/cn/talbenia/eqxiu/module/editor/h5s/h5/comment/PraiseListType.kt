/*
 * Gson type token for the praise list parsed in CommentPresenter.loadPraiseList.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.comment

import cn.talbenia.eqxiu.lib.common.domain.PraiseCommentBean

import com.google.gson.reflect.TypeToken

class PraiseListType : TypeToken<ArrayList<PraiseCommentBean>>()
