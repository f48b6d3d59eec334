/*
 * Serializable holder for a single callback id string, reached through its getter and setter,
 * which stays null until set.
 */
package cn.talbenia.eqxiu.lib.common.domain;

import java.io.Serializable;

public class CallbackManyBean implements Serializable{

    private static final long serialVersionUID = 1080536479981928434L;
    
    private String callBackId;

    public String getCallBackId() {
        return callBackId;
    }

    public void setCallBackId(String callBackId) {
        this.callBackId = callBackId;
    }

}
