/*
 * Loads an image file named by intent extras, fits it to a maximum size, rotates it by its EXIF
 * orientation and keeps the result in the static editedBitmap, then lets the user pick tools from
 * a row of generated buttons. ImageLoadTask reads the extras on the UI thread and decodes off it;
 * computeTargetSize must run before decodeScaledBitmap because it writes the targetWidth and
 * targetHeight that the decode reads. A tool click animates the bottom panels through
 * transitionToPanel, and the crop tool shows a CropImageView. Applying a crop writes it as a JPEG,
 * opens ImageActivity with that path and closes this screen.
 */
package com.miratix.pencil;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velvarix.sketch.photo.activity.ImageActivity;
import com.edmodo.cropper.CropImageView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;
import java.util.UUID;

import phototool.app.photosketch.R;

public class ImageCrop extends Activity implements OnClickListener,
		AnimationListener {
	/**
	 * Static, so other classes can read the working image through the class itself. It is replaced
	 * by the load task, by the reset dialog and by a crop apply, and it is recycled and nulled in
	 * onDestroy.
	 */
	public static Bitmap editedBitmap = null;
	/**
	 * Set to -1 by tools 1, 3, 4 and 5 and after apply; the crop, reset and id 7 and 8 handlers
	 * leave it as it is.
	 */
	public static int selectedTool = -1;

	String imagePath = null;
	String[] toolTitles = null;
	LinearLayout doneLayout, applyLayout;
	LinearLayout cropGalleryLayout, galleryButtonLayout;
	FrameLayout containerLayout;
	RelativeLayout galleryLayout;

	Animation hideAnimation, slideGalleryAnimation, slideInAnimation,
			showDownAnimation, showUpAnimation, hideUpAnimation;

	CropImageView cropImageView;
	TextView titleView;
	String savedImagePath;
	int sdkVersion;
	/**
	 * Button i gets icon i, so the tool_title extra may hold at most these ten entries before
	 * createToolButtons indexes past the end.
	 */
	Integer[] effectIcons = new Integer[] { R.drawable.pic_eff_0,
			R.drawable.pic_eff_1, R.drawable.pic_eff_2, R.drawable.pic_eff_3,
			R.drawable.pic_eff_4, R.drawable.pic_eff_5, R.drawable.pic_eff_6,
			R.drawable.pic_eff_7, R.drawable.pic_eff_8, R.drawable.pic_eff_9 };

	/**
	 * Written by computeTargetSize and read by decodeScaledBitmap, so the size must be computed
	 * first for every load.
	 */
	int targetWidth, targetHeight;
	/**
	 * EXIF rotation in degrees, sent to ImageActivity as the "orientation" extra. In the code
	 * shown, only the reset dialog writes it.
	 */
	Float rotation;
	/**
	 * Longest side, in pixels, that the loaded image is fitted to. onCreate sets it to the screen
	 * width and the "picresolution" extra can replace it.
	 */
	int maxSize;
	int screenWidth;
	int screenHeight;
	boolean isEditing = false;
	boolean isCropMode = false;
	int currentMode = 1;

	boolean isButtonEnabled = true;
	boolean isFirstLoad = true;
	boolean isReset = false;

	/**
	 * Clears the shared bitmap each time an instance is built, before any load has run.
	 */
	public ImageCrop() {
		editedBitmap = null;
	}

	/**
	 * onPreExecute blocks the screen and reads the extras, doInBackground decodes the file, and
	 * onPostExecute either builds the tool buttons or closes the activity with a toast.
	 */
	public class ImageLoadTask extends AsyncTask<Void, Void, Void> {

		ProgressDialog progressDialog;
		Boolean loaded = false;
		/**
		 * Shadows the activity's rotation field, so the value read here stays inside the task.
		 */
		Float rotation;

		@Override
		protected Void doInBackground(Void... params) {

			if (imagePath == null) {
				loaded = false;
			}

			// The extension test ignores case, so a camera's ".JPG" loads too.
			String lowerCasePath = imagePath == null ? null : imagePath.toLowerCase(Locale.ROOT);
			// Only .png, .jpg, .jpeg and .bmp paths are decoded; any other path leaves loaded
			// false, and onPostExecute then finishes.
			if (lowerCasePath != null
					&& (lowerCasePath.endsWith(".png")
							|| lowerCasePath.endsWith(".jpg")
							|| lowerCasePath.endsWith(".jpeg") || lowerCasePath
								.endsWith(".bmp"))) {
				// The rotation and the target size are worked out before the decode because
				// decodeScaledBitmap reads both.
				rotation = getExifRotation(imagePath);
				computeTargetSize(imagePath, maxSize);
				editedBitmap = decodeScaledBitmap(imagePath, rotation);
				loaded = true;
			}

			return null;
		}

		@Override
		protected void onPreExecute() {
			// The dialog cannot be cancelled, so the user cannot touch the screen until
			// onPostExecute dismisses it.
			progressDialog = ProgressDialog.show(ImageCrop.this, "",
					"Loading...");
			progressDialog.setCancelable(false);
			// The extras are read here on the UI thread so that imagePath and maxSize are set
			// before doInBackground reads them.
			readIntentExtras();
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(Void result) {
			galleryLayout.setVisibility(LinearLayout.VISIBLE);
			if (!loaded) {
				Toast.makeText(getApplicationContext(),
						"Unsupported media file.", Toast.LENGTH_SHORT).show();
				finish();
			} else {
				// Both sides must be larger than 5 pixels; a failed decode (null) or a result such
				// as 4x100 closes the activity.
				if (editedBitmap != null && editedBitmap.getHeight() > 5
						&& editedBitmap.getWidth() > 5) {
					createToolButtons();
				} else {
					Toast.makeText(getApplicationContext(),
							"Image Format not supported .", Toast.LENGTH_SHORT)
							.show();
					finish();
				}
			}
			// The dialog is dismissed on every path, including after finish().
			progressDialog.dismiss();
			super.onPostExecute(result);
		}

	}

	/**
	 * The default for picresolution is screenWidth, which onCreate sets before it starts the task.
	 */
	private void readIntentExtras() {
		Intent extras = getIntent();
		imagePath = extras.getStringExtra("path");
		toolTitles = extras.getStringArrayExtra("tool_title");
		maxSize = extras.getIntExtra("picresolution", screenWidth);
	}

	/**
	 * Turns the EXIF orientation tag into degrees for Matrix.postRotate. Flipped or transposed
	 * orientations, a missing tag and a file that cannot be read all give 0.
	 */
	private float getExifRotation(String selectedFilePath) {
		int exifOrientation;
		try {
			exifOrientation = new ExifInterface(selectedFilePath)
					.getAttributeInt(ExifInterface.TAG_ORIENTATION,
							ExifInterface.ORIENTATION_NORMAL);
		} catch (IOException e) {
			e.printStackTrace();
			return 0;
		}

		float rotate = 0;
		if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90)
			rotate = 90;
		else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180)
			rotate = 180;
		else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270)
			rotate = 270;
		return rotate;
	}

	/**
	 * Looks up the DATA column of the first row the resolver returns. If the query gives no
	 * cursor, the URI's own path is used.
	 */
	static String getPathFromUri(Context context, Uri uri) {
		String filename = null;
		Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
		if (cursor == null) {
			filename = uri.getPath();
		} else {
			cursor.moveToFirst();
			int idx = cursor
					.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
			filename = cursor.getString(idx);
			cursor.close();
		}
		return filename;
	}

	private void createToolButtons() {

		// Each button's id is its type code, the tool's index + 1, which onClick reads.
		for (int index = 0; index < toolTitles.length; index++) {
			// Inflated against galleryButtonLayout so it takes that parent's layout params, but it
			// is added explicitly below.
			TextView button = (TextView) getLayoutInflater().inflate(R.layout.pic_btn_layout, galleryButtonLayout, false);
			button.setId(index + 1);
			button.setText(toolTitles[index]);
			button.setCompoundDrawablesWithIntrinsicBounds(0, effectIcons[index], 0, 0);
			button.setOnClickListener(this);
			galleryButtonLayout.addView(button);
		}

	}

	/**
	 * Reads only the bounds and sizes the image so its longer side equals expectedSize while
	 * keeping the aspect ratio. For 4000x3000 and 1080, ratio is 1.333, so the result is 1080x810;
	 * for 3000x4000 it is 810x1080. A square image has ratio 1, takes the else branch and gives
	 * 1080x1080.
	 */
	private void computeTargetSize(String path, float expectedSize) {

		float drawTargetWidth;
		float drawTargetHeight;

		BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
		bitmapOptions.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, bitmapOptions);

		float iw = bitmapOptions.outWidth;
		float ih = bitmapOptions.outHeight;
		float ratio = iw / ih;
		if (ratio > 1) {
			drawTargetWidth = expectedSize;
			drawTargetHeight = expectedSize / ratio;
		} else {
			drawTargetHeight = expectedSize;
			drawTargetWidth = expectedSize * ratio;
		}
		// The cast truncates: 1000x600 fitted to 1080 gives 1080 by 1080/1.667, which is 648.
		targetWidth = (int) drawTargetWidth;
		targetHeight = (int) drawTargetHeight;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activty_cropper);

		int deviceOpengl = 0;
		ActivityManager am = (ActivityManager) this
				.getSystemService(Context.ACTIVITY_SERVICE);
		ConfigurationInfo info = am.getDeviceConfigurationInfo();
		if (info.reqGlEsVersion >= 0x20000) // OpenGL ES 2.0
			deviceOpengl = 1;

		// finish() alone does not stop onCreate, so the return keeps the views from being set up
		// and the load from starting on devices without the required GL version.
		if (deviceOpengl == 0) {
			Toast.makeText(getApplicationContext(),
					"Editor is not supported in this device.",
					Toast.LENGTH_SHORT).show();
			finish();
			return;
		}

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenHeight = metrics.heightPixels;
		screenWidth = metrics.widthPixels;
		// Default size before the task starts; readIntentExtras may replace it from the extras.
		maxSize = screenWidth;
		containerLayout = (FrameLayout) findViewById(R.id.viewContainer);

		galleryButtonLayout = (LinearLayout) findViewById(R.id.btn_gallery);
		galleryButtonLayout.setVisibility(LinearLayout.VISIBLE);
		doneLayout = (LinearLayout) findViewById(R.id.pic_done_layout);
		applyLayout = (LinearLayout) findViewById(R.id.pic_apply_layout);
		galleryLayout = (RelativeLayout) findViewById(R.id.gallery_layout);
		// Hidden until onPostExecute shows it once loading ends.
		galleryLayout.setVisibility(LinearLayout.GONE);

		doneLayout.setVisibility(LinearLayout.VISIBLE);
		applyLayout.setVisibility(LinearLayout.GONE);
		cropGalleryLayout = (LinearLayout) findViewById(R.id.crop_gallery);
		cropImageView = (CropImageView) findViewById(R.id.pic_CropImageView);
		// The crop view starts empty and hidden; only tool 2 fills it and shows it.
		cropImageView.setGuidelines(1);
		cropImageView.setImageResource(0);
		cropImageView.setVisibility(CropImageView.GONE);
		cropGalleryLayout.setVisibility(LinearLayout.GONE);
		titleView = (TextView) findViewById(R.id.pic_txteditor);

		doneLayout.setOnClickListener(this);
		applyLayout.setOnClickListener(this);
		sdkVersion = android.os.Build.VERSION.SDK_INT;
		// The load runs asynchronously, so onCreate finishes setting up the animations while the
		// image decodes.
		new ImageLoadTask().execute();
		hideAnimation = AnimationUtils.loadAnimation(this,
				R.anim.hide_button_anims);
		slideGalleryAnimation = AnimationUtils.loadAnimation(this,
				R.anim.rightleft_gallery_anims);
		slideInAnimation = AnimationUtils.loadAnimation(this,
				R.anim.show_button_anims_up);
		showUpAnimation = AnimationUtils.loadAnimation(this,
				R.anim.show_button_anims_up);
		showDownAnimation = AnimationUtils.loadAnimation(this,
				R.anim.show_button_anims_down);
		hideUpAnimation = AnimationUtils.loadAnimation(this,
				R.anim.hide_button_anims_up);

	}

	/**
	 * Called by every tool handler except crop (2), and on apply, so leaving crop mode always
	 * hides the crop controls.
	 */
	private void hideCropViews() {
		if (cropImageView.getVisibility() == CropImageView.VISIBLE) {
			cropImageView.setVisibility(CropImageView.GONE);
		}
		if (cropGalleryLayout.getVisibility() == LinearLayout.VISIBLE) {
			cropGalleryLayout.setVisibility(LinearLayout.GONE);
		}
	}

	/**
	 * Returns null if the file cannot be opened or decoded. The file is opened twice: once for
	 * bounds and once for pixels.
	 */
	public Bitmap decodeScaledBitmap(String selectedFilePath, float rotate) {
		// The sample size is chosen by powers of two, and a Matrix then scales the sampled pixels
		// exactly to targetWidth by targetHeight.
		Bitmap unscaledBitmap = null;
		try {
			// First decode with inJustDecodeBounds=true to check
			// dimensions
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			try (FileInputStream boundsStream = new FileInputStream(selectedFilePath)) {
				BitmapFactory.decodeStream(boundsStream, null, options);
			}

			// Calculate inSampleSize
			int sampleSize = 1;
			int w = options.outWidth;
			int h = options.outHeight;
			int sWidth = targetWidth;
			int sHeight = targetHeight;

			// Halves while half the width still exceeds the target, so the sampled width never
			// drops below it. For 4000 wide and a target of 1080: 2000 > 1080 gives sampleSize 2
			// and w 2000; 1000 is not > 1080, so the loop stops. Only the width is tested, and the
			// height is halved along with it.
			while (w / 2 > sWidth) {
				w /= 2;
				h /= 2;
				sampleSize *= 2;
			}
			// Taken from the halved bounds, not from the decoded bitmap. For 2000x1500 sampled
			// toward 1080x810, both ratios are 0.54.
			float widthRatio = (float) sWidth / (float) w;
			float heightRatio = (float) sHeight / (float) h;

			// Decode bitmap with inSampleSize set
			options.inJustDecodeBounds = false;
			options.inDither = false;
			options.inSampleSize = sampleSize;
			// inScaled false stops density scaling, so the decoded size follows only inSampleSize.
			options.inScaled = false;
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			Bitmap sampledSrcBitmap = null;
			try (FileInputStream pixelStream = new FileInputStream(selectedFilePath)) {
				sampledSrcBitmap = BitmapFactory.decodeStream(pixelStream, null,
						options);
				if (sampledSrcBitmap == null) {
					// A failed pixel decode returns null before any matrix is built, and
					// onPostExecute then reports the format as unsupported.
					return null;
				}
				Matrix matrix = new Matrix();
				// The scale comes before the rotation, so 90 or 270 degrees swaps the output
				// sides: 1080x810 comes out as 810x1080.
				matrix.postScale(widthRatio, heightRatio);
				matrix.postRotate(rotate);
				unscaledBitmap = Bitmap.createBitmap(sampledSrcBitmap,
						0, 0, sampledSrcBitmap.getWidth(),
						sampledSrcBitmap.getHeight(), matrix, true);
			} catch (IOException e) {
				e.printStackTrace();
			}

		} catch (IOException e) {
		}

		// Null if the bounds stream or the pixel stream threw an IOException, because both catches
		// fall through to here.
		return unscaledBitmap;
	}

	/**
	 * Plays slideInAnimation on the outgoing panel and the title. When it ends, it swaps which
	 * panel is visible, plays showDownAnimation and sets the title from type. slideInAnimation is
	 * shared, so each call replaces the listener set by the one before; apply calls this twice in
	 * a row, and only type 1's title is set.
	 */
	public void transitionToPanel(final View show, final View hide,
			final int type) {
		hide.startAnimation(slideInAnimation);
		titleView.startAnimation(slideInAnimation);

		slideInAnimation.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				titleView.startAnimation(showDownAnimation);
				hide.setVisibility(LinearLayout.GONE);
				show.setVisibility(LinearLayout.VISIBLE);
				show.startAnimation(showDownAnimation);
				// The type values match the tool ids from onClick; 9 and any unknown value give
				// the editor title, and crop uses a literal.
				switch (type) {

				case 7:
					titleView.setText(getString(R.string.edt_border));
					break;
				case 2:
					titleView.setText("Crop Image");
					break;
				case 1:
					titleView.setText(getString(R.string.edt_effect));
					break;
				case 4:
					titleView.setText(getString(R.string.edt_frame));
					break;
				case 9:
					titleView.setText(getString(R.string.edt_editor));
					break;
				case 8:
					titleView.setText(getString(R.string.edt_orientation));
					break;
				case 5:
					titleView.setText(getString(R.string.edt_overlay));
					break;
				case 6:
					titleView.setText(getString(R.string.edt_reset));
					break;
				case 3:
					titleView.setText(getString(R.string.edt_vintage));
					break;
				default:
					titleView.setText(getString(R.string.edt_editor));
					break;
				}

			}
		});
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	/**
	 * Yes reloads imagePath on the UI thread, in the same order as the load task. The old bitmap
	 * is kept in a local so it is recycled only after editedBitmap points to the new decode. The
	 * message argument is not shown in the dialog.
	 */
	public void showResetDialog(String message) {
		final Dialog dialog = new Dialog(ImageCrop.this);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.pic_reset_dialog);
		TextView yesTxt = (TextView) dialog.findViewById(R.id.pic_dialog_yes);
		TextView cancelTxt = (TextView) dialog.findViewById(R.id.pic_dialog_no);
		yesTxt.setText(getString(R.string.reset_edt));
		cancelTxt.setText(getString(R.string.continue_edt));

		yesTxt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Bitmap bitmap = editedBitmap;

				if (imagePath != null) {
					dialog.dismiss();
					// This also sets the activity's rotation field, which apply later sends to
					// ImageActivity.
					rotation = getExifRotation(imagePath);
					computeTargetSize(imagePath, maxSize);
					editedBitmap = decodeScaledBitmap(imagePath, rotation);

					Toast.makeText(getApplicationContext(),
							"Your original image is back !!!",
							Toast.LENGTH_SHORT).show();

					if (bitmap != null && !bitmap.isRecycled()) {
						bitmap.recycle();
						System.gc();
					}
				} else {
					Toast.makeText(getApplicationContext(),
							"Invalid image path.", Toast.LENGTH_SHORT).show();
				}
			}
		});
		cancelTxt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	/**
	 * Writes name.jpg at the external storage root and records its path in savedImagePath for the
	 * caller. It returns false only when the output stream cannot be opened; compress, flush and
	 * close errors are printed and it still returns true.
	 */
	public boolean saveBitmapToFile(String name, int quality, Bitmap bitmap) {

		String strDirectory = Environment.getExternalStorageDirectory()
				.toString() + File.separator;

		File f = new File(strDirectory);
		f.mkdirs();

		savedImagePath = strDirectory + File.separator + name + ".jpg";
		f = new File(savedImagePath);

		// An existing file of the same name is deleted and created again before writing.
		if (f.exists()) {
			try {
				f.delete();
				f.createNewFile();
			} catch (NullPointerException e) {
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			try {
				f.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		BufferedOutputStream bos = null;

		try {
			bos = new BufferedOutputStream(new FileOutputStream(f));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		}

		bitmap.compress(CompressFormat.JPEG, quality, bos);
		try {
			bos.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			bos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Asks the media scanner to index the new file; the completion callback does nothing.
		MediaScannerConnection.scanFile(this, new String[] { f.toString() },
				null, new MediaScannerConnection.OnScanCompletedListener() {
					public void onScanCompleted(String path, Uri uri) {
					}
				});

		return true;
	}

	/**
	 * Ids 1 to 8 come from createToolButtons (tool index + 1). The tests are separate ifs, not
	 * else-ifs, so an id is checked against every case.
	 */
	@Override
	public void onClick(View view) {
		int id = view.getId();

		if (id == 8) {
			hideCropViews();
			transitionToPanel(applyLayout, doneLayout, 8);
		}
		if (id == 1) {
			hideCropViews();
			selectedTool = -1;
			transitionToPanel(applyLayout, doneLayout, 1);
		}
		// Crop loads the current editedBitmap into the crop view and, unlike the other tools,
		// leaves the crop controls visible.
		if (id == 2) {
			cropImageView.setImageBitmap(editedBitmap);
			cropImageView.setVisibility(CropImageView.VISIBLE);
			cropGalleryLayout.setVisibility(LinearLayout.VISIBLE);
			transitionToPanel(applyLayout, doneLayout, 2);
		}
		if (id == 3) {
			hideCropViews();
			selectedTool = -1;
			transitionToPanel(applyLayout, doneLayout, 3);
		}
		if (id == 4) {
			hideCropViews();
			selectedTool = -1;
			transitionToPanel(applyLayout, doneLayout, 4);
		}
		if (id == 5) {
			hideCropViews();
			selectedTool = -1;
			transitionToPanel(applyLayout, doneLayout, 5);
		}

		// Id 7 only hides the crop views; it changes no panel or title.
		if (id == 7) {
			hideCropViews();
		}

		if (id == 6) {
			hideCropViews();
			showResetDialog("You are loosing your edited image.Do you want to reset?");
		}
		// Only in crop mode does apply save and hand off. In every case it then animates back to
		// the done panel and hides the crop views.
		if (id == R.id.pic_apply_layout) {
			if (cropGalleryLayout.getVisibility() == LinearLayout.VISIBLE) {

				Bitmap cropped = cropImageView.getCroppedImage();

				// A mutable ARGB_8888 copy of the crop becomes the new working image.
				editedBitmap = cropped.copy(Bitmap.Config.ARGB_8888, true);

				// A random UUID name means each apply writes a new file instead of overwriting an
				// earlier crop.
				saveBitmapToFile(UUID.randomUUID().toString(), 100,
						editedBitmap);
				File croppedFile = new File(savedImagePath);
				if (croppedFile.exists()) {
					Uri uri = Uri.fromFile(croppedFile);
					Intent intent = new Intent(this, ImageActivity.class);
					// The file URI is turned back into a path through getPathFromUri before it is
					// passed on as the "path" extra.
					intent.putExtra("path", getPathFromUri(this, uri));
					intent.putExtra("orientation", rotation);
					startActivity(intent);
				}
				finish();
			}

			transitionToPanel(doneLayout, applyLayout, 9);
			galleryButtonLayout.startAnimation(hideUpAnimation);
			galleryButtonLayout.setVisibility(LinearLayout.VISIBLE);
			hideCropViews();
			selectedTool = -1;

			transitionToPanel(doneLayout, applyLayout, 1);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The bitmap is static, so recycling and nulling it here also affects any other code that
		// reads ImageCrop.editedBitmap afterwards.
		if (editedBitmap != null && !editedBitmap.isRecycled()) {
			editedBitmap.recycle();
			editedBitmap = null;
			System.gc();
		}
	}
}
