/*
 * Test support that ties Robolectric to real media. clip() and probe() call the host's ffmpeg and
 * ffprobe, and seed() copies the probed facts into the media shadows. start() plays the whole flow
 * from MainActivity's pick into ViewVideo, with the Gallery provider answering through the static
 * Gallery.path. touch() sends single events; drag() sends a down-move-up sequence and then
 * advances the looper so delayed taps fire.
 */
package melvinex.videopenamelikhe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

// The host's part of a run under Robolectric: clips made with Debian's ffmpeg, the media facts
// the device would know about them, the gallery that answers a pick, and the player's start.
public class Host {

	// Runs a program and gives what it printed.
	static String run(String... command) throws Exception {
		// Error output is merged into the read stream, so one loop drains everything and the
		// process cannot stall on a full stderr pipe. On a nonzero exit, the assertion message is
		// that output.
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		StringBuilder out = new StringBuilder();
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				process.getInputStream()));
		for (String line; (line = reader.readLine()) != null;) {
			out.append(line).append('\n');
		}
		assertEquals(out.toString(), 0, process.waitFor());
		// Trimming drops the last newline, so a one-value answer parses directly.
		return out.toString().trim();
	}

	// A 320x240 clip of the given seconds, with a tone. Its brightness rises by 50 a second, so
	// a frame tells its time.
	static String clip(int seconds) throws Exception {
		File file = File.createTempFile("clip", ".mp4");
		// geq sets luminance to T*50 and chroma to a neutral 128, so the frame at 2 s has
		// brightness 100. The sine input lasts as long, and -shortest ends the output at the
		// shorter of the two.
		run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=size=320x240:rate=10:duration="
				+ seconds + ",geq=lum=T*50:cb=128:cr=128", "-f", "lavfi", "-i",
				"sine=duration=" + seconds, "-pix_fmt", "yuv420p", "-shortest", file.getPath());
		return file.getPath();
	}

	// Width, height and duration in ms of the first video stream, read with ffprobe.
	static int[] probe(String path) throws Exception {
		// With keys and section names hidden, ffprobe prints stream values before format ones, one
		// per line. A 3 s clip gives 320, 240 and 3.000000, read as {320, 240, 3000}.
		String[] facts = run("ffprobe", "-v", "error", "-select_streams", "v:0",
				"-show_entries", "stream=width,height:format=duration", "-of",
				"default=nw=1:nk=1", path).split("\n");
		return new int[] { Integer.parseInt(facts[0]), Integer.parseInt(facts[1]),
				(int) (Double.parseDouble(facts[2]) * 1000) };
	}

	// Tells the media shadows what the device would read from the file.
	static void seed(String path) throws Exception {
		int[] facts = probe(path);
		ShadowMediaMetadataRetriever.addMetadata(path,
				MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "" + facts[0]);
		ShadowMediaMetadataRetriever.addMetadata(path,
				MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "" + facts[1]);
		// The player shadow learns the duration in ms and a preparation delay of 0.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path),
				new ShadowMediaPlayer.MediaInfo(facts[2], 0));
	}

	// The gallery: answers the DATA column of any picked item with the given path.
	public static class Gallery extends ContentProvider {
		/**
		 * Set by start before any query. Each start overwrites it, so only the latest clip
		 * answers.
		 */
		static String path;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection,
				String[] selectionArgs, String sortOrder) {
			// URI, projection and selection are ignored: every query returns one row holding only
			// the DATA column.
			MatrixCursor cursor = new MatrixCursor(
					new String[] { MediaStore.Video.Media.DATA });
			cursor.addRow(new Object[] { path });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection,
				String[] selectionArgs) {
			return 0;
		}
	}

	// Starts the app at its launcher, picks the clip in the gallery and opens the editor with the
	// intent MainActivity sends, its player prepared.
	static ViewVideo start(String path) throws Exception {
		seed(path);
		Gallery.path = path;
		// Registered under the media authority, which MediaStore URIs use, so the app's query on
		// the picked item's URI reaches Gallery.
		Robolectric.setupContentProvider(Gallery.class, "media");
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, pick.getData());
		// The picked item is row 1 of the video URI; the number makes no difference to Gallery.
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.withAppendedPath(pick.getData(), "1")));
		ViewVideo editor = Robolectric.buildActivity(ViewVideo.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		// The prepared listener the editor set on its VideoView is called directly, with a player
		// prepared on the seeded path, so it sees the seeded duration. The idle then runs what it
		// posted.
		MediaPlayer player = new MediaPlayer();
		player.setDataSource(path);
		player.prepare();
		VideoView video = editor.findViewById(R.id.videoView1);
		shadowOf(video).getOnPreparedListener().onPrepared(player);
		shadowOf(Looper.getMainLooper()).idle();
		return editor;
	}

	// Sends one touch event to the view, at a point in its own coordinates; true if it took it.
	static boolean touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		boolean taken = view.dispatchTouchEvent(event);
		// The event goes back to the pool and must not be used after this.
		event.recycle();
		return taken;
	}

	// A drag from one point to another, then the idle main looper (layout and delayed taps).
	static void drag(View view, float x0, float y0, float x1, float y1) {
		// A single move jumps straight to the end point, so equal start and end points make a tap.
		// The 500 ms idle advances the clock so tap callbacks delayed past ACTION_UP run.
		touch(view, MotionEvent.ACTION_DOWN, x0, y0);
		touch(view, MotionEvent.ACTION_MOVE, x1, y1);
		touch(view, MotionEvent.ACTION_UP, x1, y1);
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
	}
}
