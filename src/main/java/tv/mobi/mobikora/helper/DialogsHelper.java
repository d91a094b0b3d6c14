/*
 * Static helpers that build and immediately show dialogs: info and confirm prompts, a stream
 * quality picker and an app-update prompt. Most of them share the same colours and a typeface from
 * App.getDialogTypeface. They also share a step that switches the dialog's root view to
 * right-to-left on API 17 and above. Methods returning a MaterialDialog.Builder call show first,
 * so the dialog is already on screen when the builder comes back. The update prompt reads and
 * writes a remember_time timestamp in the activity's SharedPreferencesHelper to control how often
 * it reappears.
 */
package tv.mobi.mobikora.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.instabug.library.logging.InstabugLog;

import java.util.List;

import tv.mobi.mobikora.App;
import tv.mobi.mobikora.R;
import tv.mobi.mobikora.download.ApkDownLoader;
import tv.mobi.mobikora.model.APK;
import tv.mobi.mobikora.model.liveChannels.Stream;
import tv.mobi.mobikora.ui.activity.base.BaseActivity;

public class DialogsHelper {

    /**
     * The resolved ARGB colour is formatted as eight hex digits and the first two, the alpha, are
     * dropped to give an RRGGBB value for the font tag. For example, opaque red 0xFFFF0000 becomes
     * "FFFF0000" and then "FF0000". text and smallText are joined into the format string itself,
     * so any % inside them is parsed as a format specifier.
     */
    public static void setSmallScript(TextView textView, String text, String smallText, int color) {
        String hex = String.format("%08X", ContextCompat.getColor(textView.getContext(), color)).substring(2);
        textView.setText(Html.fromHtml(String.format(text + " <small><font color=\"#%s\">" + smallText + "</font></small>", hex)), TextView.BufferType.SPANNABLE);
    }

