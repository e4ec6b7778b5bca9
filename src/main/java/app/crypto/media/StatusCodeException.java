/*
 * Builds IOExceptions for the data source; ("Bad", 404, e) gives the message "Bad, status code:
 * 404".
 */
package app.crypto.media;

import java.io.IOException;

public final class StatusCodeException extends IOException {

	public StatusCodeException(String message, int statusCode, IOException cause) {
		super(message + ", status code: " + statusCode, cause);
	}

	public StatusCodeException(String message) {
		super(message);
	}

	public StatusCodeException(Throwable cause) {
		super(cause);
	}
}
