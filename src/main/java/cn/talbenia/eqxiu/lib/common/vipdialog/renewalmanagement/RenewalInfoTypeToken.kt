/*
 * Carries the full RenewalInfo type so JsonUtils.fromJson can build that class.
 */
package cn.talbenia.eqxiu.lib.common.vipdialog.renewalmanagement

import com.google.gson.reflect.TypeToken

class RenewalInfoTypeToken : TypeToken<RenewalInfo>()
