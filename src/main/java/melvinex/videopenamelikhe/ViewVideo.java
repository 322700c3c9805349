package melvinex.videopenamelikhe;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import melvinex.videopenamelikhe.TokanData.Glob;
import melvinex.videopenamelikhe.VideoSliceSeekBar.SeekBarChangeListener;
import melvinex.videopenamelikhe.esc.dragtextview.DragTextView;
import melvinex.videopenamelikhe.esc.dragtextview.TextManagerListener;
import melvinex.videopenamelikhe.example.adapter.ColorListAdapter;
import melvinex.videopenamelikhe.example.adapter.FontListAdapter;
import melvinex.videopenamelikhe.example.adapter.FontListAdapterGuj;
import melvinex.videopenamelikhe.example.adapter.FontListAdapterHindi;
import melvinex.videopenamelikhe.example.util.Utils;
import melvinex.videopenamelikhe.example.util.UtilsText;

@SuppressLint({ "ResourceAsColor", "InflateParams" })
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class ViewVideo extends Activity implements TextManagerListener,
		OnTouchListener {

	// Name of the file that mFileTemp points to in the root of external storage.
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	FrameLayout flTextManager;
	public FrameLayout frmlay;
	private File mFileTemp;
	String folderNumber = "1";
	View layoutFont, layoutFontStyle, layoutOpacity, layout_color, layoutlogo;
	ImageView back, exportBtn, newimage;
	FrameLayout flTextManager2;

	ImageView editor;
	// Which overlay kind is being edited. The export listener picks its branch from these two
	// flags, and when both are false it only shows a toast and exports nothing.
	Boolean editor_image = false, editor_text = false;
	Typeface typefaceTitle;
	int width;
	// Angle in degrees between the two pointers when the second finger touched; onTouch rotates by
	// the current angle minus this one.
	float startRotation = 0.0f;
	// Palette of opaque ARGB colours for text. A position in this array is what Utils.textcolor,
	// newcolor and oldColor hold, so reordering it changes which colour a stored position means.
	final int dialogColors[] = { 0xFF00BFA5, 0xFF212121, 0xFF006064, 0xFFD50000,
			0xFF00897B, 0xFFF44336, 0xFFF50057, 0xFF039BE5, 0xFF00C853, 0xFF7B1FA2,
			0xFF673AB7, 0xFFFF6F00, 0xFF1B5E20, 0xFF455A64, 0xFF3D5AFE, 0xFFD32F2F,
			0xFF795548, 0xFF9E9E9E, 0xFF4A148C, 0xFF6200EA, 0xFF424242, 0xFF00BCD4,
			0xFF607D8B, 0xFF37474F, 0xFF004D40, 0xFF00897B, 0xFF0288D1, 0xFF795548,
			0xFF263238, 0xFF673AB7, 0xFF2196F3, 0xFF3F51B5, 0xFFAB47BC, 0xFFEC407A,
			0xFFEF5350, 0xFF226CE0 };
	ImageView imageView1;
	public ImageView imageView2;
	public LinearLayout iv_stricker;
	// The sticker whose edit handles are shown; setCurrentEdit keeps at most one sticker in edit
	// mode by switching the previous one off first.
	private StickerView mCurrentView;
	private Integer stickerId;
	LinearLayout stricker, lineartool;
	public RelativeLayout layoutToolbar;

	private StickerAdapter stickerAdaptr;
	GridView sticker_list;
	LinearLayout iv_AddText;
	ImageView iv_AddOpacity, iv_AddFont, iv_AddColor, iv_fontDone,
			iv_fontclose, iv_colorDone, iv_colorclose, iv_Addlogo,
			iv_opacityDone, iv_opacityClose, iv_back;
	// Drawable ids for the sticker grid, rebuilt by setArraylistForSticker2 each time the panel
	// opens; a grid position indexes this list.
	ArrayList<Integer> stikerlist2;
	ColorListAdapter colorListAdapter;
	FontListAdapterHindi fontListAdapterHindi;
	FontListAdapter fontListAdapter;
	FontListAdapterGuj fontListAdapterGuj;

	HorizontalListView font_list_view, color_scrooll_View;

	private ArrayList<String> format_items_list;
	ArrayList<String> fontitems = null;

	// Stickers in the order they were added; onDeleteClick removes one and onTop moves one to the
	// end.
	private ArrayList<View> mViews = new ArrayList<View>();

	ArrayAdapter<String> adapter = null;
	View app = null;

	int ht = -1;
	Bitmap icon = null;
	LinearLayout.LayoutParams lp = null;

	// nativeAd fills the container in the activity layout; nativeAd1 fills the container inside
	// the export progress dialog.
	private NativeAd nativeAd;
	private NativeAd nativeAd1;
	private LinearLayout adView, adView1;

	private LinearLayout nativeAdContainer;
	private LinearLayout nativeAdContainer1;

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	// Copies the asset stream to a file of each given name in the app's private data directory. It
	// then marks the ffmpeg file with mode 750 (owner rwx, group r-x) so addWatermark can
	// execute it. This runs on every onCreate and overwrites the earlier copy.
	public void addLibraryCode(String[] aptPack, InputStream f_in) {
		/** Extract library */
		for (String item : aptPack) {
			try {
				// Every name in aptPack reads the same stream. libraryAssets holds the single name
				// ffmpeg, so the asset opened in onCreate is copied once to
				// /data/data/<package>/ffmpeg.
				MoverD mover = new MoverD(f_in, "/data/data/"
						+ getPackageName() + "/" + item);
				mover.moveIt();
			} catch (IOException io) {
				// A failed copy is only logged, and the chmod below still runs.
				Log.e("IOException1", io.getMessage());
			}
		}
		/** Make it executable */
		try {
			String[] commandToExecute = new String[] { "/system/bin/chmod",
					"750", "/data/data/" + getPackageName() + "/" + "ffmpeg" };

			// chmod runs as a child process. waitFor makes the mode change finish before onCreate
			// goes on, and destroy releases the process afterwards.
			Process localProcess = new ProcessBuilder(commandToExecute).start();

			try {
				localProcess.waitFor();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			localProcess.destroy();

		} catch (IOException e) {
			Log.e("IOException2", e.getMessage());
		}
	}

	// Asset names to extract; onCreate opens the first one as the stream to copy.
	String[] libraryAssets = { "ffmpeg" };
	// Screen size in pixels, read in onCreate and passed to addTextManagerView.
	int heightnew, widthnew;

	@SuppressWarnings("deprecation")
	@SuppressLint("WrongViewCast")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i(TAG, "In on create");

		// The title feature must be requested before setContentView, as the platform rejects
		// window features once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.cutview_new1);

		// The binary is extracted on each creation. If the asset cannot be opened, the error is
		// only logged; a later export then fails inside addWatermark, whose process start throws,
		// and the user sees the failure toast.
		try {
			addLibraryCode(libraryAssets, getAssets().open(libraryAssets[0]));
		} catch (IOException e) {
			Log.e("IOException", e.getMessage());
		}

		loadNativeAd();
		typefaceTitle = Typeface.createFromAsset(
				getApplicationContext().getAssets(), Utils.appFontTitle);

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		heightnew = displaymetrics.heightPixels;
		widthnew = displaymetrics.widthPixels;

		tv_maxOpacity = (TextView) findViewById(R.id.tv_maxOpacity);
		textView1 = (TextView) findViewById(R.id.textView1);
		textViewLeft = (TextView) findViewById(R.id.lefttime);
		iv_Addlogo = (ImageView) findViewById(R.id.iv_Addlogo);
		iv_opacityClose = (ImageView) findViewById(R.id.iv_opacityClose);
		iv_AddText = (LinearLayout) findViewById(R.id.iv_AddText);
		tv_current = (TextView) findViewById(R.id.tv_current);
		iv_AddOpacity = (ImageView) findViewById(R.id.iv_AddOpacity);
		iv_AddFont = (ImageView) findViewById(R.id.iv_AddFont);
		imageView1 = (ImageView) findViewById(R.id.imageView1);
		iv_AddColor = (ImageView) findViewById(R.id.iv_AddColor);
		iv_opacityDone = (ImageView) findViewById(R.id.iv_opacityDone);
		iv_colorclose = (ImageView) findViewById(R.id.iv_colorclose);
		iv_colorDone = (ImageView) findViewById(R.id.iv_colorDone);
		iv_fontclose = (ImageView) findViewById(R.id.iv_fontclose);
		iv_fontDone = (ImageView) findViewById(R.id.iv_fontDone);
		font_list_view = (HorizontalListView) findViewById(R.id.font_list_view);
		color_scrooll_View = (HorizontalListView) findViewById(R.id.color_scrooll_View);
		layoutlogo = findViewById(R.id.layoutlogo);
		layoutOpacity = findViewById(R.id.layoutOpacity);
		layoutFont = findViewById(R.id.layoutFont);
		layoutFontStyle = findViewById(R.id.layoutFontStyle);
		layout_color = findViewById(R.id.layoutColorStyle);
		seekbarOpacity = (SeekBar) findViewById(R.id.seekbarOpacity);
		// Built in code rather than found in the layout. onActivityResult adds both to frmlay once
		// a picture has been picked, and onTouch then moves newimage.
		newimage = new ImageView(this);
		flTextManager2 = new FrameLayout(this);
		layoutToolbar = (RelativeLayout) findViewById(R.id.layoutToolbar);

		imageView2 = (ImageView) findViewById(R.id.imageView2);

		stricker = (LinearLayout) findViewById(R.id.stricker);
		lineartool = (LinearLayout) findViewById(R.id.lineartool);
		// Closes the sticker grid and brings back the toolbar.
		imageView2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				stricker.setVisibility(View.GONE);
				layoutToolbar.setVisibility(View.VISIBLE);
			}
		});
		iv_back = (ImageView) findViewById(R.id.iv_back);
		// Returns the bottom bar to the logo row and hides every style panel.
		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				layoutlogo.setVisibility(View.VISIBLE);
				layoutOpacity.setVisibility(View.GONE);
				layoutFont.setVisibility(View.GONE);
				layoutFontStyle.setVisibility(View.GONE);
				layout_color.setVisibility(View.GONE);

			}
		});
		// Cancelling the colour restores the last committed colour. oldColor is a palette
		// position; until a colour is committed the text is white.
		iv_colorclose.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("WrongConstant")
			@Override
			public void onClick(View v) {
				if (!textcolor) {
					if (selectview != null)
						selectview.SetTextColor(Color.WHITE);
					tview.SetTextColor(Color.WHITE);
				} else {
					tview.SetTextColor((Integer) color_scrooll_View
							.getItemAtPosition(oldColor));
				}
				layout_color.setVisibility(View.GONE);
				layoutFont.setVisibility(View.VISIBLE);

			}
		});

		sticker_list = (GridView) findViewById(R.id.sticker_list);
		iv_stricker = (LinearLayout) findViewById(R.id.iv_stricker);
		// Opens the sticker grid in place of both toolbars and rebuilds its adapter each time.
		iv_stricker.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				stricker.setVisibility(View.VISIBLE);
				layoutToolbar.setVisibility(View.GONE);
				lineartool.setVisibility(View.GONE);
				addStickerView();
			}
		});
		iv_colorDone.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("WrongConstant")
			@Override
			public void onClick(View v) {
				// Commits the previewed colour. textcolor marks that a colour was chosen, and
				// oldColor takes the previewed position, which cancel and onActivityResult later
				// restore. Utils.textcolor equals newcolor here, as the colour item click sets
				// both.
				textcolor = true;
				oldColor = newcolor;
				tview.SetTextColor((Integer) color_scrooll_View
						.getItemAtPosition(Utils.textcolor));
				layout_color.setVisibility(View.GONE);
				layoutFont.setVisibility(View.VISIBLE);
			}
		});

		iv_fontclose.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("WrongConstant")
			@Override
			public void onClick(View v) {
				// Reverts the preview to the committed oldtypaface. Glob.font_lang 2 reads
				// fontFromAssetHindi, 1 reads fontFromAssetEng and 3 reads fontFromAssetguj; for
				// any other value the previewed typeface stays on the text.
				if (Glob.font_lang == 2)
					tview.setTypeface(Typeface.createFromAsset(
							getApplicationContext().getAssets(),
							Utils.fontFromAssetHindi[oldtypaface]));

				else if (Glob.font_lang == 1)
					tview.setTypeface(Typeface.createFromAsset(
							getApplicationContext().getAssets(),
							Utils.fontFromAssetEng[oldtypaface]));
				else if (Glob.font_lang == 3)
					tview.setTypeface(Typeface.createFromAsset(
							getApplicationContext().getAssets(),
							Utils.fontFromAssetguj[oldtypaface]));
				layoutFontStyle.setVisibility(View.GONE);
				layoutFont.setVisibility(View.VISIBLE);
			}
		});

		iv_fontDone.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("WrongConstant")
			@Override
			public void onClick(View v) {
				// Commits the previewed font position so a later cancel reverts to it.
				oldtypaface = newtypeface;
				layoutFontStyle.setVisibility(View.GONE);
				layoutFont.setVisibility(View.VISIBLE);

			}
		});
		imageView1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		textView1.setTypeface(typefaceTitle);
		tv_maxOpacity.setTypeface(typefaceTitle);
		findViewByID();
		// Set before the listener is attached, so no callback fires here; the first change sets
		// the max to 9 or 255, and the progress is read against that.
		seekbarOpacity.setProgress(100);
		seekbarOpacity
				.setOnSeekBarChangeListener(seekBarOpacityOnSeekBarChangeListener);
		// Nine placeholder entries handed to each font adapter; a position clicked in
		// font_list_view indexes the font asset arrays in Utils.
		fontitems = new ArrayList<String>();
		fontitems.add("");
		fontitems.add("");
		fontitems.add("");
		fontitems.add("");
		fontitems.add("");
		fontitems.add("");
		fontitems.add("");
		fontitems.add("");
		fontitems.add("");

		font_list_view
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The click previews the font at once. Glob.font_lang 2 takes
						// fontFromAssetHindi, 3 takes fontFromAssetguj, and 1 or any other value
						// takes fontFromAssetEng. The matching adapter is then refreshed, which
						// needs iv_AddFont to have built it first.
						Utils.textFont = position;
						newtypeface = position;

						if (Glob.font_lang == 2) {
							tview.setTypeface(Typeface.createFromAsset(
									getApplicationContext().getAssets(),
									Utils.fontFromAssetHindi[position]));
							fontListAdapterHindi.notifyDataSetChanged();
						} else if (Glob.font_lang == 1) {
							tview.setTypeface(Typeface.createFromAsset(
									getApplicationContext().getAssets(),
									Utils.fontFromAssetEng[position]));
							fontListAdapter.notifyDataSetChanged();
						} else if (Glob.font_lang == 3) {
							tview.setTypeface(Typeface.createFromAsset(
									getApplicationContext().getAssets(),
									Utils.fontFromAssetguj[position]));
							fontListAdapterGuj.notifyDataSetChanged();
						} else {
							tview.setTypeface(Typeface.createFromAsset(
									getApplicationContext().getAssets(),
									Utils.fontFromAssetEng[position]));
							fontListAdapter.notifyDataSetChanged();
						}

					}
				});

		iv_AddColor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new colour adapter is built on every open, with dialogColors as its items.
				colorListAdapter = new ColorListAdapter(
						ViewVideo.this, dialogColors, 1);
				color_scrooll_View.setAdapter(colorListAdapter);
				layoutFont.setVisibility(View.GONE);
				layoutOpacity.setVisibility(View.GONE);
				layoutFontStyle.setVisibility(View.GONE);
				layout_color.setVisibility(View.VISIBLE);
			}
		});
		iv_AddFont.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("WrongConstant")
			@Override
			public void onClick(View v) {
				// Builds the font adapter for the current Glob.font_lang. Values 2 and 3 get their
				// own adapter classes, and every other value gets the default FontListAdapter, the
				// same split the item click uses.
				if (Glob.font_lang == 2) {
					fontListAdapterHindi = new FontListAdapterHindi(
							getApplicationContext(), fontitems);
					font_list_view.setAdapter(fontListAdapterHindi);
				} else if (Glob.font_lang == 1) {
					fontListAdapter = new FontListAdapter(
							getApplicationContext(), fontitems);
					font_list_view.setAdapter(fontListAdapter);
				} else if (Glob.font_lang == 3) {
					fontListAdapterGuj = new FontListAdapterGuj(
							getApplicationContext(), fontitems);
					font_list_view.setAdapter(fontListAdapterGuj);
				} else {
					fontListAdapter = new FontListAdapter(
							getApplicationContext(), fontitems);
					font_list_view.setAdapter(fontListAdapter);
				}
				layoutFont.setVisibility(View.GONE);
				layoutOpacity.setVisibility(View.GONE);
				layoutFontStyle.setVisibility(View.VISIBLE);
			}
		});
		iv_AddOpacity.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("WrongConstant")
			@Override
			public void onClick(View v) {
				// Swaps the font row for the opacity panel; the seek bar acts on the text as it
				// moves.
				layoutFont.setVisibility(View.GONE);
				layoutOpacity.setVisibility(View.VISIBLE);
			}
		});
		iv_Addlogo.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("WrongConstant")
			@Override
			public void onClick(View v) {
			}
		});

		iv_opacityDone.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("WrongConstant")
			@Override
			public void onClick(View v) {
				// Done and close act alike: the opacity already applied by the seek bar stays, and
				// the font row returns only when no image is being edited.
				if (!editor_image)
					layoutFont.setVisibility(View.VISIBLE);
				layoutOpacity.setVisibility(View.GONE);

			}
		});
		iv_opacityClose.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("WrongConstant")
			@Override
			public void onClick(View v) {
				if (!editor_image)
					layoutFont.setVisibility(View.VISIBLE);
				layoutOpacity.setVisibility(View.GONE);

			}
		});

		color_scrooll_View
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						// Previews the tapped colour and records its position in Utils.textcolor
						// and newcolor; nothing is committed until iv_colorDone.
						tview.SetTextColor(dialogColors[position]);
						Utils.textcolor = position;
						newcolor = position;

						colorListAdapter.notifyDataSetChanged();
						tview.SetTextColor(dialogColors[Utils.textcolor]);
					}
				});

		iv_AddText.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("WrongConstant")
			@Override
			public void onClick(View v) {
				// The static sizes are first set to half the video view width. For a 1080 px wide
				// view, videohight, frameheight, frameWidth and videowidth all become 540;
				// addTextManagerView then sets videowidth and videohight back to the full view
				// size, leaving only the frame fields at half.
				lineartool.setVisibility(View.VISIBLE);
				videowidth = videoView.getWidth();
				videohight = videoView.getHeight();
				frameheight = frmlay.getHeight();
				frameWidth = frmlay.getWidth();
				videohight = (int) (videowidth / 2);
				frameheight = (int) (videowidth / 2);
				frameWidth = (int) (videowidth / 2);
				videowidth = (videowidth / 2);
				editor_image = false;
				editor_text = true;
				// A text frame and text are added only when no picture is loaded and no text is
				// selected, so a second tap with a text selected just reopens the font row.
				if ((selectedImage == null) && (selectview == null)) {
					addTextManagerView(widthnew, heightnew);
					addText();
				}
				layoutOpacity.setVisibility(View.GONE);
				stricker.setVisibility(View.GONE);

				layoutFontStyle.setVisibility(View.GONE);
				layout_color.setVisibility(View.GONE);
				layoutOpacity.setVisibility(View.GONE);
				layoutFont.setVisibility(View.VISIBLE);

			}
		});

		// change the dropdown items text color to white; the last entry is hidden
		String[] numbers = { "50X50", "100X100", "200X200", "Custom",
				"Custom " };
		adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_dropdown_item_1line, numbers) {
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				((TextView) view).setTextColor(Color.WHITE);
				((TextView) view).setTextSize(20);
				return view;
			}

			@SuppressLint("WrongConstant")
			public View getDropDownView(int position, View convertView,
					ViewGroup parent) {

				View view = null;
				// Position 4, the second "Custom " entry, gets an empty TextView set to GONE. It
				// never shows in the dropdown, while getView can still render it as the selected
				// item.
				if (position == 4) {
					TextView tv = new TextView(getContext());
					tv.setVisibility(View.VISIBLE);
					tv.setMinimumHeight(0);
					view = tv;
					view.setVisibility(View.GONE);
				} else {
					// Passing null instead of convertView forces a fresh view, since a recycled
					// one could be the hidden TextView made for position 4.
					view = super.getDropDownView(position, null, parent);

					view.setBackgroundResource(R.drawable.popupbg);
					((TextView) view).setTextSize(20);
					((TextView) view).setTextColor(Color.WHITE);
					((TextView) view).setGravity(Gravity.CENTER);
				}
				parent.setVerticalScrollBarEnabled(false);
				return view;
			}

		};

		mFileTemp = new File(Environment.getExternalStorageDirectory()
				.toString(), TEMP_PHOTO_FILE_NAME);

		textViewRight = (TextView) findViewById(R.id.righttime);
		textName = (TextView) findViewById(R.id.tv_name);
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		width = displayMetrics.widthPixels;
		int height = displayMetrics.heightPixels;
		videoControlBtn = (ImageView) findViewById(R.id.imageViewPlay);
		videoSliceSeekBar = (VideoSliceSeekBar) findViewById(R.id.seek_bar);
		// The dim wake lock keeps the screen on while editing. onResume acquires it and onPause
		// releases it, so the two calls must stay paired.
		powerManager = (PowerManager) this
				.getSystemService(Context.POWER_SERVICE);
		wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK,
				"My Tag");

		// After a configuration change, the state returned by onRetainNonConfigurationInstance
		// comes back here; otherwise the intent extras must carry the video path under Video_Path.
		Object data = getLastNonConfigurationInstance();
		if (data != null) {
			videoPlayerState = (VideoPlayerState) data;
		} else {
			Bundle b = getIntent().getExtras();
			videoPlayerState.setFilename(b.getString(Video_Path));
			String filename = b.getString(Video_Path);
			// The label shows the last path segment; for "/sdcard/DCIM/clip.mp4" that is
			// "clip.mp4". On the retained path the label is not set.
			String[] filenamestring = filename.split("/");
			String name = filenamestring[filenamestring.length - 1];
			textName.setText(name);
			textName.setTypeface(typefaceTitle);
		}
		videoView = (VideoView) findViewById(R.id.videoView1);
		// The thumbnail stands in as the background until play is pressed, which clears it, and
		// onCompletion puts it back.
		Bitmap mBitmap = ThumbnailUtils.createVideoThumbnail(
				videoPlayerState.getFilename(),
				MediaStore.Images.Thumbnails.MINI_KIND);
		bitmapDrawable = new BitmapDrawable(mBitmap);
		videoView.setBackgroundDrawable(bitmapDrawable);

		// On completion the player returns to the start with the play icon shown, the left time
		// reset and playing cleared.
		videoView.setOnCompletionListener(new OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				videoView.setVisibility(View.VISIBLE);
				videoView.setBackground(bitmapDrawable);
				videoControlBtn.setImageResource(R.drawable.ic_play);
				videoControlBtn.setVisibility(View.VISIBLE);
				videoView.seekTo(0);
				textViewLeft.setText("00:00");
				playing = false;

			}
		});

		// Needs videoView assigned above, as it sets the prepared listener and the video path on
		// it.
		initVideoView();
		exportBtn = (ImageView) findViewById(R.id.but);
		exportBtn.setOnClickListener(trimClickListener());

	}

	// Hands videoPlayerState, with its path, trim range and position, to the next instance after a
	// configuration change.
	@Override
	public Object onRetainNonConfigurationInstance() {
		Log.i(TAG, "In on retain");
		return videoPlayerState;
	}

	// Each sticker tap creates a new StickerView filling frmlay, records it in mViews, makes it
	// the one in edit mode and closes the grid.
	@SuppressWarnings("unchecked")
	private void addStickerView() {
		setArraylistForSticker2();

		stickerAdaptr = new StickerAdapter(this, stikerlist2);
		sticker_list.setAdapter(stickerAdaptr);

		sticker_list.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {

				final StickerView stickerView = new StickerView(
						ViewVideo.this);

				stickerId = stikerlist2.get(position);
				stickerView.setImageResource(stickerId);
				stickerView
						.setOperationListener(new StickerView.OperationListener() {
							@Override
							public void onDeleteClick() {
								// Removes the sticker from both the list and the frame, so neither
								// keeps a stale reference.
								mViews.remove(stickerView);
								frmlay.removeView(stickerView);
							}

							@Override
							public void onEdit(final StickerView stickerView) {
								// mCurrentView is non-null here because setCurrentEdit ran when
								// any sticker was added.
								mCurrentView.setInEdit(false);
								mCurrentView = stickerView;
								mCurrentView.setInEdit(true);
							}

							@Override
							public void onTop(StickerView stickerView) {
								// Moves the sticker to the end of mViews: for [a, b, c], onTop(a)
								// gives [b, c, a], and a sticker already last returns early. Only
								// the list order changes here.
								int position = mViews.indexOf(stickerView);
								if (position == mViews.size() - 1) {
									return;
								}
								StickerView stickerTemp = (StickerView) mViews
										.remove(position);
								mViews.add(mViews.size(), stickerTemp);
							}
						});
				frmlay.addView(stickerView,
						new FrameLayout.LayoutParams(
								FrameLayout.LayoutParams.MATCH_PARENT,
								FrameLayout.LayoutParams.MATCH_PARENT));
				mViews.add(stickerView);
				setCurrentEdit(stickerView);
				stricker.setVisibility(View.GONE);
				layoutToolbar.setVisibility(View.VISIBLE);
			}
		});
	}

	// Leaves exactly one sticker in edit mode: the previous one, if any, is switched off before
	// the new one is switched on.
	private void setCurrentEdit(StickerView stickerView) {
		if (mCurrentView != null) {
			mCurrentView.setInEdit(false);
		}
		mCurrentView = stickerView;
		stickerView.setInEdit(true);
	}

	private void setArraylistForSticker2() {
		// Twenty-nine drawables; a grid position picks the matching entry.
		stikerlist2 = new ArrayList<Integer>();
		stikerlist2.add(R.drawable.a1);
		stikerlist2.add(R.drawable.b1);
		stikerlist2.add(R.drawable.c1);
		stikerlist2.add(R.drawable.hearts_4);
		stikerlist2.add(R.drawable.a5);
		stikerlist2.add(R.drawable.b2);
		stikerlist2.add(R.drawable.c2);
		stikerlist2.add(R.drawable.a6);
		stikerlist2.add(R.drawable.b3);
		stikerlist2.add(R.drawable.c3);
		stikerlist2.add(R.drawable.hearts_15);
		stikerlist2.add(R.drawable.a7);
		stikerlist2.add(R.drawable.b4);
		stikerlist2.add(R.drawable.c4);
		stikerlist2.add(R.drawable.a8);
		stikerlist2.add(R.drawable.b5);
		stikerlist2.add(R.drawable.hearts_6);
		stikerlist2.add(R.drawable.c5);
		stikerlist2.add(R.drawable.a9);
		stikerlist2.add(R.drawable.b6);
		stikerlist2.add(R.drawable.a10);
		stikerlist2.add(R.drawable.b7);
		stikerlist2.add(R.drawable.hearts_18);
		stikerlist2.add(R.drawable.a11);
		stikerlist2.add(R.drawable.a12);
		stikerlist2.add(R.drawable.a13);
		stikerlist2.add(R.drawable.a14);
		stikerlist2.add(R.drawable.a15);
		stikerlist2.add(R.drawable.hearts_20);
	}

	private void addTextManagerView(int FWidth, int FHeight) {
		// Builds the frame that holds text, sized to the video view's current width and height and
		// centred in frmlay. The view must already be laid out, or its size is zero. The second
		// setLayoutParams, with centre gravity, replaces the first.
		flTextManager = new FrameLayout(this);
		videowidth = videoView.getWidth();
		videohight = videoView.getHeight();
		flTextManager.setLayoutParams(new FrameLayout.LayoutParams(
				(int) videowidth, videohight));
		FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
				(int) videowidth, videohight);
		frameParams.gravity = Gravity.CENTER;
		flTextManager.setLayoutParams(frameParams);
		frmlay.addView(flTextManager);
	}

	// The most recent text view made by addText; the colour and font handlers act on it directly.
	DragTextView tview = null;

	private void addText() {
		// Requires addTextManagerView first, since the text is placed in flTextManager. The view
		// gets zoom, delete and border drawables and a 28 dp size from dpToPx, then the
		// placeholder text.
		editor_text = true;
		editor_image = false;
		tview = new DragTextView(this, "DOUBLE TAP TO EDIT TEXT HERE...");
		tview.intializeview(R.drawable.dragtextzoom_change,
				R.drawable.dragtextdelete_change, R.drawable.border_textview,
				dpToPx(28));
		flTextManager.performLongClick();
		flTextManager.addView(tview);
		tview.SetTextString("Tap To\n Add Text", "Add Text");
	}

	// Opens TEditTextActivity with the current text; the answer returns in onActivityResult under
	// REQEST_CODE.
	@Override
	public void onSingleTapOnTextView() {

		selectview.ShowBorderView(R.drawable.border_textview);
		Intent intent = new Intent(ViewVideo.this, TEditTextActivity.class);
		intent.putExtra(KEY_TEXT,
				selectview != null ? selectview.getTextString() : "");
		startActivityForResult(intent, REQEST_CODE);
	}

	@Override
	public void onDoubleTapOnTextView() {
		if (selectview != null)
			selectview.ShowBorderView(R.drawable.border_textview);
	}

	// The drag view reports itself here, which makes it the text that the other callbacks act on.
	@Override
	public void onAddViewListener(DragTextView view) {
		selectview = view;
	}

	@Override
	public void onLayoutParamsTvModified(FrameLayout.LayoutParams lParams) {
		if (selectview != null)
			selectview.setLayoutParmasExistView(lParams);
	}

	@Override
	public void onTextDeleteTapListener() {
		// Deleting clears editor_text, so export asks for a watermark again until a new overlay is
		// added; flTextManager itself stays in frmlay.
		if (selectview != null) {
			flTextManager.removeView(selectview);
			selectview = null;
			editor_text = false;
		}
	}

	// Formats as minutes and seconds, with minutes not wrapped at an hour: 3,725,000 ms is 62
	// minutes 5 seconds, giving "62:05".
	public static String formatTimeUnit(long millis) throws ParseException {
		return String.format(
				"%02d:%02d",
				TimeUnit.MILLISECONDS.toMinutes(millis),
				TimeUnit.MILLISECONDS.toSeconds(millis)
						- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
								.toMinutes(millis)));
	}

	DragTextView selectview = null;

	@Override
	public boolean onSizeLessExceed(boolean lessval) {
		return false;
	}

	@Override
	public void onTapListener(View view) {
	}

	public int dpToPx(int dp) {
		// Uses the physical horizontal dpi rather than the density bucket: with xdpi 320, 28 dp
		// gives 28 × 320 / 160 = 56 px.
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		return Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
	}

	private void initVideoView() {
		// The seek bar and play button are wired inside onPrepared because the duration is known
		// only once the media is prepared. The bar spans 0 to the duration in milliseconds, with
		// no minimum gap between thumbs.
		videoView.setOnPreparedListener(new OnPreparedListener() {
			@Override
			public void onPrepared(final MediaPlayer media) {
				videoSliceSeekBar
						.setSeekBarChangeListener(new SeekBarChangeListener() {

							@Override
							public void SeekBarValueChanged(int leftProgress,
									int rightProgress) {
								// Only the left thumb seeks the video, so the preview frame shows
								// the trim start; moving the right thumb just updates the label
								// and the stop time.
								if (videoSliceSeekBar.getSelectedThumb() == VideoSliceSeekBar.SELECT_LEFT) {
									videoView.seekTo(videoSliceSeekBar
											.getLeftProgress());
								}

								try {
									textViewLeft.setText(formatTimeUnit(leftProgress));
									textViewRight
											.setText(formatTimeUnit(rightProgress));
									textViewLeft.setTypeface(typefaceTitle);
									textViewRight.setTypeface(typefaceTitle);
								} catch (ParseException e1) {
									e1.printStackTrace();
								}
								// Start and stop go into videoPlayerState in milliseconds;
								// WatermarkTask later turns them into the seconds passed to
								// ffmpeg.
								startTime = getTimeForTrackFormat(leftProgress,
										true);
								videoPlayerState.setStart(leftProgress);
								endTime = getTimeForTrackFormat(rightProgress,
										true);
								videoPlayerState.setStop(rightProgress);
							}
						});
				endTime = getTimeForTrackFormat(media.getDuration(), true);
				videoSliceSeekBar.setMaxValue(media.getDuration());
				videoSliceSeekBar.setLeftProgress(0);
				videoSliceSeekBar.setRightProgress(media.getDuration());
				videoSliceSeekBar.setProgressMinDiff(0);
				videoControlBtn.setOnClickListener(new OnClickListener() {
					@SuppressLint({ "NewApi", "WrongConstant" })
					@Override
					public void onClick(View v) {
						// playing only drives the icon; performVideoViewClick decides between
						// start and pause from the player's own state.
						if (playing) {
							videoControlBtn.setImageResource(R.drawable.ic_play);
							videoControlBtn.setVisibility(View.VISIBLE);
							playing = false;
						} else {
							videoControlBtn.setVisibility(View.VISIBLE);
							videoControlBtn
									.setImageResource(R.drawable.ic_pause);
							videoView.setBackground(null);
							playing = true;
						}
						performVideoViewClick();
					}
				});
			}
		});
		// Set after the prepared listener so that preparation reports to it; endTime is set again
		// in onPrepared once the real duration is known.
		videoView.setVideoPath(videoPlayerState.getFilename());
		endTime = getTimeForTrackFormat(
				videoView.getDuration(), true
		);
	}

	private void performVideoViewClick() {
		// Pausing unlocks the slice and removes the progress thumb. Starting seeks to the left
		// thumb first, so playback restarts at the trim start rather than resuming, and the
		// observer then watches for the right thumb.
		if (videoView.isPlaying()) {
			videoView.pause();
			videoSliceSeekBar.setSliceBlocked(false);
			videoSliceSeekBar.removeVideoStatusThumb();
		} else {
			videoView.seekTo(videoSliceSeekBar.getLeftProgress());
			videoView.start();
			videoSliceSeekBar.videoPlayingProgress(videoSliceSeekBar
					.getLeftProgress());
			videoStateObserver.startVideoProgressObserving();
		}
	}

	public static String getTimeForTrackFormat(int timeInMillis,
			boolean addZeroHour) {
		// Splits milliseconds into hours, minutes and seconds: 3,725,000 ms gives 1 h, 2 min, 5 s,
		// so "01:02:05" with addZeroHour and "1:2:05" without. Seconds always get two digits.
		int hours = timeInMillis / (1000 * 60 * 60);
		int minutes = (timeInMillis - hours * (1000 * 60 * 60)) / (1000 * 60);
		int seconds = (timeInMillis - hours * (1000 * 60 * 60) - minutes
				* (1000 * 60)) / 1000;
		String minutesString, hoursString, secondsString;
		hoursString = (addZeroHour && hours < 10) ? "0" + hours : hours + "";
		minutesString = (addZeroHour && minutes < 10) ? "0" + minutes : minutes
				+ "";
		secondsString = (seconds < 10) ? "0" + seconds : seconds + "";
		return hoursString + ":" + minutesString + ":" + secondsString;
	}

	private NotificationManager notificationManager;
	public Notification myNotification;
	private PowerManager.WakeLock wakeLock;

	@SuppressWarnings("deprecation")
	@Override
	protected void onResume() {
		super.onResume();
		// Acquired on every resume and released in onPause; the player then returns to the
		// position saved in onPause.
		wakeLock.acquire();
		Log.i(TAG, "In on resume");
		videoView.seekTo(videoPlayerState.getCurrentTime());
	}

	ProgressDialog pd = null;
	// UI flag for the play button icon, kept apart from videoView.isPlaying.
	Boolean playing = false;

	// savedMatrix is the snapshot taken when a gesture starts. Each move rebuilds matrix from it,
	// so changes do not pile up from one event to the next.
	Matrix matrix = new Matrix();
	Matrix savedMatrix = new Matrix();

	// Remember some things for zooming
	PointF start = new PointF();
	PointF mid = new PointF();
	private float oldDist = 1f;
	int mode = DRAG;

	int imageopa = 0;

	Bitmap selectedImage = null;
	String imgpath = null;
	// Non-null from the second finger down until a finger lifts; a non-null value is what enables
	// rotation during a zoom.
	float[] lastEvent = null;

	private float videoviewheight;
	private float newRot = 0.0f;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Attached only to newimage, in onActivityResult. One finger drags; two fingers scale
		// around their midpoint and rotate around the image centre.
		ImageView view = (ImageView) v;
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			newimage.setScaleType(ScaleType.MATRIX);
			savedMatrix.set(matrix);
			start.set(event.getX(), event.getY());
			mode = DRAG;
			lastEvent = null;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// The distance between the fingers at the start of the zoom is the base for the scale
			// factor.
			oldDist = spacing(event);
			savedMatrix.set(matrix);

			midPoint(mid, event);
			mode = ZOOM;

			lastEvent = new float[4];
			lastEvent[0] = event.getX(0);
			lastEvent[1] = event.getX(1);
			lastEvent[2] = event.getY(0);
			lastEvent[3] = event.getY(1);

			startRotation = rotation(event);
			break;

		case MotionEvent.ACTION_MOVE:

			if (mode == ZOOM && event.getPointerCount() == 2) {
				float newDist = spacing(event);

				matrix.set(savedMatrix);
				// Distances of 10 px or less are ignored as too small to scale from. Otherwise the
				// scale is the ratio: fingers 100 px apart at the start and 150 px now give 1.5
				// around the midpoint.
				if (newDist > 10f) {
					float scale = (newDist / oldDist);
					matrix.postScale(scale, scale, mid.x, mid.y);
				}
				if (lastEvent != null) {
					newRot = rotation(event);
					// Rotation is the change in finger angle since the zoom began; break skips the
					// translation below, so a pinch does not also drag.
					float r = newRot - startRotation;
					matrix.postRotate(r, newimage.getMeasuredWidth() / 2,
							newimage.getMeasuredHeight() / 2);
					break;
				}
			}
			// The drag offset is measured from the first touch point and applied on top of the
			// snapshot.
			matrix.set(savedMatrix);
			matrix.postTranslate(event.getX() - start.x,
					event.getY() - start.y); // create the transformation
												// in the matrix of points
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			// Any lifted finger ends the gesture mode, so the next move, with no zoom active, is
			// treated as a drag.
			mode = NONE;
			lastEvent = null;
			break;
		default:
			break;
		}

		view.setImageMatrix(matrix); // display the transformation on screen

		// Returning true consumes the event, so the rest of the gesture keeps coming to this view.
		return true;
	}

	private float spacing(MotionEvent event) {

		// Straight-line distance between the first two pointers: offsets of 30 and 40 give 50.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	private void midPoint(PointF point, MotionEvent event) {
		// Midpoint of the first two pointers, written into the passed point.
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	private float rotation(MotionEvent event) {
		double delta_x = (event.getX(0) - event.getX(1));
		double delta_y = (event.getY(0) - event.getY(1));
		// Angle of the line between the two pointers, from atan2, in the range −180 to 180
		// degrees; pointer 0 straight below pointer 1 gives 90.
		double radians = Math.atan2(delta_y, delta_x);
		return (float) (Math.toDegrees(radians)); // return in degrees rather
													// than radians
	}

	@Override
	protected void onPause() {
		// Releases the lock taken in onResume, then saves the position that onResume seeks back
		// to.
		wakeLock.release();
		super.onPause();
		Log.i(TAG, "In on pause");
		videoPlayerState.setCurrentTime(videoView.getCurrentPosition());

	}

	SeekBar.OnSeekBarChangeListener seekBarOpacityOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
		public void onStopTrackingTouch(SeekBar seekBar) {
		}

		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {

			// imageopa picks the target: 1 drives the picture's alpha on a 0..255 scale, and any
			// other value drives text opacity. For the picture, 128 shows 128 × 100 / 255 = 50%.
			if (imageopa == 1) {
				seekbarOpacity.setMax(255);
				int progressnew = seekbarOpacity.getProgress();
				newimage.setAlpha(progressnew);
				tv_current.setText(((progressnew * 100) / 255) + "" + "%");
				tv_current.setTypeface(typefaceTitle);

			} else {
				// For text, progress runs 0..9 and is turned into the fraction "0.p". For example,
				// 5 gives 0.5, and the label shows (int)(0.5*1000/9) = 55%.
				seekbarOpacity.setMax(9);
				Log.v("progressvideo", String.valueOf(progress));
				Log.v("progressvideo2", "progressvideo");
				// Keeps the raw step, 0..9, in UtilsText.TextOpaProgsVal.
				UtilsText.TextOpaProgsVal = progress;
				String opa = "0." + progress;
				float f = Float.valueOf(opa);
				tv_current.setText(((int) (f * 1000 / 9)) + "" + "%");
				if (selectview != null)
					selectview.setTextOpacity(f);
			}
		}
	};

	SeekBar seekbarOpacity;
	TextView tv_maxOpacity, textView1;
	TextView tv_current;
	String startTime = "00";
	String endTime;
	// True once a colour has been committed with iv_colorDone.
	boolean textcolor = false;
	// oldColor and oldtypaface hold the committed palette and font positions; newcolor and
	// newtypeface hold the ones being previewed.
	int oldColor;
	int oldtypaface;
	int newcolor;
	int newtypeface;
	Uri selectedImageUri;

	// Extra key under which the launching intent passes the video file path.
	private static final String Video_Path = "videopath";
	// touch modes: released, dragging, two-finger zoom/rotate
	private static final int NONE = 5;
	private static final int DRAG = 6;
	private static final int ZOOM = 7;
	private static final String TAG = "VideoView";
	// Replaced in onCreate by the retained instance after a configuration change.
	private VideoPlayerState videoPlayerState = new VideoPlayerState();
	// Created with the activity on the main thread, so its messages run on the UI thread and may
	// touch views.
	private StateObserver videoStateObserver = new StateObserver();

	public VideoView videoView;
	ImageView videoControlBtn;

	BitmapDrawable bitmapDrawable;
	// Static, so these sizes are shared by every instance and keep whatever the last handler set.
	public static int videohight;
	private TextView textName, textViewLeft, textViewRight;
	VideoSliceSeekBar videoSliceSeekBar;
	private PowerManager powerManager;

	public static float videowidth;

	private static final int REQUEST_PICTURE = 99;
	// Request code for TEditTextActivity; REQUEST_PICTURE is the code onActivityResult handles for
	// a picked picture.
	private static final int REQEST_CODE = 12;
	// Result extras from TEditTextActivity: the edited text and a second string passed on to
	// SetTextString.
	private static final String KEY_TEXT = "stringtext";
	private static final String KEY_REACT = "rectstring";

	private String vheight;

	public static int frameheight;
	public static int frameWidth;

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			final Intent imageReturnedIntent) {
		// Only RESULT_OK results are handled; a cancelled edit or pick leaves everything as it
		// was.
		switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {
			case REQEST_CODE:
				if (selectview != null) {
					// The edited text replaces the selected view's text, then the colour is
					// re-applied: the committed palette colour when textcolor is set, else white
					// when oldColor is 0, else the palette entry at oldColor.
					selectview.SetTextString(
							imageReturnedIntent.getStringExtra(KEY_TEXT),
							imageReturnedIntent.getStringExtra(KEY_REACT));
					UtilsText.TextUpdate = selectview.getTextString();
					if (textcolor) {
						tview.SetTextColor((Integer) color_scrooll_View
								.getItemAtPosition(Utils.textcolor));
					} else {
						if (oldColor == 0) {
							selectview.SetTextColor(Color.WHITE);
							tview.SetTextColor(Color.WHITE);
						} else {
							tview.SetTextColor((Integer) color_scrooll_View
									.getItemAtPosition(oldColor));
						}
					}
					selectview.viewCenteradjust();
					Log.d("selectedimgedit", String.valueOf(selectedImage));
					// An empty text shows a toast and calls onBackPressed, which finishes the
					// activity.
					if ((selectview.getTextString()).equals("")) {
						Toast.makeText(getApplicationContext(),
								"ANOTHER TEXT PLEASE ENTER ", 1000).show();
						onBackPressed();
					}
				}
				break;
			case REQUEST_PICTURE:
				// The picked image's file path is read from the MediaStore DATA column.
				// inSampleSize 4 decodes a quarter of each side, so 4000 × 3000 becomes 1000 ×
				// 750.
				selectedImageUri = imageReturnedIntent.getData();

				try {
					String[] projection = { MediaStore.Images.Media.DATA };
					Cursor cursor = getContentResolver().query(selectedImageUri,
							projection, null, null, null);
					cursor.moveToFirst();
					int columnIndex = cursor.getColumnIndex(projection[0]);
					String path = cursor.getString(columnIndex);
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = 4;
					selectedImage = BitmapFactory.decodeFile(path, options);
					videowidth = videoView.getWidth();
					videohight = videoView.getHeight();
					// The frame and image are added to frmlay inside the try, and any failure in
					// this block is only printed.
					frmlay.addView(flTextManager2);
					flTextManager2.addView(newimage);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Only a decoded bitmap gets its frame sized to the video view and centred, and
				// only then does newimage receive touch gestures.
				if (selectedImage != null) {
					FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
							(int) videowidth, videohight);
					frameParams.gravity = Gravity.CENTER;
					flTextManager2.setLayoutParams(frameParams);

					newimage.setImageBitmap(selectedImage);
					newimage.setOnTouchListener(this);
				}
				break;

			}
			break;
		default:
			break;
		}
	}

	private void findViewByID() {
		// frmlay and app refer to the same view; frmlay is the editor frame that every overlay is
		// added to.
		editor = (ImageView) findViewById(R.id.ivEditImage);
		frmlay = (FrameLayout) findViewById(R.id.flEditor);
		app = findViewById(R.id.flEditor);
	}

	private OnClickListener trimClickListener() {
		return new OnClickListener() {
			@SuppressLint("WrongConstant")
			@Override
			public void onClick(View v) {

				videoView.pause();
				String metaWidth, waterWidth;
				float videoHeight;
				// Nothing happens unless videoPlayerState reports itself valid; without an
				// overlay, a toast asks for one.
				if (videoPlayerState.isValid()) {
					if (!editor_image && !editor_text){
						Toast.makeText(ViewVideo.this,
								"Please Add Watermark!", Toast.LENGTH_LONG).show();

					} else {
						if ((editor_image && !editor_text)) {
							if ((editor_image && !editor_text)) {
								Toast.makeText(getApplicationContext(),
										"stricker is clicked", Toast.LENGTH_SHORT)
										.show();
								// The sticker or picture branch writes selectedImage as it is,
								// with no scaling.
								storestricker();
							} else {
								Toast.makeText(getApplicationContext(), "imagepart", 2000).show();
								metaRetriever = new MediaMetadataRetriever();
								metaRetriever.setDataSource(videoPlayerState.getFilename());
								vheight = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
								metaWidth = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
								videowidth = Float.parseFloat(metaWidth);
								videoviewheight = videoView.getHeight();
								int PsWidth = (int) (videowidth * newimage.getWidth() / videoView
										.getWidth());
								int PsHeight = (int) (Float.parseFloat(vheight)
										* newimage.getHeight() / videoviewheight);
								newimage.setDrawingCacheEnabled(false);
								selectedImage = null;
								newimage.buildDrawingCache();

								selectedImage = newimage.getDrawingCache();
								selectedImage = Bitmap.createScaledBitmap(
										selectedImage, PsWidth, PsHeight, true);
								imgX = "0";
								imgY = "0";

								store();

							}
						} else {
							// In the text branch, the border is hidden, the video size is read
							// from the file metadata, and the text's position and size are mapped
							// from view pixels to video pixels on each axis. For a 1920 × 1080
							// video shown at 960 × 540, text at (100, 50) sized 300 × 80 gives
							// offset 200:100 and a 600 × 162 image, the height getting 2 extra
							// pixels.
							DragTextView.HideBorderView();
							metaRetriever = new MediaMetadataRetriever();
							metaRetriever.setDataSource(videoPlayerState.getFilename());
							vheight = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
							waterWidth = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
							try {
								// The catch is needed because release is declared to throw
								// IOException.
								metaRetriever.release();
							} catch (IOException e) {
								e.printStackTrace();
							}
							float imgX1 = tview.getX();
							float imgY1 = tview.getY();
							videowidth = Float.parseFloat(waterWidth);
							videoHeight = Float.parseFloat(vheight);
							float vWidth = videoView.getWidth();
							videoviewheight = videoView.getHeight();
							int PsX = (int) (videowidth * imgX1 / vWidth);
							int PsY = (int) (imgY1 * videoHeight
									/ videoviewheight);
							int AppWidthText = (int) (videowidth * tview
									.getWidth() / vWidth);
							int AppHeightText = (int) ((tview.getHeight() * videoHeight / videoviewheight)) + 2;
							// The cache is switched off and on around removeBorder, so
							// buildDrawingCache draws the view afresh instead of reusing an older
							// snapshot.
							tview.setDrawingCacheEnabled(false);
							removeBorder();
							tview.setDrawingCacheEnabled(true);
							selectedImage = null;
							tview.buildDrawingCache();
							selectedImage = tview.getDrawingCache();

							// The snapshot of the text is scaled to its size in video pixels.
							// This becomes the PNG that ffmpeg overlays at imgX:imgY.
							selectedImage = Bitmap.createScaledBitmap(
									selectedImage, AppWidthText, AppHeightText,
									true);
							// Offsets handed to the ffmpeg overlay as text.
							imgX = "" + PsX;
							imgY = "" + PsY;
							store();
							// The snapshot is no image overlay: the text button may add a text again.
							selectedImage = null;
						}
					}

					// Utils.appflg is set by store() or storestricker() only after a PNG was
					// written, so the ffmpeg task starts only once an overlay file exists. It is
					// cleared as the task starts, so each export needs a PNG of its own.
					if (Utils.appflg) {
						Utils.appflg = false;
						// Kept in a static field, so it holds the most recent task.
						task = new WatermarkTask();
						task.execute();
					}
				}
			}
		};
	}

	public void removeBorder() {
		// Takes the current sticker out of edit mode.
		if (mCurrentView != null) {
			mCurrentView.setInEdit(false);
		}
	}

	// Top-left offsets of the overlay in video pixels, as strings for the ffmpeg filter.
	String imgX = null;
	String imgY = null;
	static WatermarkTask task;

	// The constructor runs on the thread that creates the task, here the UI thread in the export
	// click, and shows a non-cancelable progress dialog with the second ad. doInBackground runs
	// ffmpeg, and onPostExecute reports the result on the UI thread.
	@SuppressWarnings("unused")
	private class WatermarkTask extends AsyncTask<Void, Void, Void> {
		private PendingIntent pendingIntent;

		public WatermarkTask() {
			createprogress = new Dialog(ViewVideo.this);
			createprogress.requestWindowFeature(Window.FEATURE_NO_TITLE);
			createprogress.setContentView(R.layout.custom_progressdialog);
			createprogress.setCancelable(false);
			nativeAdContainer1 = (LinearLayout) createprogress
					.findViewById(R.id.native_ad_container);

			loadNativeAd1();
			createprogress.show();

		}

		private String outputformat;
		String inputFileName, OutPath;
		boolean done;

		protected Void doInBackground(Void... params) {

			// Start and duration are whole seconds by integer division, so a start of 12,750 ms is
			// passed as "12".
			String start = String.valueOf(videoPlayerState.getStart() / 1000);
			String duration = String.valueOf(videoPlayerState.getDuration() / 1000);

			// The output takes the input's extension, so an input "clip.mp4" yields
			// watermark<millis>.mp4 under VideoWaterMark/<app name> on external storage. The
			// timestamp keeps exports apart, and mkdirs creates the folders.
			outputformat = videoPlayerState.getFilename().substring(
							videoPlayerState.getFilename().lastIndexOf(".") + 1);
			OutPath = Environment.getExternalStorageDirectory() + "/VideoWaterMark/"
					+ getResources().getString(R.string.app_name)
					+ "/watermark" + System.currentTimeMillis() + "." + outputformat;
			new File(OutPath).getParentFile().mkdirs();
			// done carries ffmpeg's result to onPostExecute.
			done = make(videoPlayerState.getFilename(), OutPath, imgpath, start,
					duration, imgX, imgY);

			return null;

		}

		@SuppressWarnings({ "unused", "deprecation" })
		@SuppressLint({ "ResourceAsColor", "WrongConstant" })
		protected void onPostExecute(Void result) {

			// The dialog is closed first on both outcomes; on failure only a toast follows.
			createprogress.dismiss();
			if (!done) {
				Toast.makeText(ViewVideo.this, "Video could not be created!",
						Toast.LENGTH_LONG).show();
				return;
			}

			notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			myNotification = new Notification(R.mipmap.ic_launcher,
					"Notification!", System.currentTimeMillis());

			String notificationTitle = "Video is Created... Tap To Open";
			String notificationText = "Completed";
			File updatefile = new File(OutPath);
			// The scanner connection and the scan broadcast both register the new file with the
			// media store.
			MediaScannerConnection.scanFile(ViewVideo.this,
					new String[] { updatefile.getAbsolutePath() },
					new String[] { outputformat }, null);
			Intent intent2 = new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			intent2.setData(Uri.fromFile(new File(OutPath)));
			sendBroadcast(intent2);

			removeDialog(PROGRESS_DIALOG);
			NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			// Tapping the notification opens VideoViewActivity with the output path. A request
			// code taken from the current time keeps each PendingIntent distinct, while id 0 makes
			// a newer notification replace an older one.
			Notification notification = new Notification.Builder(
					ViewVideo.this).setContentTitle(notificationTitle)
					.setContentText(notificationText)
					.setSmallIcon(R.mipmap.ic_launcher)
					.setContentIntent(
							PendingIntent
									.getActivity(
											ViewVideo.this,
											(int) System.currentTimeMillis(),
											new Intent(ViewVideo.this,
													VideoViewActivity.class).putExtra("videourl", OutPath),
											0)).setAutoCancel(true).build();

			mNotificationManager.notify(0, notification);

			Intent i = new Intent(getApplicationContext(),
					VideoViewActivity.class);
			i.putExtra("videourl", OutPath);
			i.putExtra("isfrommain", true);
			// The player is also opened directly, with isfrommain set; CLEAR_TOP removes any
			// activities above an existing VideoViewActivity in the task.
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);

		}

		@SuppressLint({ "WrongConstant", "ResourceAsColor" })
		protected void onProgressUpdate(Void... progress) {
		}
	}

	// Reorders its arguments into addWatermark's order: image is the PNG path from store, start
	// and duration are in seconds, and imgx and imgy are the offsets.
	@SuppressLint("SdCardPath")
	boolean make(String localFile, String output, String image, String start,
			String duration, String imgx, String imgy) {

			return addWatermark(start, localFile, image, imgx, imgy, duration,
					output);

	}

	private void store() {
		// Writes selectedImage to the fixed path VideoWaterMark/TMPIMG/tmp.png on external
		// storage, deleting an older copy first, so each export overwrites the last overlay. PNG
		// is lossless, so the quality value 90 has no effect.
		String root = Environment.getExternalStorageDirectory()
				.getAbsolutePath();
		File folderDest = new File(root + "/VideoWaterMark/" + "TMPIMG" + "/");
		if (!folderDest.exists()) {
			folderDest.mkdirs();
		}

		File file = new File(folderDest, "tmp.png");
		if (file.exists()) {
			file.delete();
		}
		try {
			// Utils.appflg and imgpath are set only after the file is flushed and closed; a null
			// bitmap or any exception does not set appflg, so no ffmpeg task starts.
			if (selectedImage != null) {
				FileOutputStream out = new FileOutputStream(file);
				selectedImage.compress(Bitmap.CompressFormat.PNG, 90, out);
				out.flush();
				out.close();
				Utils.appflg = true;
				imgpath = root + "/VideoWaterMark/" + "TMPIMG" + "/"
						+ "tmp.png";
			}

		} catch (Exception e) {
		}
	}

	private void storestricker() {
		// Same steps and same file as store.
		String root = Environment.getExternalStorageDirectory()
				.getAbsolutePath();
		File folderDest = new File(root + "/VideoWaterMark/" + "TMPIMG" + "/");
		if (!folderDest.exists()) {
			folderDest.mkdirs();
		}

		File file = new File(folderDest, "tmp.png");
		if (file.exists()) {
			file.delete();
		}
		try {
			if (selectedImage != null) {
				FileOutputStream out = new FileOutputStream(file);
				selectedImage.compress(Bitmap.CompressFormat.PNG, 90, out);
				out.flush();
				out.close();
				Utils.appflg = true;
				imgpath = root + "/VideoWaterMark/" + "TMPIMG" + "/"
						+ "tmp.png";
			}

		} catch (Exception e) {
		}
	}

	// Runs the extracted ffmpeg binary to overlay the PNG at watermarkPath onto the video at pixel
	// offset x:y. "-ss" comes before "-i", so seeking happens on the input. Audio is copied
	// unchanged, video is re-encoded at 2500k, and "-t" limits output to duration seconds. It
	// blocks until ffmpeg finishes, so it is called only from WatermarkTask.doInBackground. It
	// returns true only when ffmpeg started and exited with status 0.
	public boolean addWatermark(String stTime, String inputVideoPath,
			String watermarkPath, String x, String y, String duration,
			String videopathOutput) {

		Process process = null;
		boolean done = false;
		try {

			// The binary path must match where addLibraryCode copied it,
			// /data/data/<package>/ffmpeg, so it depends on the package name. -y overwrites an
			// existing output, the movie source loads the PNG, and overlay places its top-left
			// corner at x:y in video pixels. stderr is merged into stdout, so the single reader
			// below drains both streams.
			process = new ProcessBuilder("/data/data/melvinex.videopenamelikhe/ffmpeg",
							"-y", "-ss", stTime, "-i", inputVideoPath, "-vf",
							"movie=" + watermarkPath + " [watermark]; [in][watermark] overlay="
									+ x + ":" + y + " [out]", "-c:a", "copy",
									"-ab", "128k", "-b:v", "2500k",
									"-strict", "experimental", "-t", duration,
									videopathOutput).redirectErrorStream(true).start();
			process.getOutputStream();
			// drain ffmpeg's output until it finishes
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(process.getInputStream()));
			String line;
			while ((line = reader.readLine()) != null) {
			}
			// An exit status of 0 counts as success; an exception leaves done false.
			done = process.waitFor() == 0;

		} catch (IOException | InterruptedException e1) {
			e1.printStackTrace();
		}
		// The process is destroyed after it ends or after an exception, so no child
		// process outlives this call.
		if (process != null) {
			process.destroy();
		}
		return done;
	}

	// Set again by each export's text or image branch.
	private MediaMetadataRetriever metaRetriever;
	Dialog createprogress;

	// Polls the player every 50 ms while it plays, moving the progress thumb and pausing at the
	// right thumb: with the right thumb at 30,000 ms, playback stops at the first check past it.
	private class StateObserver extends Handler {

		private boolean alreadyStarted = false;
		private Runnable observerWork = new Runnable() {
			public void run() {
				startVideoProgressObserving();
			}
		};

		private void startVideoProgressObserving() {
			// alreadyStarted keeps at most one message chain pending, so repeated play presses do
			// not start parallel polls.
			if (!alreadyStarted) {
				alreadyStarted = true;
				sendEmptyMessage(0);
			}
		}

		@SuppressLint("WrongConstant")
		public void handleMessage(Message msg) {
			// Cleared first, so the reposted observerWork can schedule the next check through
			// startVideoProgressObserving.
			alreadyStarted = false;
			videoSliceSeekBar.videoPlayingProgress(videoView
					.getCurrentPosition());
			if (videoView.isPlaying()
					&& videoView.getCurrentPosition() < videoSliceSeekBar
							.getRightProgress()) {
				postDelayed(observerWork, 50);
			} else {
				// Past the right thumb or paused: a playing video is paused, and the slice is
				// unlocked with the progress thumb removed.
				if (videoView.isPlaying()) {
					videoView.pause();
					playing = false;
					videoControlBtn.setVisibility(View.VISIBLE);

				}
				videoSliceSeekBar.setSliceBlocked(false);
				videoSliceSeekBar.removeVideoStatusThumb();
			}
		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	// The ad unit id comes from the native_fb string resource; onAdLoaded ignores callbacks for
	// any ad object other than the current one.
	private void loadNativeAd() {

		nativeAd = new NativeAd(this, getResources().getString(
				R.string.native_fb));

		nativeAd.setAdListener(new NativeAdListener() {

			@Override
			public void onMediaDownloaded(Ad ad) {

				Log.e("onmediadownlopaded", "aaaaaaa");
			}

			@Override
			public void onError(Ad ad, AdError error) {
				Log.e("face error", "error" + error);
			}

			@Override
			public void onAdLoaded(Ad ad) {

				if (nativeAd == null || nativeAd != ad) {
					return;
				}
				// Inflate Native Ad into Container
				inflateAd(nativeAd);

			}

			@Override
			public void onAdClicked(Ad ad) {
			}

			@Override
			public void onLoggingImpression(Ad ad) {
				// Native ad impression

			}
		});

		nativeAd.loadAd();
	}

	private void inflateAd(NativeAd nativeAd) {

		// Unregistering first drops any earlier view binding before the ad is registered again.
		// The container and the AdChoices holder are looked up in the activity layout.
		nativeAd.unregisterView();

		// Add the Ad view into the ad container.
		nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
		LayoutInflater inflater = LayoutInflater.from(this);
		// Inflate the Ad view.
		adView = (LinearLayout) inflater.inflate(R.layout.ad_unit,
				nativeAdContainer, false);
		nativeAdContainer.addView(adView);

		// Add the AdChoices icon
		LinearLayout adChoicesContainer = (LinearLayout) findViewById(R.id.ad_choices_container);
		AdChoicesView adChoicesView = new AdChoicesView(this, nativeAd, true);
		adChoicesContainer.addView(adChoicesView, 0);

		// Create native UI using the ad metadata.
		AdIconView nativeAdIcon = (AdIconView) adView
				.findViewById(R.id.native_ad_icon);
		TextView nativeAdTitle = (TextView) adView
				.findViewById(R.id.native_ad_title);
		MediaView nativeAdMedia = (MediaView) adView
				.findViewById(R.id.native_ad_media);
		TextView nativeAdSocialContext = (TextView) adView
				.findViewById(R.id.native_ad_social_context);
		TextView nativeAdBody = (TextView) adView
				.findViewById(R.id.native_ad_body);
		TextView sponsoredLabel = (TextView) adView
				.findViewById(R.id.sponsored_label);
		Button nativeAdCallToAction = (Button) adView
				.findViewById(R.id.native_ad_call_to_action);

		// Set the Text.
		nativeAdTitle.setText(nativeAd.getAdvertiserName());
		nativeAdBody.setText(nativeAd.getAdBodyText());
		nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
		nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE
				: View.INVISIBLE);
		nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
		sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

		// Create a list of clickable views
		List<View> clickableViews = new ArrayList<>();
		// Only the title and the call-to-action button respond to clicks.
		clickableViews.add(nativeAdTitle);
		clickableViews.add(nativeAdCallToAction);

		// Register the Title and CTA button to listen for clicks.
		nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon,
				clickableViews);

	}

	// Same steps as loadNativeAd, but for the ad shown inside the progress dialog. Its container
	// must be set before this runs, as the WatermarkTask constructor does.
	private void loadNativeAd1() {

		nativeAd1 = new NativeAd(this, getResources().getString(
				R.string.native_fb));

		nativeAd1.setAdListener(new NativeAdListener() {

			@Override
			public void onMediaDownloaded(Ad ad) {

				Log.e("onmediadownlopaded", "aaaaaaa");
			}

			@Override
			public void onError(Ad ad, AdError error) {
				Log.e("face error", "error" + error);
			}

			@Override
			public void onAdLoaded(Ad ad) {

				if (nativeAd1 == null || nativeAd1 != ad) {
					return;
				}
				// Inflate Native Ad into Container
				inflateAd1(nativeAd1);

			}

			@Override
			public void onAdClicked(Ad ad) {
			}

			@Override
			public void onLoggingImpression(Ad ad) {
				// Native ad impression

			}
		});

		nativeAd1.loadAd();
	}

	private void inflateAd1(NativeAd nativeAd) {

		nativeAd.unregisterView();

		// Add the Ad view into the ad container.

		LayoutInflater inflater = LayoutInflater.from(this);
		// Inflate the Ad view.
		adView1 = (LinearLayout) inflater.inflate(R.layout.ad_unit,
				nativeAdContainer1, false);
		nativeAdContainer1.addView(adView1);

		// Add the AdChoices icon
		LinearLayout adChoicesContainer = (LinearLayout) adView1.findViewById(R.id.ad_choices_container);
		AdChoicesView adChoicesView = new AdChoicesView(this, nativeAd, true);
		adChoicesContainer.addView(adChoicesView, 0);

		// Create native UI using the ad metadata.
		AdIconView nativeAdIcon = (AdIconView) adView1
				.findViewById(R.id.native_ad_icon);
		TextView nativeAdTitle = (TextView) adView1
				.findViewById(R.id.native_ad_title);
		MediaView nativeAdMedia = (MediaView) adView1
				.findViewById(R.id.native_ad_media);
		TextView nativeAdSocialContext = (TextView) adView1
				.findViewById(R.id.native_ad_social_context);
		TextView nativeAdBody = (TextView) adView1
				.findViewById(R.id.native_ad_body);
		TextView sponsoredLabel = (TextView) adView1
				.findViewById(R.id.sponsored_label);
		Button nativeAdCallToAction = (Button) adView1
				.findViewById(R.id.native_ad_call_to_action);

		// Set the Text.
		nativeAdTitle.setText(nativeAd.getAdvertiserName());
		nativeAdBody.setText(nativeAd.getAdBodyText());
		nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
		nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE
				: View.INVISIBLE);
		nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
		sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

		// Create a list of clickable views
		List<View> clickableViews = new ArrayList<>();
		clickableViews.add(nativeAdTitle);
		clickableViews.add(nativeAdCallToAction);

		// Register the Title and CTA button to listen for clicks.
		nativeAd.registerViewForInteraction(adView1, nativeAdMedia, nativeAdIcon,
				clickableViews);

	}

	// Dialog id passed to removeDialog after an export.
	private static final int PROGRESS_DIALOG = 1;
}
