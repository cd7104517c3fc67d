package app.listeners;

/**
 * Screens that can show the remove-ads purchase sheet.
 */
public interface AdsDialogListener {
    void showRemoveAdsDialog();
}
