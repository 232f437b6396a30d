package app.color;

/**
 * The CAM16 viewing conditions, derived from the white point, the adapting luminance La, the
 * background L*, the surround factor F and its impact c. The adapted responses here leave out
 * CIECAM02's +0.1 per channel, and aw leaves out its -0.305, which together cancel exactly.
 */
public final class ViewingConditions {
    // sRGB's: D65 white, La = (200/pi) * Y(L* 50) / 100, background L* 50, average surround
    // (F = 1.0, c = 0.69), illuminant not discounted.
    public static final ViewingConditions DEFAULT = new ViewingConditions(
            new float[] {95.047f, 100.0f, 108.883f}, (float) (200.0 / Math.PI * yFromLstar(50.0) / 100.0),
            50.0f, 1.0f, 0.69f);

    public final float n;
    public final float aw;
    public final float nbb;
    public final float ncb;
    public final float surround;
    public final float nc;
    public final float[] rgbD;
    public final float fl;
    public final float flRoot;
    public final float z;

    private ViewingConditions(float[] white, float adaptingLuminance, float backgroundLstar, float f, float c) {
        float[][] m = Cam16Constants.XYZ_TO_CONE;
        float[] rgbW = new float[3];
        for (int i = 0; i < 3; i++) {
            rgbW[i] = white[0] * m[i][0] + white[1] * m[i][1] + white[2] * m[i][2];
        }

        // Degree of adaptation D (the illuminant is not discounted).
        float d = f * (1.0f - (1.0f / 3.6f) * (float) Math.exp((-adaptingLuminance - 42.0f) / 92.0f));
        this.rgbD = new float[3];
        for (int i = 0; i < 3; i++) {
            rgbD[i] = d * (100.0f / rgbW[i]) + 1.0f - d;
        }

        float k = 1.0f / (5.0f * adaptingLuminance + 1.0f);
        float k4 = k * k * k * k;
        float k4F = 1.0f - k4;
        this.fl = k4 * adaptingLuminance + 0.1f * k4F * k4F * (float) Math.cbrt(5.0 * adaptingLuminance);
        this.flRoot = (float) Math.pow(fl, 0.25);

        this.n = (float) yFromLstar(backgroundLstar) / white[1];
        this.z = 1.48f + (float) Math.sqrt(n);
        this.nbb = 0.725f / (float) Math.pow(n, 0.2);
        this.ncb = nbb;
        this.surround = c;
        this.nc = f;

        float[] rgbA = new float[3];
        for (int i = 0; i < 3; i++) {
            float factor = (float) Math.pow(fl * rgbD[i] * rgbW[i] / 100.0, 0.42);
            rgbA[i] = 400.0f * factor / (factor + 27.13f);
        }
        this.aw = (2.0f * rgbA[0] + rgbA[1] + 0.05f * rgbA[2]) * nbb;
    }

    // CIE L* to relative luminance Y (white Y = 100).
    private static double yFromLstar(double lstar) {
        double ft = (lstar + 16.0) / 116.0;
        double ft3 = ft * ft * ft;
        return 100.0 * (ft3 > 216.0 / 24389.0 ? ft3 : (116.0 * ft - 16.0) / (24389.0 / 27.0));
    }
}
