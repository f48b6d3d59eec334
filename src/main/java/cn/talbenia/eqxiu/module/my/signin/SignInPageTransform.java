/*
 * Fixes the shared base page transform's two float parameters at 1.0f and 0.86f.
 */
package cn.talbenia.eqxiu.module.my.signin;

import cn.talbenia.eqxiu.lib.base.base.EqxBasePageTransform;

/**
 * 签到页面转场效果
 */
public final class SignInPageTransform extends EqxBasePageTransform {

    public SignInPageTransform() {
        super(1.0f, 0.86f);
    }
}
