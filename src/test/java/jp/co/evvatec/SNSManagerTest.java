/*
 * Robolectric tests for the SNSManager sharing calls that need no network. Each test calls one
 * static method with a set-up activity and reads the next intent that activity started, or the
 * latest toast. LINE is made present by installing a PackageInfo with LINE's package name in the
 * shadow package manager. Without it, PostLine must send the player to LINE's store page instead.
 */
package jp.co.evvatec;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SNSManagerTest
{
    private Activity m_Activity;

    @Before
    public void setUp()
    {
        m_Activity = Robolectric.setupActivity(Activity.class);
    }

    @Test
    public void postLineOpensLineWhenInstalled()
    {
        PackageInfo _line = new PackageInfo();
        _line.packageName = "jp.naver.line.android";
        shadowOf(m_Activity.getPackageManager()).installPackage(_line);

        SNSManager.PostLine(m_Activity, "a b&c");

        Intent _intent = shadowOf(m_Activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, _intent.getAction());
        // The text is percent-encoded into the Uri path: the space becomes %20 rather than +, and
        // the & becomes %26.
        assertEquals("line://msg/text/a%20b%26c", _intent.getDataString());
    }

    @Test
    public void postLineOpensTheStoreWithoutLine()
    {
        SNSManager.PostLine(m_Activity, "text");

        Intent _intent = shadowOf(m_Activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, _intent.getAction());
        // The fallback opens the store page of the same package name that the installed check
        // looks for.
        assertEquals("market://details?id=jp.naver.line.android", _intent.getDataString());
    }

    @Test
    public void postTumblrSendsToTumblr()
    {
        SNSManager.PostTumblr(m_Activity, "title", "text", "/sdcard/shot.png");

        Intent _intent = shadowOf(m_Activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, _intent.getAction());
        assertEquals("com.tumblr", _intent.getPackage());
        assertEquals("image/*", _intent.getType());
        assertEquals("title", _intent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("text", _intent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("file:///sdcard/shot.png", String.valueOf(_intent.getParcelableExtra(Intent.EXTRA_STREAM)));
    }

    @Test
    public void toastViewShowsTheMessage() throws InterruptedException
    {
        // ToastView is called from a thread other than the main one, and join waits for it to
        // return. The toast exists only after the main looper runs, so the call hands the work to
        // the main thread.
        Thread _game = new Thread(() -> SNSManager.ToastView(m_Activity, "message"));
        _game.start();
        _game.join();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("message", ShadowToast.getTextOfLatestToast());
    }
}
