package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

/**
 * 通用数据响应体
 *
 * @param <L> 集合类型
 * @param <M> Map类型
 * @param <O> 对象类型
 */
class ResultBean<L, M, O> : Serializable {

    /**
     * Pins the serialized form; changing it makes earlier copies fail to read. Values in list, map
     * and obj must be Serializable too, or writing the instance throws NotSerializableException.
     */
    companion object {

        /**
         * 版本号
         */
        private const val serialVersionUID = 4288220925144688135L
    }

    /**
     * 状态编码
     */
    var code = 0
    /**
     * 数据集合
     */
    var list: List<L>? = null
    /**
     * 返回Map
     */
    var map: M? = null
    /**
     * 提示消息
     */
    var msg: String? = null
    /**
     * 返回Bean
     */
    var obj: O? = null
    /**
     * 是否操作成功
     */
    var success = false

    /**
     * 是否有列表数据
     *
     * @return 是否有数据
     */
    val hasListData: Boolean
        get() = !(list == null || list!!.isEmpty())

    /**
     * 是否是成功的状态码
     *
     * @return 是否是成功的状态码
     */
    val isSuccessCode: Boolean
        get() = code == 200

    /**
     * 是否是成功的状态码同时拥有列表数据
     *
     * @return 是否是成功的状态码同时拥有列表数据
     */
    val successAndHasListData: Boolean
        get() = isSuccessCode && hasListData
}
