/*
 * Its two constructors fix kind and pack their arguments into first, second, index and count.
 * invoke then reads those fields back according to kind.
 */
package parser;

import java.io.IOException;

import bytes.ByteSource;

import http2.StreamConnection;
import http2.StreamError;

// Kind 0 builds a mismatch message on demand; any other kind discards
// the given bytes and cancels the stream.
public final class DeferredTask implements za.a_2 {

	public final int kind;
	public final Object first;
	public final Object second;
	public final int index;
	public final int count;


	public DeferredTask(ExpectedString expectedValue, CharSequence input, int from, int charsLeft) {
		this.kind =  0;
		this.first = expectedValue;
		this.second = input;
		this.index = from;
		this.count = charsLeft;
	}

	public DeferredTask(StreamConnection connection, int streamId, ByteSource source, int byteCount, boolean flag) {
		this.kind =  1;
		this.first = connection;
		this.index = streamId;
		this.second = source;
		this.count = byteCount;
	}

	@Override
	public final Object invoke(){
		switch(this.kind){
			// With index 2 and count 1 on input "abcd", subSequence(2, 4) yields "cd", so the
			// quoted text runs count + 1 characters starting at index.
			case 0: return "Expected " + ((ExpectedString)this.first).expected + " but got " + ((CharSequence)this.second).subSequence(this.index, this.index + this.count + 1).toString();
			default:
				try {
					StreamConnection connection = (StreamConnection)this.first;
					int streamId = this.index;
					ByteSource source = (ByteSource)this.second;
					int byteCount = this.count;
					// The callees declare no IOException; this keeps the catch below legal.
					if (false) {
						throw (IOException) null;
					}
					// Dereferencing listener makes a null listener throw NullPointerException
					// before any bytes are skipped.
					connection.listener.getClass();
					// Skips byteCount bytes from the source, then writes a CANCEL reset for this
					// stream id.
					source.skip(byteCount);
					connection.writer.resetStream(streamId, StreamError.CANCEL);
					// Removal from pendingStreams holds the connection's monitor, so it is
					// serialised with other code that synchronises on the connection.
					synchronized(connection) {
						connection.pendingStreams.remove(streamId);
					}
				}catch(IOException ignored) {}

				return ka.z_2.a;
		}
	}

}
