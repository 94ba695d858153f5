package app.exam;

/**
 * Told when the time allowed for a test has run out.
 */
public interface TestTimeoutListener {
    void onTimeout();
}
