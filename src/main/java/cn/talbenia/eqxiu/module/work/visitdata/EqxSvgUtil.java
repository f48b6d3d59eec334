/*
 * Renders a China province distribution map into a Bitmap. drawProvinceMap finds the largest
 * count, builds a fresh set of region shapes from string resources, and colours each region by its
 * count relative to that maximum. It then writes the shapes between a fixed SVG header and footer,
 * parses the result with AndroidSVG and draws it onto a bitmap. getProvinceNameMap gives Chinese
 * display names for the same region keys that the shapes use. Any exception is logged and produces
 * null instead of a bitmap.
 */
package cn.talbenia.eqxiu.module.work.visitdata;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.PictureDrawable;

import com.caverock.androidsvg.SVG;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import app.util.Logger;
import app.util.ViewUtils;

import app.config2.StringIds;

/** Svg图片 */
public class EqxSvgUtil {
	private static final String TAG = "EqxSvgUtil";
	/**
	 * Fixes the document at 770x570 px with a viewBox and defines the land class, which gives
	 * every path a white outline and full fill opacity.
	 */
	private static String SVG_HEADER = "<svg width=\"770px\" height=\"570px\" viewBox=\"30 -30 700 600\" "
			+ "version=\"1.1\">"
			+ "<defs>"
			+ "<style type=\"text/css\">"
			+ ".land{fill-opacity: 1;stroke:white;stroke-opacity: 1;stroke-width: 0.7;}"
			+ "</style>"
			+ "</defs>" + "<g>";
	/**
	 * Closes the group and the svg element that the header opened.
	 */
	private static String SVG_FOOTER = "</g></svg>";

	/**
	 * Paths are written in HashMap iteration order, not key order. Alias keys share one SvgPath
	 * object, so both shapes are written with the same fill.
	 */
	private static String buildSvg(Map<String, SvgPath> contentMap) {
		StringBuilder sb = new StringBuilder();
		sb.append(SVG_HEADER);
		for (Entry<String, SvgPath> entry : contentMap.entrySet()) {
			// The value's toString produces one path element, so each key adds one element,
			// including alias keys that share an object.
			sb.append(entry.getValue());
		}
		sb.append(SVG_FOOTER);
		return sb.toString();
	}

