/*
 * The constants run from cleanest to most polluted; WeatherItemView reads the package-private
 * label and colour for the last line of a column.
 */
package com.example.administrator.demo_tianqi.ui.WeatherView;

/** Air-quality levels, each with its label and colour. */
public enum AirLevel {
    EXCELLENT("优", 0xFF00E400),
    GOOD("良", 0xFFFFFF00),
    LIGHT("轻度污染", 0xFFFF7E00),
    MIDDLE("中度污染", 0xFFFF0000),
    HIGH("重度污染", 0xFF99004C),
    POISONOUS("严重污染", 0xFF7E0023);

    final String label;
    final int color;

    AirLevel(String label, int color) {
        this.label = label;
        this.color = color;
    }
}
