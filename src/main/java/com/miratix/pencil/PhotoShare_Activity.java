/*
 * Shows a picture and sends it through the system share chooser. photoUri names the file to send.
 * onCreate sets it when the picture comes as a file, and share() fills it lazily when the picture
 * is the in-memory bitmap.
 */
package com.miratix.pencil;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.velvarix.sketch.photo.activity.ImageActivity;
import com.velvarix.sketch.utils.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import phototool.app.photosketch.R;

/**
 * The share screen ImageActivity opens after a save. Status 0 shows the saved file of the intent's
 * data; status 1 shows ImageActivity.sharedBitmap, which is written to a file only when shared.
 */
public class PhotoShare_Activity extends Activity {
	/**
	 * Stays null until a file exists for the picture. It is set from the intent for status 0, and
	 * by the first successful share for status 1, so later presses reuse that file.
	 */
	Uri photoUri;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_share);
		ImageView photoView = (ImageView) findViewById(R.id.share_image);
		// A missing status extra counts as 0.
		if (getIntent().getIntExtra("status", 0) == 0) {
			photoUri = getIntent().getData();
			photoView.setImageBitmap(BitmapFactory.decodeFile(photoUri.getPath()));
		} else {
			photoView.setImageBitmap(ImageActivity.sharedBitmap);
		}
		findViewById(R.id.share_button).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				share();
			}
		});
	}

	private void share() {
		if (photoUri == null) {
			String path = StorageUtils.newOutputPath();
			// The bitmap is written as a JPEG at quality 100 to a fresh random path in the app
			// folder. On IOException nothing is sent and photoUri stays null, so the next press
			// tries the write again.
			try (FileOutputStream out = new FileOutputStream(path)) {
				ImageActivity.sharedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
			photoUri = Uri.fromFile(new File(path));
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_STREAM, photoUri);
		startActivity(Intent.createChooser(intent, "Share"));
	}
}
