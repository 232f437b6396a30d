// Stand-in for androidx.media3.extractor.metadata.emsg.EventMessage: hands on to androidx.media3.extractor.metadata.emsg.EventMessage.
package event;

import androidx.media3.common.Format;
import androidx.media3.extractor.metadata.emsg.EventMessage;

import media.MetadataBuilder;
import media.MetadataEntry;
import media.TrackFormat;

public final class StreamEvent implements MetadataEntry {
    public final EventMessage message;

    public StreamEvent(String scheme, String value, long durationMs, long id, byte[] data) {
        this.message = new EventMessage(scheme, value, durationMs, id, data);
    }

    @Override
    public TrackFormat getWrappedFormat() {
        Format format = message.getWrappedMetadataFormat();
        return format == null ? null : new TrackFormat(format);
    }

    @Override
    public byte[] getWrappedBytes() {
        return message.getWrappedMetadataBytes();
    }

    @Override
    public void populateMetadata(MetadataBuilder sink) {
        message.populateMediaMetadata(sink.builder);
    }
}
