/*
 * Holds the text language shared by the text editor and the font panel.
 */
package melvinex.videopenamelikhe.TokanData;

public class Glob {

	// Language of the text fonts: 1 English, 2 Hindi, 3 Gujarati. The text editor sets it.
	public static int font_lang = 1;
}
