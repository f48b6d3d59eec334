/*
 * Lists the video transition effects, each with a lookup key, an equal value, a display label and
 * a url that no entry sets. getByKey maps a key back to its entry.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.edittype

enum class VideoTransEnums(val key: String, val value: String, val desc: String, val url: String = "") {
    NONE("none", "none", "无"),
    FADE("fade", "fade", "淡入淡出"),

    DISPLACEMENT("WaterDrop", "WaterDrop", "水滴"),
    SIMPLEZOOM("simplezoom", "simplezoom", "放大镜"),
    LINEARBLUR("linearblur", "linearblur", "线性模糊"),
    GLITCHMEMORIES("Glitchmemories", "Glitchmemories", "故障记忆"),

    STEREOVIEWER("stereoviewer", "stereoviewer", "3D播放"),
    LUMINANCE_MELT("luminance_melt", "luminance_melt", "线条溶解"),
    MORPH("morph", "morph", "时光倒流"),
    CIRCLECROP("circlecrop", "circlecrop", "中心放大"),
    CROSSZOOM("crosszoom", "crosszoom", "冲击模糊"),
    DREAMY("Dreamy", "Dreamy", "梦醒时分"),

    MOSAIC("mosaic", "mosaic", "九格特写"),
    WINDOWBLINDS("Windowblinds", "Windowblinds", "横线渐变"),
    GLITCHDISPLACE("Glitchdisplace", "Glitchdisplace", "黑白叠片"),
    DREAMYZOOM("Dreamyzoom", "Dreamyzoom", "时空穿梭"),

    BURN("Burn", "Burn", "激情燃烧"),
    COLORPHASE("colorphase", "colorphase", "怀旧叠片"),
    CROSSWARP("crosswarp", "crosswarp", "时光扭曲"),
    PIXELIZE("pixelize", "pixelize", "马赛克"),

    ROTATE_SCALE_FADE("rotate_scale_fade", "rotate_scale_fade", "超级旋转"),
    SWAP("swap", "swap", "屏幕切换"),
    WIND("wind", "wind", "风之痕");


    /**
     * Keys are matched ignoring case, so "waterdrop" finds DISPLACEMENT, and an unknown key
     * returns NONE instead of failing. Because this is an instance method, it can be called on any
     * entry.
     */
    fun getByKey(key: String) : VideoTransEnums {
        VideoTransEnums.values().forEach {
            if (it.key.equals(key, true)) return it
        }
        return NONE
    }
}
