/*
 * Static state shared across screens: the chosen font and colour positions, the export flag and
 * the asset paths of the three font lists.
 */
package melvinex.videopenamelikhe.example.util;

public class Utils {

	/**
	 * A path inside the app's assets, in the form Typeface.createFromAsset reads.
	 */
	public static String appFontTitle = "fonts/title.ttf";
	// Positions chosen in the font and colour panels.
	public static int textFont = 0;
	public static int textcolor = 0;
	// Set once an overlay PNG is written, so the export may run.
	public static boolean appflg = false;

	/**
	 * Asset paths indexed by Utils.textFont; each language's list holds nine entries, so all three
	 * share positions 0 to 8.
	 */
	public static String[] fontFromAssetEng = { "fonts/eng/DejaVuSans.ttf",
			"fonts/eng/DejaVuSerif.ttf", "fonts/eng/DejaVuSansMono.ttf",
			"fonts/eng/FreeSans.ttf", "fonts/eng/FreeSerif.ttf",
			"fonts/eng/FreeMono.ttf", "fonts/eng/LiberationSans-Regular.ttf",
			"fonts/eng/LiberationSerif-Regular.ttf",
			"fonts/eng/LiberationMono-Regular.ttf" };

	public static String[] fontFromAssetHindi = {
			"fonts/hindi/Lohit-Devanagari.ttf",
			"fonts/hindi/Samyak-Devanagari.ttf", "fonts/hindi/Gargi.ttf",
			"fonts/hindi/nakula.ttf", "fonts/hindi/sahadeva.ttf",
			"fonts/hindi/Sarai.ttf", "fonts/hindi/AnnapurnaSIL-Regular.ttf",
			"fonts/hindi/kalimati.ttf", "fonts/hindi/samanata.ttf" };

	public static String[] fontFromAssetguj = { "fonts/guj/Lohit-Gujarati.ttf",
			"fonts/guj/Samyak-Gujarati.ttf", "fonts/guj/Kalapi.ttf",
			"fonts/guj/Rekha.ttf", "fonts/guj/aakar-medium.ttf",
			"fonts/guj/padmaa.ttf", "fonts/guj/padmaa-Bold.1.1.ttf",
			"fonts/guj/Rasa-Regular.ttf", "fonts/eng/FreeSerif.ttf" };
}
