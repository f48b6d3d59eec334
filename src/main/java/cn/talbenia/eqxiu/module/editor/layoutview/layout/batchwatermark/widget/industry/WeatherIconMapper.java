/*
 * Maps a weather label string to a drawable resource id for the batch watermark weather widget.
 * The singleton has no state, so any caller can share INSTANCE. Lookup switches on the string's
 * hashCode and then confirms with equals. Every miss falls back to the sunny icon: null, an
 * unknown label, or a hash match whose text differs. Several labels share one icon.
 */
package cn.talbenia.eqxiu.module.editor.layoutview.layout.batchwatermark.widget.industry;

import app.res2.DrawableRes;

public final class WeatherIconMapper {

    /**
     * Shared stateless instance; the private constructor below makes this the only one.
     */
    public static final WeatherIconMapper INSTANCE = new WeatherIconMapper();

    private WeatherIconMapper() {
    }

    public final int iconForWeather(String weather) {
        // Default result for every path that finds no specific match.
        int ic_water_sunny_weather = DrawableRes.ic_water_sunny_weather;
        // Null is checked first because calling hashCode on null would throw.
        if (weather == null) {
            return ic_water_sunny_weather;
        }
        // Case values are String.hashCode results, so each label needs its own case. For one char
        // the hash is the char code: 0x6674 gives 26228. For two chars it is 31*first + second:
        // 0x4e2d*31 + 0x96e8 = 620403 + 38632 = 659035.
        switch (weather.hashCode()) {
            case 26228:
                // Both branches return the sunny icon, so this case only documents the label.
                return weather.equals("\u6674") ? ic_water_sunny_weather : ic_water_sunny_weather;
            case 38452:
                return weather.equals("\u9634") ? DrawableRes.ic_water_yin_weather : ic_water_sunny_weather;
            case 38632:
                return weather.equals("\u96e8") ? DrawableRes.ic_water_xiaoyu_weather : ic_water_sunny_weather;
            case 38634:
                return weather.equals("\u96ea") ? DrawableRes.ic_water_xiaoxue_weather : ic_water_sunny_weather;
            case 38654:
                // This case, 38718 and 1236992 all resolve to ic_water_wu_weather.
                return weather.equals("\u96fe") ? DrawableRes.ic_water_wu_weather : ic_water_sunny_weather;
            case 38718:
                return weather.equals("\u973e") ? DrawableRes.ic_water_wu_weather : ic_water_sunny_weather;
            case 659035:
                return weather.equals("\u4e2d\u96e8") ? DrawableRes.ic_water_zhongyu_weather : ic_water_sunny_weather;
            case 659037:
                return weather.equals("\u4e2d\u96ea") ? DrawableRes.ic_water_zhongxue_weather : ic_water_sunny_weather;
            case 686921:
                return weather.equals("\u51b0\u96f9") ? DrawableRes.ic_water_bingbao_weather : ic_water_sunny_weather;
            case 727223:
                // This case, 1236689 and 38370442 all resolve to ic_water_duoyun_weather.
                return weather.equals("\u591a\u4e91") ? DrawableRes.ic_water_duoyun_weather : ic_water_sunny_weather;
            case 746145:
                return weather.equals("\u5927\u96e8") ? DrawableRes.ic_water_dayu_weather : ic_water_sunny_weather;
            case 746147:
                return weather.equals("\u5927\u96ea") ? DrawableRes.ic_water_daxue_weather : ic_water_sunny_weather;
            case 746631:
                return weather.equals("\u5927\u98ce") ? DrawableRes.ic_water_dafeng_weather : ic_water_sunny_weather;
            case 769209:
                // Shares ic_water_xiaoyu_weather with case 38632.
                return weather.equals("\u5c0f\u96e8") ? DrawableRes.ic_water_xiaoyu_weather : ic_water_sunny_weather;
            case 769211:
                return weather.equals("\u5c0f\u96ea") ? DrawableRes.ic_water_xiaoxue_weather : ic_water_sunny_weather;
            case 885407:
                return weather.equals("\u6c99\u5c18") ? DrawableRes.ic_water_shachenbao_weather : ic_water_sunny_weather;
            case 1236689:
                return weather.equals("\u96f7\u96e8") ? DrawableRes.ic_water_duoyun_weather : ic_water_sunny_weather;
            case 1236992:
                return weather.equals("\u96fe\u973e") ? DrawableRes.ic_water_wu_weather : ic_water_sunny_weather;
            case 38370442:
                return weather.equals("\u96f7\u9635\u96e8") ? DrawableRes.ic_water_duoyun_weather : ic_water_sunny_weather;
            // Any hash not listed above lands here.
            default:
                return ic_water_sunny_weather;
        }
    }
}
