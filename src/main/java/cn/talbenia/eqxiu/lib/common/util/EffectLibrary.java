/*
 * Builds fixed lists of effect entries once, at class load, for the finger, scratch and transition
 * categories, plus a list of fingerprint images, and resolves an EffectBean back to one of these
 * entries. All lists are public, static and mutable; customEffects and extraEffects start empty
 * and are searched as they stand at lookup time. A bean is matched by its name for snowfall,
 * fireworks and the three transition types, and otherwise by comparing its image path with every
 * entry's path. The shared noEffect entry sits at index 0 of the finger, scratch and transition
 * lists.
 */
package cn.talbenia.eqxiu.lib.common.util;

import android.text.TextUtils;

import app.config2.DrawableRes;
import util.StringUtils;
import cn.talbenia.eqxiu.lib.common.domain.FingerprintBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.effect.EffectBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.effect.EffectImageBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 特效
 */
public class EffectLibrary {

    /**
     * Finger effect backgrounds; index 0 is noEffect and the rest get the "finger" type name in
     * the static block.
     */
    public static final List<EffectItem> fingerEffects = new ArrayList<>();
    /**
     * Searched both by findEffectByType and by the image-path scan; nothing in this class adds to
     * it.
     */
    public static final List<EffectItem> customEffects = new ArrayList<>();
    public static final List<EffectItem> extraEffects = new ArrayList<>();
    public static final List<EffectItem> scratchEffects = new ArrayList<>();
    public static final List<FingerprintBean> fingerprints = new ArrayList<>();
    public static final List<EffectItem> transitionEffects = new ArrayList<>();
    /**
     * One instance shared by several lists, so a change to it shows in each of them.
     */
    public static final EffectItem noEffect =
            new EffectItem("无特效", DrawableRes.icon_no_effect, "");


    //指纹
    static {
        noEffect.setEffectTypeName("无特效");
        fingerEffects.add(noEffect);
        EffectItem item1 = new EffectItem("粉红回忆", DrawableRes.effect_fingerprint_fen_hong_hui_yi, "//assets.example/c/images/bg1-877dca.jpg");
        fingerEffects.add(item1);
        EffectItem item2 = new EffectItem("深蓝花纹", DrawableRes.effect_fingerprint_shen_lan_hua_wen, "//assets.example/c/images/bg2-4907f6.jpg");
        fingerEffects.add(item2);
        EffectItem item3 = new EffectItem("淡绿清新", DrawableRes.effect_fingerprint_dan_lv_qing_xin, "//assets.example/c/images/bg3-529a3f.jpg");
        fingerEffects.add(item3);
        EffectItem item = new EffectItem("深紫典雅", DrawableRes.effect_fingerprint_shen_zi_dian_ya, "//assets.example/c/images/bg4-b62c29.jpg");
        fingerEffects.add(item);
        EffectItem item4 = new EffectItem("淡紫水滴", DrawableRes.effect_fingerprint_dan_zi_shui_di, "//assets.example/c/images/bg5-a84464.jpg");
        fingerEffects.add(item4);
        EffectItem item5 = new EffectItem("蓝白晶格", DrawableRes.effect_fingerprint_lan_bai_jing_ge, "//assets.example/c/images/bg6-22ff5b.jpg");
        fingerEffects.add(item5);
        EffectItem item6 = new EffectItem("蓝色水滴", DrawableRes.effect_fingerprint_lan_se_shui_di, "//assets.example/c/images/bg7-c1d03e.jpg");
        fingerEffects.add(item6);
        EffectItem item7 = new EffectItem("朦胧绿光", DrawableRes.effect_fingerprint_meng_long_lv_guang, "//assets.example/c/images/bg8-78b002.jpg");
        fingerEffects.add(item7);
        EffectItem item8 = new EffectItem("灰色金属", DrawableRes.effect_fingerprint_hui_se_jin_shu, "//assets.example/c/images/bg9-586e43.jpg");
        fingerEffects.add(item8);
        // Starts at 1 to skip noEffect, which must keep its own type name because the same object
        // also sits in the other lists.
        for (int i = 1; i < fingerEffects.size(); i++) {
            fingerEffects.get(i).setEffectTypeName("finger");
        }
        scratchEffects.add(noEffect);
        EffectItem item9 = new EffectItem("薄雾", DrawableRes.effct_smoke, "//assets.example/c/images/smoke-63031c.png");
        scratchEffects.add(item9);
        EffectItem item10 = new EffectItem("水滴", DrawableRes.effct_waterdrop, "//assets.example/c/images/waterdrop-962bf3.jpg");
        scratchEffects.add(item10);
        EffectItem item11 = new EffectItem("细沙", DrawableRes.effct_sand, "//assets.example/c/images/sand-84566f.jpg");
        scratchEffects.add(item11);
        EffectItem item12 = new EffectItem("白雪", DrawableRes.effct_snowground, "//assets.example/c/images/snowground-bf4aef.jpg");
        scratchEffects.add(item12);
        EffectItem item13 = new EffectItem("金沙", DrawableRes.effct_goldsand, "//assets.example/c/images/goldsand-48b782.jpg");
        scratchEffects.add(item13);
        EffectItem item14 = new EffectItem("模糊", DrawableRes.effct_mohu, "//assets.example/c/images/mohu-bd7510.jpg");
        scratchEffects.add(item14);
        EffectItem item15 = new EffectItem("花瓣", DrawableRes.effct_flowers, "//assets.example/c/images/flowers-e79814.jpg");
        scratchEffects.add(item15);
        EffectItem item16 = new EffectItem("落叶", DrawableRes.effct_leaves, "//assets.example/c/images/leaves-f5adcd.jpg");
        scratchEffects.add(item16);
        // Same skip as above: scratch entries after index 0 are tagged "scratch", and noEffect is
        // left untouched.
        for (int i = 1; i < scratchEffects.size(); i++) {
            scratchEffects.get(i).setEffectTypeName("scratch");
        }



        fingerprints.add(new FingerprintBean("粉色指纹", DrawableRes.fingerprint_pink, "//assets.example/c/images/zhiwen1-12c880.png"));
        fingerprints.add(new FingerprintBean("白色指纹", DrawableRes.fingerprint_white, "//assets.example/c/images/zhiwen2-c467ef.png"));
        fingerprints.add(new FingerprintBean("蓝色指纹", DrawableRes.fingerprint_blue, "//assets.example/c/images/zhiwen3-fa0c32.png"));

        // The order here fixes the indices used by findEffectForBean: 1 is gradient, 2 is gravity
        // and 3 is glassBreak, so inserting or reordering entries changes what those lookups
        // return.
        transitionEffects.add(noEffect);
        transitionEffects.add(new EffectItem("渐变", "gradient",
                DrawableRes.effect_icon_gradient,
                "//assets.example/c/images/snow-b3f304.png"));//渐变
        transitionEffects.add(new EffectItem("重力感应", "gravity",
                DrawableRes.effect_icon_gravity,
                "//assets.example/c/images/snow-b3f304.png"));//重力感应
        transitionEffects.add(new EffectItem("砸玻璃", "glassBreak",
                DrawableRes.effect_icon_broke_glasses,
                "//assets.example/c/images/snow-b3f304.png"));//砸玻璃

    }

