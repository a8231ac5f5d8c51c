/*
 * Holds an artist name, title, numeric id and image URL, fixed at construction; only the artist
 * name and title have getters.
 */
package com.quavaren.media;

/**
 * A song to look up album art for.
 */
public class Song {
    private final String _artistName;
    private final String _title;
    private final int _id;
    private final String _imageUrl;

    public Song(String artistName, String title, int id, String imageUrl) {
        _artistName = artistName;
        _title = title;
        _id = id;
        _imageUrl = imageUrl;
    }

    public String getArtistName() {
        return _artistName;
    }

    public String getTitle() {
        return _title;
    }
}
