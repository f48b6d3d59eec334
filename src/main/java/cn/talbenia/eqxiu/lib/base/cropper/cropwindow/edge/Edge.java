package cn.talbenia.eqxiu.lib.base.cropper.cropwindow.edge;

/**
 * The four edges of the crop window, each holding its current coordinate (x for LEFT/RIGHT,
 * y for TOP/BOTTOM) in view pixels.
 */
public enum Edge {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM;

    private float coordinate;

    public float getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(float coordinate) {
        this.coordinate = coordinate;
    }

    public void offset(float distance) {
        coordinate += distance;
    }
}
