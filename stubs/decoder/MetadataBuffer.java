// Stand-in for androidx.media3.extractor.metadata.MetadataInputBuffer: hands on to androidx.media3.extractor.metadata.MetadataInputBuffer.
package decoder;

import androidx.media3.extractor.metadata.MetadataInputBuffer;

public final class MetadataBuffer {
    public final MetadataInputBuffer buffer = new MetadataInputBuffer();
}
