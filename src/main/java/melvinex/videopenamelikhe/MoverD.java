/*
 * Copies everything from the given stream into the file at the given path, 8 KB at a time,
 * creating or overwriting that file.
 */
package melvinex.videopenamelikhe;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

// Copies a stream, such as an asset, to a file.
public class MoverD {

	private InputStream in;
	private String path;

	public MoverD(InputStream in, String path) {
		this.in = in;
		this.path = path;
	}

	public void moveIt() throws IOException {
		FileOutputStream out = new FileOutputStream(path);
		try {
			byte[] buffer = new byte[8192];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
		} finally {
			// Only the output is closed here; the input stays open for the caller.
			out.close();
		}
	}
}
