// Stand-in for the Tencent raster map SDK's marker icon (com.tencent.mapsdk.raster.model); the stand-in map draws no icons.
package com.tencent.mapsdk.raster.model;

public class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
