/*
 * Shows the image at the link extra in a zoomable PhotoView, loaded by Glide.
 */
package com.obvebex.livechat.ui.fullimage;

import android.os.Bundle;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.obvebex.livechat.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

public class FullImageActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image);
        // Throws NullPointerException when the intent has no extras; a missing link key gives
        // Glide null.
        String link = Objects.requireNonNull(getIntent().getExtras()).getString("link");
        PhotoView img = findViewById(R.id.img);
        Glide.with(this).load(link).into(img);
    }
}
