/*
 * Robolectric tests of the slice bar and play button on a 10 s clip, whose seeded duration gives
 * the bar a range of 0 to 10000 ms. x() turns a time into a touch x on the bar. icon() identifies
 * the play button's drawable by its resource id.
 */
package melvinex.videopenamelikhe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Play/pause of the preview and the slice bar, on a 10 s clip.
@RunWith(RobolectricTestRunner.class)
public class TrimTest {

	ViewVideo editor;
	VideoSliceSeekBar bar;
	VideoView video;
	ImageView play;

	@Before
	public void open() throws Exception {
		editor = Host.start(Host.clip(10));
		bar = editor.findViewById(R.id.seek_bar);
		video = editor.findViewById(R.id.videoView1);
		play = editor.findViewById(R.id.imageViewPlay);
	}

	String label(int id) {
		return ((TextView) editor.findViewById(id)).getText().toString();
	}

	// The x of a time on the bar: its thumbs lie inside a margin at each end.
	float x(int ms) {
		float margin = 10 * editor.getResources().getDisplayMetrics().density;
		// The thumbs span the width less 10 dp at each end. On a 320 px bar at density 1, x(4500)
		// = 10 + 300 × 0.45 = 145.
		return margin + (bar.getWidth() - 2 * margin) * ms / 10000f;
	}

	int icon() {
		return shadowOf(play.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void playPausesAndStopsAtTheRightThumb() {
		play.performClick();
		assertTrue(video.isPlaying());
		assertEquals(R.drawable.ic_pause, icon());
		play.performClick();
		assertFalse(video.isPlaying());
		assertEquals(R.drawable.ic_play, icon());

		bar.setRightProgress(6000);
		play.performClick();
		// With the right thumb at 6000, seeking the playing video there stops it within 100 ms of
		// looper time.
		video.seekTo(6000);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertFalse(video.isPlaying());
	}

	@Test
	public void dragsMoveTheThumbsLabelsAndVideo() {
		float y = bar.getHeight() / 2f;
		Host.drag(bar, x(0), y, x(4500), y);
		assertEquals(4500, bar.getLeftProgress(), 20);
		// The video is seeked to the left thumb's time.
		assertEquals(bar.getLeftProgress(), video.getCurrentPosition());
		// Labels drop the part under a second: 4500 shows 00:04 and 7500 shows 00:07.
		assertEquals("00:04", label(R.id.lefttime));
		Host.drag(bar, x(10000), y, x(7500), y);
		assertEquals(7500, bar.getRightProgress(), 20);
		assertEquals("00:07", label(R.id.righttime));
		assertEquals(0, bar.getSelectedThumb());
	}

	@Test
	public void thumbsKeepWithinTheClipAndTheMinDiff() {
		float y = bar.getHeight() / 2f;
		Host.drag(bar, x(10000), y, bar.getWidth() + 50, y);
		// Drags past either end clamp to 0 and 10000.
		assertEquals(10000, bar.getRightProgress());
		Host.drag(bar, x(0), y, -50, y);
		assertEquals(0, bar.getLeftProgress());
		bar.setProgressMinDiff(2000);
		Host.drag(bar, x(0), y, x(9500), y);
		// With a minimum gap of 2000 ms, the left thumb stops at 10000 − 2000 = 8000.
		assertEquals(8000, bar.getLeftProgress());
	}

	@Test
	public void thumbsStayWhileThePreviewPlays() {
		play.performClick();
		float y = bar.getHeight() / 2f;
		Host.drag(bar, x(0), y, x(4000), y);
		// While the preview plays, the drag leaves the left thumb at 0.
		assertEquals(0, bar.getLeftProgress());
	}
}
