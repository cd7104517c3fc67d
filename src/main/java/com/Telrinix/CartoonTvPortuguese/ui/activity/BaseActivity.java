package com.Telrinix.CartoonTvPortuguese.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the search results and wallpaper screens.
 */
public class BaseActivity extends AppCompatActivity {
}
