package com.taltavio.wisdomtextstickers.fiturbaru.controller.editimage;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.taltavio.wisdomtextstickers.BaseActivity;
import com.taltavio.wisdomtextstickers.R;
import com.taltavio.wisdomtextstickers.fiturbaru.constant.Config;
import com.taltavio.wisdomtextstickers.fiturbaru.constant.ToolType;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import ja.burhanrashid52.photoeditor.OnPhotoEditorListener;
import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.PhotoEditorView;
import ja.burhanrashid52.photoeditor.ViewType;

/**
 * Image editor of one sticker slot: extras "isEdit", "index" and, when editing, "image". Saving
 * returns RESULT_OK with the same "index" and the "uri" of the saved PNG.
 */
public class EditImageActivity extends BaseActivity implements OnPhotoEditorListener {

    private static final int PICK_REQUEST = 53;
    private static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private PhotoEditor mPhotoEditor;
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_image);
        index = getIntent().getIntExtra("index", 0);
        PhotoEditorView photoEditorView = findViewById(R.id.photoEditorView);
        mPhotoEditor = new PhotoEditor.Builder(this, photoEditorView).build();
        mPhotoEditor.setOnPhotoEditorListener(this);

        findViewById(R.id.textToolBtn).setOnClickListener(v -> onToolSelected(ToolType.TEXT));
        findViewById(R.id.eraserToolBtn).setOnClickListener(v -> onToolSelected(ToolType.ERASER));
        findViewById(R.id.saveBtn).setOnClickListener(v -> saveImage());

        String image = getIntent().getStringExtra("image");
        if (getIntent().getBooleanExtra("isEdit", false) && image != null) {
            loadImage(Uri.parse(image));
        } else if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_REQUEST);
        }
    }

    private void loadImage(Uri uri) {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            Bitmap picture = BitmapFactory.decodeStream(in);
            if (picture == null) {
                throw new IOException("not an image: " + uri);
            }
            mPhotoEditor.setImage(picture);
        } catch (IOException e) {
            Log.e(TAG, "loadImage: ", e);
            showToast(R.string.load_failed);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_REQUEST) {
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                loadImage(data.getData());
            } else {
                // Nothing was picked, so there is nothing to edit.
                close();
            }
        }
    }

    private void onToolSelected(ToolType toolType) {
        switch (toolType) {
            case TEXT:
                mPhotoEditor.setBrushEraser(false);
                TextEditorDialogFragment.show(this).setOnTextEditorListener(
                        (inputText, colorCode, strokeType, fontType) ->
                                mPhotoEditor.addText(inputText, colorCode, strokeType, fontType));
                break;
            case ERASER:
                mPhotoEditor.setBrushEraser(true);
                break;
        }
    }

    private void saveImage() {
        for (String permission : STORAGE_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, STORAGE_PERMISSIONS, Config.READ_WRITE_STORAGE);
                return;
            }
        }
        File directory = new File(Config.STICKERS_CREATED_DIRECTORY_PATH);
        directory.mkdirs();
        File file = new File(directory, System.currentTimeMillis() + ".png");
        try {
            mPhotoEditor.saveAsFile(file.getAbsolutePath());
        } catch (IOException e) {
            Log.e(TAG, "saveImage: ", e);
            showToast(R.string.save_failed);
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("index", index).putExtra("uri", Uri.fromFile(file).toString()));
        close();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != Config.READ_WRITE_STORAGE) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                showToast(R.string.permission_refused);
                return;
            }
        }
        if (grantResults.length > 0) {
            saveImage();
        }
    }

    @Override
    public void onEditTextChangeListener(View rootView, String text, int colorCode, String fontName) {
        TextEditorDialogFragment.show(this, text, colorCode, "").setOnTextEditorListener(
                (inputText, newColorCode, strokeType, fontType) ->
                        mPhotoEditor.editText(rootView, inputText, newColorCode, strokeType, fontType));
    }

    @Override
    public void onAddViewListener(ViewType viewType, int numberOfAddedViews) {
        Log.d(TAG, "onAddViewListener: " + viewType + " " + numberOfAddedViews);
    }

    @Override
    public void onRemoveViewListener(ViewType viewType, int numberOfAddedViews) {
        Log.d(TAG, "onRemoveViewListener: " + viewType + " " + numberOfAddedViews);
    }

    @Override
    public void onStartViewChangeListener(ViewType viewType) {
        Log.d(TAG, "onStartViewChangeListener: " + viewType);
    }

    @Override
    public void onStopViewChangeListener(ViewType viewType) {
        Log.d(TAG, "onStopViewChangeListener: " + viewType);
    }
}
