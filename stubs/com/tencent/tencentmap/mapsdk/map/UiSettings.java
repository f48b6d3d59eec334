// Stand-in for the Tencent raster map SDK's UI settings (com.tencent.tencentmap.mapsdk.map); the stand-in map draws no controls.
package com.tencent.tencentmap.mapsdk.map;

public class UiSettings {

    public void setScaleControlsEnabled(boolean enabled) {
    }
}
