package app.stream;

import media.MetadataBuilder;
import media.MetadataEntry;
import media.TrackFormat;

// Application entry decoded from the table: its control code and its URL.
public final class StreamEntry implements MetadataEntry {
    public final int controlCode;
    public final String url;

    public StreamEntry(int controlCode, String url) {
        this.controlCode = controlCode;
        this.url = url;
    }

    @Override
    public final TrackFormat getWrappedFormat() {
        return null;
    }

    @Override
    public final byte[] getWrappedBytes() {
        return null;
    }

    @Override
    public final void populateMetadata(MetadataBuilder sink) {
    }

    @Override
    public final String toString() {
        return "Ait(controlCode=" + controlCode + ",url=" + url + ")";
    }
}
