// Stand-in for androidx.media3.common.Format: hands on to androidx.media3.common.Format.
package media;

import androidx.media3.common.Format;

public final class TrackFormat {
    public final Format format;

    public TrackFormat(Format format) {
        this.format = format;
    }
}
