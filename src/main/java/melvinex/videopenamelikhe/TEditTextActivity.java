/*
 * Shows the text passed in "stringtext" in an editor next to a language choice tied to
 * Glob.font_lang, which is written back as soon as a button is checked. Done splits the text on
 * newlines, keeps the first of the longest lines and returns both with RESULT_OK; backing out
 * returns nothing.
 */
package melvinex.videopenamelikhe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import melvinex.videopenamelikhe.TokanData.Glob;

// Edits the text of the video: Done returns it in "stringtext" with its longest line in
// "rectstring"; the language chosen here picks the fonts of the font panel.
public class TEditTextActivity extends Activity {

	/**
	 * Button ids in language order; index + 1 is the value stored in Glob.font_lang.
	 */
	private static final int[] LANGUAGES = { R.id.rb_english, R.id.rb_hindi,
			R.id.rb_gujarati };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.t_edit_text);
		final EditText editText = (EditText) findViewById(R.id.et_text);
		editText.setText(getIntent().getStringExtra("stringtext"));
		RadioGroup language = (RadioGroup) findViewById(R.id.rg_language);
		// An out-of-range value leaves no button checked.
		if (Glob.font_lang >= 1 && Glob.font_lang <= LANGUAGES.length) {
			language.check(LANGUAGES[Glob.font_lang - 1]);
		}
		language.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				for (int i = 0; i < LANGUAGES.length; i++) {
					if (LANGUAGES[i] == checkedId) {
						Glob.font_lang = i + 1;
					}
				}
			}
		});
		findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String text = editText.getText().toString();
				String longest = "";
				for (String line : text.split("\n")) {
					// The strict > keeps the first of equally long lines, and empty text gives an
					// empty longest line.
					if (line.length() > longest.length()) {
						longest = line;
					}
				}
				Intent result = new Intent();
				result.putExtra("stringtext", text);
				result.putExtra("rectstring", longest);
				setResult(RESULT_OK, result);
				finish();
			}
		});
	}
}
