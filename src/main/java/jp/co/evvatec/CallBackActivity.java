/*
 * Completes Twitter login when the browser returns to the app. onCreate starts loader 0.
 * onCreateLoader builds the token exchange from the callback Uri's verifier and from SNSManager's
 * static m_oAuth and m_Req. onLoadFinished writes the token and its secret to the ACCESS_TOKEN
 * preferences under the keys SNSManager.LoadAccessToken reads, and then closes the screen.
 */
package jp.co.evvatec;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import twitter4j.auth.AccessToken;

/**
 * Receives the browser's callback after Twitter login, trades the verifier for an access token and
 * stores it where SNSManager.LoadAccessToken reads it.
 */
public class CallBackActivity extends FragmentActivity implements LoaderManager.LoaderCallbacks<AccessToken>
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The loader does not start itself, so the exchange is forced here.
        getSupportLoaderManager().initLoader(0, null, this).forceLoad();
    }

    @Override
    public Loader<AccessToken> onCreateLoader(int _id, Bundle _args)
    {
        // A callback without a verifier (the player denied access) sends an empty one, which is refused.
        String _verifier = getIntent().getData().getQueryParameter("oauth_verifier");
        // The request state comes from SNSManager's statics, so this activity takes no login data
        // from its intent beyond the verifier in the Uri's query.
        return new TwitterOAuthAccessTokenLoader(this, SNSManager.m_oAuth, SNSManager.m_Req, (_verifier == null) ? "" : _verifier);
    }

    @Override
    public void onLoadFinished(Loader<AccessToken> _loader, AccessToken _token)
    {
        // A null token means the exchange was refused: nothing is stored.
        if (_token != null)
        {
            SharedPreferences.Editor _editor = getSharedPreferences("ACCESS_TOKEN", MODE_PRIVATE).edit();
            _editor.putString("ACCESS_TOKEN_KEY", _token.getToken());
            _editor.putString("ACCESS_TOKEN_SECRET_KEY", _token.getTokenSecret());
            // commit writes synchronously, so the pair is saved before the activity finishes and
            // before the game can next ask whether it is logged in.
            _editor.commit();
        }

        // finish runs on both paths, so a refused or cancelled login also closes the callback
        // screen.
        finish();
    }

    @Override
    public void onLoaderReset(Loader<AccessToken> _loader)
    {
    }
}
