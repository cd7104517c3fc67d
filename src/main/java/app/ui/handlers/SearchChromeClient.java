/*
 * FullscreenChromeClient subclass for the search screen built from an Activity; the SearchFragment
 * argument is not stored and progress updates only reach the superclass.
 */
package app.ui.handlers;

import android.app.Activity;
import android.webkit.WebView;

import app.util2.FullscreenChromeClient;

import com.Telrinix.CartoonTvPortuguese.ui.fragment.SearchFragment;

public class SearchChromeClient extends FullscreenChromeClient{

    public SearchChromeClient(SearchFragment fragment,Activity activity){
        super(activity);
    }


    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

}
