package com.obvebex.livechat.ui.fullimage;

import android.os.Bundle;

import com.github.chrisbanes.photoview.PhotoView;
import com.obvebex.livechat.R;

import e.g_2;

import java.util.Objects;

public class FullImageActivity extends g_2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image);
        String link = Objects.requireNonNull(getIntent().getExtras()).getString("link");
        PhotoView img = (PhotoView) findViewById(R.id.img);
        s1.c_2.b(this).j.b(this).m(link).g(img);
    }
}
