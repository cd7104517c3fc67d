/*
 * Click handler that, on each tap, calls SearchFragment.runScraperScript on the fragment's bound
 * webView in "mobile" mode; the cast requires that view to be a WebView at runtime.
 */
package app.ui.handlers;

import android.view.View;
import android.webkit.WebView;

import com.Telrinix.CartoonTvPortuguese.ui.fragment.SearchFragment;

public class SearchButtonListener implements View.OnClickListener{
    public final SearchFragment fragment;

    public SearchButtonListener(SearchFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view){
        SearchFragment.runScraperScript(fragment, (WebView) fragment.binding.webView, "mobile");
    }

}
