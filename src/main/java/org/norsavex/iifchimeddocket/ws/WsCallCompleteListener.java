package org.norsavex.iifchimeddocket.ws;

/**
 * Receives, on the main thread, the reply of a call made through AsyncWebServiceAdapter; the
 * reply is null when the call failed.
 */
public interface WsCallCompleteListener {

    void onCallComplete(Object response, int callIdentifier);
}
