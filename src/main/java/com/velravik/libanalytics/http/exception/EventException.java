/*
 * Unchecked exception for event handling; as a RuntimeException it needs no throws clause, and
 * each constructor passes its arguments straight to the superclass.
 */
package com.velravik.libanalytics.http.exception;

public class EventException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public EventException() {
	}

	public EventException(String message) {
		super(message);
	}

	public EventException(Throwable cause) {
		super(cause);
	}

	public EventException(String message, Throwable cause) {
		super(message, cause);
	}

}
