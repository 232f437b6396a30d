/*
 * Converts colors between ARGB integers and CAM16 appearance values. fromInt takes sRGB channels
 * through linear RGB, XYZ and cone space, applies the viewing conditions' adaptation and
 * compression, then derives hue, chroma, lightness and CAM16-UCS style coordinates. fromJch builds
 * the same record directly from lightness, chroma and hue. toInt runs the forward steps in reverse
 * back to XYZ. fromInt and fromJch both use ViewingConditions.DEFAULT, so toInt reproduces their
 * input only when given those same conditions.
 */
package app.color;

import static app.color.Cam16Constants.CONE_TO_XYZ;
import static app.color.Cam16Constants.RGB_TO_XYZ;
import static app.color.Cam16Constants.XYZ_TO_CONE;

import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

public final class Cam16Color {
    public final float hue;
    public final float chroma;
    public final float lightness;
    /**
     * Receives 1.7·J/(1+0.007·J), a compressed form of lightness, rather than a separately
     * modelled brightness.
     */
    public final float brightness;
    /**
     * Receives M*·cos(hue), where M* is the log-compressed colorfulness; yellowness receives
     * M*·sin(hue).
     */
    public final float redness;
    public final float yellowness;

    public Cam16Color(float hue, float chroma, float lightness, float brightness, float redness, float yellowness) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.brightness = brightness;
        this.redness = redness;
        this.yellowness = yellowness;
    }

    // Converts an sRGB color to CAM16 values under the default viewing conditions.
    public static Cam16Color fromInt(int argb) {
        ViewingConditions vc = ViewingConditions.DEFAULT;
        float r = Cam16Constants.linearize(Color.red(argb));
        float g = Cam16Constants.linearize(Color.green(argb));
        float b = Cam16Constants.linearize(Color.blue(argb));

        float x = r * RGB_TO_XYZ[0][0] + g * RGB_TO_XYZ[0][1] + b * RGB_TO_XYZ[0][2];
        float y = r * RGB_TO_XYZ[1][0] + g * RGB_TO_XYZ[1][1] + b * RGB_TO_XYZ[1][2];
        float z = r * RGB_TO_XYZ[2][0] + g * RGB_TO_XYZ[2][1] + b * RGB_TO_XYZ[2][2];

        float rC = x * XYZ_TO_CONE[0][0] + y * XYZ_TO_CONE[0][1] + z * XYZ_TO_CONE[0][2];
        float gC = x * XYZ_TO_CONE[1][0] + y * XYZ_TO_CONE[1][1] + z * XYZ_TO_CONE[1][2];
        float bC = x * XYZ_TO_CONE[2][0] + y * XYZ_TO_CONE[2][1] + z * XYZ_TO_CONE[2][2];

        // Scales each cone response by the per-channel adaptation factors; toInt divides by the
        // same factors.
        rC *= vc.rgbD[0];
        gC *= vc.rgbD[1];
        bC *= vc.rgbD[2];

        // The 0.42 power is taken on the magnitude because Math.pow returns NaN for a negative
        // base with a fractional exponent; the sign is put back on the next lines.
        float rFl = (float) Math.pow(vc.fl * Math.abs(rC) / 100.0, 0.42);
        float gFl = (float) Math.pow(vc.fl * Math.abs(gC) / 100.0, 0.42);
        float bFl = (float) Math.pow(vc.fl * Math.abs(bC) / 100.0, 0.42);

        // Squeezes each response into the open range (-400, 400); toInt inverts this with
        // 27.13·|x|/(400−|x|).
        rC = Math.signum(rC) * 400.0f * rFl / (rFl + 27.13f);
        gC = Math.signum(gC) * 400.0f * gFl / (gFl + 27.13f);
        bC = Math.signum(bC) * 400.0f * bFl / (bFl + 27.13f);

        // Forms the opponent components a (red-green) and bg (yellow-blue), plus two weighted
        // sums: m feeds the chroma denominator and p2 is the achromatic signal behind lightness.
        float a = (float)(11.0 * rC + -12.0 * gC + bC) / 11.0f;
        float bg = (float)(rC + gC - 2.0 * bC) / 9.0f;
        float m = (20.0f * rC + 20.0f * gC + 21.0f * bC) / 20.0f;
        float p2 = (40.0f * rC + 20.0f * gC + bC) / 20.0f;

        // atan2 returns radians in [-π, π], so a result of −0.5236 (−30°) is shifted to 330°,
        // keeping hue in [0, 360).
        float hueRaw = (float) Math.atan2(bg, a);
        float hue = hueRaw * 180.0f / 3.1415927f;
        if (hue < 0.0f) {
            hue += 360.0f;
        } else if (hue >= 360.0f) {
            hue -= 360.0f;
        }
        float hueRadians = hue * 3.1415927f / 180.0f;

        // Lightness J is 100 times the achromatic signal relative to the white value aw, raised to
        // surround·z; toInt inverts this with exponent 1/(surround·z).
        float j = 100.0f * (float) Math.pow(p2 * vc.nbb / vc.aw, vc.surround * vc.z);
        Math.sqrt(j / 100.0f);

        // Hues below 20.14 are raised by 360 before the eccentricity factor eHue is computed.
        float hueAdjusted = hue < 20.14 ? hue + 360.0f : hue;
        float eHue = 0.25f * (float)(Math.cos(hueAdjusted * 3.141592653589793 / 180.0 + 2.0) + 3.8);

        float t = (eHue * 3846.1538f * vc.nc * vc.ncb * (float) Math.sqrt(a * a + bg * bg)) / (m + 0.305f);
        float alpha = (float) Math.pow(1.64 - Math.pow(0.29, vc.n), 0.73) * (float) Math.pow(t, 0.9);
        // Chroma is alpha times sqrt(J/100), so J = 0 gives zero chroma; toInt divides by the same
        // root.
        float c = alpha * (float) Math.sqrt(j / 100.0);
        float m2 = c * vc.flRoot;
        Math.sqrt(alpha * vc.surround / (vc.aw + 4.0f));

        float jstar = 1.7f * j / (1.0f + 0.007f * j);
        // M* = ln(1 + 0.0228·M)/0.0228, which is then split into Cartesian coordinates by hue.
        float mstar = (float) Math.log(m2 * 0.0228f + 1.0f) * 43.85965f;
        float astar = mstar * (float) Math.cos(hueRadians);
        float bstar = mstar * (float) Math.sin(hueRadians);

        return new Cam16Color(hue, c, j, jstar, astar, bstar);
    }

    /**
     * Builds a color from lightness J, chroma C and hue h in degrees with no sRGB source;
     * colorfulness is flRoot·C, and h is stored as given, without wrapping into [0, 360).
     */
    public static Cam16Color fromJch(float j, float c, float h) {
        ViewingConditions vc = ViewingConditions.DEFAULT;
        double jRatio = j / 100.0;
        Math.sqrt(jRatio);
        float awPlus4 = vc.aw + 4.0f;
        float m = vc.flRoot * c;
        Math.sqrt(c / (float) Math.sqrt(jRatio) * vc.surround / awPlus4);
        float mstar = (float) Math.log(m * 0.0228 + 1.0) * 43.85965f;
        double hueRadians = 3.1415927f * h / 180.0f;
        float astar = mstar * (float) Math.cos(hueRadians);
        float bstar = mstar * (float) Math.sin(hueRadians);
        return new Cam16Color(h, c, j, 1.7f * j / (0.007f * j + 1.0f), astar, bstar);
    }

    // Converts these CAM16 values back to an ARGB color under the given viewing conditions.
    public int toInt(ViewingConditions vc) {
        // Zero chroma or zero lightness yields alpha 0, which avoids dividing by sqrt(0). Alpha 0
        // then gives t 0, gamma 0 and a = b2 = 0, so the result is achromatic.
        float alpha = (this.chroma == 0.0f || this.lightness == 0.0f)
                ? 0.0f
                : this.chroma / (float) Math.sqrt(this.lightness / 100.0);

        float t = (float) Math.pow(alpha / Math.pow(1.64 - Math.pow(0.29, vc.n), 0.73), 1.0 / 0.9);
        float hueRadians = this.hue * 3.1415927f / 180.0f;
        float eHue = 0.25f * (float) (Math.cos(hueRadians + 2.0) + 3.8);
        // Recovers the achromatic signal by inverting the lightness exponent used in fromInt; p2
        // then divides out nbb.
        float ac = vc.aw * (float) Math.pow(this.lightness / 100.0, 1.0 / vc.surround / vc.z);
        float p1 = eHue * 3846.1538f * vc.nc * vc.ncb;
        float p2 = ac / vc.nbb;

        float hSin = (float) Math.sin(hueRadians);
        float hCos = (float) Math.cos(hueRadians);
        // Solves for the opponent magnitude gamma from t, hue and p2; its cos and sin parts give a
        // and b2.
        float gamma = 23.0f * (p2 + 0.305f) * t / (23.0f * p1 + 11.0f * t * hCos + 108.0f * t * hSin);

        float a = gamma * hCos;
        float b2 = gamma * hSin;
        // Recombines p2, a and b2 into the three compressed cone responses.
        float rA = (460.0f * p2 + 451.0f * a + 288.0f * b2) / 1403.0f;
        float gA = (460.0f * p2 - 891.0f * a - 261.0f * b2) / 1403.0f;
        float bA = (460.0f * p2 - 220.0f * a - 6300.0f * b2) / 1403.0f;

        // Inverts the compression. Above |rA| = 400 the denominator turns negative and max clamps
        // the base to 0; for example, |rA| = 450 gives 27.13·450/−50 = −244.17, which is clamped
        // to 0.
        float rCBase = (float) Math.max(0.0, (27.13 * Math.abs(rA)) / (400.0 - Math.abs(rA)));
        float rC = Math.signum(rA) * (100.0f / vc.fl) * (float) Math.pow(rCBase, 1.0 / 0.42);

        float gCBase = (float) Math.max(0.0, (27.13 * Math.abs(gA)) / (400.0 - Math.abs(gA)));
        float gC = Math.signum(gA) * (100.0f / vc.fl) * (float) Math.pow(gCBase, 1.0 / 0.42);

        float bCBase = (float) Math.max(0.0, (27.13 * Math.abs(bA)) / (400.0 - Math.abs(bA)));
        float bC = Math.signum(bA) * (100.0f / vc.fl) * (float) Math.pow(bCBase, 1.0 / 0.42);

        // Undoes the adaptation scaling applied in fromInt before converting to XYZ.
        float rFactor = rC / vc.rgbD[0];
        float gFactor = gC / vc.rgbD[1];
        float bFactor = bC / vc.rgbD[2];

        float x = rFactor * CONE_TO_XYZ[0][0] + gFactor * CONE_TO_XYZ[0][1] + bFactor * CONE_TO_XYZ[0][2];
        float y = rFactor * CONE_TO_XYZ[1][0] + gFactor * CONE_TO_XYZ[1][1] + bFactor * CONE_TO_XYZ[1][2];
        float z = rFactor * CONE_TO_XYZ[2][0] + gFactor * CONE_TO_XYZ[2][1] + bFactor * CONE_TO_XYZ[2][2];

        return ColorUtils.XYZToColor(x, y, z);
    }
}