	/**
	 * Builds a new map on every call, keyed exactly as createProvincePaths is keyed; alias keys
	 * such as Tianjing and Tianjin map to the same name.
	 */
	public static Map<String, String> getProvinceNameMap() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("Beijing", "北京");
		map.put("Hebei", "河北");
		map.put("Shaanxi", "山西");
		map.put("Tianjing", "天津");
		map.put("Tianjin", "天津");
		map.put("Nei Mongol", "内蒙古");
		map.put("Neimenggu", "内蒙古");
		map.put("Liaoning", "辽宁");
		map.put("Jilin", "吉林");
		map.put("Heilongjiang", "黑龙江");
		map.put("Shanghai", "上海");
		map.put("Jiangsu", "江苏");
		map.put("Zhejiang", "浙江");
		map.put("Anhui", "安徽");
		map.put("Fujian", "福建");
		map.put("Jiangxi", "江西");
		map.put("Shandong", "山东");
		map.put("Henan", "河南");
		map.put("Hubei", "湖北");
		map.put("Hunan", "湖南");
		map.put("Guangdong", "广东");
		map.put("Guangxi", "广西");
		map.put("Hainan", "海南");
		map.put("Chongqing", "重庆");
		map.put("Sichuan", "四川");
		map.put("Guizhou", "贵州");
		map.put("Yunnan", "云南");
		map.put("Xizang", "西藏");
		map.put("Shanxi", "陕西");
		map.put("Gansu", "甘肃");
		map.put("Qinghai", "青海");
		map.put("Ningxia", "宁夏");
		map.put("Xinjiang", "新疆");
		map.put("Taiwan", "台湾");
		map.put("Xianggang", "香港");
		map.put("Aomen", "澳门");
		return map;
	}

	/**
	 * Starts at 0 and keeps the largest value, so an empty map or one with no positive values
	 * gives 0, which drawProvinceMap treats as making every ratio 0; a null value throws on
	 * intValue.
	 */
	private static int maxValue(Map<String, Integer> map) {
		// 获取最大的比例值
		int num = 0;
		Iterator<Entry<String, Integer>> it = map.entrySet().iterator();
		while (it.hasNext()) {
			Entry<String, Integer> entry = it.next();
			int flag = entry.getValue().intValue();
			if (flag > num) {
				num = flag;
			}
		}
		return num;
	}

	/** 分布占比越大，颜色越深 */
	private static String colorForRatio(double ratio) {

		// Inverts the ratio, so a ratio of 1 gives 0 (the darkest colour) and a ratio of 0 gives 1
		// (the lightest).
		double standardRatio = 1 - 1.0 * ratio;
		// RGB的取值要求大于0小于等于255个色种
		int blue = 255 + (int) (0 * standardRatio);
		// Red and green shrink toward 0 as the ratio grows while blue stays 255; for example,
		// ratio 0.5 gives red 71 and green 101, which is #4765ff, and ratio 0 gives #8fcbff.
		int red = 0 + (int) (143 * standardRatio);
		int green = 0 + (int) (203 * standardRatio);
		
		// toHexString writes lowercase hex with no padding, which is why the steps below pad each
		// channel.
		String blueStr = Integer.toHexString(blue) + "";
		String redStr = Integer.toHexString(red) + "";
		String greenStr = Integer.toHexString(green) + "";

		String color = "#";
		// A one-digit channel gets a leading 0, so that red 5 becomes "05"; the int 0 is joined as
		// text before the hex string.
		color += (redStr.length() == 1) ? 0 + Integer.toHexString(red) : redStr;
		color += (greenStr.length() == 1) ? 0 + Integer.toHexString(green) : greenStr;
		color += (blueStr.length() == 1) ? 0 + Integer.toHexString(blue) : blueStr;
		return color;
	}

	/**
	 * Each call creates new shapes, so fills set by an earlier drawing do not carry over; every
	 * region starts at #8FCBFF, the colour for ratio 0, with its path data taken from a string
	 * resource.
	 */
	private static Map<String, SvgPath> createProvincePaths() {
		Map<String, SvgPath> map = new HashMap<String, SvgPath>();
		map.put("Beijing", new SvgPath("CN-11", "#8FCBFF", ViewUtils.getString(StringIds.CN_11)));
		map.put("Tianjing", new SvgPath("CN-12", "#8FCBFF", ViewUtils.getString(StringIds.CN_12)));
		// Reuses the Tianjing object, so it must come after that put; counts under either key
		// recolour one shape, and whichever key is processed last sets the fill.
		map.put("Tianjin", map.get("Tianjing"));
		map.put("Nei Mongol", new SvgPath("CN-15", "#8FCBFF", ViewUtils.getString(StringIds.CN_15)));
		map.put("Neimenggu", map.get("Nei Mongol"));
		map.put("Hebei", new SvgPath("CN-13", "#8FCBFF", ViewUtils.getString(StringIds.CN_13)));
		map.put("Shaanxi", new SvgPath("CN-14", "#8FCBFF", ViewUtils.getString(StringIds.CN_14)));
		map.put("Liaoning", new SvgPath("CN-21", "#8FCBFF", ViewUtils.getString(StringIds.CN_21)));
		map.put("Jilin", new SvgPath("CN-22", "#8FCBFF", ViewUtils.getString(StringIds.CN_22)));
		map.put("Heilongjiang", new SvgPath("CN-23", "#8FCBFF", ViewUtils.getString(StringIds.CN_23)));
		map.put("Shanghai", new SvgPath("CN-31", "#8FCBFF", ViewUtils.getString(StringIds.CN_31)));
		map.put("Jiangsu", new SvgPath("CN-32", "#8FCBFF", ViewUtils.getString(StringIds.CN_32)));
		map.put("Zhejiang", new SvgPath("CN-33", "#8FCBFF", ViewUtils.getString(StringIds.CN_33)));
		map.put("Anhui", new SvgPath("CN-34", "#8FCBFF", ViewUtils.getString(StringIds.CN_34)));
		map.put("Fujian", new SvgPath("CN-35", "#8FCBFF", ViewUtils.getString(StringIds.CN_35)));
		map.put("Jiangxi", new SvgPath("CN-36", "#8FCBFF", ViewUtils.getString(StringIds.CN_36)));
		map.put("Shandong", new SvgPath("CN-37", "#8FCBFF", ViewUtils.getString(StringIds.CN_37)));
		map.put("Henan", new SvgPath("CN-41", "#8FCBFF", ViewUtils.getString(StringIds.CN_41)));
		map.put("Hubei", new SvgPath("CN-42", "#8FCBFF", ViewUtils.getString(StringIds.CN_42)));
		map.put("Hunan", new SvgPath("CN-43", "#8FCBFF", ViewUtils.getString(StringIds.CN_43)));
		map.put("Guangdong", new SvgPath("CN-44", "#8FCBFF", ViewUtils.getString(StringIds.CN_44)));
		map.put("Guangxi", new SvgPath("CN-45", "#8FCBFF", ViewUtils.getString(StringIds.CN_45)));
		map.put("Hainan", new SvgPath("CN-46", "#8FCBFF", ViewUtils.getString(StringIds.CN_46)));
		map.put("Chongqing", new SvgPath("CN-50", "#8FCBFF", ViewUtils.getString(StringIds.CN_50)));
		map.put("Sichuan", new SvgPath("CN-51", "#8FCBFF", ViewUtils.getString(StringIds.CN_51)));
		map.put("Guizhou", new SvgPath("CN-52", "#8FCBFF", ViewUtils.getString(StringIds.CN_52)));
		map.put("Yunnan", new SvgPath("CN-53", "#8FCBFF", ViewUtils.getString(StringIds.CN_53)));
		map.put("Xizang", new SvgPath("CN-54", "#8FCBFF", ViewUtils.getString(StringIds.CN_54)));
		map.put("Shanxi", new SvgPath("CN-61", "#8FCBFF", ViewUtils.getString(StringIds.CN_61)));
		map.put("Gansu", new SvgPath("CN-62", "#8FCBFF", ViewUtils.getString(StringIds.CN_62)));
		map.put("Qinghai", new SvgPath("CN-63", "#8FCBFF", ViewUtils.getString(StringIds.CN_63)));
		map.put("Ningxia", new SvgPath("CN-64", "#8FCBFF", ViewUtils.getString(StringIds.CN_64)));
		map.put("Xinjiang", new SvgPath("CN-65", "#8FCBFF", ViewUtils.getString(StringIds.CN_65)));
		map.put("Taiwan", new SvgPath("CN-71", "#8FCBFF", ViewUtils.getString(StringIds.CN_71)));
		map.put("Xianggang", new SvgPath("CN-91", "#8FCBFF", ViewUtils.getString(StringIds.CN_91)));
		map.put("Aomen", new SvgPath("CN-92", "#8FCBFF", ViewUtils.getString(StringIds.CN_92)));
		return map;
	}

	/**
	 * A mutable holder for one region's id, fill colour and path data; drawProvinceMap changes
	 * only the fill.
	 */
	static class SvgPath implements Serializable {
		private static final long serialVersionUID = 4224971742683034657L;
		private String id; // 省份对应的id
		private String fillColor; // 省份对应填充颜色
		private String path; // 省份路径

		public SvgPath(String id, String fillColor, String path) {
			this.id = id;
			this.fillColor = fillColor;
			this.path = path;
		}

		@Override
		public String toString() {
			// Emits one path element that uses the header's land class, with the values inserted
			// as given.
			return "<path id=\"" + getId() + "\" class=\"land\" fill=\""
					+ getFillColor() + "\" d=\"" + getPath() + "\"/>";
		}

		public String getFillColor() {
			return fillColor;
		}

		public String getId() {
			return id;
		}

		public String getPath() {
			return path;
		}

		public void setFillColor(String fillColor) {
			this.fillColor = fillColor;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setPath(String path) {
			this.path = path;
		}

	}
    
    /** 绘制省份分布图 */
    public static Bitmap drawProvinceMap(Map<String, Integer> provinceMap) {
        // A null map, a parse error or a bitmap error is caught below, so callers must be ready
        // for a null result.
        try {
        	// 获取最大的比例值
            int num = maxValue(provinceMap);
            // A fresh map is needed because the loop below mutates the shapes' fills.
            Map<String, SvgPath> contentMap = createProvincePaths();

            // 循环，赋值颜色
            Iterator<Entry<String, Integer>> it = provinceMap.entrySet().iterator();
            while (it.hasNext()) {
                Entry<String, Integer> entry = it.next();
                String regShipName = entry.getKey();
                int fontColor = entry.getValue();
                // Scales each count by the maximum; for example, 30 out of a maximum of 60 gives
                // 0.5 and the fill #4765ff.
                Double colorPercent = num == 0 ? 0.0
                        : 1 * Double.parseDouble(fontColor + "") / (double) num * 1.0;
                String colorHex = colorForRatio(colorPercent);
                // Lookup uses the exact, case-sensitive key, and counts for keys that have no
                // shape are ignored.
                SvgPath svgPath = contentMap.get(regShipName);
                if (svgPath != null) {
                    svgPath.setFillColor(colorHex);
                    contentMap.put(regShipName, svgPath);
                }
            }

            String content = buildSvg(contentMap);
            // Parses the assembled markup; malformed markup throws here and is handled by the
            // catch.
            SVG svg = SVG.getFromString(content);
            PictureDrawable picture = new PictureDrawable(svg.renderToPicture());
            // The size comes from the parsed document, which the header declares as 770x570 px.
            int width = picture.getIntrinsicWidth();
            int height = picture.getIntrinsicHeight();
            // Only an opaque picture drops alpha by using RGB_565.
            Bitmap bitmap = Bitmap.createBitmap(
                    width,
                    height,
                    picture.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                            : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            // The bounds must match the bitmap, because PictureDrawable draws its picture scaled
            // into its bounds.
            picture.setBounds(0, 0, width, height);
            picture.draw(canvas);
            return bitmap;
        } catch (Exception e) {
            // Only the exception's string form is logged, not its stack trace.
            Logger.errorTagged(TAG, e.toString());
            return null;
        }
    }
}
