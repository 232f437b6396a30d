// Stand-in for androidx.media3.common.MediaMetadata.Builder: hands on to androidx.media3.common.MediaMetadata.Builder.
package media;

import androidx.media3.common.MediaMetadata;

public final class MetadataBuilder {
    public final MediaMetadata.Builder builder = new MediaMetadata.Builder();
}
