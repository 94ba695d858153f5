package app.request;

/**
 * The answer to a NetRequest: the HTTP status code (-1 when no answer came) and the body text, or
 * the error.
 */
public class NetResult {
    public final int code;
    public final String body;

    public NetResult(int code, String body) {
        this.code = code;
        this.body = body;
    }
}
