// A stand-in for the TV casting service: finds one TV on loopback, connects to it and remembers what it plays.
package tv.standin;

import java.net.InetAddress;
import java.util.Collections;
import java.util.List;

public class TvCaster {
    public static final int IMAGE = 1;
    public static final int VIDEO = 2;
    public static final int AUDIO = 3;

    private static final TvCaster INSTANCE = new TvCaster();

    private TvDevice connected;
    private String playingUrl;
    private int playingType;

    public static TvCaster get() {
        return INSTANCE;
    }

    /** The TVs on the network: the one living-room TV at the loopback address. */
    public List<TvDevice> search() {
        return Collections.singletonList(new TvDevice("客厅电视", InetAddress.getLoopbackAddress().getHostAddress()));
    }

    /** Connects to a TV that search() found. */
    public synchronized boolean connect(TvDevice device) {
        connected = device;
        return device != null;
    }

    public synchronized boolean isConnected() {
        return connected != null;
    }

    public synchronized TvDevice getConnected() {
        return connected;
    }

    public synchronized void disconnect() {
        connected = null;
        playingUrl = null;
        playingType = 0;
    }

    /** Sends the URL of the given media type to the connected TV; false when none is connected. */
    public synchronized boolean play(String url, int mediaType) {
        if (connected == null || url == null) {
            return false;
        }
        playingUrl = url;
        playingType = mediaType;
        return true;
    }

    public synchronized String getPlayingUrl() {
        return playingUrl;
    }

    public synchronized int getPlayingType() {
        return playingType;
    }
}
