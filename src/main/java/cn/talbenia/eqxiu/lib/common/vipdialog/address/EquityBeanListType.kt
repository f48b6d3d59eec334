/*
 * Carries the full generic type ArrayList<EquityBean> so equity lists can be parsed from JSON.
 */
package cn.talbenia.eqxiu.lib.common.vipdialog.address

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class EquityBeanListType: TypeToken<ArrayList<EquityBean>>(){
}
