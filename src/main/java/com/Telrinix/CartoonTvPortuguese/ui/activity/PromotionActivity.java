package com.Telrinix.CartoonTvPortuguese.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.Telrinix.CartoonTvPortuguese.R;

import app.handlers.PromotionCloseListener;
import app.handlers.PromotionOpenListener;

/**
 * The promotion PromotionLauncher opens: Open shows the promoted link and stops it for good,
 * Close just closes.
 */
public class PromotionActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion);
        findViewById(R.id.btnOpen).setOnClickListener(new PromotionOpenListener(this, getString(R.string.promotion_url)));
        findViewById(R.id.btnClose).setOnClickListener(new PromotionCloseListener(this));
    }
}
