/*
 * Shows a map element as a Tencent map with one labelled marker that the user cannot pan or tap.
 * getContentView builds the map from the element's properties (latitude, longitude, zoom text,
 * address) and its content label, then centres and zooms once the map reports it has loaded.
 * updateLocation later replaces the marker and writes a chosen location back into the element's
 * properties and css. The coordinate, zoom, address and label fields are shared by both paths and
 * by the load listener, which reads them only when it fires. The map is destroyed when the widget
 * leaves the window.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.editor.cover.CoverWidgetHost;
import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.common.domain.MapLocation;
import cn.talbenia.eqxiu.lib.common.domain.h5s.CssBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PropertiesBean;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget;

import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

import app.res4.ColorRes;
import app.res4.DrawableRes;
import app.res4.LayoutIds;
import app.res4.ViewIds;

import util.StringUtils;
import util.ColorUtils;
import app.util.ViewUtils;
import app.util.Logger;

public class MapElementView extends BaseWidget {
    private MapView mapView;

    /**
     * Marker position, also read by the load listener; a change made before the map loads moves
     * where it centres.
     */
    private double lat;
    private double lng;
    /**
     * Zoom is kept as text and turned into a whole level only when applied to the map.
     */
    private String zoom;
    private String address;
    private String label;//标签选择的是content，不是css里的

    private Bitmap bitmap;

    private Matrix matrix = new Matrix();

    public MapElementView(Context context, ElementBean element) {
        super(context, element);
    }

    public MapElementView(Context context, ElementBean element, int[] icons) {
        super(context, element, icons);
    }

    /**
     * A null location does nothing. This uses mapView directly, so getContentView must already
     * have run. All overlays are cleared before the new marker is added, so only one marker is
     * left on the map.
     */
    public void updateLocation(MapLocation mapLocation) {
        if (mapLocation == null) {
            return;
        }
        mapView.getMap().clearAllOverlays();
        lat = mapLocation.getLat();
        lng = mapLocation.getLng();
        zoom = mapLocation.getZoom();
        address = mapLocation.getAddress();
        label = mapLocation.getLabel();
        // Labels longer than 10 characters are cut to their first 10 plus "...", e.g. a
        // 12-character label shows 10 characters and the dots; a null label stays null.
        String title = label != null && label.length() > 10 ? label.substring(0, 10) + "..." : label;
        TencentMap tencentMap = mapView.getMap();
        // Scale controls are turned on here, while the first build in getContentView turns them
        // off.
        mapView.getUiSettings().setScaleControlsEnabled(true);
        tencentMap.addMarker(new MarkerOptions().position(new LatLng(lat, lng)).icon(BitmapDescriptorFactory.fromResource(DrawableRes.navigation)).anchor(0.5f, 0.5f).title(title)).showInfoWindow();
        mapView.getMap().setCenter(new LatLng(lat, lng));
        // The zoom text is parsed as a float and truncated, e.g. "14.7" gives level 14; null,
        // empty or non-numeric text throws, is logged and gives level 11.
        try {
            mapView.getMap().setZoom((int) Float.parseFloat(zoom));
        } catch (Exception e) {
            Logger.error(e);
            mapView.getMap().setZoom(11);
        }

        // A missing properties bean is replaced by a new one so the location can still be stored
        // on the element.
        PropertiesBean propertiesBean = element.getProperties();
        if (propertiesBean == null) {
            propertiesBean = new PropertiesBean();
        }
        propertiesBean.setLat(lat);
        propertiesBean.setLng(lng);
        propertiesBean.setAddress(address);
        propertiesBean.setZoom(zoom);
        CssBean cssBean = element.getCss();
        // The label goes into both css content and element content, and the address into both
        // properties and css, so either place reads the same values.
        cssBean.setContent(label);
        cssBean.setAddress(address);
        element.setContent(label);
        element.setCss(cssBean);
        element.setProperties(propertiesBean);
        getElement().update(element);

    }

    public String getAddress() {
        return address;
    }

    public String getLabel() {
        return label;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public MapView getMapView() {
        return mapView;
    }

    public String getZoom() {
        return zoom;
    }

    /**
     * The map view is disabled, unfocusable and unclickable, and onInterceptTouchEvent takes every
     * touch, so the map acts as a still picture inside the widget.
     */
    @Override
    protected View getContentView() {
        mapView = new MapView(activity);
        mapView.setBackgroundColor(activity.getResources().getColor(ColorRes.transparent));
        mapView.setHorizontalScrollBarEnabled(false);
        mapView.setVerticalScrollBarEnabled(false);
        mapView.setFocusable(false);
        mapView.setClickable(false);
        mapView.setEnabled(false);

        // Each marker's info window is inflated from a layout; a non-empty title gets a white
        // rounded background and the text, while an empty one leaves the label transparent so no
        // bubble shows.
        mapView.getMap().setInfoWindowAdapter(new TencentMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                View view = ViewUtils.inflate(LayoutIds.layout_map_label);
                TextView tvLabel = (TextView) view.findViewById(ViewIds.tv_label);
                if (!TextUtils.isEmpty(marker.getTitle())) {
                    tvLabel.setBackgroundResource(DrawableRes.shape_rect_white_r4);
                    tvLabel.setText(marker.getTitle());
                } else {
                    tvLabel.setBackgroundColor(ViewUtils.getColor(ColorRes.transparent));
                }
                return view;
            }

            @Override
            public void onInfoWindowDettached(Marker marker, View view) {

            }
        });
        String backColor = element.getCss().getBackgroundColor();
        if (!StringUtils.isEmpty(backColor)) {
            mapView.setBackgroundColor(ColorUtils.parseColor(backColor));
        }
        PropertiesBean propertiesBean = element.getProperties();
        // Without properties the marker falls back to fixed coordinates, zoom "0" and an empty
        // address; "0" parses to level 0, so the fallback to 11 does not apply.
        lng = propertiesBean != null ? propertiesBean.getLng() : 116.2821292877;
        lat = propertiesBean != null ? propertiesBean.getLat() : 40.043447861;
        zoom = propertiesBean != null ? propertiesBean.getZoom() : "0";
        address = propertiesBean != null ? propertiesBean.getAddress() : "";
        // The label comes from the element's content, not from its css, matching what
        // updateLocation writes.
        label = element.getContent();
        String title = label != null && label.length() > 10 ? label.substring(0, 10) + "..." : label;
        mapView.getUiSettings().setScaleControlsEnabled(false);
        mapView.getMap().addMarker(new MarkerOptions().position(new LatLng(lat, lng)).icon(BitmapDescriptorFactory.fromResource(DrawableRes.navigation)).anchor(0.5f, 0.5f).title(title)).showInfoWindow();
        // Centre and zoom wait for the map to finish loading and use the field values at that
        // moment, so updates made before loading are the ones applied.
        mapView.getMap().setOnMapLoadedListener(new TencentMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                if (mapView != null) {
                    mapView.getMap().setCenter(new LatLng(lat, lng));
                    try {
                        mapView.getMap().setZoom((int) Float.parseFloat(zoom));
                    } catch (Exception e) {
                        Logger.error(e);
                        mapView.getMap().setZoom(11);
                    }
                }
            }
        });
        return mapView;
    }

    @Override
    protected void drawExtras(Canvas canvas) {
    }

    @Override
    protected void onDetachedFromWindow() {
        // The bitmap is recycled and cleared if it holds one, then mapView.onDestroy releases the
        // map before the parent's own detach handling runs.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Returning true claims every touch for this widget, so the map child never receives one and
     * cannot be panned or zoomed by gestures.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    /**
     * These setters only change fields; the map is not moved until something reads them, such as
     * the load listener.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setZoom(String zoom) {
        this.zoom = zoom;
    }

    /**
     * The copy is a fresh map widget for the copied element; unlike the link widget, no triggers
     * are touched.
     */
    @Override
    protected BaseWidget createWidgetCopy(BaseActivity activity, ElementBean element, CoverWidgetHost pageBean) {
        return new MapElementView(activity, element);
    }
}