    /**
     * Platform AlertDialog that the user can't dismiss by back or outside touch. Its only button
     * opens a store listing through ACTION_VIEW, using the caller's context to start the activity.
     */
    public static AlertDialog showGoogleHomeDialog(Context context, int titleRes, int messageRes) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(titleRes)
                .setCancelable(false)
                .setMessage(messageRes)
                .setCancelable(false)
                .setPositiveButton(R.string.g_home, (dialogInterface, i) -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps" +
                            ".chromecast.app&hl=ar"));

                    context.startActivity(intent);
                });
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }


    /**
     * The later title(titleRes) call replaces the fixed new-version title set first, so the
     * caller's title is what appears.
     */
    @SuppressLint("CheckResult")
    public static MaterialDialog.Builder showOkDialog(Context context, int titleRes, int messageRes, int positiveRes,
                                                      boolean cancelable) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context).
                title(R.string.title_new_ver).cancelable(cancelable).titleColorRes(R.color.secondary_text).
                        title(titleRes).content(messageRes).
                        contentColorRes(R.color.primary_text).
                        backgroundColorRes(R.color.listItemBg).
                        itemsColorRes(R.color.primary_text).
                        typeface(App.getDialogTypeface(context), App.getDialogTypeface(context)).
                        positiveText(positiveRes);
        // Views gained getLayoutDirection in API 17, hence the version check. A left-to-right root
        // is flipped so the dialog lays out right-to-left, while an already RTL root is left
        // alone.
        View view = builder.show().getView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            if (view.getLayoutDirection() == View.LAYOUT_DIRECTION_LTR) {
                view.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            }
        return builder;

    }

    /**
     * Same styling as showOkDialog but with no preset title. Unlike the AlertDialog overload of
     * this name, no action is attached to the positive button.
     */
    public static MaterialDialog.Builder showGoogleHomeDialog(Context context, int titleRes, int messageRes, int positiveRes,
                                                              boolean cancelable) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context).
                cancelable(cancelable).
                titleColorRes(R.color.secondary_text).
                title(titleRes).
                content(messageRes).
                contentColorRes(R.color.primary_text).
                backgroundColorRes(R.color.listItemBg).
                itemsColorRes(R.color.primary_text).
                typeface(App.getDialogTypeface(context), App.getDialogTypeface(context)).
                positiveText(positiveRes);
        View view = builder.show().getView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            if (view.getLayoutDirection() == View.LAYOUT_DIRECTION_LTR) {
                view.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            }
        return builder;
    }

    /**
     * Unstyled confirm dialog: no custom colours, typeface or RTL switch. Calling getView has no
     * effect beyond show, since its result is discarded.
     */
    @SuppressLint("CheckResult")
    public static MaterialDialog.Builder showOkCancelDialog(Context context, int titleRes, int messageRes) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context).
                title(titleRes).
                content(messageRes).
                positiveText(R.string.ok).
                negativeText(R.string.cancel);
        builder.show().getView();
        return builder;
    }

    /**
     * progress(true, 0) gives an indeterminate spinner with no maximum. The dialog is on screen
     * before the builder is returned.
     */
    @SuppressLint("CheckResult")
    public static MaterialDialog.Builder showIndeterminateDialog(Context context, int titleRes) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context).
                title(titleRes).
                content(R.string.please_wait).
                progress(true, 0);
        builder.show().getView();
        return builder;
    }

    /**
     * Nothing is returned, so callers keep no handle to dismiss this dialog.
     */
    public static void showContentDialog(Context context, CharSequence title,
                                         CharSequence content) {
        new MaterialDialog.Builder(context).
                title(title).
                content(content).
                positiveText(R.string.close).
                show();
    }


    /**
     * The two overloads differ only in taking the message as a string resource or as a String.
     * Neither sets a button callback.
     */
    @SuppressLint("CheckResult")
    public static MaterialDialog.Builder showPhoneCallDialog(final Context context, int titleRes, int messageRes) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context).
                title(titleRes).
                content(messageRes).
                positiveText(R.string.call).
                negativeText(R.string.cancel);
        builder.show().getView();
        return builder;
    }

    @SuppressLint("CheckResult")
    public static MaterialDialog.Builder showPhoneCallDialog(final Context context, int titleRes, String message) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context).
                        title(titleRes).
                        content(message).
                        positiveText(R.string.call).
                        negativeText(R.string.cancel);
        builder.show().getView();
        return builder;
    }

    /**
     * Each stream's fields are copied into parallel arrays indexed like the list items. The click
     * callback then reads the chosen position straight from the arrays. For example, with three
     * streams, tapping the second row passes which = 1 and uses urls[1], types[1] and so on.
     */
    public static void showQualityDialog(List<Stream> streams, Activity context, String title) {
        CharSequence[] items = new CharSequence[streams.size()];
        String[] urls = new String[streams.size()];
        String[] types = new String[streams.size()];
        String[] tempReturns = new String[streams.size()];
        int[] encryptionModes = new int[streams.size()];
        int index = 0;
        for (Stream stream : streams) {
            // index + 1 is evaluated as integer addition before string concatenation, so the first
            // row reads "1. " followed by its quality, not "01. ".
            items[index] = index + 1 + ". " +
                    stream.getQuality();
            urls[index] = stream.getUrl();
            types[index] = stream.getType();
            encryptionModes[index] = stream.getEncryptionMode();
            tempReturns[index] = stream.getTempReturn();
            index++;
        }
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context).
                title(title).
                titleColorRes(R.color.secondary_text).
                content(R.string.choose_quality).
                contentColorRes(R.color.secondary_text).
                        backgroundColorRes(R.color.listItemBg).
                        items(items).
                        typeface(App.getDialogTypeface(context), App.getDialogTypeface(context)).
                        itemsCallback((dialog, view, which, text) -> {
                            // The title is logged to Instabug. The chosen stream's data then goes
                            // to Utility.onQualitySelected, with the content type derived from its
                            // URL and type and an empty string as the sixth argument.
                            InstabugLog.i(title);
                            Utility.onQualitySelected(tempReturns[which],
                                    encryptionModes[which],
                                    urls[which],
                                    Utility.getContentType(urls[which],
                                            types[which]),
                                    title,
                                    "",
                                    context);
                        });
        MaterialDialog dialog = builder.show();
        View view = dialog.getView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            if (view.getLayoutDirection() == View.LAYOUT_DIRECTION_LTR) {
                view.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            }
    }

    @SuppressLint("CheckResult")
    public static void checkThenShowVersionDialog(BaseActivity baseActivity, Fragment fragment, APK apk) {
        // The prompt appears only when the server APK's versionCode is higher than the installed
        // one and more than 30 minutes have passed since remember_time.
        try {
            PackageInfo pinfo = baseActivity.getPackageManager().getPackageInfo(baseActivity.getPackageName(), 0);
            int versionNumber = pinfo.versionCode;
            long savedTime = baseActivity.mSharedPreferencesHelper.getLong("remember_time");
            // 30 * 60 * 1000 = 1,800,000 ms. If remember_time was stored 10 minutes ago, the
            // difference is about 600,000 ms, so isOldEnough is false and no dialog appears.
            boolean isOldEnough = (System.currentTimeMillis() - savedTime) > 30 * 60 * 1000;
            if (apk.getVersionCode() > versionNumber && isOldEnough) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(baseActivity).
                        title(R.string.title_new_ver).
                        titleColorRes(R.color.secondary_text).
                        content(apk.getMessage()).
                        contentColorRes(R.color.primary_text).
                        backgroundColorRes(R.color.listItemBg).
                        itemsColorRes(R.color.primary_text).
                        positiveText(R.string.update_now).
                        negativeText(R.string.remember_later).
                        typeface(App.getDialogTypeface(baseActivity), App.getDialogTypeface(baseActivity)).
                        onAny((dialog, which) -> {
                            // A URL equal to "playstore", ignoring case, opens the store page and
                            // leaves remember_time untouched. Any other URL starts a direct
                            // download and backdates remember_time by 20 minutes, so the prompt
                            // can return after 10 more minutes instead of 30.
                            if (which == DialogAction.POSITIVE) {
                                if (apk.getUrl().equalsIgnoreCase("playstore")) {
                                    Utility.openMyAppOnPlayStore(baseActivity);
                                } else {
                                    ApkDownLoader.download(baseActivity, fragment, apk);
                                    baseActivity.mSharedPreferencesHelper.setLong("remember_time", (System.currentTimeMillis() - 20 * 60 * 1000));
                                }
                            } else if (which == DialogAction.NEGATIVE) {
                                // "Remind later" stamps the current time, which holds the prompt
                                // back for the next 30 minutes. Closing the dialog without a
                                // button leaves the timestamp unchanged.
                                baseActivity.mSharedPreferencesHelper.setLong("remember_time", System.currentTimeMillis());
                            }
                        });
                View view = builder.show().getView();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                    if (view.getLayoutDirection() == View.LAYOUT_DIRECTION_LTR) {
                        view.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                    }
            }
        } catch (Exception e) {
            // Errors from reading package info or building the dialog are printed and swallowed,
            // and no dialog is shown. Code inside the onAny callback runs later, outside this try
            // block.
            e.printStackTrace();
        }
    }

    @SuppressLint("CheckResult")
    public static void checkThenShowVersionDialogSideMenu(BaseActivity baseActivity, Fragment fragment, APK apk, int selectedSize) {
        try {
            PackageInfo pinfo = baseActivity.getPackageManager().getPackageInfo(baseActivity.getPackageName(), 0);
            int versionNumber = pinfo.versionCode;
            String message = (selectedSize != -1) ? apk.getMessage() : baseActivity
                    .getResources().getString(R.string.not_supported_type);
            if (apk.getVersionCode() > versionNumber) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(baseActivity).
                        title(R.string.title_new_ver).
                        titleColorRes(R.color.secondary_text).
                        content(message).
                        contentColorRes(R.color.primary_text).
                        backgroundColorRes(R.color.listItemBg).
                        itemsColorRes(R.color.primary_text).
                        positiveText(R.string.update_now).
                        negativeText(R.string.remember_later).
                        typeface(App.getDialogTypeface(baseActivity), App.getDialogTypeface(baseActivity)).
                        onAny((dialog, which) -> {
                            if (which == DialogAction.POSITIVE) {
                                if (apk.getUrl().equalsIgnoreCase("playstore")) {
                                    Utility.openMyAppOnPlayStore(baseActivity);
                                } else {
                                    ApkDownLoader.download(baseActivity, fragment, apk);
                                }
                            }
                        });
                View view = builder.show().getView();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                    if (view.getLayoutDirection() == View.LAYOUT_DIRECTION_LTR) {
                        view.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                    }
            } else {
                // Reached when the installed versionCode is equal to or higher than the APK's. The
                // message is a hard-coded Arabic string rather than a resource.
                Toast.makeText(baseActivity, "لديك الآن أحدث إصدار من التطبيق", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // As above, exceptions raised before the dialog is shown end here silently, apart from
            // the stack trace.
            e.printStackTrace();
        }
    }

}
