// Stand-in for androidx.core.graphics.ColorUtils.XYZToColor: hands on to androidx.core.graphics.ColorUtils.XYZToColor.
package colorspace;

import androidx.core.graphics.ColorUtils;

public final class XyzColor {
    // CIE XYZ (white Y = 100) to an opaque sRGB colour: the sRGB matrix, the sRGB gamma, each
    // channel rounded and clamped to 0..255.
    public static int toArgb(double x, double y, double z) {
        return ColorUtils.XYZToColor(x, y, z);
    }
}
