// Stand-in for androidx.media3.common.Metadata.Entry: hands on to androidx.media3.common.Metadata.Entry.
package media;

import androidx.media3.common.Metadata;

public interface MetadataEntry extends Metadata.Entry {
    TrackFormat getWrappedFormat();

    byte[] getWrappedBytes();

    void populateMetadata(MetadataBuilder sink);
}
