package cn.talbenia.eqxiu.lib.common.statistic.data;

/**
 * One ad exposure to report: ad id, slot (position id), material and its index in the list.
 */
public class AdExposureBean {
    private String adId;
    private String positionId;
    private int materialId;
    private int position;

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public int getMaterialId() {
        return materialId;
    }

    public void setMaterialId(int materialId) {
        this.materialId = materialId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
