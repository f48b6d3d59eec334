/*
 * Shows a shape element as an image: raster sources go to the image loader, while SVG sources are
 * downloaded, optionally recolored, and drawn into a bitmap. On the first SVG render the element's
 * property items list is empty, so extractFills scans the style blocks and shape attributes and
 * appends deduplicated SvgFill entries into that same list, keyed by gpId ("gp_" plus a fill
 * color, "stroke_" plus a stroke color). Later binds find the list filled and pass it to
 * rewriteSvg, which swaps each matching color in style text and on shapes. When exactly one entry
 * exists and an enabled gradient with colors is given, that entry's color becomes a reference to a
 * linearGradient appended to the root.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.shape

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.TextUtils
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import cn.talbenia.eqxiu.lib.base.util.SerializationUtils
import cn.talbenia.eqxiu.lib.common.domain.ArtFontGradient
import cn.talbenia.eqxiu.lib.common.domain.ld.LdElement
import cn.talbenia.eqxiu.lib.common.domain.ld.Property
import cn.talbenia.eqxiu.lib.common.domain.ld.SvgFill
import cn.talbenia.eqxiu.lib.common.util.PictureUtil

import com.caverock.androidsvg.PreserveAspectRatio
import com.caverock.androidsvg.SVG

import app.image.ImageLoader
import app.net.ApiClient
import storage.StoragePaths
import app.util.Logger

import java.io.File
import java.io.StringReader
import java.util.Locale

import kotlin.math.tan

import org.dom4j.Element
import org.dom4j.io.SAXReader
import org.dom4j.tree.DefaultElement
import org.xml.sax.InputSource

class LdShapeView : AppCompatImageView {

    /**
     * Set by bindElement; its id is part of the download file name in loadSvgAsync.
     */
    var ldElement: LdElement? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun bindElement(ldElement: LdElement) {
        this.ldElement = ldElement
        // A non-empty pureSrc is preferred over url; when both are null nothing is loaded and the
        // current image stays.
        var src: String? =
            if (!TextUtils.isEmpty(ldElement.property?.pureSrc)) {
                ldElement.property?.pureSrc
            } else {
                ldElement.property?.url
            }
        if (src != null) {
            // The ".svg" test runs on the URL returned by toCutUrl, and it is a case-sensitive
            // suffix check.
            src = PictureUtil.toCutUrl(src)
            if (src.endsWith(".svg")) {
                // Property and items are created here because renderBitmap fills this very list on
                // the first render, and later binds read it back to decide what to recolor.
                if (ldElement.property == null) {
                    ldElement.property = Property()
                }
                if (ldElement.property!!.items == null) {
                    ldElement.property!!.items = arrayListOf()
                }
                loadSvgAsync(src, ldElement.property!!.items!!, ldElement.property!!.gradient)
            } else {
                ImageLoader.loadImageIfNotEmpty(context, src, this)
            }
        }
    }

    private fun loadSvgAsync(src: String, srcFills: ArrayList<SvgFill>, gradient: ArtFontGradient?) {
        // The file name joins the current time, the element id and the URL hash, so each bind
        // downloads to a new name in StoragePaths.dir.
        ApiClient.downloadFile(
            src,
            StoragePaths.dir,
            "${System.currentTimeMillis()}${ldElement?.id}${src.hashCode()}",
            object : ApiClient.DownloadListener {
                override fun onSuccess(file: File?) {
                    if (file == null) {
                        return
                    }
                    // renderBitmap returns null when parsing or drawing throws.
                    val bitmap = renderBitmap(file, srcFills, gradient)
                    setImageBitmap(bitmap)
                }

                // A failed download leaves the current image unchanged.
                override fun onFailure() {
                }
            }
        )
    }

    private fun renderBitmap(file: File, srcFills: ArrayList<SvgFill>, gradient: ArtFontGradient?): Bitmap? {
        try {
            // A view that has no size yet renders at MAX_WIDTH x MAX_HEIGHT. A larger view is
            // scaled down by the smaller of the two ratios so that it fits. For a 1440x1000 view,
            // w=0.5 and h=1.28, so ratio=0.5 and the bitmap is 720x500.
            var bitmapWidth = if (width > 0) width else MAX_WIDTH
            var bitmapHeight = if (height > 0) height else MAX_HEIGHT
            if (bitmapWidth > 0 && bitmapHeight > 0 && (bitmapWidth > MAX_WIDTH
                        || bitmapHeight > MAX_HEIGHT)
            ) {
                val w = 1f * MAX_WIDTH / bitmapWidth
                val h = 1f * MAX_HEIGHT / bitmapHeight
                val ratio = minOf(w, h)
                bitmapWidth = (bitmapWidth * ratio).toInt()
                bitmapHeight = (bitmapHeight * ratio).toInt()
            }

            val svg: SVG
            // An empty list marks the first render: the colors found are recorded into the
            // caller's list and the file is drawn without changes.
            if (srcFills.isEmpty()) {
                srcFills.addAll(extractFills(file))
                svg = SVG.getFromInputStream(file.inputStream())
            } else {
                // A single stored entry with no gpId takes the gpId of the first color found in
                // the file, so it recolors that color.
                srcFills.singleOrNull()?.let { fill ->
                    if (TextUtils.isEmpty(fill.gpId)) {
                        extractFills(file).firstOrNull()?.let { f -> fill.gpId = f.gpId }
                    }
                }
                val output = rewriteSvg(file, srcFills, gradient)
                // An empty or null result from rewriteSvg means rewriting failed, so the
                // unmodified file is drawn instead.
                svg = if (!output.isNullOrEmpty()) {
                    SVG.getFromString(output)
                } else {
                    SVG.getFromInputStream(file.inputStream())
                }
            }
            // STRETCH together with the 100% width and height makes the drawing fill the whole
            // bitmap whatever its aspect ratio. When the file has no viewBox, one is built from
            // the document size so the content still has a coordinate box to scale from.
            svg.setDocumentPreserveAspectRatio(
                PreserveAspectRatio.STRETCH
            )
            val docWidth = svg.documentWidth
            val docHeight = svg.documentHeight
            if (svg.documentViewBox == null) {
                svg.setDocumentViewBox(0f, 0f, docWidth, docHeight)
            }
            svg.setDocumentWidth("100%")
            svg.setDocumentHeight("100%")
            val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            svg.renderToCanvas(canvas)
            return bitmap
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    private fun extractFills(file: File): ArrayList<SvgFill> {
        val fills = arrayListOf<SvgFill>()
        val reader = SAXReader()
        // External entities such as DTD references resolve to empty input, so the parser does not
        // fetch them.
        reader.setEntityResolver { _, _ -> InputSource(StringReader("")) }
        try {
            val root = reader.read(file).rootElement
            val styleNodes = collectStyleNodes(root)
            val shapes = collectShapes(root)
            // Each style text is split into rules at '}', and the text after '{' is split into
            // declarations at ';'. For ".a{fill:#f00;stroke:#00f}" this yields fill "#F00" with
            // gpId "gp_#F00" and stroke "#00F" with gpId "stroke_#00F".
            styleNodes.forEach { style ->
                style.content()?.forEach { node ->
                    try {
                        val styleItem = node.text
                        styleItem.split('}').forEach { rule ->
                            rule.substringAfter('{', "").split(";").forEach {
                                addUniqueFill(fills, parseFill(it))
                            }
                        }
                    } catch (e: Exception) {
                        Logger.error(e)
                    }
                }
            }
            // For each shape, colors are collected in this order: inline style declarations, then
            // the fill attribute, then the stroke attribute.
            shapes.forEach { shape ->
                // 解析 CSS 样式中的填充和描边
                val css = shape.attribute("style")
                val clazz = shape.attribute("class")
                css?.value?.split(";")?.forEach {
                    addUniqueFill(fills, parseFill(it))
                }
                var fill = shape.attribute("fill")?.value?.trim()
                // 元素没有指定填充颜色，默认黑色
                if (css == null && clazz == null && fill.isNullOrEmpty() && shape.name != "g") {
                    fill = "#000"
                }
                // Attribute values keep their own case, unlike parseFill, which uppercases.
                // addUniqueFill compares gpIds ignoring case, so "#fff" and "#FFF" count as one
                // color.
                if (!fill.isNullOrEmpty() && fill.lowercase(Locale.getDefault()).trim() != "none") {
                    addUniqueFill(
                        fills,
                        SvgFill().apply {
                            this.fill = fill
                            this.gpId = "gp_$fill"
                        }
                    )
                }
                val stroke = shape.attribute("stroke")?.value?.trim()
                if (!stroke.isNullOrEmpty() && stroke.lowercase(Locale.getDefault()).trim() != "none") {
                    addUniqueFill(
                        fills,
                        SvgFill().apply {
                            this.fill = stroke
                            this.gpId = "stroke_$stroke"
                        }
                    )
                }
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
        return fills
    }

    private fun rewriteSvg(
        file: File,
        srcFills: ArrayList<SvgFill>,
        gradient: ArtFontGradient?
    ): String? {
        val reader = SAXReader()
        reader.setEntityResolver { _, _ -> InputSource(StringReader("")) }
        try {
            val document = reader.read(file)
            // The rewrite works on the result of SerializationUtils.deepClone rather than on
            // srcFills directly, so the gradient url assignment below is made on that result.
            val fills = SerializationUtils.deepClone(srcFills)
            val root = document.rootElement
            val styleNodes = collectStyleNodes(root)
            val shapes = collectShapes(root)
            // Each rewrite reads the original file again, so only one gradient defs element is
            // ever added, under its fixed id.
            if (fills.size == 1 && gradient != null && gradient.enabled == true && gradient.colors != null) {
                val gradientId = "Gradient_2czo79lesnz_665"
                fills.singleOrNull()?.fill = "url(#$gradientId)"
                root.add(buildGradientDefs(gradientId, gradient))
            }
            fills.forEach { fill ->
                val gpId = fill?.gpId?.trim()?.lowercase(Locale.getDefault())
                styleNodes.forEach { style ->
                    style.content()?.forEach { node ->
                        try {
                            // Rebuilds the style text: the selector text between rules is copied
                            // as is, declarations are lowercased and passed through
                            // replaceFillInStyle, and empty declarations are dropped. With a new
                            // fill of "#0f0", ".a{fill:#F00;}" becomes ".a{fill:#0f0;}".
                            val styleItem = StringBuilder()
                            val text = node.text
                            var end = -1
                            do {
                                val start = text.indexOf('{', end + 1)
                                styleItem.append(text.substring(end + 1, start))
                                styleItem.append('{')
                                end = text.indexOf('}', start)
                                val css = text.substring(start + 1, end).lowercase(Locale.getDefault())
                                css.split(";").forEach { item ->
                                    val replaced = replaceFillInStyle(item, gpId, fill!!)
                                    if (!TextUtils.isEmpty(replaced)) {
                                        styleItem.append(replaced)
                                        styleItem.append(";")
                                    }
                                }
                                styleItem.append('}')
                            } while (text.indexOf('{', end + 1) >= 0)
                            styleItem.append(text.substring(end + 1))
                            node.text = styleItem.toString()
                        } catch (e: Exception) {
                            Logger.error(e)
                        }
                    }
                }
                shapes.forEach { shape ->
                    // 检查元素的填充属性
                    val css1 = shape.attribute("style")
                    val class1 = shape.attribute("class")
                    val fillValue1 = shape.attribute("fill")?.value
                    // Builds the shape's fill key the same way extractFills does, including the
                    // implicit "#000". A shape with a style or class but no fill attribute yields
                    // "gp_null".
                    val fillValue = if (css1 == null && class1 == null && fillValue1.isNullOrEmpty() && shape.name != "g") {
                        "#000"
                    } else {
                        fillValue1
                    }.let { "gp_$it" }.lowercase(Locale.getDefault())
                    if (fillValue == gpId) {
                        // dom4j replaces an existing attribute of the same name, so this sets
                        // style to just this single fill declaration.
                        shape.addAttribute("style", "fill:${fill.fill}")
                    }
                    // 检查元素的描边属性
                    val strokeValue2 = shape.attribute("stroke")?.value
                    // The implicit "#000" only shapes the key. The check below also requires an
                    // explicit stroke attribute, so a shape with no stroke is never given one.
                    val strokeValue = if (css1 == null && class1 == null && strokeValue2.isNullOrEmpty() && shape.name != "g") {
                        "#000"
                    } else {
                        strokeValue2
                    }.let { "stroke_$it" }.lowercase(Locale.getDefault())
                    // If both fill and stroke match the same key, this write replaces the fill
                    // style set just above.
                    if (strokeValue == gpId && !strokeValue2.isNullOrEmpty()) {
                        shape.addAttribute("style", "stroke:${fill.fill}")
                    }
                    // When the shape had an inline style, each of its declarations is lowercased,
                    // passed through replaceFillInStyle and joined with ';', and the result is
                    // written as style after the writes above.
                    val css = css1?.value?.lowercase(Locale.getDefault())
                    if (css != null) {
                        val builder = StringBuilder()
                        val splits = css.split(";")
                        splits.forEach { item ->
                            val replaced = replaceFillInStyle(item, gpId, fill!!)
                            if (!TextUtils.isEmpty(replaced)) {
                                builder.append(replaced)
                                builder.append(";")
                            }
                        }
                        shape.addAttribute("style", builder.toString())
                    }
                }
            }
            return document.asXML()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Null input is ignored. Duplicates are judged by gpId ignoring case, and the first entry
     * found is kept.
     */
    private fun addUniqueFill(fills: ArrayList<SvgFill>, fill: SvgFill?) {
        if (fill == null) {
            return
        }
        val exists = fills.any { it?.gpId.equals(fill.gpId, ignoreCase = true) }
        if (!exists) {
            fills.add(fill)
        }
    }

    /**
     * Builds a defs element holding a linearGradient with the given id, whose two stops at 0% and
     * 100% take color0 and color1.
     */
    private fun buildGradientDefs(gradientId: String, gradient: ArtFontGradient): DefaultElement {
        val defs = DefaultElement("defs")
        val linearGradient = DefaultElement("linearGradient")
        linearGradient.addAttribute("class", "gradient-direction")
        linearGradient.addAttribute("id", gradientId)

        // 设置渐变方向
        var x1 = 0
        var y1 = 1
        var x2 = 0
        var y2 = 0.0
        val angle = gradient.angle ?: 0
        when (angle) {
            0 -> {
                x2 = 1
                x1 = x2
            }

            90 -> {
                x2 = 1
                y1 = 0
            }

            180 -> {
                y2 = 1.0
                x2 = 1
                x1 = x2
                y1 = 0
            }

            270 -> {
                x1 = 1
                y1 = 0
            }

            360 -> {
                x2 = 1
                x1 = x2
            }

            else -> {
                // Any other angle runs from (0,0) to (1, tan(angle)); for 45 degrees, y2 is about
                // 1.0, a diagonal down to the right. The Int values print as "1" and the Double
                // values as forms like "0.0".
                val radian = 1.0 * angle * Math.PI / 180
                y2 = tan(radian)
                x2 = 1
                y1 = 0
            }
        }
        linearGradient.addAttribute("x1", x1.toString())
        linearGradient.addAttribute("y1", y1.toString())
        linearGradient.addAttribute("x2", x2.toString())
        linearGradient.addAttribute("y2", y2.toString())

        // 添加渐变颜色
        val stop1 = DefaultElement("stop")
        stop1.addAttribute("class", "stop-color-1")
        stop1.addAttribute("offset", "0%")
        // The colors are non-null here because rewriteSvg checks gradient.colors before calling
        // this.
        stop1.addAttribute("stop-color", gradient.colors!!.color0)
        linearGradient.add(stop1)
        val stop2 = DefaultElement("stop")
        stop2.addAttribute("class", "stop-color-2")
        stop2.addAttribute("offset", "100%")
        stop2.addAttribute("stop-color", gradient.colors!!.color1)
        linearGradient.add(stop2)
        defs.add(linearGradient)
        return defs
    }

    /**
     * Reads one CSS declaration. The fill check comes first, and the value is trimmed and
     * uppercased, so "fill: #abc" gives fill "#ABC" and gpId "gp_#ABC". A declaration with a value
     * of "none", or with neither keyword, returns null.
     */
    private fun parseFill(css: String): SvgFill? {
        val raw = css.trim()
        if (raw.contains("fill:")) {
            val fill = raw.removePrefix("fill:").trim().uppercase(Locale.getDefault())
            if (fill.lowercase(Locale.getDefault()).trim() != "none") {
                return SvgFill().apply {
                    this.fill = fill
                    this.gpId = "gp_$fill"
                }
            }
        }
        if (raw.contains("stroke:")) {
            val stroke = raw.removePrefix("stroke:").trim().uppercase(Locale.getDefault())
            if (stroke.lowercase(Locale.getDefault()).trim() != "none") {
                return SvgFill().apply {
                    this.fill = stroke
                    this.gpId = "stroke_$stroke"
                }
            }
        }
        return null
    }

    /**
     * Only direct children of the root named defs or style are returned. Their child nodes' text
     * is treated as CSS by the callers.
     */
    private fun collectStyleNodes(root: Element): List<Element> {
        val nodes = arrayListOf<Element>()
        root.elementIterator().forEach { node ->
            if (node.name == "defs" || node.name == "style") {
                nodes.add(node)
            }
        }
        return nodes
    }

    /**
     * Handles one declaration. A fill whose "gp_" plus value equals gpId exactly (case-sensitive,
     * so the caller lowercases both sides) becomes the new color. The stroke check then runs on
     * that result with "stroke_". A declaration that matches nothing comes back trimmed but
     * otherwise unchanged, and empty input returns "", which callers drop.
     */
    private fun replaceFillInStyle(style: String, gpId: String?, fill: SvgFill): String {
        val css = style.trim()
        val builder = StringBuilder()
        var fillValue = css
        if (fillValue.contains("fill:")) {
            val v = fillValue.removePrefix("fill:").trim()
            if ("gp_$v" == gpId) {
                builder.append("fill:${fill.fill}")
            } else {
                builder.append(fillValue)
            }
        } else {
            builder.append(fillValue)
        }
        var strokeValue = builder.toString()
        if (strokeValue.contains("stroke:")) {
            val v = strokeValue.removePrefix("stroke:").trim()
            if ("stroke_$v" == gpId) {
                builder.setLength(0)
                builder.append("stroke:${fill.fill}")
            } else {
                builder.setLength(0)
                builder.append(strokeValue)
            }
        } else {
            builder.setLength(0)
            builder.append(strokeValue)
        }
        return builder.toString()
    }

    /**
     * Recursion goes only into g elements, adding each group itself and then its contents.
     * Elements that are neither groups nor shape tags are skipped, and so are their children.
     */
    private fun collectShapes(root: Element): List<Element> {
        val shapes = arrayListOf<Element>()
        root.elementIterator().forEach { node ->
            // g 分组：收集自身并递归收集其子元素
            if ("g" == node.name) {
                shapes.add(node)
                shapes.addAll(collectShapes(node))
            } else {
                if (isShapeElement(node)) {
                    shapes.add(node)
                }
            }
        }
        return shapes
    }

    /**
     * Matches by exact, case-sensitive tag name against SHAPE_TAGS.
     */
    private fun isShapeElement(node: Element): Boolean {
        val name = node.name
        if (!TextUtils.isEmpty(name)) {
            SHAPE_TAGS.forEach { tag ->
                if (name == tag) {
                    return true
                }
            }
        }
        return false
    }

    companion object {

        /**
         * Pixel caps for the rendered bitmap. They are also used as the size when the view has not
         * been laid out yet.
         */
        private const val MAX_HEIGHT = 1280

        private const val MAX_WIDTH = 720

        private val SHAPE_TAGS = arrayOf(
            "rect",
            "circle",
            "ellipse",
            "line",
            "polyline",
            "polygon",
            "path"
        )
    }
}
