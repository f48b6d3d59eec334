// Stand-in for MPAndroidChart 3.1 Description: the chart's description label (only its enabled flag is used).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String text = "Description Label";

    public String getText() {
        return text;
    }
}
