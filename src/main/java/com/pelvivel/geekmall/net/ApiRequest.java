/*
 * Wraps one HTTP call in a Volley request that takes its header and param maps from the caller and
 * maps the reply body onto clazz with Gson. Volley calls parseNetworkResponse on a worker thread
 * and then, only for a success on a request not cancelled, deliverResponse; every failure reaches
 * the error listener given to the constructor.
 */
package com.pelvivel.geekmall.net;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A Volley request that posts its params as a UTF-8 form and parses the JSON reply into the model
 * class with Gson. A reply that is not JSON of that class reaches the error listener as a ParseError.
 */
public class ApiRequest<T> extends Request<T> {

    /**
     * Shared by all requests; Gson instances are thread-safe, so parses on several Volley worker
     * threads may use it at once.
     */
    private static final Gson GSON = new Gson();

    private final Class<T> clazz;
    private final Map<String, String> headers;
    private final Map<String, String> params;
    private final Response.Listener<T> listener;

    public ApiRequest(int method, String url, Class<T> clazz, Map<String, String> headers,
                      Map<String, String> params, Response.Listener<T> listener,
                      Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.clazz = clazz;
        this.headers = headers;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers != null ? headers : Collections.<String, String>emptyMap();
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Volley then builds no body at all; it sends params only as a body, so on a GET they are
        // never sent.
        if (params == null) {
            return null;
        }
        // Volley cannot encode a null value, so a parameter the caller left null is not sent.
        Map<String, String> sent = new HashMap<String, String>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // e.g. {token=abc, userId=null} goes out as just token=abc.
            if (entry.getValue() != null) sent.put(entry.getKey(), entry.getValue());
        }
        return sent;
    }

    @Override
    protected String getParamsEncoding() {
        return "UTF-8";
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // Uses the charset named in the reply's Content-Type when there is one, otherwise
            // UTF-8; an unknown name throws UnsupportedEncodingException.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            T result = GSON.fromJson(json, clazz);
            // Gson yields null for an empty body; without this check the listener would get a null
            // success.
            if (result == null) {
                return Response.error(new ParseError(new JsonParseException("empty reply")));
            }
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JsonParseException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }
}
