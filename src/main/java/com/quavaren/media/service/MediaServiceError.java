/*
 * Records a playback failure as its message, a copy of the service's recent steps, and the network
 * state at that moment, all set once in the constructor. MediaService.error builds one, and
 * controllers read it through getPlaybackError. NetworkSnapshot pairs a connected flag with the
 * text of the active network info.
 */
package com.quavaren.media.service;

import java.util.List;

/**
 * A playback error: its message, the steps the service took before it, and the network then.
 */
public class MediaServiceError {
    private final String _message;
    private final List<String> _trace;
    private final NetworkSnapshot _networkSnapshot;

    public MediaServiceError(String message, List<String> trace, NetworkSnapshot networkSnapshot) {
        _message = message;
        _trace = trace;
        _networkSnapshot = networkSnapshot;
    }

    public String getMessage() {
        return _message;
    }

    public List<String> getTrace() {
        return _trace;
    }

    public NetworkSnapshot getNetworkSnapshot() {
        return _networkSnapshot;
    }

    @Override
    public String toString() {
        // Shows only the message; the trace and the network are read through their getters.
        return "MediaServiceError(" + _message + ")";
    }

    public static class NetworkSnapshot {
        private final boolean _connected;
        private final String _networkInfo;

        public NetworkSnapshot(boolean connected, String networkInfo) {
            _connected = connected;
            _networkInfo = networkInfo;
        }

        public boolean isConnected() {
            return _connected;
        }

        public String getNetworkInfo() {
            return _networkInfo;
        }
    }
}
