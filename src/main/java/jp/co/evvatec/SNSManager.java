/*
 * Bridges a Unity game to social apps: Twitter posting through twitter4j, and share intents for
 * LINE and Tumblr. RequestOAuth must run first, since it stores the activity and consumer key pair
 * that every PostTweet overload and its toast reuse. It also loads a saved access token or,
 * lacking one, starts browser authorization. All state is static and shared, so the last caller's
 * activity and keys win. PostTweet returns silently while no access token is held, and
 * IsAccessTwitter refreshes that token from preferences.
 */
package jp.co.evvatec;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;

import twitter4j.StatusUpdate;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.OAuthAuthorization;
import twitter4j.auth.RequestToken;
import twitter4j.conf.Configuration;
import twitter4j.conf.ConfigurationContext;

public class SNSManager
{
    /**
     * Request token and authorizer from the last RequestOAuth that needed a login; public so the
     * same pair can be given, with the returned verifier, to TwitterOAuthAccessTokenLoader.
     */
    public static RequestToken m_Req = null;
    public static OAuthAuthorization m_oAuth = null;
    private static Activity MainActivity = null;
    private static String ConsumerKey = "";
    private static String ConsumerSecret = "";
    /**
     * Cached access token; null means not authorized, which makes every PostTweet overload return
     * without posting.
     */
    private static AccessToken m_Token = null;

