/*
 * Builds the request address, opens an HttpURLConnection with the shared timeout for both connect
 * and read, writes a JSON body for POST, and parses the reply with Gson into responseClass.
 * getResponseObject blocks; AsyncWebServiceAdapter calls it from a worker thread. Any status other
 * than 200 throws an IOException before the body is read. The finally block disconnects whether
 * the call succeeds or throws.
 */
package org.norsavex.iifchimeddocket.ws;

import android.util.Log;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.norsavex.iifchimeddocket.AttributeSet;

/**
 * One call to the web service. The method is 0 for GET, the request's map entries sent as query
 * parameters, or 1 for POST, the request sent as a JSON body. The JSON reply is read into T.
 */
public class WebService<T> {

    private static final String TAG = "WebService";
    public static final int GET = 0;
    public static final int POST = 1;

    private final Object request;
    private final String url;
    private final Class<T> responseClass;
    private final int method;
    /**
     * When set, the address, any POST body and the reply text are written to the debug log.
     */
    private boolean debug;

    public WebService(Object request, String url, Class<T> responseClass, int method) {
        this.request = request;
        this.url = url;
        this.responseClass = responseClass;
        this.method = method;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public T getResponseObject() throws IOException {
        Gson gson = new Gson();
        String address = url;
        if (method == GET && request instanceof Map) {
            StringBuilder query = new StringBuilder();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) request).entrySet()) {
                // The first pair starts with "?" and each later one with "&". Keys and values are
                // URL-encoded in the map's iteration order, so {a=1, b=x y} gives ?a=1&b=x+y. A
                // GET whose request is not a Map sends no parameters.
                query.append(query.length() == 0 ? "?" : "&")
                        .append(URLEncoder.encode(String.valueOf(e.getKey()), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            }
            address += query;
        }
        // openConnection does not connect yet; the timeouts set next apply once getOutputStream or
        // getResponseCode connects.
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setConnectTimeout(AttributeSet.Constants.DEFAULT_TIMEOUT);
        connection.setReadTimeout(AttributeSet.Constants.DEFAULT_TIMEOUT);
        try {
            if (method == POST) {
                String body = gson.toJson(request);
                if (debug) {
                    Log.d(TAG, address + " " + body);
                }
                // setDoOutput must be set before getOutputStream. The whole body is written and
                // the stream closed before the status is read.
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                OutputStream out = connection.getOutputStream();
                // The body is encoded as UTF-8 to match the charset named in Content-Type.
                out.write(body.getBytes("UTF-8"));
                out.close();
            } else if (debug) {
                Log.d(TAG, address);
            }
            // For any method other than POST, no request method is set, so HttpURLConnection's
            // default GET is used. getResponseCode sends the request and waits for the status.
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // The loop copies chunks of up to 8192 bytes into memory until read returns -1 at the
            // end of the stream.
            while ((n = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            String reply = bytes.toString("UTF-8");
            if (debug) {
                Log.d(TAG, reply);
            }
            // An empty reply makes Gson return null rather than throw.
            return gson.fromJson(reply, responseClass);
        } finally {
            connection.disconnect();
        }
    }
}
