/*
 * Page transform that only passes the fixed values 1f and 0.95f to EqxBasePageTransform.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.saveimage;

import cn.talbenia.eqxiu.lib.base.base.EqxBasePageTransform;

public class SaveAsImagePageTransform extends EqxBasePageTransform {
    public SaveAsImagePageTransform() {
        super(1f, 0.95f);
    }
}
