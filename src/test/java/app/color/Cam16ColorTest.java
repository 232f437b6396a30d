/*
 * Checks CAM16 conversion both ways: the three primaries must give known lightness, chroma and hue
 * within 0.05, and five colours, white and black among them, must convert back to the same ARGB
 * int under the default viewing conditions.
 */
package app.color;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Cam16ColorTest {
    @Test
    public void primariesGiveTheirCam16ValuesAndColoursComeBack() {
        int[] primaries = {0xFFFF0000, 0xFF00FF00, 0xFF0000FF};
        float[][] jch = {{46.45f, 113.39f, 27.41f}, {79.33f, 108.41f, 142.14f}, {25.47f, 87.23f, 282.77f}};
        for (int i = 0; i < 3; i++) {
            Cam16Color cam = Cam16Color.fromInt(primaries[i]);
            assertEquals(jch[i][0], cam.lightness, 0.05f);
            assertEquals(jch[i][1], cam.chroma, 0.05f);
            assertEquals(jch[i][2], cam.hue, 0.05f);
        }
        // The round trip has no tolerance: toInt must return the identical int.
        for (int argb : new int[] {0xFFFF0000, 0xFF336699, 0xFF12AB7F, 0xFFFFFFFF, 0xFF000000}) {
            assertEquals(argb, Cam16Color.fromInt(argb).toInt(ViewingConditions.DEFAULT));
        }
    }
}
