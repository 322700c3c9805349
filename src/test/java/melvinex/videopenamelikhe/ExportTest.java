/*
 * Robolectric tests of the watermark export, run against the host's real ffmpeg and ffprobe. A
 * test adds text, sets the slice and presses export. It then polls the main looper until the
 * background work posts a notification or closes its dialog. The output is probed for size, length
 * and first-frame brightness, and the saved overlay PNG is read back. played() starts
 * VideoViewActivity on an intent and reports the path its VideoView plays.
 */
package melvinex.videopenamelikhe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.facebook.ads.AdChoicesView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

// The export with ffmpeg, its notification and the player.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExportTest {

	// The file the player plays when started with the intent.
	static String played(Intent intent) {
		VideoViewActivity player = Robolectric.buildActivity(VideoViewActivity.class,
				intent).setup().get();
		// The player's content root has the VideoView as its first child, and the video must
		// already be playing once setup returns.
		VideoView video = (VideoView) ((ViewGroup) player
				.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(video.isPlaying());
		return shadowOf(video).getVideoPath();
	}

	@Test
	public void exportWithoutTextAsksForIt() throws Exception {
		ViewVideo editor = Host.start(Host.clip(1));
		// With no text added, export only shows a toast and creates no output folder.
		editor.findViewById(R.id.but).performClick();
		assertEquals("Please Add Watermark!", ShadowToast.getTextOfLatestToast());
		assertFalse(new File(Environment.getExternalStorageDirectory(),
				"VideoWaterMark").exists());
	}

	@Test
	public void exportWritesTheSliceAnnouncesAndPlaysIt() throws Exception {
		ViewVideo editor = Host.start(Host.clip(4));
		VideoSliceSeekBar bar = editor.findViewById(R.id.seek_bar);
		bar.setLeftProgress(1000);
		bar.setRightProgress(3500);
		// The looper is idled so the new text box's posted layout work has run before export is
		// pressed.
		editor.findViewById(R.id.iv_AddText).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		editor.findViewById(R.id.but).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The export's dialog carries the ad: one view in its ad slot and the stub's AdChoicesView
		// in its AdChoices slot.
		assertEquals(1, ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(
				R.id.native_ad_container)).getChildCount());
		assertTrue(((ViewGroup) ShadowDialog.getLatestDialog().findViewById(
				R.id.ad_choices_container)).getChildAt(0) instanceof AdChoicesView);

		NotificationManager notifications = (NotificationManager) editor
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Up to 600 polls of 100 ms, about 60 s, idling the main looper each time so whatever the
		// export posts there runs. The loop ends as soon as a notification exists.
		for (int i = 0; i < 600
				&& shadowOf(notifications).getAllNotifications().isEmpty(); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		String out = shadowOf(RuntimeEnvironment.getApplication())
				.getNextStartedActivity().getStringExtra("videourl");
		// The output lies in the app-named folder under VideoWaterMark, and its file name starts
		// with watermark.
		assertTrue(out, out.startsWith(Environment.getExternalStorageDirectory()
				+ "/VideoWaterMark/" + editor.getString(R.string.app_name)
				+ "/watermark"));
		int[] facts = Host.probe(out);
		// The output keeps the clip's 320x240 frame and lasts about 2 s, within 150 ms.
		assertEquals(320, facts[0]);
		assertEquals(240, facts[1]);
		assertEquals(2000, facts[2], 150);
		// The first frame is the one at 1 s, with brightness 50, in a corner the text leaves.
		String brightness = Host.run("ffprobe", "-v", "error", "-f", "lavfi", "-i",
				"movie=" + out + ",crop=16:16:0:0,signalstats", "-read_intervals",
				"%+#1", "-show_entries", "frame_tags=lavfi.signalstats.YAVG", "-of",
				"csv=p=0");
		// The clip brightens by 50 a second, so a reading of 50 within 8 means the output starts
		// at 1 s, the left thumb.
		assertEquals(50, Double.parseDouble(brightness.split("\n")[0]), 8);
		// The overlay is the text alone: white letters on a clear ground.
		byte[] png = Files.readAllBytes(new File(Environment.getExternalStorageDirectory(),
				"VideoWaterMark/TMPIMG/tmp.png").toPath());
		// The overlay is decoded with native graphics. Its corner pixel must be fully transparent,
		// and at least one pixel must be pure white.
		Bitmap overlay = BitmapFactory.decodeByteArray(png, 0, png.length);
		assertEquals(Color.TRANSPARENT, overlay.getPixel(0, 0));
		int[] pixels = new int[overlay.getWidth() * overlay.getHeight()];
		overlay.getPixels(pixels, 0, overlay.getWidth(), 0, 0, overlay.getWidth(),
				overlay.getHeight());
		assertTrue(Arrays.stream(pixels).anyMatch(pixel -> pixel == Color.WHITE));
		// The text, centred over the video in the editor, is centred in the export too.
		assertEquals(120, Integer.parseInt(editor.imgY) + overlay.getHeight() / 2, 3);

		Notification notification = shadowOf(notifications).getAllNotifications()
				.get(0);
		// Starting the notification's saved intent plays exactly the exported file.
		assertEquals(out, played(shadowOf(notification.contentIntent)
				.getSavedIntent()));

		// With the text deleted there is nothing left to export, and no second run starts.
		editor.selectview.getChildAt(1).performClick();
		// After the delete handle is clicked, export falls back to the toast and no dialog opens.
		// Add Text then makes a box anew.
		editor.findViewById(R.id.but).performClick();
		assertEquals("Please Add Watermark!", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		editor.findViewById(R.id.iv_AddText).performClick();
		assertNotNull(editor.selectview);
	}

	@Test
	public void failedExportSaysSoAndOpensNothing() throws Exception {
		ViewVideo editor = Host.start(Host.clip(2));
		editor.findViewById(R.id.iv_AddText).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// ffmpeg cannot start: the app's copy of it is gone.
		assertTrue(new File("/data/data/" + editor.getPackageName(), "ffmpeg").delete());
		// With the app's ffmpeg binary gone, the export fails. The loop waits up to about 60 s for
		// the dialog to close.
		editor.findViewById(R.id.but).performClick();
		for (int i = 0; i < 600 && ShadowDialog.getLatestDialog().isShowing(); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// A failure shows this toast and posts no notification.
		assertEquals("Video could not be created!", ShadowToast.getTextOfLatestToast());
		assertTrue(shadowOf((NotificationManager) editor.getSystemService(
				Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
	}

	@Test
	public void playerPlaysTheGivenFile() {
		// The player plays the videourl extra as given, so the file need not exist for the shadow.
		assertEquals("/sdcard/clip.mp4", played(new Intent().putExtra("videourl",
				"/sdcard/clip.mp4")));
	}
}
