/*
 * Opens the system picker for a video as soon as it is created, turns the picked content URI into
 * a file path through the media store's DATA column, and starts ViewVideo with that path in
 * "videopath". It finishes itself whatever the outcome, so backing out of the picker closes it.
 */
package melvinex.videopenamelikhe;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

// The start: asks for a video and opens it in the editor.
public class MainActivity extends Activity {

	private static final int REQUEST_VIDEO = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivityForResult(new Intent(Intent.ACTION_PICK,
				MediaStore.Video.Media.EXTERNAL_CONTENT_URI), REQUEST_VIDEO);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_VIDEO && resultCode == RESULT_OK
				&& data != null) {
			String[] projection = { MediaStore.Video.Media.DATA };
			Cursor cursor = getContentResolver().query(data.getData(),
					projection, null, null, null);
			cursor.moveToFirst();
			String path = cursor.getString(cursor.getColumnIndex(projection[0]));
			cursor.close();
			Intent intent = new Intent(this, ViewVideo.class);
			intent.putExtra("videopath", path);
			startActivity(intent);
		}
		finish();
	}
}
