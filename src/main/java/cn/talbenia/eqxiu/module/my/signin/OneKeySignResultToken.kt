package cn.talbenia.eqxiu.module.my.signin

import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.module.my.signin.domain.OneKeyGetSignItemBean
import cn.talbenia.eqxiu.module.my.signin.domain.SignItemBean
import com.google.gson.reflect.TypeToken

/**
 * 一键领取
 */
class OneKeySignResultToken : TypeToken<ResultBean<SignItemBean,OneKeyGetSignItemBean,Int>>() {

}
