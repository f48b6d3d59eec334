// Stand-in for MPAndroidChart 3.1 Transformer (value-to-pixel matrix holder); the code only names the type.
package com.github.mikephil.charting.utils;

public class Transformer {
}
