/*
 * Shows a map element as a static, non-interactive preview in the editor. getContentView inflates
 * the map layout, fills the two lateinit fields and turns off input and scale controls, so it must
 * run before setViewData, which reads those fields. setViewData sizes the container from the
 * element's scaled CSS and replaces any earlier marker with one at the element's coordinates,
 * labelled with its shortened content. It then centres the map there and applies the zoom.
 * MapInfoWindowAdapter draws that label.
 */
package cn.talbenia.eqxiu.module.editor.h5s.lp.map

import android.content.Context
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import app.page.LayoutConfig
import res.ColorRes
import res.DrawableRes
import app.res4.LayoutIds
import app.res4.ViewIds
import util.StringUtils
import app.util.ViewUtils

import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.module.editor.h5s.lp.widget.LpWidget

import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory
import com.tencent.mapsdk.raster.model.LatLng
import com.tencent.mapsdk.raster.model.Marker
import com.tencent.mapsdk.raster.model.MarkerOptions
import com.tencent.tencentmap.mapsdk.map.MapView
import com.tencent.tencentmap.mapsdk.map.TencentMap

class LpMapWidget(context: Context, elementBean: ElementBean?) : LpWidget(context, elementBean) {

    lateinit var contentView: FrameLayout
    lateinit var mapView: MapView

    /**
     * Size and offset are the element's CSS values times LayoutConfig.INSTANCE.contentScale, truncated;
     * with css width 320 and scale 1.5 the width is 480. Each is 0 when there is no element bean.
     */
    private val contentHeight: Int
        get() = if (elementBean == null) {
            0
        } else {
            (elementBean!!.css.height * LayoutConfig.INSTANCE.contentScale).toInt()
        }

    private val contentLeft: Int
        get() = if (elementBean == null) {
            0
        } else {
            (elementBean!!.css.left * LayoutConfig.INSTANCE.contentScale).toInt()
        }

    private val contentWidth: Int
        get() = if (elementBean == null) {
            0
        } else {
            (elementBean!!.css.width * LayoutConfig.INSTANCE.contentScale).toInt()
        }

    override fun setViewData(elementBean: ElementBean) {
        // The cast assumes the content view sits in a LinearLayout; params of any other type throw
        // ClassCastException. The margins put 10dp of space above and below the map.
        val params = contentView?.layoutParams as LinearLayout.LayoutParams
        params.width = contentWidth
        params.height = contentHeight
        params.leftMargin = contentLeft
        params.topMargin = ViewUtils.dpToPx(10)
        params.bottomMargin = ViewUtils.dpToPx(10)
        contentView?.layoutParams = params

        // Clearing first means repeated calls leave a single marker rather than piling them up.
        mapView?.map?.clearAllOverlays()
        val latitude = elementBean.properties.lat
        val longitude = elementBean.properties.lng
        val zoom = elementBean.properties.zoom
        elementBean.properties.address
        var content = elementBean.content
        // A label longer than 10 characters is cut to 10 plus an ellipsis, so "Central Park East
        // Gate" (22 chars) becomes "Central Pa...". A null label or one of 10 or fewer characters
        // is kept as is.
        if (content != null && content.length > 10) {
            content = content.substring(0, 10) + "..."
        }

        val mMap = mapView?.map
        // getContentView turns scale controls off, so they appear only once data has been bound
        // here.
        mapView?.uiSettings?.setScaleControlsEnabled(true)
        // Anchor (0.5, 0.5) centres the icon on the coordinate instead of placing its corner
        // there.
        val mMarker = mMap?.addMarker(
                MarkerOptions()
                        .position(LatLng(latitude, longitude))
                        .icon(BitmapDescriptorFactory.fromResource(DrawableRes.navigation))
                        .anchor(0.5f, 0.5f)
                        .title(content)
        )
        // The info window is drawn by MapInfoWindowAdapter from the marker title.
        mMarker?.showInfoWindow()
        mapView?.map?.setCenter(LatLng(latitude, longitude))
        // Zoom arrives as a string. When it is empty the map keeps its current zoom, and a value
        // that is not an integer makes toInt throw NumberFormatException.
        if (!StringUtils.isEmpty(zoom)) {
            mapView?.map?.setZoom(zoom.toInt())
        }
    }

    override fun getContentView(): View? {
        contentView = ViewUtils.inflate(LayoutIds.view_lp_map_widget_content) as FrameLayout
        mapView = contentView.findViewById(ViewIds.lp_mapview)
        // Disabling focus, clicks and the view itself, together with intercepting touches below,
        // keeps the map from reacting to user input.
        mapView?.run {
            setBackgroundColor(ViewUtils.getColor(ColorRes.transparent))
            isHorizontalScrollBarEnabled = false
            isVerticalScrollBarEnabled = false
            isFocusable = false
            isClickable = false
            isEnabled = false
            val mapInfoWindowAdapter = MapInfoWindowAdapter()
            map.setInfoWindowAdapter(mapInfoWindowAdapter)
            uiSettings.setScaleControlsEnabled(false)
        }
        return contentView
    }

    // Consume every touch so the embedded map stays a static preview
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return true
    }


    /**
     * A non-empty title gets a white rounded label. An empty or null title gets a transparent
     * background, so no visible bubble appears.
     */
    class MapInfoWindowAdapter internal constructor() : TencentMap.InfoWindowAdapter {

        override fun getInfoWindow(marker: Marker): View {
            val view = ViewUtils.inflate(LayoutIds.layout_map_label)
            val mLabel = view.findViewById<TextView>(ViewIds.tv_label)
            if (!TextUtils.isEmpty(marker.title)) {
                mLabel.setBackgroundResource(DrawableRes.shape_rect_white_r4)
                mLabel.text = marker.title
            } else {
                mLabel.setBackgroundColor(ViewUtils.getColor(ColorRes.transparent))
            }
            return view
        }

        /**
         * Nothing is released when the window detaches, because each call inflates a new view.
         */
        override fun onInfoWindowDettached(marker: Marker, view: View) {

        }
    }
}
