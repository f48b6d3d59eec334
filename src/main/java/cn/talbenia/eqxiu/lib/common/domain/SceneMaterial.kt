package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

/**
 * 素材
 * @property coverMaterial 作品封面
 * @property bgAudioMaterial 作品背景音乐
 */
data class SceneMaterial(
    var coverMaterial: CopyrightGoodsInfo? = null,
    var bgAudioMaterial: CopyrightGoodsInfo? = null
) : Serializable {
    /**
     * Fixed ID: fields added later deserialize as null, not defaults.
     */
    companion object {
        private const val serialVersionUID = 1L
    }
}
