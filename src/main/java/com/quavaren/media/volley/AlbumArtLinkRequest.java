/*
 * Asks a song search web service for up to five tracks matching an artist and title, and turns the
 * JSON reply into one artwork image URL. Either constructor builds the GET query from artist and
 * title and keeps a Song for retrieval through getSong. When Volley delivers the reply,
 * parseNetworkResponse runs the results through six matchers from strictest to loosest. Each is
 * tried first with the artist name as given and then with "The " prefixed. It returns the first
 * URL found, rewritten to a larger size, or an empty string.
 */
package com.quavaren.media.volley;

import android.net.Uri;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.quavaren.media.Song;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Looks up album art based upon artist and title.
 *
 * This will not necessarily return a result for an artist or title that does not exist in
 * their database, or for an artist or title name with slight variations from the official version.
 *
 */

public class AlbumArtLinkRequest extends JsonRequest<String> {
    /**
     * Base search query limited to song entities and five results; the term parameter is appended
     * per request.
     */
    private static final Uri ALBUM_ART_URI = Uri.parse(
            "http://ax.phobos.apple.com.edgesuite.net/WebObjects/MZStoreServices.woa/wa/wsSearch?" +
                    "entity=song&" +
                    "limit=5"
    );
    private static final String ALBUM_ART_SEARCH_PARAM = "term";
    /**
     * Artwork URLs in the reply contain this size token; it is swapped for the larger one before
     * delivery.
     */
    private static final String SIZE_MATCH = "100x100";
    private static final String SIZE_REPLACE = "600x600";

    private final String _artist;
    private final String _title;
    private final Song _song;

    /**
     * Construct an {@link AlbumArtLinkRequest}
     *
     * @param artist Artist name
     * @param title Song name
     * @param id Song id
     * @param imageUrl Image URL
     * @param listener Response listener. Will be called with an empty string if no art was found.
     * @param errorListener Error listener
     */
    public AlbumArtLinkRequest(String artist, String title, int id, String imageUrl, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // Artist and title are joined by one space into the term parameter, which
        // appendQueryParameter encodes; the request body is null.
        super(
                Method.GET,
                ALBUM_ART_URI.buildUpon().appendQueryParameter(ALBUM_ART_SEARCH_PARAM, artist + ' ' + title).build().toString(),
                null,
                listener,
                errorListener
        );
        _artist = artist;
        _title = title;
        // A new Song is built from the arguments so that getSong returns one whichever constructor
        // was used.
        _song = new Song(artist, title, id, imageUrl);
    }

    /**
     * Construct an {@link AlbumArtLinkRequest}
     *
     * @param song Song metadata
     * @param listener Response listener. Will be called with an empty string if no art was found.
     * @param errorListener Error listener
     */
    public AlbumArtLinkRequest(Song song, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(
                Method.GET,
                ALBUM_ART_URI.buildUpon().appendQueryParameter(ALBUM_ART_SEARCH_PARAM, song.getArtistName() + ' ' + song.getTitle()).build().toString(),
                null,
                listener,
                errorListener
        );
        _artist = song.getArtistName();
        _title = song.getTitle();
        _song = song;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            // Decodes the raw bytes with the charset named in the response headers; an unsupported
            // charset lands in the UnsupportedEncodingException branch.
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            JSONObject jsonObject = new JSONObject(jsonString);
            // A reply without a results array throws JSONException and becomes a ParseError.
            JSONArray results = jsonObject.getJSONArray("results");
            // The order sets precedence: an exact artist and title match beats a title substring
            // match, which beats any track by the artist. Within each, the plain artist name is
            // tried before the "The " form.
            String artwork = tryExactMatch(results, false);
            if (artwork == null) artwork = tryExactMatch(results, true);
            if (artwork == null) artwork = trySubstringMatch(results, false);
            if (artwork == null) artwork = trySubstringMatch(results, true);
            if (artwork == null) artwork = tryArtistMatch(results, false);
            if (artwork == null) artwork = tryArtistMatch(results, true);
            // Finding no match is still a success with an empty string, so the listener rather
            // than the error listener hears about it.
            if (artwork == null) artwork = "";
            // For example, a URL ending in 100x100bb.jpg becomes one ending in 600x600bb.jpg; an
            // empty string passes through unchanged.
            artwork = artwork.replace(SIZE_MATCH, SIZE_REPLACE);
            // Cache entry data is derived from the response headers.
            return Response.success(
                    artwork,
                    HttpHeaderParser.parseCacheHeaders(response)
            );
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException e) {
            return Response.error(new ParseError(e));
        }
    }

    /**
     * Returns the artworkUrl100 of the first result whose artistName equals the query and whose
     * trackName or trackCensoredName equals the title, ignoring case throughout. optString yields
     * an empty string for missing fields, so those never match a non-empty name. With withThe, an
     * artist Foo is searched as The Foo.
     */
    private String tryExactMatch(JSONArray items, boolean withThe) throws JSONException {
        String artistNameQuery = withThe ? "The " + _artist : _artist;

        for (int i = 0; i < items.length(); i++) {
            JSONObject itemObject = items.getJSONObject(i);
            if (artistNameQuery.equalsIgnoreCase(itemObject.optString("artistName"))) {
                if (_title.equalsIgnoreCase(itemObject.optString("trackName"))) {
                    // getString throws if the matched result lacks artworkUrl100, which ends the
                    // whole cascade as a ParseError instead of moving on to later results.
                    return itemObject.getString("artworkUrl100");
                } else if (_title.equalsIgnoreCase(itemObject.optString("trackCensoredName"))) {
                    return itemObject.getString("artworkUrl100");
                }
            }
        }
        return null;
    }

    private String trySubstringMatch(JSONArray items, boolean withThe) throws JSONException {
        String artistNameQuery = withThe ? "The " + _artist : _artist;
        // Lowercasing with a fixed locale on both sides keeps the contains test independent of the
        // device locale. For example, a title Rain matches a trackName of Rain (Live).
        String lowercaseTitle = _title.toLowerCase(Locale.US);

        for (int i = 0; i < items.length(); i++) {
            JSONObject itemObject = items.getJSONObject(i);
            if (artistNameQuery.equalsIgnoreCase(itemObject.optString("artistName"))) {
                if (itemObject.optString("trackName").toLowerCase(Locale.US).contains(lowercaseTitle)) {
                    return itemObject.getString("artworkUrl100");
                } else if (itemObject.optString("trackCensoredName").toLowerCase(Locale.US).contains(lowercaseTitle)) {
                    return itemObject.getString("artworkUrl100");
                }
            }
        }
        return null;
    }

    /**
     * Loosest fallback: takes the first result by the artist whatever its track, so the art may
     * come from a different song.
     */
    private String tryArtistMatch(JSONArray items, boolean withThe) throws JSONException {
        String artistNameQuery = withThe ? "The " + _artist : _artist;

        for (int i = 0; i < items.length(); i++) {
            JSONObject itemObject = items.getJSONObject(i);
            if (artistNameQuery.equalsIgnoreCase(itemObject.optString("artistName"))) {
                return itemObject.getString("artworkUrl100");
            }
        }

        return null;
    }

    /**
     * Returns the Song passed to the constructor or built from its arguments.
     */
    public Song getSong() {
        return _song;
    }
}
