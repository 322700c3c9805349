/*
 * A plain holder of the file and slice bounds; duration and validity are worked out from start and
 * stop, not stored.
 */
package melvinex.videopenamelikhe;

// The video being edited and its slice, in milliseconds.
public class VideoPlayerState {

	private String filename;
	private int start;
	private int stop;
	private int currentTime;

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public void setStop(int stop) {
		this.stop = stop;
	}

	public int getCurrentTime() {
		return currentTime;
	}

	public void setCurrentTime(int currentTime) {
		this.currentTime = currentTime;
	}

	public int getDuration() {
		// For example, start 2000 and stop 7000 give 5000 ms.
		return stop - start;
	}

	public boolean isValid() {
		// Needs a file and a slice of positive length.
		return filename != null && stop > start;
	}
}
