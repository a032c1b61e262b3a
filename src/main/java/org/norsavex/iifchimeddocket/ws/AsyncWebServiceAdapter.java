/*
 * Each call starts a new thread for the blocking web call, then posts the outcome through a
 * Handler on the main looper so the listener runs on the UI thread. Any exception is only logged
 * and becomes a null result. callIdentifier comes back unchanged, so one listener can tell several
 * calls apart.
 */
package org.norsavex.iifchimeddocket.ws;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Runs a WebService call on a background thread and hands its reply to the listener on the main
 * thread.
 */
public class AsyncWebServiceAdapter {

    private static final String TAG = "AsyncWebServiceAdapter";

    public void getResponseObject(final WebService<?> webService, final WsCallCompleteListener listener,
                                  final int callIdentifier) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Object response = null;
                try {
                    response = webService.getResponseObject();
                } catch (Exception e) {
                    Log.e(TAG, "call failed: " + e);
                }
                // A final copy is needed so the posted Runnable can capture the result.
                final Object result = response;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onCallComplete(result, callIdentifier);
                    }
                });
            }
        }).start();
    }
}
