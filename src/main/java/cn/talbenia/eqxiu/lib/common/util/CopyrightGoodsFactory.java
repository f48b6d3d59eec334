package cn.talbenia.eqxiu.lib.common.util;

import android.text.TextUtils;

import util.StringUtils;
import cn.talbenia.eqxiu.lib.common.domain.CopyrightGoodsInfo;
import cn.talbenia.eqxiu.lib.common.domain.Font;
import cn.talbenia.eqxiu.lib.common.domain.MallMusic;
import cn.talbenia.eqxiu.lib.common.domain.MaterialBrand;
import cn.talbenia.eqxiu.lib.common.domain.Photo;
import cn.talbenia.eqxiu.lib.common.domain.ProductTypeMap;

/**
 * 版权素材工厂
 */

public final class CopyrightGoodsFactory {

    /**
     * Single shared instance; the private constructor below keeps callers from creating others.
     */
    public static final CopyrightGoodsFactory INSTANCE = new CopyrightGoodsFactory();

    private CopyrightGoodsFactory(){

    }

    /**
     * 字体素材加工详情
     * @param type 类型
     * @param font 素材
     * @return CopyrightGoodsInfo
     */
    public final CopyrightGoodsInfo toFontGoods(int type, Font font){

        CopyrightGoodsInfo info = new CopyrightGoodsInfo();
        // Every font field is guarded on its own, so a null font yields a record whose id, code,
        // price, source id, brand and title are null and whose official flag is false.
        info.setId(font != null ? String.valueOf(font.getId()) : null);
        info.setCode(font != null ? font.getCode() : null);
        info.setPrice(font != null ? Integer.valueOf(font.getPrice()) : null);
        info.setSourceId(font != null ? font.getSourceId() : null);
        // The official flag is true when either the source id or the code is non-empty; for
        // example, an empty source id with a code of "F1" still gives true.
        if(type == 3){
            info.setOfficial(!StringUtils.isEmpty(font != null ? font.getSourceId() : null) ||
                    !StringUtils.isEmpty(font != null ? font.getCode() : null));
        }else{
            info.setOfficial(
                    !StringUtils.isEmpty(font != null ? font.getSourceId() : null) ||
                            !StringUtils.isEmpty(font != null ? font.getCode() : null));
        }
        info.setBrandId(font != null && font.getBrand() != null ? font.getBrand().getId() : null);
        info.setBrandName(font != null && font.getBrand() != null ? font.getBrand().getName() : null);
        info.setType("字体");
        info.setTitle(font != null ?  font.getTitle() : null);
        // The woff path takes priority; the authorized ttf path is used only when the woff path is
        // empty.
        if(!StringUtils.isEmpty(font != null ? font.getWoff_path() : null)){
            info.setPath(font != null? font.getWoff_path() : null);
        }else{
            info.setPath(font != null? font.getAuthedttf_path() : null);
        }
        return info;
    }

    /**
     * 音乐素材加工详情
     * @param music MallMusic
     * @return CopyrightGoodsInfo
     */
    public final CopyrightGoodsInfo toMusicGoods(MallMusic music){

        CopyrightGoodsInfo info = new CopyrightGoodsInfo();
        // The Integer is boxed before String.valueOf, so a null music makes the id the text "null"
        // rather than a null id.
        info.setId(String.valueOf(music != null ? Integer.valueOf(music.getId()) : null));
        info.setCode(music != null ? music.getCode() : null);
        info.setPrice(music != null ? Integer.valueOf(music.getPrice()) : null);
        info.setSourceId(music != null ? music.getSourceId() : null);
        info.setOfficial(!StringUtils.isEmpty(music != null ? music.getSourceId() : null) ||
                !StringUtils.isEmpty(music != null ? music.getCode() : null));
        // Brand fields are set only when a brand exists; otherwise this method leaves them unset.
        if((music != null ? music.getBrand() : null) != null){
            info.setBrandId(String.valueOf(music.getBrand().getId()));
            info.setBrandName(music.getBrand().getName().toString());
        }
        info.setType("音乐");
        info.setTitle(music != null ?  music.getTitle() : null);
        info.setPath(music != null ? music.getPath() : null);
        // Music records are the only ones here that set the from field, always to a fixed
        // unknown-source label.
        info.setFrom("未知");
        return info;
    }

    /**
     * 图片素材加工详情
     * @param type 类型
     * @param photo 素材
     * @return CopyrightGoodsInfo
     */
    public final CopyrightGoodsInfo toPhotoGoods(int type, Photo photo){

        // A null photo produces no record at all, so callers must handle a null return.
        if(photo == null){
            return null;
        }
        CopyrightGoodsInfo info = new CopyrightGoodsInfo();
        info.setId(photo.getId());
        info.setCode(photo.getCode());
        info.setPrice(photo.getPrice());
        info.setSourceId(photo.getSourceId());

        if(type == 3){
            info.setOfficial(!StringUtils.isEmpty(photo.getSourceId()) ||
                    !StringUtils.isEmpty(photo.getCode()));
        }else{
            info.setOfficial(
                    !StringUtils.isEmpty(photo.getSourceId()) ||
                            !StringUtils.isEmpty(photo.getCode()));
        }
        info.setBrandId(photo.getBrand() != null ? photo.getBrand().getId() : null);
        info.setBrandName(photo.getBrand() != null ? photo.getBrand().getName() : null);
        info.setType("图片");
        info.setTitle(photo.getTitle());
        // The record path prefers the plain path and falls back to the authorized one, while the
        // product type map below uses the opposite order; a photo with both paths gets the plain
        // path here and the authorized path in the map.
        if(!StringUtils.isEmpty(photo.getPath())){
            info.setPath(photo.getPath());
        }else{
            info.setPath(photo.getAuthedPath());
        }
        info.setHasCopyright(photo.getHasCopyright());

        ProductTypeMap productTypeMap = new ProductTypeMap();
        productTypeMap.setPath(!TextUtils.isEmpty(photo.getAuthedPath()) ? photo.getAuthedPath() : photo.getPath());
        productTypeMap.setTmbPath(photo.getTmpPath());
        info.setProductTypeMap(productTypeMap);
        return info;
    }
}
