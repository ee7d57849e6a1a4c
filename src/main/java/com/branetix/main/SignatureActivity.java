/*
 * Shows a name from the launching intent above a signature pad. The user can clear the pad or save
 * it. Save writes the drawing as a JPEG into a private app directory, returns the file's absolute
 * path as the activity result and closes the screen. An empty pad or a failed write shows an alert
 * and leaves the screen open with no result.
 */
package com.branetix.main;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.branetix.R;
import com.branetix.databinding.SignatureLayoutBinding;
import com.branetix.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes the client's signature for closing a work order. Save writes the drawing into the app's
 * private imageDir and returns its path in "sign".
 */
public class SignatureActivity extends AppCompatActivity implements View.OnClickListener {
    SignatureLayoutBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.signature_layout);
        binding.tvName.setText(getIntent().getStringExtra("name"));
        binding.btnClear.setOnClickListener(this);
        binding.btnSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.btnClear) {
            binding.signaturePad.clear();
        } else if (v == binding.btnSave) {
            // Checked first so that no blank image file is ever written.
            if (binding.signaturePad.isEmpty()) {
                Utils.showAlert(this, "Please sign before saving.");
                return;
            }
            File directory = new ContextWrapper(getApplicationContext()).getDir("imageDir", Context.MODE_PRIVATE);
            // The millisecond timestamp keeps file names apart between saves, so earlier
            // signatures are not overwritten.
            File file = new File(directory, "sign_" + System.currentTimeMillis() + ".jpg");
            // The stream is closed when the block exits, before the path is handed back.
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Quality 90 on JPEG's 0 to 100 scale.
                binding.signaturePad.getSignatureBitmap().compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                Utils.showAlert(this, "Unable to save signature.");
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra("sign", file.getAbsolutePath()));
            finish();
        }
    }
}
