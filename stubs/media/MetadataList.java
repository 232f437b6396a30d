// Stand-in for androidx.media3.common.Metadata: hands on to androidx.media3.common.Metadata.
package media;

import androidx.media3.common.Metadata;

import java.util.List;

public final class MetadataList {
    public final Metadata metadata;

    public MetadataList(List<? extends MetadataEntry> entries) {
        this.metadata = new Metadata(entries);
    }

    public MetadataList(MetadataEntry[] entries) {
        this.metadata = new Metadata(entries);
    }

    public int length() {
        return metadata.length();
    }

    public MetadataEntry get(int index) {
        return (MetadataEntry) metadata.get(index);
    }
}
