/*
 * Metadata.Entry carrying an entry's control code and its joined URL, as built by
 * ControlChannelParser. It wraps no other metadata and adds nothing to MediaMetadata.
 */
package app.stream;

import androidx.media3.common.Format;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;

// Application entry decoded from the table: its control code and its URL.
public final class StreamEntry implements Metadata.Entry {
    public final int controlCode;
    public final String url;

    public StreamEntry(int controlCode, String url) {
        this.controlCode = controlCode;
        this.url = url;
    }

    @Override
    public final Format getWrappedMetadataFormat() {
        return null;
    }

    @Override
    public final byte[] getWrappedMetadataBytes() {
        return null;
    }

    /**
     * The empty body leaves the builder passed in unchanged.
     */
    @Override
    public final void populateMediaMetadata(MediaMetadata.Builder sink) {
    }

    @Override
    public final String toString() {
        return "Ait(controlCode=" + controlCode + ",url=" + url + ")";
    }
}
