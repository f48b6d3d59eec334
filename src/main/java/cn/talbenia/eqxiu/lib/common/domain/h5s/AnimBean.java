/*
 * Holds a page element's list of animations parsed from a JSON array and rebuilds that array on
 * demand. parseAnim keeps an EqxJSONArray built from the input and creates one AnimSubBean per
 * entry. getAnimJSONArray empties the kept array and refills it from those beans.
 */
package cn.talbenia.eqxiu.lib.common.domain.h5s;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnimBean implements Serializable {
    private static final long serialVersionUID = 6018240870384620106L;
    private ArrayList<AnimSubBean> animBean;
    private EqxJSONArray originalJson;

    /**
     * Reuses originalJson when present, removing from the end until it is empty, so every call
     * returns the same mutated array object. animBean must be non-null, as it is after parseAnim
     * of a non-empty array or after setAnimBean.
     */
    public JSONArray getAnimJSONArray() {
        JSONArray animJosnArray;
        if (originalJson != null) {
            animJosnArray = originalJson;
            while (animJosnArray.length() > 0) {
                animJosnArray.remove(animJosnArray.length() - 1);
            }
        } else {
            animJosnArray = new JSONArray();
        }
        for (AnimSubBean animSub : animBean) {
            animJosnArray.put(animSub.getAnimSubJSONObject());
        }
        return animJosnArray;
    }

    public void parseAnim(JSONArray animJosnArray) {
        try {
            // A null or empty array changes nothing, leaving earlier state in place. A
            // JSONException mid-loop leaves animBean holding the entries parsed so far.
            if (animJosnArray != null && animJosnArray.length() > 0) {
                this.originalJson = new EqxJSONArray(animJosnArray);
                animBean = new ArrayList<AnimSubBean>();
                for (int i = 0; i < animJosnArray.length(); i++) {
                    JSONObject animSubObj = animJosnArray.getJSONObject(i);
                    AnimSubBean subAnimBean = new AnimSubBean();
                    subAnimBean.parseAnimSub(animSubObj);
                    animBean.add(subAnimBean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public ArrayList<AnimSubBean> getAnimBean() {
        return animBean;
    }

    public EqxJSONArray getOriginalJson() {
        return originalJson;
    }

    public void setAnimBean(ArrayList<AnimSubBean> animBean) {
        this.animBean = animBean;
    }

    public void setOriginalJson(EqxJSONArray originalJson) {
        this.originalJson = originalJson;
    }

}
