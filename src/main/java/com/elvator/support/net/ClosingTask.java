/*
 * Flushes and then closes one stream as the finish step that ExceptionWrappingCallable runs after
 * compute(), whether or not compute() failed.
 */
package com.elvator.support.net;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

public abstract class ClosingTask extends ExceptionWrappingCallable {
	private final Closeable stream;
	private final boolean autoClose;

	protected ClosingTask(Closeable stream, boolean autoClose) {
		super();
		this.stream = stream;
		this.autoClose = autoClose;
	}

	@Override
	protected void finish() {
		try {
			try {
				if (stream instanceof Flushable)
					((Flushable) stream).flush();
			} finally {
				// This finally block makes close run even if flush throws. With autoClose an
				// IOException from close is dropped; otherwise it reaches call(), which decides
				// whether to report it.
				if (autoClose)
					try {
						stream.close();
					} catch (IOException ignored) {
						// Ignored
					}
				else
					stream.close();
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	// Throws checked exceptions without declaring them
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
