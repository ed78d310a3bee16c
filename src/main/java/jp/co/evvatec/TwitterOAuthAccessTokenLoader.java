/*
 * Exchanges the request token and the user's verifier for an access token as a support-library
 * loader, so the network call runs in loadInBackground on a worker thread. The result is null when
 * the exchange throws, so the consumer must check for null before saving or using it.
 */
package jp.co.evvatec;

import android.app.Activity;
import android.support.v4.content.AsyncTaskLoader;

import twitter4j.TwitterException;
import twitter4j.auth.AccessToken;
import twitter4j.auth.OAuthAuthorization;
import twitter4j.auth.RequestToken;

public class TwitterOAuthAccessTokenLoader extends AsyncTaskLoader<AccessToken>
{

    private OAuthAuthorization m_OAuthAuthorization = null;
    private RequestToken  m_RequestToken = null;
    private String m_Verifier = "";

    public TwitterOAuthAccessTokenLoader(Activity _context, OAuthAuthorization _oauth, RequestToken _reqToken, String _verifier)
    {
        super(_context);
        m_OAuthAuthorization = _oauth;
        m_RequestToken = _reqToken;
        m_Verifier = _verifier;
    }

    @Override
    public AccessToken loadInBackground()
    {
        AccessToken _token = null;

        try
        {
            _token =  m_OAuthAuthorization.getOAuthAccessToken(m_RequestToken, m_Verifier);
        }

        catch (TwitterException e)
        {
        }

        return _token;
    }

}
