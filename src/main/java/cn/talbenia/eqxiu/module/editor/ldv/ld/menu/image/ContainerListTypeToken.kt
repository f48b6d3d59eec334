package cn.talbenia.eqxiu.module.editor.ldv.ld.menu.image

import cn.talbenia.eqxiu.lib.common.domain.CopyrightGoodsInfo

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

/**
 * Named subclass keeps the element type for Gson at runtime.
 */
class ContainerListTypeToken : TypeToken<ArrayList<CopyrightGoodsInfo>>()
