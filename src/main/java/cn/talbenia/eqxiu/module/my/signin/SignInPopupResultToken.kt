package cn.talbenia.eqxiu.module.my.signin

import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.module.my.signin.domain.SignInBean
import cn.talbenia.eqxiu.module.my.signin.domain.SignInInfo
import com.google.gson.reflect.TypeToken

/**
 * 签到弹窗
 */
class SignInPopupResultToken : TypeToken<ResultBean<SignInBean,*,SignInInfo>>()
