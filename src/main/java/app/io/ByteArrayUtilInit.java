package app.io;

// Created once when ByteArrayUtil loads; it holds nothing.
public final class ByteArrayUtilInit {
}
