/*
 * Holds a voting ranking setting, an allow flag and a color, and converts it to and from an
 * org.json object.
 */
package cn.talbenia.eqxiu.lib.common.domain.h5s;

import java.io.Serializable;

import org.json.JSONObject;

public class CheckVotingRankingBean implements Serializable {
    private static final long serialVersionUID = -1L;
    private Boolean isAllow;
    private String color;

    /**
     * Writes only the fields that are set, so an unset bean gives an empty object; put errors are
     * ignored.
     */
    public JSONObject getCheckVotingRankingJSONObject() {
        JSONObject votingTemplateJsonObject = new JSONObject();

        try {
            if (isAllow != null)
                votingTemplateJsonObject.put("isAllow", isAllow);
            if (color != null)
                votingTemplateJsonObject.put("color", color);
        } catch (Exception ignored) {

        }

        return votingTemplateJsonObject;
    }

    /**
     * Sets only the keys present in the input, which must be non-null.
     */
    public void parseVotingRanking(JSONObject votingRankingJsonObject) {
        if (votingRankingJsonObject.has("isAllow"))
            setAllow(votingRankingJsonObject.optBoolean("isAllow"));
        if (votingRankingJsonObject.has("color"))
            setColor(votingRankingJsonObject.optString("color"));
    }

    public String getColor() {
        return color;
    }

    /**
     * Unboxes the Boolean field, so it must be set by setAllow or parseVotingRanking before this
     * is called.
     */
    public boolean isAllow() {
        return isAllow;
    }

    public void setAllow(boolean allow) {
        isAllow = allow;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
