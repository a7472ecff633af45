/*
 * Wraps a native handle in a Java object: open returns null when the native side yields zero, the
 * receive calls reach native code only while the handle is nonzero, and close releases it once.
 */
package velmetor;

public class SpnxReader {
	static final int INVALID_HANDLE = 0;
	private long handle = INVALID_HANDLE;

	static {
		System.loadLibrary("spnxreader");
	}
	// JNI Functions

	private static native long openImpl();
	private static native void closeImpl(long handle);
	private static native boolean receiveW26Impl(long handle, byte[] data);
	private static native int receiveW26TImpl(long handle, byte[] data, int timeout);

	// Implementations

	private SpnxReader(long handle) {
		this.handle = handle;
	}

	public static SpnxReader open() {
		long handleValue = openImpl();
		if( handleValue == INVALID_HANDLE) {
			return null;
		}
		return new SpnxReader(handleValue);
	}

	public void close() {
		if( handle != INVALID_HANDLE) {
			closeImpl(handle);
			// Zeroing the handle makes a second close, including the one from finalize, skip
			// closeImpl, and turns later receive calls into early returns.
			handle = INVALID_HANDLE;
		}
	}

	public boolean receiveW26(byte[] data) {
		if( handle == INVALID_HANDLE) {
			return false;
		}
		return receiveW26Impl(handle, data);
	}

	public int receiveW26T(byte[] data, int timeout) {
		if( handle == INVALID_HANDLE) {
			// A closed reader reports -1 here without reaching native code.
			return -1;
		}
		return receiveW26TImpl(handle, data, timeout);
	}

	protected void finalize() {
		close();
	}

}
