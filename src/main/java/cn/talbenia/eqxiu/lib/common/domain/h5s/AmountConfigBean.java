package cn.talbenia.eqxiu.lib.common.domain.h5s;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Amount settings of a reward element: the type and the preset amounts (yuan, as text).
 */
public class AmountConfigBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int type;
    private ArrayList<String> amounts;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ArrayList<String> getAmounts() {
        return amounts;
    }

    public void setAmounts(ArrayList<String> amounts) {
        this.amounts = amounts;
    }
}
