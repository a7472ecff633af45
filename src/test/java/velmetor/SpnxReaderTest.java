/*
 * Exercises SpnxReader on the file named by SPNX_DEVICE, holding six bytes: two three-byte reads,
 * end of data, reads after a double close, and a null open once the file is gone.
 */
package velmetor;

import java.nio.file.*;

public class SpnxReaderTest {
	public static void main(String[] args) throws Exception {
		var device = Path.of(System.getenv("SPNX_DEVICE"));
		Files.writeString(device, "abcdef");
		var reader = SpnxReader.open();
		var frame = new byte[3];
		assert reader.receiveW26(frame) && new String(frame).equals("abc");
		assert reader.receiveW26T(frame, 9) == 3 && new String(frame).equals("def");
		// All six bytes are consumed, so this read returns 0.
		assert reader.receiveW26T(frame, 9) == 0;
		reader.close();
		reader.close();
		SpnxReader.open(); // takes the closed reader's descriptor
		assert !reader.receiveW26(frame) && reader.receiveW26T(frame, 9) == -1;
		Files.delete(device);
		assert SpnxReader.open() == null;
	}
}
