/*
 * Runs compute() and then finish() in every case, turns an IOException from either into
 * HttpRequestException, and lets other throwables pass unchanged.
 */
package com.elvator.support.net;

import java.io.IOException;
import java.util.concurrent.Callable;

public abstract class ExceptionWrappingCallable implements Callable {

	protected ExceptionWrappingCallable() {
	}

	protected abstract Object compute();

	protected abstract void finish();

	@Override
	public Object call() {
		try {
			// Set only when compute failed with an HttpRequestException or an IOException; a
			// failure of any other kind leaves it false.
			boolean thrown = false;
			try {
				return compute();
			} catch (HttpRequest.HttpRequestException e) {
				thrown = true;
				throw e;
			} catch (Throwable e) {
				if (e instanceof IOException) {
					thrown = true;
					throw new HttpRequest.HttpRequestException((IOException) e);
				}
				throw e;
			} finally {
				// an I/O error while finishing only surfaces if compute() did not fail with one
				try {
					finish();
				} catch (Throwable e) {
					// Anything other than an IOException from finish propagates and replaces
					// whatever compute threw or returned.
					if (!(e instanceof IOException))
						throw e;
					if (!thrown)
						throw new HttpRequest.HttpRequestException((IOException) e);
				}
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
