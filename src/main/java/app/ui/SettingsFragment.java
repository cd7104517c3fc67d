/*
 * Settings bottom sheet. onCreateView inflates the layout and fetches every required child,
 * failing with the resource name if one is missing. It builds the binding, routes the row clicks
 * to onClick, and sets the theme switch from the stored mode before attaching
 * ThemeCheckedListener. onClick dispatches on the clicked view's id to one of several actions: a
 * clear-cache confirmation dialog (served by DialogClickListener, DismissClickListener and
 * DialogShowListener), the request form URL, the privacy page, a feedback email, or an About
 * dialog sized to the screen. deleteRecursive is the static helper the cache dialog calls.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.Telrinix.CartoonTvPortuguese.R;

import java.io.File;

import databinding.SettingsBottomSheetBinding;
import app.ads.AdGate;
import androidx.viewbinding.ViewBindings;

public class SettingsFragment extends BaseBottomSheetDialog implements View.OnClickListener {
    public SettingsBottomSheetBinding binding;
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Deletes depth-first, because File.delete fails on a non-empty directory. For a directory
     * holding sub/a.txt it deletes a.txt, then sub, then the directory itself. It stops at the
     * first failure and returns false, leaving the remaining entries in place. It also returns
     * false for null or for a path that is neither a file nor a directory.
     */
    public static boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            for (String child : fileOrDirectory.list()) {
                if (!deleteRecursive(new File(fileOrDirectory, child))) {
                    return false;
                }
            }
            return fileOrDirectory.delete();
        } else if (fileOrDirectory != null && fileOrDirectory.isFile()) {
            return fileOrDirectory.delete();
        } else {
            return false;
        }
    }

    // Looks up a child of the inflated layout and fails with the resource name when it is absent.
    private static View requireChild(View root, int id) {
        View child = ViewBindings.findChildViewById(root, id);
        if (child == null) {
            // The resource name is looked up only on this failure path, so the exception message
            // names the missing id.
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return child;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the returned view is handed back to the framework, which
        // attaches it itself.
        View view = layoutInflater.inflate(R.layout.settings_bottom_sheet, viewGroup, false);
        ImageView imgAbout = (ImageView) requireChild(view, R.id.imgAbout);
        ImageView imgCache = (ImageView) requireChild(view, R.id.imgCache);
        ImageView imgContact = (ImageView) requireChild(view, R.id.imgContact);
        ImageView imgPrivacy = (ImageView) requireChild(view, R.id.imgPrivacy);
        ImageView imgReq = (ImageView) requireChild(view, R.id.imgReq);
        ImageView imgTheme = (ImageView) requireChild(view, R.id.imgTheme);
        // The inflated root is the ConstraintLayout, so it is cast directly rather than looked up.
        ConstraintLayout root = (ConstraintLayout) view;
        ConstraintLayout r1 = (ConstraintLayout) requireChild(view, R.id.r1);
        ConstraintLayout r3 = (ConstraintLayout) requireChild(view, R.id.r3);
        ConstraintLayout r4 = (ConstraintLayout) requireChild(view, R.id.r4);
        ConstraintLayout r5 = (ConstraintLayout) requireChild(view, R.id.r5);
        ConstraintLayout r6 = (ConstraintLayout) requireChild(view, R.id.r6);
        ConstraintLayout r7 = (ConstraintLayout) requireChild(view, R.id.r7);
        RelativeLayout rSettings = (RelativeLayout) requireChild(view, R.id.rSettings);
        SwitchCompat switchTheme = (SwitchCompat) requireChild(view, R.id.switchTheme);
        TextView textAbout = (TextView) requireChild(view, R.id.textAbout);
        TextView textAboutS = (TextView) requireChild(view, R.id.textAboutS);
        TextView textClearCache = (TextView) requireChild(view, R.id.textClearCache);
        TextView textClearCacheS = (TextView) requireChild(view, R.id.textClearCacheS);
        TextView textContact = (TextView) requireChild(view, R.id.textContact);
        TextView textContactS = (TextView) requireChild(view, R.id.textContactS);
        TextView textPrivacyP = (TextView) requireChild(view, R.id.textPrivacyP);
        TextView textPrivacyPolicyS = (TextView) requireChild(view, R.id.textPrivacyPolicyS);
        TextView textRequestC = (TextView) requireChild(view, R.id.textRequestC);
        TextView textRequestCartoonS = (TextView) requireChild(view, R.id.textRequestCartoonS);
        TextView textTheme = (TextView) requireChild(view, R.id.textTheme);
        TextView textThemeS = (TextView) requireChild(view, R.id.textThemeS);
        TextView txtTitle = (TextView) requireChild(view, R.id.txtTitle);
        View v = requireChild(view, R.id.v);
        View v3 = requireChild(view, R.id.v3);
        View v4 = requireChild(view, R.id.v4);
        View v5 = requireChild(view, R.id.v5);
        View v6 = requireChild(view, R.id.v6);
        // Arguments are positional and must match the binding constructor's parameter order;
        // swapping two views of the same type would still compile but would wire the wrong views.
        // The root is passed twice, once as the binding root and once for its own field.
        this.binding = new SettingsBottomSheetBinding(root, imgAbout, imgCache, imgContact, imgPrivacy,
                imgReq, imgTheme, root, r1, r3, r4, r5, r6, r7, rSettings, switchTheme, textAbout,
                textAboutS, textClearCache, textClearCacheS, textContact, textContactS, textPrivacyP,
                textPrivacyPolicyS, textRequestC, textRequestCartoonS, textTheme, textThemeS, txtTitle,
                v, v3, v4, v5, v6);
        // Only these rows and the theme icon send clicks to onClick; ids without a case there
        // reach the default branch and return.
        r3.setOnClickListener(this);
        r6.setOnClickListener(this);
        r5.setOnClickListener(this);
        r4.setOnClickListener(this);
        this.binding.imgTheme.setOnClickListener(this);
        r7.setOnClickListener(this);
        this.binding.imgAbout.setVisibility(View.VISIBLE);
        // Stored mode 2 checks the switch, while 3 or 0 unchecks it; any other value leaves the
        // switch in its layout default. ThemeCheckedListener writes 2 and 3.
        if (AdGate.getThemeMode() == 2) {
            this.binding.switchTheme.setChecked(true);
        } else if (AdGate.getThemeMode() == 3 || AdGate.getThemeMode() == 0) {
            this.binding.switchTheme.setChecked(false);
        }
        // The listener is attached after the initial state is set, so the setChecked calls above
        // don't trigger it, write the preference or recreate the activity.
        this.binding.switchTheme.setOnCheckedChangeListener(new ThemeCheckedListener(this));
        return root;
    }

    @Override
    public void onClick(View view) {
        // The arrow-form cases don't fall through, so each id runs only its own block.
        switch (view.getId()) {
            case R.id.r3 -> {
                // Because the dialog is not cancelable, back presses and outside touches are
                // ignored and only Yes or No can close it.
                AlertDialog alert = new AlertDialog.Builder(requireContext())
                        .setTitle("Clear Cache")
                        .setMessage("Do you want to clear the app cache ?")
                        .setCancelable(false)
                        .setPositiveButton("Yes", new DialogClickListener(this))
                        .setNegativeButton("No", DismissClickListener.DISMISS_FIRST)
                        .create();
                // The show listener is registered before show so the button tint is applied as
                // soon as the dialog appears.
                alert.setOnShowListener(new DialogShowListener(SettingsFragment.this, alert));
                alert.show();
                return;
            }
            case R.id.r4 -> {
               // The first read uses the default "not": when the stored value equals "isTrue",
               // nothing opens. Otherwise the key is read again with the string resource as
               // default. For example, with no stored entry the first read gives "not", and the
               // second gives R.string.form_url, which is then opened.
               if (!AdGate.prefs.getString("form_url", "not").equals("isTrue")) {
                    String url = AdGate.prefs.getString("form_url", getString(R.string.form_url));
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            }
            case R.id.r5 -> {
                Intent browserIntent2 = new Intent(Intent.ACTION_VIEW);
                browserIntent2.setData(Uri.parse("https://privacy.example/policy"));
                startActivity(browserIntent2);
                return;
            }
            case R.id.r6 -> {
                Intent i = new Intent(Intent.ACTION_SENDTO);
                // ACTION_SENDTO with a bare mailto: URI limits the handlers to email apps; the
                // recipient, subject and empty body travel as extras.
                i.setData(Uri.parse("mailto:"));
                i.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@app.example"});
                i.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
                i.putExtra(Intent.EXTRA_TEXT, "");
                // If no app can handle the intent, nothing happens and no error is shown.
                if (i.resolveActivity(requireActivity().getPackageManager()) != null) {
                    startActivity(i);
                }
                return;
            }
            case R.id.r7 -> {
                Dialog alert = new Dialog(requireActivity());
                alert.setCancelable(true);
                alert.setCanceledOnTouchOutside(true);
                alert.setContentView(R.layout.dialog_about_us);
                // A transparent window background leaves only the dialog_about_us layout's own
                // drawing visible.
                alert.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                DisplayMetrics metrics = new DisplayMetrics();
                // The window is sized from the full display metrics: 80% of the width and 50% of
                // the height, so a 1080 by 2340 display gives 864 by 1170 pixels.
                requireActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int width = metrics.widthPixels;
                int height = metrics.heightPixels;
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                // Copying the current attributes first keeps everything except the width and
                // height set below.
                layoutParams.copyFrom(alert.getWindow().getAttributes());
                layoutParams.width = (int)((float)width * 0.8f);
                layoutParams.height = (int)((float)height * 0.5f);
                alert.getWindow().setAttributes(layoutParams);
                // textVersion and btnOkay come from the dialog's content view, so they can only be
                // found after setContentView.
                TextView versionTxt = alert.findViewById(R.id.textVersion);
                try {
                    // This reads the app's own versionName; if NameNotFoundException is caught,
                    // the text keeps its layout value.
                    String version = requireActivity().getPackageManager()
                            .getPackageInfo(requireContext().getPackageName(), 0).versionName;
                    versionTxt.setText("Version " + version);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // ViewClickListener with a Dialog argument uses kind 0, which just dismisses this
                // dialog.
                alert.findViewById(R.id.btnOkay).setOnClickListener(new ViewClickListener(alert));
                alert.show();
                return;
            }
            default -> {
                return;
            }
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
