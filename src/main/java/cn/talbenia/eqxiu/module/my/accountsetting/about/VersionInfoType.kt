/*
 * Carries UpdateVersionInfo's generic type so JsonUtils can parse version responses.
 */
package cn.talbenia.eqxiu.module.my.accountsetting.about

import cn.talbenia.eqxiu.lib.common.domain.UpdateVersionInfo

import com.google.gson.reflect.TypeToken

class VersionInfoType : TypeToken<UpdateVersionInfo>()
