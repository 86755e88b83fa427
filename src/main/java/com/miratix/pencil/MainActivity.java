/*
 * Opens the system content picker for any image as soon as it is created. When a photo comes back,
 * it starts ImageCrop with the path ImageCrop.getPathFromUri gives for the Uri, plus the
 * tool_titles array from resources. It finishes itself on every result, picked or cancelled.
 */
package com.miratix.pencil;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import phototool.app.photosketch.R;

/**
 * The launcher: asks for a photo and hands it to ImageCrop with the tool buttons' titles.
 */
public class MainActivity extends Activity {
	static final int PICK_PHOTO = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
		pick.setType("image/*");
		startActivityForResult(pick, PICK_PHOTO);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick gives RESULT_CANCELED and null data, so nothing is started.
		if (resultCode == RESULT_OK && data != null) {
			Intent intent = new Intent(this, ImageCrop.class);
			intent.putExtra("path", ImageCrop.getPathFromUri(this, data.getData()));
			intent.putExtra("tool_title", getResources().getStringArray(R.array.tool_titles));
			startActivity(intent);
		}
		finish();
	}
}
