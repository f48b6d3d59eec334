package cn.talbenia.eqxiu.lib.common.login.base

/**
 * How the user last logged in; its name is stored under this class's simple name.
 */
enum class LastLoginType {
    COMMON,
    WEIXIN,
    QQ
}
