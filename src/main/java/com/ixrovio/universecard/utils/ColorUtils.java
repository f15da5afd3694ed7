package com.ixrovio.universecard.utils;

public class ColorUtils {

    /**
     * The colour at fraction (0 to 1) of a gradient whose colours are spread evenly, as in a
     * SweepGradient without positions.
     */
    public static int getCurrentColor(float fraction, int[] colors) {
        if (fraction >= 1) {
            return colors[colors.length - 1];
        }
        float position = Math.max(fraction, 0) * (colors.length - 1);
        int index = (int) position;
        float ratio = position - index;
        int start = colors[index];
        int end = colors[index + 1];
        int color = 0;
        // blend each of the four 8-bit channels
        for (int shift = 0; shift < 32; shift += 8) {
            int from = (start >>> shift) & 0xff;
            int to = (end >>> shift) & 0xff;
            color |= ((int) (from + (to - from) * ratio) & 0xff) << shift;
        }
        return color;
    }
}
