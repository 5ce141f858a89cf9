/*
 * Encodes strings into bytes with a charset fixed at construction and sends them through the
 * inherited buffer to the wrapped stream.
 */
package com.elvator.support.net;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

/**
 * Buffered output stream that writes strings in a given charset
 */
public class EncodedOutputStream extends BufferedOutputStream {
	
	private final CharsetEncoder encoder;

	public EncodedOutputStream(final OutputStream stream, final String charset, 
			final int bufferSize) {
		super(stream, bufferSize);
		// The name passes through HttpRequest.validCharset before lookup, and forName throws for a
		// name it cannot resolve.
		encoder = Charset.forName(HttpRequest.validCharset(charset))
				.newEncoder();
	}

	/**
	 * Write string
	 *
	 * @throws IOException
	 */
	public EncodedOutputStream writeString(final String value) throws IOException {
		final ByteBuffer bytes = encoder.encode(CharBuffer.wrap(value));
		// Only bytes up to limit() are written, because the encoder's backing array can be longer
		// than the encoded text.
		super.write(bytes.array(), 0, bytes.limit());
		return this;
	}
	
}
