package app.stream;

import static org.junit.Assert.*;

import androidx.media3.common.Metadata;
import androidx.media3.extractor.metadata.emsg.EventMessage;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ControlChannelParserTest {
    // An application: ids, control code, a transport protocol descriptor (HTTP, base URL) and a
    // simple application location descriptor.
    private static void app(ByteArrayOutputStream out, int code, String base, String location) {
        byte[] b = base.getBytes(), l = location.getBytes();
        out.writeBytes(new byte[] {0, 0, 0, 1, 0, 1, (byte) code, (byte) 0xF0, (byte) (9 + b.length + l.length)});
        out.writeBytes(new byte[] {2, (byte) (5 + b.length), 0, 3, 0, (byte) b.length});
        out.writeBytes(b);
        out.writeBytes(new byte[] {0, 0x15, (byte) l.length});
        out.writeBytes(l);
    }

    @Test
    public void aitSectionDecodesToControlCodesAndUrls() {
        ByteArrayOutputStream apps = new ByteArrayOutputStream();
        app(apps, 1, "http://a.tv/", "app/index.html");
        app(apps, 2, "http://b.tv/", "start");
        int length = 9 + apps.size() + 4;
        ByteArrayOutputStream section = new ByteArrayOutputStream();
        section.writeBytes(new byte[] {0x74, (byte) (0xF0 | length >> 8), (byte) length, 0, 0x10, (byte) 0xC1, 0, 0,
                (byte) 0xF0, 0, (byte) 0xF0, (byte) apps.size()});
        section.writeBytes(apps.toByteArray());
        section.writeBytes(new byte[4]);
        byte[] bytes = section.toByteArray();

        Metadata list = new ControlChannelParser(0).decode(null, ByteBuffer.wrap(bytes));
        assertEquals(2, list.length());
        assertEquals("Ait(controlCode=1,url=http://a.tv/app/index.html)", list.get(0).toString());
        assertEquals("Ait(controlCode=2,url=http://b.tv/start)", list.get(1).toString());
        bytes[0] = 0x75;
        assertNull(new ControlChannelParser(0).decode(null, ByteBuffer.wrap(bytes)));
    }

    @Test
    public void eventMessageDecodesItsFields() {
        byte[] data = "urn:test\0v1\0\0\0\0\u00FA\0\0\0\u0007hi".getBytes(StandardCharsets.ISO_8859_1);
        EventMessage event = (EventMessage) new ControlChannelParser(1).decode(null, ByteBuffer.wrap(data)).get(0);
        assertEquals("urn:test", event.schemeIdUri);
        assertEquals("v1", event.value);
        assertEquals(250, event.durationMs);
        assertEquals(7, event.id);
        assertArrayEquals("hi".getBytes(), event.messageData);
    }
}
