/*
 * Inflates the home tabs layout and finds its pager, chip bar and button once, at construction.
 */
package binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.Telrinix.CartoonTvPortuguese.R;
import com.ismaeldivita.chipnavigation.ChipNavigationBar;

/**
 * View binding of fragment_latest, the home tabs.
 */
public final class FragmentLatestBinding implements ViewBinding {
    public final LinearLayout root;
    public final ViewPager viewPager;
    public final ChipNavigationBar chipBar;
    public final Button btnFacebook;

    public FragmentLatestBinding(LinearLayout root) {
        this.root = root;
        // Each lookup yields null when fragment_latest has no view with that id.
        viewPager = root.findViewById(R.id.viewPager);
        chipBar = root.findViewById(R.id.chipBar);
        btnFacebook = root.findViewById(R.id.btnFacebook);
    }

    public static FragmentLatestBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout's root must be a LinearLayout; any other root type makes this cast throw
        // ClassCastException.
        return new FragmentLatestBinding((LinearLayout) inflater.inflate(R.layout.fragment_latest, parent, attachToParent));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
