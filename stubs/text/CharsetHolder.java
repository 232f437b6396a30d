// Stand-in for kotlin.text.Charsets.UTF_8: hands on to kotlin.text.Charsets.UTF_8.
package text;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

public final class CharsetHolder {
    public static final Charset DEFAULT = Charsets.UTF_8;

    private CharsetHolder() {
    }
}
