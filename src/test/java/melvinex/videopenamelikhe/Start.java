/*
 * A manual entry point run as a test. It reads the video path from the video system property and
 * opens the editor on it through Host.start. With native graphics, it draws the whole decor view
 * into a bitmap and saves that as PNG.
 */
package melvinex.videopenamelikhe;

import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

// The start: mvn test -Dtest=Start -Dvideo=FILE opens the editor on FILE as the app does and
// writes the window to target/screen.png.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		String video = System.getProperty("video");
		assertNotNull("give the video: -Dvideo=FILE", video);
		ViewVideo editor = Host.start(new java.io.File(video).getAbsolutePath());
		View window = editor.getWindow().getDecorView();
		Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(),
				Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(screen));
		// The path is relative to the working directory, which Maven sets to the project root;
		// target must already exist.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
