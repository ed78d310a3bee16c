/*
 * Calls every plugin entry point in the order a game session would and prints what each call
 * caused, so the output reads as a transcript. Input comes from -Dexample.* system properties with
 * defaults. The Twitter part reuses TwitterTest's server and login helpers. After each call,
 * report drains the started intents and prints only the toasts, Unity log lines and received
 * statuses that are new since the previous report.
 */
package jp.lanbetor.gekioko;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;

import com.example.requestreviewdialog.RequestReview;
import com.twitter.api.TwitterApiStandIn;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import jp.co.evvatec.SNSManager;
import jp.co.evvatec.TwitterTest;
import jp.co.solmetec.share.DataShareManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Does Unity's part: calls every job as the game's C# scripts do and prints what came out.
 * Run it with the README's command; the -Dexample.* values are its input.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityGameExample
{
    private Activity m_Activity;
    private TwitterApiStandIn m_StandIn;
    /**
     * Counts of toasts, Unity log lines and statuses already printed. They only grow, and each
     * report prints from these counts up to the current sizes.
     */
    private int m_Toasts = 0;
    private int m_UnityMessages = 0;
    private int m_Statuses = 0;

    @Test
    public void run() throws Exception
    {
        String _text = System.getProperty("example.text", "ハイスコア更新！ 12345点");
        String _image = System.getProperty("example.image", "example/screenshot.png");
        int _shareType = Integer.parseInt(System.getProperty("example.shareType", "2"));
        String _mail = System.getProperty("example.mail", "support@example.com");
        String _title = System.getProperty("example.title", "ご意見・ご要望");
        String _reviewUrl = System.getProperty("example.reviewUrl", "market://details?id=jp.lanbetor.gekioko");
        // readAllBytes throws if the example.image file is missing, before any call runs.
        byte[] _png = Files.readAllBytes(new File(_image).toPath());

        // Points twitter4j at the local server before the login below.
        m_StandIn = TwitterTest.standIn();
        m_Activity = Robolectric.setupActivity(Activity.class);

        RequestReview.showRequestReview(m_Activity, "request_review_dialog", _title, _mail, _reviewUrl);
        report("showRequestReview");
        // Complaint leaves the dialog open, so getLatestDialog still finds the same dialog when
        // Review is pressed.
        for (String _button : new String[] {"buttonComplaint", "buttonReview"})
        {
            int _id = m_Activity.getResources().getIdentifier(_button, "id", m_Activity.getPackageName());
            ShadowDialog.getLatestDialog().findViewById(_id).performClick();
            report("press " + _button);
        }
        // Review closed the first dialog, so a second one is shown for Close.
        RequestReview.showRequestReview(m_Activity, "request_review_dialog", _title, _mail, _reviewUrl);
        report("showRequestReview");
        int _close = m_Activity.getResources().getIdentifier("buttonClose", "id", m_Activity.getPackageName());
        ShadowDialog.getLatestDialog().findViewById(_close).performClick();
        report("press buttonClose");

        // The text goes in as the mail body.
        RequestReview.SendFeedBack(m_Activity, _title, _mail, _text);
        report("SendFeedBack");

        System.out.println("IsAccessTwitter before login: " + SNSManager.IsAccessTwitter(m_Activity));
        // The same login as TwitterTest, with the browser's redirect printed before
        // CallBackActivity stores the token.
        String _callback = TwitterTest.authorize(m_Activity);
        System.out.println("RequestOAuth: the browser was sent back to " + _callback);
        TwitterTest.callBack(_callback);
        System.out.println("IsAccessTwitter after CallBackActivity: " + SNSManager.IsAccessTwitter(m_Activity));

        SNSManager.PostTweet(_text, "ja");
        report("PostTweet(text, lang)");
        SNSManager.PostTweet(_text, _png, "ja");
        report("PostTweet(text, png, lang)");
        // This overload reports success or failure as a Unity log line, which report prints.
        SNSManager.PostTweet(_text, _png, "GameManager", "OnTweetResult");
        report("PostTweet(text, png, gameObject, method)");

        // LINE is absent at first, so the store page opens. Then a package with LINE's name is
        // installed, and the same call opens LINE.
        SNSManager.PostLine(m_Activity, _text);
        report("PostLine without LINE");
        PackageInfo _line = new PackageInfo();
        _line.packageName = "jp.naver.line.android";
        shadowOf(m_Activity.getPackageManager()).installPackage(_line);
        SNSManager.PostLine(m_Activity, _text);
        report("PostLine with LINE");

        SNSManager.PostTumblr(m_Activity, _title, _text, _image);
        report("PostTumblr");
        SNSManager.ToastView(m_Activity, _text);
        report("ToastView");
        // The share gets the absolute path, while PostTumblr above got the path as given.
        DataShareManager.share(m_Activity, _shareType, _text, new File(_image).getAbsolutePath());
        report("DataShareManager.share type " + _shareType);
    }

    /** Prints what the call started, showed, logged to the game and posted. */
    private void report(String _call)
    {
        // Runs the main looper first, so toasts and results queued for the main thread exist
        // before anything is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(_call + ":");
        // Drains the queue, so an intent started by this call is never printed again by a later
        // report.
        for (Intent _intent; (_intent = shadowOf(m_Activity).getNextStartedActivity()) != null; )
        {
            System.out.println("  started " + describe(_intent));
        }
        System.out.println("  dialog state " + RequestReview.getDialogState());
        // Only the latest toast's text can be read, so if one call showed two toasts, only the
        // last is printed.
        if (ShadowToast.shownToastCount() > m_Toasts)
        {
            m_Toasts = ShadowToast.shownToastCount();
            System.out.println("  toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
        }
        List<ShadowLog.LogItem> _unity = ShadowLog.getLogsForTag("Unity");
        for (; m_UnityMessages < _unity.size(); m_UnityMessages++)
        {
            System.out.println("  to the game " + _unity.get(m_UnityMessages).msg);
        }
        for (; m_Statuses < m_StandIn.statuses.size(); m_Statuses++)
        {
            TwitterApiStandIn.Status _status = m_StandIn.statuses.get(m_Statuses);
            System.out.println("  stand-in received \"" + _status.text + "\""
                    + (_status.image == null ? "" : " with a " + _status.image.length + "-byte image"));
        }
    }

    /**
     * Gives one line per intent: the action, data, type and package, then every extra. An extra
     * that is itself an Intent, such as a chooser's android.intent.extra.INTENT, is described
     * inside by recursion, giving nested {action=..., data=mailto:...} braces.
     */
    private static String describe(Intent _intent)
    {
        StringBuilder _sb = new StringBuilder("{action=" + _intent.getAction() + ", data=" + _intent.getDataString()
                + ", type=" + _intent.getType() + ", package=" + _intent.getPackage());
        Bundle _extras = _intent.getExtras();
        if (_extras != null)
        {
            for (String _key : _extras.keySet())
            {
                Object _value = _extras.get(_key);
                _sb.append(", ").append(_key).append('=')
                        .append(_value instanceof Intent ? describe((Intent) _value) : String.valueOf(_value));
            }
        }
        return _sb.append('}').toString();
    }
}
