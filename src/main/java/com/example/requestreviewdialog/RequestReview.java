/*
 * Shows a review-request dialog built from a layout resource looked up by name, and records its
 * lifecycle in static state that callers poll as an integer through getDialogState.
 * showRequestReview marks the state ShowDialog at once, then builds and shows the dialog on the
 * activity's UI thread. The show listener clears the review flag, the review button sets it, and
 * the dismiss listener reads it to choose CloseDialog or CloseDialogReview. The complaint button
 * and SendFeedBack both open a chooser for a mailto intent.
 */
package com.example.requestreviewdialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class RequestReview {
    /**
     * getDialogState returns the ordinals of these values: ShowDialog 0, CloseDialog 1,
     * CloseDialogReview 2. Reordering them changes the numbers that callers see.
     */
    public enum DialogState {
        ShowDialog, CloseDialog, CloseDialogReview,
    }

    /**
     * Set to On only by the review button and reset to Off each time a dialog is shown.
     */
    public enum ReviewPushState {
        On, Off
    }

    /**
     * Starts as CloseDialog, so polling before any dialog has been shown gives 1.
     */
    static DialogState dialogState = DialogState.CloseDialog;

    static ReviewPushState reviewPushState = ReviewPushState.Off;

    // ダイアログの状態をGetする
    public static int getDialogState() {
        // For example, after the user leaves through the review button this returns 2.
        return dialogState.ordinal();
    }

    /**
     * Holds the most recently created dialog and is replaced on every call to showRequestReview.
     */
    public static Dialog dialogContinueLogin = null;

    // ダイアログを表示する
    public static void showRequestReview(final Activity activity, final String layoutFileName, final String mailTitle,
                                         final String sendComplaintMailPath, final String sendReviewPath) {

        // Set before the UI work is posted, so a poll made right after this call already gives
        // ShowDialog even though the dialog is built later on the UI thread.
        dialogState = DialogState.ShowDialog;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                LayoutInflater inflater = LayoutInflater.from(activity);
                // The layout is resolved by name in the app's own package, so layoutFileName must
                // match a layout resource there.
                int resId = activity.getResources().getIdentifier(layoutFileName, "layout", activity.getPackageName());
                View view = inflater.inflate(resId,null);

                Resources _res = activity.getResources();
                // Reads the system font scale, defaulting to 1. Each text size below is divided by
                // it to cancel user font scaling: for example, 48px at scale 1.5 becomes 32px, so
                // the layout keeps its designed size.
                float scale = Settings.System.getFloat(activity.getContentResolver(), Settings.System.FONT_SCALE, 1);

                // The layout must contain every view id looked up by name here and below, or
                // findViewById yields no view to resize.
                TextView _text = view.findViewById(_res.getIdentifier("textHeader", "id", activity.getPackageName()));
                _text.setTextSize(TypedValue.COMPLEX_UNIT_PX,_text.getTextSize()/scale);
                _text = view.findViewById(_res.getIdentifier("textHeaderFace", "id", activity.getPackageName()));
                _text.setTextSize(TypedValue.COMPLEX_UNIT_PX,_text.getTextSize()/scale);
                _text = view.findViewById(_res.getIdentifier("textView1", "id", activity.getPackageName()));
                _text.setTextSize(TypedValue.COMPLEX_UNIT_PX,_text.getTextSize()/scale);
                _text = view.findViewById(_res.getIdentifier("textStar", "id", activity.getPackageName()));
                _text.setTextSize(TypedValue.COMPLEX_UNIT_PX,_text.getTextSize()/scale);
                _text = view.findViewById(_res.getIdentifier("textView2", "id", activity.getPackageName()));
                _text.setTextSize(TypedValue.COMPLEX_UNIT_PX,_text.getTextSize()/scale);
                Button _button = view.findViewById(_res.getIdentifier("buttonComplaint", "id", activity.getPackageName()));
                _button.setTextSize(TypedValue.COMPLEX_UNIT_PX,_button.getTextSize()/scale);
                _button = view.findViewById(_res.getIdentifier("buttonReview", "id", activity.getPackageName()));
                _button.setTextSize(TypedValue.COMPLEX_UNIT_PX,_button.getTextSize()/scale);
                _button = view.findViewById(_res.getIdentifier("buttonClose", "id", activity.getPackageName()));
                _button.setTextSize(TypedValue.COMPLEX_UNIT_PX,_button.getTextSize()/scale);

                // ここでダイアログを生成
                final Dialog dialog = new Dialog(activity);
                dialogContinueLogin = dialog;
                // Android requires window features to be requested before content is set, so this
                // has to come before setContentView further down.
                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface shownDialog) {
                        // Clearing the flag on each show keeps a review click from an earlier
                        // dialog from changing how this one's close is reported.
                        dialogState = DialogState.ShowDialog;
                        reviewPushState = ReviewPushState.Off;
                        Log.d("jni", "ShowDialog");
                    }
                });

                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dismissedDialog) {
                        // reviewPushState is On only when the review button was used, which is
                        // what separates CloseDialogReview from an ordinary close.
                        if (reviewPushState == ReviewPushState.On) {
                            dialogState = DialogState.CloseDialogReview;
                            Log.d("jni", "CloseDialogReview");
                        }
                        else {
                            dialogState = DialogState.CloseDialog;
                            Log.d("jni", "CloseDialog");
                        }
                    }
                });
                int revId = activity.getResources().getIdentifier("buttonReview", "id", activity.getPackageName());
                Button buttonReview = view.findViewById(revId);
                buttonReview.setOnClickListener(new View.OnClickListener() {
                    // Button クリック時
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // This is the flag the dismiss listener reads to report CloseDialogReview
                        // instead of CloseDialog.
                        reviewPushState = ReviewPushState.On;
                        // sendReviewPath is opened as a URI with ACTION_VIEW, so any app that
                        // handles that URI may take it.
                        Uri uri = Uri.parse(sendReviewPath);
                        Intent i = new Intent(Intent.ACTION_VIEW, uri);
                        activity.startActivity(i);
                    }
                });
                int comId = activity.getResources().getIdentifier("buttonComplaint", "id", activity.getPackageName());
                Button buttonComplaint = view.findViewById(comId);
                buttonComplaint.setOnClickListener(new View.OnClickListener() {
                    // Button クリック時
                    @Override
                    public void onClick(View v) {
                        // Unlike the other two buttons, this leaves the dialog open. ACTION_SENDTO
                        // with a mailto address limits the chooser to mail apps.
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SENDTO);
                        intent.setData(Uri.parse("mailto:" + sendComplaintMailPath));
                        intent.putExtra(Intent.EXTRA_SUBJECT, mailTitle); // 件名のセット（第二引数：件名）
                        activity.startActivity(Intent.createChooser(intent, "select"));
                    }
                });
                int closeId = activity.getResources().getIdentifier("buttonClose", "id", activity.getPackageName());
                Button buttonClose = view.findViewById(closeId);
                buttonClose.setOnClickListener(new View.OnClickListener() {
                    // Button クリック時
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setContentView(view);
                // Because the dialog cannot be cancelled, the state leaves ShowDialog only through
                // the Review or Close buttons.
                dialog.setCancelable(false);  // 外をタッチ・バック・でダイアログを消さない
                dialog.show();

            }
        });
    }

    /**
     * Sends the same kind of mailto chooser as the complaint button but adds body text, and it
     * neither shows a dialog nor changes dialogState.
     */
    public static void SendFeedBack(final Activity _activity, final String _mailTitle,
                                    final String _sendComplaintMailPath, final String _sendMainText){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:" + _sendComplaintMailPath));
        intent.putExtra(Intent.EXTRA_SUBJECT, _mailTitle); // 件名のセット（第二引数：件名）
        intent.putExtra(Intent.EXTRA_TEXT, _sendMainText);
        _activity.startActivity(Intent.createChooser(intent, "select"));

    }

}
