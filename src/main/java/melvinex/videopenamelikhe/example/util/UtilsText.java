/*
 * Static fields that keep text settings from one screen to the next.
 */
package melvinex.videopenamelikhe.example.util;

public class UtilsText {

	// The opacity slider's last value and the text last put on the video.
	public static int TextOpaProgsVal;
	public static String TextUpdate;
}