    public static void RequestOAuth(Activity _activity, String _consumerKey, String _consumerSecretKey)
    {
        MainActivity = _activity;

        // Preferences are read only when nothing is cached, so a token already in memory is kept.
        if (m_Token == null)
        {
            m_Token = LoadAccessToken(_activity);
        }

        ConsumerKey = _consumerKey;
        ConsumerSecret = _consumerSecretKey;

        if (m_Token == null)
        {
            Configuration _conf = ConfigurationContext.getInstance();
            m_oAuth = new OAuthAuthorization(_conf);
            m_oAuth.setOAuthConsumer(ConsumerKey, ConsumerSecret);

            try
            {
                String _packageName = _activity.getPackageName();
                m_Req = m_oAuth.getOAuthRequestToken(_packageName + ".callback://CallBackActivity");
            }

            catch (TwitterException e)
            {
                // Without a request token there is no authorization URL, so the method stops
                // before opening the browser.
                e.printStackTrace();
                return;
            }

            String _uri = m_Req.getAuthorizationURL();
            _activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(_uri)));
        }
    }

    public static void PostTweet(final String _text, final String _lang)
    {
        if (m_Token == null)
        {
            return;
        }

        // A fresh Twitter instance per post, signed with the keys from RequestOAuth and the cached
        // token. updateStatus blocks on the network, so this must run off the UI thread; ToastView
        // posts the message back to it.
        Twitter _twitter = new TwitterFactory().getInstance();
        _twitter.setOAuthConsumer(ConsumerKey, ConsumerSecret);
        _twitter.setOAuthAccessToken(m_Token);

        try
        {
            _twitter.updateStatus(_text);
            ToastView(MainActivity, "ツイートが完了しました");
        }

        catch (TwitterException e)
        {
            e.printStackTrace();
        }

    }

    public static void PostTweet(final String _text, final byte[] _pngImage, final String _lang)
    {

        if (m_Token == null)
        {
            return;
        }

        Twitter _twitter = new TwitterFactory().getInstance();
        _twitter.setOAuthConsumer(ConsumerKey, ConsumerSecret);
        _twitter.setOAuthAccessToken(m_Token);
        StatusUpdate _status = new StatusUpdate(_text);
        // The PNG bytes are wrapped in a stream and attached as the tweet's media.
        InputStream inputStream = new ByteArrayInputStream(_pngImage);
        _status.media("test", inputStream);

        try
        {
            _twitter.updateStatus(_status);
            ToastView(MainActivity, "ツイートが完了しました");
        }

        catch (TwitterException e)
        {
            e.printStackTrace();
        }

    }

    public static void PostTweet(final String _text, final byte[] _pngImage, final String _gameObjectName, final String _funcName)
    {
        if (m_Token == null)
        {
            return;
        }

        Twitter _twitter = new TwitterFactory().getInstance();
        _twitter.setOAuthConsumer(ConsumerKey, ConsumerSecret);
        _twitter.setOAuthAccessToken(m_Token);
        StatusUpdate _status = new StatusUpdate(_text);
        InputStream inputStream = new ByteArrayInputStream(_pngImage);
        _status.media("test", inputStream);

        try
        {
            _twitter.updateStatus(_status);
            ToastView(MainActivity, "ツイートが完了しました");
            // Reports the outcome to the named Unity object and method as the string success or
            // failed.
            UnityPlayer.UnitySendMessage(_gameObjectName, _funcName, "success");
        }

        catch (TwitterException e)
        {
            UnityPlayer.UnitySendMessage(_gameObjectName, _funcName, "failed");
            e.printStackTrace();
        }
    }

    private static AccessToken LoadAccessToken(Activity _activity)
    {
        SharedPreferences _sp = _activity.getSharedPreferences("ACCESS_TOKEN", Activity.MODE_PRIVATE);
        String _token = _sp.getString("ACCESS_TOKEN_KEY", null);
        String _tokenSecret = _sp.getString("ACCESS_TOKEN_SECRET_KEY", null);

        // Both values must be present; if either key is missing the method returns null rather
        // than a half-filled token.
        if (_token == null || _tokenSecret == null)
        {
            return null;
        }

        return new AccessToken(_token, _tokenSecret);
    }

    public static void getFollowList()
    {

    }

    public static void PostLine(Activity _activity, String _text)
    {

        if (IsInstallLine(_activity))
        {
            // Any failure to parse or start the intent is ignored.
            try
            {
                // Percent-encoded as UTF-8 with spaces as "%20", e.g. "a b&c" becomes "a%20b%26c".
                Intent _intent = Intent.parseUri("line://msg/text/" + Uri.encode(_text), Intent.URI_INTENT_SCHEME);
                _activity.startActivity(_intent);
            }

            catch (Exception e) {}
        }

        else
        {
            // LINE is not installed: open its store page instead
            Uri _uri = Uri.parse("market://details?id=jp.naver.line.android");
            Intent _intent = new Intent(Intent.ACTION_VIEW, _uri);
            _activity.startActivity(_intent);
        }
    }

    private static boolean IsInstallLine(Activity _activity)
    {
        String _appId = "jp.naver.line.android";
        PackageManager packageManager = _activity.getPackageManager();
        boolean _isInstalledLine = true;

        try
        {
            // getPackageInfo throws NameNotFoundException when the package is absent, which is the
            // only thing that clears the flag.
            packageManager.getPackageInfo(_appId, PackageManager.GET_ACTIVITIES);
        }

        catch (PackageManager.NameNotFoundException e) {_isInstalledLine = false;}

        return _isInstalledLine;
    }

    public static boolean IsAccessTwitter(Activity _activity)
    {
        // Reloads from preferences on every call and overwrites the cache, so a removed token also
        // clears m_Token.
        m_Token = LoadAccessToken(_activity);
        return m_Token != null;
    }

    public static void ToastView(final Activity _activity, final String _msg)
    {
        // Toasts must be shown on the UI thread; posting there lets PostTweet call this from a
        // worker thread.
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                Toast.makeText(_activity,_msg, Toast.LENGTH_LONG).show();
            }
        });
    }


    public static void PostTumblr(final Activity _activity, String _title, String _text, String _filePath)
    {
        try
        {
            Intent _postTumblr = new Intent();
            _postTumblr.setAction(Intent.ACTION_SEND);
            // Aimed at one package; if it isn't installed startActivity throws, and the catch
            // below swallows that like any other error.
            _postTumblr.setPackage("com.tumblr");
            _postTumblr.setType("text/plain");
            _postTumblr.putExtra(Intent.EXTRA_SUBJECT, _title);
            _postTumblr.putExtra(Intent.EXTRA_TEXT, _text);
            if (!TextUtils.isEmpty(_filePath))
            {
                // The file goes as the stream, so the type is that of the image.
                _postTumblr.setType("image/*");
                _postTumblr.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(_filePath)));
            }
            _activity.startActivity(_postTumblr);
        }

        catch (Throwable t){}
    }

}
