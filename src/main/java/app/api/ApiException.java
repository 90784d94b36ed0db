package app.api;

/**
 * An HTTP error answer of the web API: the status code and a message a person can read (the
 * API's status_message when the answer carries one).
 */
public final class ApiException extends Exception {
    public final int statusCode;

    public ApiException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }
}
