/*
 * Page transform built on EqxBasePageTransform with the fixed arguments 1.0f and 0.88f.
 */
package cn.talbenia.eqxiu.module.main.video.simple;

import cn.talbenia.eqxiu.lib.base.base.EqxBasePageTransform;

public class VideoTemplateTransform extends EqxBasePageTransform {

    public VideoTemplateTransform() {
        super(1.0f, 0.88f);
    }
}
