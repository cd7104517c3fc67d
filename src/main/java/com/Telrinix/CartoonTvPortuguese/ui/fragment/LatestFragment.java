package com.Telrinix.CartoonTvPortuguese.ui.fragment;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.Telrinix.CartoonTvPortuguese.R;

import app.ui.ViewClickListener;
import app.ui.handlers.BackPressCallback;
import app.ui.handlers.ChipSelectionListener;
import app.ui.handlers.FavoritesFragment;
import app.ui.handlers.LatestFragment2;
import app.ui.handlers.MoviesFragment;
import app.ui.handlers.TrendingFragment;
import app.video.TabPagerAdapter;
import binding.FragmentLatestBinding;

/**
 * Home tabs: a pager of the Latest, Trending, Movies and Favorites pages switched by the chip bar;
 * back returns to Latest, and twice on Latest exits.
 */
public class LatestFragment extends Fragment {
    public static String searchQuery = "latest";
    public FragmentLatestBinding binding;
    public boolean backPressedOnce;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentLatestBinding.inflate(inflater, container, false);
        LatestFragment2.homeUrl = getString(R.string.latest_url);
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
        adapter.fragments.add(new LatestFragment2());
        adapter.fragments.add(page(new TrendingFragment(), R.string.trending_url));
        adapter.fragments.add(page(new MoviesFragment(), R.string.movies_url));
        adapter.fragments.add(new FavoritesFragment());
        binding.viewPager.setAdapter(adapter);
        // All four pages keep their views, and so their lists and paging offsets.
        binding.viewPager.setOffscreenPageLimit(3);
        binding.chipBar.setOnItemSelectedListener(new ChipSelectionListener(this));
        binding.chipBar.setItemSelected(R.id.latest);
        binding.btnFacebook.setOnClickListener(new ViewClickListener(this));
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new BackPressCallback(this, true));
        return binding.root;
    }

    private Fragment page(Fragment fragment, int url) {
        Bundle args = new Bundle();
        args.putString("param1", getString(url));
        fragment.setArguments(args);
        return fragment;
    }

    // Opens the chat link in the Facebook app when it is enabled, else as a web link.
    public Intent getFacebookIntent(PackageManager packageManager, String chat) {
        Uri uri = Uri.parse(chat);
        try {
            ApplicationInfo info = packageManager.getApplicationInfo("com.facebook.katana", 0);
            if (info.enabled) {
                uri = Uri.parse("fb://facewebmodal/f?href=" + chat);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return new Intent(Intent.ACTION_VIEW, uri);
    }
}