    /**
     * 根据EffectBean的name找到对应的EffectItem
     * ps:需要注意数据的正确性
     */
    public static EffectItem findEffectForBean(EffectBean effectBean) {
        // effectBean must be non-null because its name is read at once. Snowfall and fireworks are
        // resolved by type name among customEffects only, so they return null until that list
        // holds a matching entry.
        if (TextUtils.equals("snowFly", effectBean.getName())) {
            return findEffectByType(effectBean.getName());//雪花
        }

        if (TextUtils.equals("fireWorks", effectBean.getName())) {
            return findEffectByType(effectBean.getName());//烟花
        }
        // Transition names map straight to the fixed list positions set up in the static block.
        if (TextUtils.equals("gradient", effectBean.getName())) {
            return transitionEffects.get(1);//渐变
        }
        if (TextUtils.equals("gravity", effectBean.getName())) {
            return transitionEffects.get(2);//重力感应
        }
        if (TextUtils.equals("glassBreak", effectBean.getName())) {
            return transitionEffects.get(3);//砸玻璃
        }
        // Any other name, including null, falls through to matching by image path.
        return findEffectByImage(effectBean.getEffectImageBean());
    }

    /**
     * 根据图片匹配特效库中对应的特效
     */
    private static EffectItem findEffectByImage
    (EffectImageBean effectImageBean) {
        if (null == effectImageBean) {
            return null;
        }

        // A fresh combined list is built on every call, so entries added later to any source list
        // are found. The concatenation order decides which entry wins when paths repeat: finger,
        // custom, scratch, transition, then extra.
        List<EffectItem> effectLibraryList = new ArrayList<EffectItem>();
        //手指部分
        effectLibraryList.addAll(fingerEffects);

        //自定义部分
        effectLibraryList.addAll(customEffects);
        //刮刮卡部分
        effectLibraryList.addAll(scratchEffects);
        //转场动画
        effectLibraryList.addAll(transitionEffects);
        //其他部分
        effectLibraryList.addAll(extraEffects);

        Iterator itr = effectLibraryList.iterator();
        while (itr != null && itr.hasNext()) {
            EffectItem effect = (EffectItem) itr.next();
            String localPath = effect.getPath();
            String path = effectImageBean.getPath();
            // The first entry with an equal path is returned; the three transition entries share
            // one image path, so a bean with that path resolves to the gradient entry.
            if (TextUtils.equals(localPath, path)) {
                return effect;
            }
        }
        return null;
    }

    /**
     * 根据特效类型匹配
     *
     * @param name 特效名称
     */
    public static EffectItem findEffectByType(String name) {
        // An empty name returns null at once; otherwise the first customEffects entry whose type
        // name equals the name is returned.
        if (StringUtils.isEmpty(name)) {
            return null;
        }

        for (int i = 0; i < customEffects.size(); i++) {
            if (name.equals(customEffects.get(i).getEffectTypeName())) {
                return customEffects.get(i);
            }
        }

        return null;
    }


}
