package app.color;

// The colour-science constants CAM16 works with: sRGB linearisation, sRGB (D65) to CIE XYZ, and
// CIE XYZ to the CAM16 cone responses and back.
public final class Cam16Constants {
    // Linear sRGB (0..100) to CIE XYZ (white Y = 100), IEC 61966-2-1.
    public static final float[][] RGB_TO_XYZ = {
        {0.4124f, 0.3576f, 0.1805f},
        {0.2126f, 0.7152f, 0.0722f},
        {0.0193f, 0.1192f, 0.9505f},
    };

    // CIE XYZ to the CAM16 cone responses (M16).
    public static final float[][] XYZ_TO_CONE = {
        {0.401288f, 0.650173f, -0.051461f},
        {-0.250268f, 1.204414f, 0.045854f},
        {-0.002079f, 0.048952f, 0.953127f},
    };

    // The inverse of XYZ_TO_CONE.
    public static final float[][] CONE_TO_XYZ = {
        {1.8620679f, -1.0112546f, 0.14918678f},
        {0.38752654f, 0.62144744f, -0.00897399f},
        {-0.0158415f, -0.03412294f, 1.0499644f},
    };

    // An sRGB channel (0..255) as linear light in 0..100.
    public static float linearize(int channel) {
        float normalized = channel / 255.0f;
        if (normalized <= 0.04045f) {
            return normalized / 12.92f * 100.0f;
        }
        return (float) Math.pow((normalized + 0.055) / 1.055, 2.4) * 100.0f;
    }
}
