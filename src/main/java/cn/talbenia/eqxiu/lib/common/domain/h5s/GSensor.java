/*
 * Stores a flag, a direction string and an optional distance, and converts them to and from a JSON
 * object under the keys isUsed, direction and distance.
 */
package cn.talbenia.eqxiu.lib.common.domain.h5s;

import java.io.Serializable;

import org.json.JSONObject;

public class GSensor implements Serializable {

    private static final long serialVersionUID = -3062946462668145739L;
    private boolean isUsed;
    private String direction;
    private Double distance;

    public JSONObject getGSensorObj() {
        JSONObject gsensorObj = new JSONObject();
        try {
            gsensorObj.put("isUsed", isUsed);
            gsensorObj.put("direction", direction);
            // org.json drops a key whose value is null, so an unset direction or distance is left
            // out of the output.
            gsensorObj.put("distance", distance);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return gsensorObj;
    }

    public void parseGSensorObj(JSONObject obj) {
        if (obj == null) {
            return;
        }
        // Keys are read in order, so a wrongly typed isUsed throws before direction and distance
        // are read; absent keys keep their old values.
        try {
            if (obj.has("isUsed")) {
                this.isUsed = obj.getBoolean("isUsed");
            }
            if (obj.has("direction")) {
                this.direction = obj.getString("direction");
            }
            if (obj.has("distance")) {
                this.distance = obj.getDouble("distance");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getDirection() {
        return direction;
    }

    public Double getDistance() {
        // An unset distance reads as 0 here, while the JSON output still leaves it out.
        return distance == null ? 0 : distance;
    }

    public boolean isUsed() {
        return isUsed;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public void setUsed(boolean used) {
        this.isUsed = used;
    }
}
