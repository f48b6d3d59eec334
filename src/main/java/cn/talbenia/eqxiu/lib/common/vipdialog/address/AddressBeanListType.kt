/*
 * Carries the full generic type ArrayList<AddressBean> so address lists can be parsed from JSON.
 */
package cn.talbenia.eqxiu.lib.common.vipdialog.address

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class AddressBeanListType: TypeToken<ArrayList<AddressBean>>(){
}
