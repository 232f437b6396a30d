package app.iptv.xtream;

/**
 * A failure that carries a numeric code along with its message.
 */
public final class ApiException extends Exception {
    /**
     * The code is set once at construction, alongside the message.
     */
    public final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }
}
