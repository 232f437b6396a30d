package app.iptv.xtream;

import kotlin.jvm.functions.Function1;

// Formats a byte as two lowercase hex digits (the transform of a joinToString).
public final class ByteFormatter implements Function1<Object, Object> {
    // The int is the lambda's arity, as the compiled Kotlin lambda took it.
    public ByteFormatter(int arity) {
    }

    @Override
    public Object invoke(Object value) {
        return String.format("%02x", ((Byte) value) & 0xff);
    }
}
