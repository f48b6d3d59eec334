package cn.talbenia.eqxiu.lib.common.domain;

import java.io.Serializable;

/**
 * A place shown by a map element: label, address, coordinates and zoom (as text); the map image URL of the static map API once built.
 */
public class MapLocation implements Serializable {
    private static final long serialVersionUID = 1L;

    private String label;
    private String address;
    private String detailAddress;
    private double lat;
    private double lng;
    private String zoom;
    private String baiduMapApiUrl;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getZoom() {
        return zoom;
    }

    public void setZoom(String zoom) {
        this.zoom = zoom;
    }

    public String getBaiduMapApiUrl() {
        return baiduMapApiUrl;
    }

    public void setBaiduMapApiUrl(String baiduMapApiUrl) {
        this.baiduMapApiUrl = baiduMapApiUrl;
    }
}
