/*
 * Copies an input stream to an output stream in chunks, adding to the request's running total and
 * reporting it to the progress listener. ClosingTask then flushes and closes the given closeable.
 */
package com.elvator.support.net;

import java.io.Closeable;
import java.io.InputStream;
import java.io.OutputStream;

class StreamCopier extends ClosingTask {
	final HttpRequest request;
	final InputStream input;
	final OutputStream output;

	StreamCopier(HttpRequest request, Closeable closeable, boolean autoClose, InputStream input, OutputStream output) {
		super(closeable, autoClose);
		this.request = request;
		this.input = input;
		this.output = output;
	}

	public HttpRequest copyStream() {
		try {
			byte[] buffer = new byte[request.bufferSize];
			// read may return fewer bytes than the buffer holds, so the total grows by the bytes
			// actually read; for example, 10000 bytes with an 8192-byte buffer can arrive as 8192
			// and then 1808.
			for (int read; (read = input.read(buffer)) != -1;) {
				output.write(buffer, 0, read);
				request.totalWritten += read;
				request.progressListener.onProgress(request.totalWritten, request.totalSize);
			}
			return request;
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	@Override
	public Object compute() {
		return copyStream();
	}

	// Throws checked exceptions without declaring them
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
