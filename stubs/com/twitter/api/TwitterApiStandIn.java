// Stand-in for Twitter's API servers, which can't be reached here: a small working replacement on a
// loopback port of its own choosing. It serves what twitter4j 4.0.7 calls for login and posting: the
// OAuth 1.0a request token, the authorization page (answered as the browser's landing, with a
// redirect to the callback), the access token, and statuses/update and update_with_media. Tokens
// and verifiers are random; OAuth signatures are not checked.
package com.twitter.api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TwitterApiStandIn
{
    /** A status that was accepted: its text, and the image bytes where one was sent. */
    public static class Status
    {
        public final String text;
        public final byte[] image;

        Status(String _text, byte[] _image)
        {
            text = _text;
            image = _image;
        }
    }

    private static final Pattern OAUTH_PARAM = Pattern.compile("(\\w+)=\"([^\"]*)\"");
    private static TwitterApiStandIn s_Instance = null;

    public final List<Status> statuses = Collections.synchronizedList(new ArrayList<Status>());
    private final Map<String, String> m_Callbacks = new ConcurrentHashMap<>();
    private final Map<String, String> m_Verifiers = new ConcurrentHashMap<>();
    private final Set<String> m_AccessTokens = ConcurrentHashMap.newKeySet();
    private final HttpServer m_Server;

    /** Starts the stand-in once; later calls return the running one, so its port stays the same. */
    public static synchronized TwitterApiStandIn start() throws IOException
    {
        if (s_Instance == null)
        {
            s_Instance = new TwitterApiStandIn();
        }
        return s_Instance;
    }

    private TwitterApiStandIn() throws IOException
    {
        m_Server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        m_Server.createContext("/", this::handle);
        m_Server.start();
    }

    /** The base URL, with a trailing slash: oauth/... and 1.1/... lie below it. */
    public String baseUrl()
    {
        return "http://127.0.0.1:" + m_Server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange _ex) throws IOException
    {
        byte[] _body = _ex.getRequestBody().readAllBytes();
        Map<String, String> _params = oauthParams(_ex.getRequestHeaders().getFirst("Authorization"));
        String _type = _ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, byte[]> _parts = new HashMap<>();
        if (_type != null && _type.startsWith("multipart/form-data"))
        {
            _parts = multipart(_body, _type.substring(_type.indexOf("boundary=") + 9));
        }
        else
        {
            _params.putAll(form(new String(_body, StandardCharsets.ISO_8859_1)));
        }
        if (_ex.getRequestURI().getRawQuery() != null)
        {
            _params.putAll(form(_ex.getRequestURI().getRawQuery()));
        }

        switch (_ex.getRequestURI().getPath())
        {
            case "/oauth/request_token":
            {
                String _token = random();
                m_Callbacks.put(_token, _params.get("oauth_callback"));
                reply(_ex, 200, "oauth_token=" + _token + "&oauth_token_secret=" + random() + "&oauth_callback_confirmed=true");
                return;
            }
            case "/oauth/authorize":
            {
                String _token = _params.get("oauth_token");
                String _callback = (_token == null) ? null : m_Callbacks.get(_token);
                if (_callback == null)
                {
                    reply(_ex, 404, "unknown request token");
                    return;
                }
                String _verifier = random();
                m_Verifiers.put(_token, _verifier);
                _ex.getResponseHeaders().set("Location", _callback + "?oauth_token=" + _token + "&oauth_verifier=" + _verifier);
                reply(_ex, 302, "");
                return;
            }
            case "/oauth/access_token":
            {
                String _token = _params.get("oauth_token");
                String _verifier = (_token == null) ? null : m_Verifiers.get(_token);
                if (_verifier == null || !_verifier.equals(_params.get("oauth_verifier")))
                {
                    reply(_ex, 401, "invalid request token or verifier");
                    return;
                }
                m_Verifiers.remove(_token);
                m_Callbacks.remove(_token);
                String _access = random();
                m_AccessTokens.add(_access);
                // Every login gets user_id 1 and screen_name player, where Twitter returns the
                // account that authorized.
                reply(_ex, 200, "oauth_token=" + _access + "&oauth_token_secret=" + random() + "&user_id=1&screen_name=player");
                return;
            }
            case "/1.1/statuses/update.json":
            case "/1.1/statuses/update_with_media.json":
            {
                if (!m_AccessTokens.contains(String.valueOf(_params.get("oauth_token"))))
                {
                    reply(_ex, 401, "{\"errors\":[{\"code\":89,\"message\":\"Invalid or expired token.\"}]}");
                    return;
                }
                String _text = _parts.containsKey("status")
                        ? new String(_parts.get("status"), StandardCharsets.UTF_8) : _params.get("status");
                // Every status is accepted, including one repeating an earlier text, whereas
                // Twitter refuses a duplicate of a recent status.
                Status _status = new Status(_text, _parts.get("media[]"));
                statuses.add(_status);
                // The id is the list size, the user is always id 1, player, and the creation time
                // is fixed. Twitter returns a unique id, the posting account and the actual time
                // of posting.
                reply(_ex, 200, "{\"id\":" + statuses.size() + ",\"text\":\"" + json(_status.text)
                        + "\",\"created_at\":\"Tue Dec 15 12:00:00 +0000 2026\",\"user\":{\"id\":1,\"screen_name\":\"player\"}}");
                return;
            }
            default:
                reply(_ex, 404, "not found");
        }
    }

    private static Map<String, String> oauthParams(String _header)
    {
        Map<String, String> _params = new HashMap<>();
        if (_header != null)
        {
            Matcher _m = OAUTH_PARAM.matcher(_header);
            while (_m.find())
            {
                _params.put(_m.group(1), URLDecoder.decode(_m.group(2), StandardCharsets.UTF_8));
            }
        }
        return _params;
    }

    private static Map<String, String> form(String _encoded)
    {
        Map<String, String> _params = new HashMap<>();
        for (String _pair : _encoded.split("&"))
        {
            int _eq = _pair.indexOf('=');
            if (_eq > 0)
            {
                _params.put(URLDecoder.decode(_pair.substring(0, _eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(_pair.substring(_eq + 1), StandardCharsets.UTF_8));
            }
        }
        return _params;
    }

    /** The parts of a multipart/form-data body by name; ISO-8859-1 keeps every byte as it is. */
    private static Map<String, byte[]> multipart(byte[] _body, String _boundary)
    {
        Map<String, byte[]> _parts = new HashMap<>();
        for (String _part : new String(_body, StandardCharsets.ISO_8859_1).split("--" + Pattern.quote(_boundary)))
        {
            int _headerEnd = _part.indexOf("\r\n\r\n");
            Matcher _name = Pattern.compile("name=\"([^\"]*)\"").matcher(_part);
            if (_headerEnd >= 0 && _name.find() && _name.start() < _headerEnd)
            {
                String _content = _part.substring(_headerEnd + 4, Math.max(_headerEnd + 4, _part.length() - 2));
                _parts.put(_name.group(1), _content.getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return _parts;
    }

    private static String json(String _text)
    {
        StringBuilder _sb = new StringBuilder();
        for (char _c : String.valueOf(_text).toCharArray())
        {
            if (_c == '"' || _c == '\\' || _c < 0x20)
            {
                _sb.append(String.format("\\u%04x", (int) _c));
            }
            else
            {
                _sb.append(_c);
            }
        }
        return _sb.toString();
    }

    private static String random()
    {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static void reply(HttpExchange _ex, int _code, String _body) throws IOException
    {
        byte[] _bytes = _body.getBytes(StandardCharsets.UTF_8);
        _ex.sendResponseHeaders(_code, _bytes.length == 0 ? -1 : _bytes.length);
        try (OutputStream _out = _ex.getResponseBody())
        {
            _out.write(_bytes);
        }
    }
}
