/*
 * Metadata decoder whose kind, fixed at construction, picks one of two formats for every buffer.
 * Kind 0 reads a bit-packed section that must start with byte 0x74 and walks its entries and their
 * tagged descriptors. It returns a StreamEntry for each entry that yields both a base URL and a
 * location. Any other kind reads the buffer as a single EventMessage through readEntry. Both paths
 * read from the start of the buffer's backing array up to its limit.
 */
package app.stream;

import androidx.media3.common.Metadata;
import androidx.media3.common.util.ParsableBitArray;
import androidx.media3.common.util.ParsableByteArray;

import androidx.media3.extractor.metadata.MetadataInputBuffer;
import androidx.media3.extractor.metadata.emsg.EventMessage;

import common.DecoderBase;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public final class ControlChannelParser extends DecoderBase {

    public final int kind;

    public ControlChannelParser(int kind) {
        this.kind = kind;
    }

    public static EventMessage readEntry(ParsableByteArray r) {
        // Reads two null-terminated strings, two unsigned 32-bit values, then all remaining bytes
        // as message data; a missing string makes requireNonNull throw.
        String schemeIdUri = Objects.requireNonNull(r.readNullTerminatedString());
        String value = Objects.requireNonNull(r.readNullTerminatedString());
        long durationMs = r.readUnsignedInt();
        long id = r.readUnsignedInt();
        byte[] messageData = Arrays.copyOfRange(r.getData(), r.getPosition(), r.limit());
        return new EventMessage(schemeIdUri, value, durationMs, id, messageData);
    }

    @Override
    public final Metadata decode(MetadataInputBuffer inputBuffer, ByteBuffer buffer) {
        switch (kind) {
            case 0 -> {
                // get() advances the ByteBuffer, but the bit reader below starts at array index 0,
                // so it reads this byte again within its first 12 skipped bits.
                if (buffer.get() != 0x74) return null;

                // --- section header ---
                byte[] data         = buffer.array();
                int    sectionLimit = buffer.limit();
                ParsableBitArray s  = new ParsableBitArray(data, sectionLimit);
                s.skipBits(12);
                int sectionLength  = s.readBits(12);
                // After the 12-bit length the reader sits at byte 3, so a length of 40 puts the
                // data end at 3 + 40 - 4 = 39.
                int sectionDataEnd = s.getBytePosition() + sectionLength - 4; // the last 4 bytes are not parsed

                s.skipBits(44);
                // A 12-bit count is followed by that many bytes, all skipped.
                s.skipBytes(s.readBits(12));
                s.skipBits(16);

                // --- application loop ---
                List<Metadata.Entry> messages = new ArrayList<>();
                while (s.getBytePosition() < sectionDataEnd) {
                    // 48 skipped bits, then the control code and the descriptor loop length
                    s.skipBits(48);
                    int aitControlCode       = s.readBits(8);
                    s.skipBits(4);
                    int descriptorLoopLength = s.readBits(12);
                    int descriptorLoopEnd    = s.getBytePosition() + descriptorLoopLength;
                    String baseUrl     = null;
                    String locationUrl = null;

                    // --- descriptors: tag(8) + length(8) + payload ---
                    while (s.getBytePosition() < descriptorLoopEnd) {
                        int tag     = s.readBits(8);
                        int length  = s.readBits(8);
                        // dataEnd is fixed before the payload is read, so the seek below skips
                        // unknown tags and any unread bytes alike.
                        int dataEnd = s.getBytePosition() + length;

                        switch (tag) {
                            case 0x02 -> {
                                // protocol id(16) + label(8), then the selector bytes
                                int protocolId = s.readBits(16);
                                s.skipBits(8);
                                if (protocolId == 3) {
                                    // Every selector in the payload is read and baseUrl keeps the
                                    // last one; each selector's extension strings are skipped by
                                    // their lengths.
                                    while (s.getBytePosition() < dataEnd) {
                                        int    urlBytesCount = s.readBits(8);
                                        byte[] urlBytes      = new byte[urlBytesCount];
                                        s.readBytes(urlBytes, 0, urlBytesCount);
                                        baseUrl = new String(urlBytes, StandardCharsets.US_ASCII);
                                        int urlExtCount = s.readBits(8);
                                        for (int i = 0; i < urlExtCount; i++) {
                                            int extLen = s.readBits(8);
                                            s.skipBytes(extLen);
                                        }
                                    }
                                }
                            }
                            case 0x15 -> {
                                // the whole payload is the location part of the URL
                                byte[] urlBytes = new byte[length];
                                s.readBytes(urlBytes, 0, length);
                                locationUrl = new String(urlBytes, StandardCharsets.US_ASCII);
                            }
                        }

                        // --- seek to next descriptor ---
                        s.setPosition(dataEnd * 8);
                    }

                    // positions are absolute byte offsets; setPosition takes bits.
                    s.setPosition(descriptorLoopEnd * 8);

                    if (baseUrl != null && locationUrl != null) {
                        // The two parts are joined with no separator added, and the control code
                        // comes from the entry header.
                        messages.add(new StreamEntry(aitControlCode, baseUrl + locationUrl));
                    }
                }

                // Returns null, not an empty Metadata, when no entry had both parts.
                return messages.isEmpty() ? null : new Metadata(messages);
            }
            default -> {
                ParsableByteArray r = new ParsableByteArray(buffer.array(), buffer.limit());
                EventMessage entry = readEntry(r);
                // The default branch always returns exactly one entry.
                return new Metadata(new Metadata.Entry[] {entry});
            }
        }
    }
}
