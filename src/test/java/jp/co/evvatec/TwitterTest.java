/*
 * Runs Twitter login and posting end to end against TwitterApiStandIn, a loopback HTTP server,
 * with twitter4j's endpoints pointed at it by system properties. standIn, authorize and callBack
 * are public so UnityGameExample can drive the same flow. RequestOAuth opens an authorization URL,
 * a plain HttpURLConnection plays the browser and reads the redirect, and CallBackActivity
 * exchanges the verifier and stores the token. Results are read from the server's statuses list,
 * the latest toast, and log lines tagged Unity.
 */
package jp.co.evvatec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.twitter.api.TwitterApiStandIn;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TwitterTest
{
    /**
     * Compared byte for byte with what the server received, so an upload that altered any byte
     * fails postTweetWithImage.
     */
    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 0, (byte) 0xff};

    private TwitterApiStandIn m_StandIn;
    private Activity m_Activity;

    /** Starts the stand-in and points twitter4j's own settings at it. */
    public static TwitterApiStandIn standIn() throws IOException
    {
        TwitterApiStandIn _standIn = TwitterApiStandIn.start();
        // start keeps one running instance, so every call sets the same port, and all tests in a
        // run share one server and its token maps.
        System.setProperty("twitter4j.oauth.requestTokenURL", _standIn.baseUrl() + "oauth/request_token");
        System.setProperty("twitter4j.oauth.authorizationURL", _standIn.baseUrl() + "oauth/authorize");
        System.setProperty("twitter4j.oauth.accessTokenURL", _standIn.baseUrl() + "oauth/access_token");
        System.setProperty("twitter4j.restBaseURL", _standIn.baseUrl() + "1.1/");
        return _standIn;
    }

    /** RequestOAuth, then the browser: opens the started URL and returns where it is sent back to. */
    public static String authorize(Activity _activity) throws IOException
    {
        SNSManager.RequestOAuth(_activity, "consumer-key", "consumer-secret");
        String _url = shadowOf(_activity).getNextStartedActivity().getDataString();
        // RequestOAuth must send the browser to the redirected authorization URL carrying a
        // request token.
        assertTrue(_url, _url.startsWith(System.getProperty("twitter4j.oauth.authorizationURL") + "?oauth_token="));
        HttpURLConnection _browser = (HttpURLConnection) new URL(_url).openConnection();
        // getHeaderField sends the GET, and the server answers 302. Redirects are left unfollowed,
        // so the Location header is read. It is the callback Uri with oauth_token and
        // oauth_verifier added.
        _browser.setInstanceFollowRedirects(false);
        return _browser.getHeaderField("Location");
    }

    /** Opens CallBackActivity with the callback Uri and waits until it finishes. */
    public static void callBack(String _uri) throws InterruptedException
    {
        Intent _intent = new Intent(Intent.ACTION_VIEW, Uri.parse(_uri));
        CallBackActivity _activity = Robolectric.buildActivity(CallBackActivity.class, _intent).setup().get();
        // The exchange is not done when setup() returns. The loop polls up to 500 times at 10 ms,
        // about 5 seconds, running the looper so the loader's result can arrive and finish the
        // activity.
        for (int _i = 0; _i < 500 && !_activity.isFinishing(); _i++)
        {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(_activity.isFinishing());
    }

    @Before
    public void setUp() throws IOException
    {
        m_StandIn = standIn();
        // The server outlives each test, so statuses left by earlier tests are cleared here; its
        // issued tokens stay valid.
        m_StandIn.statuses.clear();
        m_Activity = Robolectric.setupActivity(Activity.class);
        // Each test starts logged out, since Robolectric gives every test fresh SharedPreferences.
        assertFalse(SNSManager.IsAccessTwitter(m_Activity));
    }

    private void logIn() throws Exception
    {
        callBack(authorize(m_Activity));
        assertTrue(SNSManager.IsAccessTwitter(m_Activity));
    }

    @Test
    public void loginStoresTheAccessToken() throws Exception
    {
        String _callback = authorize(m_Activity);
        assertTrue(_callback.startsWith(m_Activity.getPackageName() + ".callback://CallBackActivity?"));
        callBack(_callback);

        assertTrue(m_Activity.getSharedPreferences("ACCESS_TOKEN", 0).contains("ACCESS_TOKEN_SECRET_KEY"));
        assertTrue(SNSManager.IsAccessTwitter(m_Activity));
    }

    @Test
    public void wrongOrMissingVerifierStoresNothing() throws Exception
    {
        // A verifier that does not match gets 401 from the server. A callback with no query gives
        // the loader an empty verifier. Neither stores a token.
        callBack(authorize(m_Activity).replaceAll("oauth_verifier=\\w+", "oauth_verifier=wrong"));
        callBack(m_Activity.getPackageName() + ".callback://CallBackActivity");
        assertFalse(SNSManager.IsAccessTwitter(m_Activity));
    }

    @Test
    public void postTweetText() throws Exception
    {
        logIn();
        // Non-ASCII characters, & and quotes must reach the server unchanged through twitter4j's
        // encoding.
        SNSManager.PostTweet("こんにちは & \"hi\"", "ja");

        assertEquals(1, m_StandIn.statuses.size());
        assertEquals("こんにちは & \"hi\"", m_StandIn.statuses.get(0).text);
        assertNull(m_StandIn.statuses.get(0).image);
        shadowOf(Looper.getMainLooper()).idle();
        // The completion toast comes through the main looper, and for language ja its text is
        // Japanese.
        assertEquals("ツイートが完了しました", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void postTweetWithImage() throws Exception
    {
        logIn();
        SNSManager.PostTweet("with image", PNG, "ja");

        assertEquals("with image", m_StandIn.statuses.get(0).text);
        assertArrayEquals(PNG, m_StandIn.statuses.get(0).image);
    }

    @Test
    public void postTweetTellsTheGame() throws Exception
    {
        logIn();
        SNSManager.PostTweet("to the game", PNG, "GameObject", "OnTweet");
        // The game is told through a log line tagged Unity, shaped as object.method(result).
        assertEquals("GameObject.OnTweet(success)", ShadowLog.getLogsForTag("Unity").get(0).msg);

        // The stored key is replaced by one the server never issued, so the next post gets 401.
        // The game is told failed, and the status count stays at 1.
        m_Activity.getSharedPreferences("ACCESS_TOKEN", 0).edit().putString("ACCESS_TOKEN_KEY", "revoked").commit();
        SNSManager.IsAccessTwitter(m_Activity);
        SNSManager.PostTweet("refused", PNG, "GameObject", "OnTweet");
        assertEquals("GameObject.OnTweet(failed)", ShadowLog.getLogsForTag("Unity").get(1).msg);
        assertEquals(1, m_StandIn.statuses.size());
    }

    @Test
    public void noTokenPostsNothing()
    {
        // With no stored token, none of the three overloads reaches the server or tells the game
        // anything.
        SNSManager.PostTweet("text", "ja");
        SNSManager.PostTweet("image", PNG, "ja");
        SNSManager.PostTweet("game", PNG, "GameObject", "OnTweet");

        assertTrue(m_StandIn.statuses.isEmpty());
        assertTrue(ShadowLog.getLogsForTag("Unity").isEmpty());
    }
}
