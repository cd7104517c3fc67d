package com.Telrinix.CartoonTvPortuguese.Utils;

import android.app.Application;
import android.content.Context;

import d.k_2;

import s7.e_2;

import app.ads.AdGate;

public class CartonApplication extends Application {
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else in onCreate, so later readers see a non-null context.
        context = getApplicationContext();

        AdGate.init(this);

        // Result 0 and any unlisted value both pass 1 to k_2.z; only 2 passes 2.
        if (AdGate.getThemeMode() == 0) {
            k_2.z(1);
        } else if (AdGate.getThemeMode() == 2) {
            k_2.z(2);
        } else {
            k_2.z(1);
        }

        if (com.google.firebase.FirebaseApp.getApps(this).isEmpty()) {
            e_2.a().b(true);
        }
    }
}
