/*
 * Holds one playable entry of the media service's queue and converts it to and from the support
 * library's session QueueItem and an Android Parcel. fromMediaQueueItem and toMediaQueueItem form
 * a round trip. The session description has no field for the file URI or the ad tag URI, so both
 * travel inside the description extras under two private keys. On the way back they are stripped
 * out again, and any other extras stay on the item. Parcel writing and reading follow one fixed
 * field order, and equality and hashing depend only on the media URI.
 */
package com.quavaren.media.service;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat;

/**
 * Media item class for service
 *
 */

public class QueueItem implements Parcelable {
    /**
     * Initial capacity for the extras bundle created in toMediaQueueItem, sized for the two keys
     * it stores.
     */
    public static final int EXTRAS_DEFAULT_SIZE = 2;

    /**
     * Keys under which the file URI and ad tag URI ride in the session description extras; both
     * conversion methods must use the same pair.
     */
    private static final String KEY_FILE_URI = "com.quavaren.media.service.QueueItem.FILE_URI";
    private static final String KEY_AD_TAG_URI = "com.quavaren.media.service.QueueItem.AD_TAG_URI";

    private final Uri _mediaUri;
    private final String _fileUri;
    private final String _name;
    private final String _imageUri;
    private final String _mediaId;
    private final String _adTagUri;
    /**
     * The only non-final field; it is set after construction by the parcel creator and by
     * fromMediaQueueItem.
     */
    private Bundle _extras;

    /**
     * Without extras, the file and ad tag URIs are null. With extras, they are read from the two
     * keys, and the item keeps a copy of the bundle minus those keys only if something else
     * remains. For example, extras holding just the two keys leave the item's extras null.
     */
    static QueueItem fromMediaQueueItem(MediaSessionCompat.QueueItem item) {
        MediaDescriptionCompat description = item.getDescription();
        Bundle extras = description.getExtras();
        CharSequence title = description.getTitle();
        Uri iconUri = description.getIconUri();
        QueueItem mediaItem;
        if (extras == null) {
            mediaItem = new QueueItem(
                    description.getMediaUri(),
                    null,
                    title != null ? title.toString() : null,
                    iconUri != null ? iconUri.toString() : null,
                    description.getMediaId(),
                    null
            );

        } else {
            mediaItem = new QueueItem(
                    description.getMediaUri(),
                    extras.getString(KEY_FILE_URI),
                    title != null ? title.toString() : null,
                    iconUri != null ? iconUri.toString() : null,
                    description.getMediaId(),
                    extras.getString(KEY_AD_TAG_URI)
            );
            // Copying first keeps the removals from changing the bundle owned by the session
            // description.
            extras = new Bundle(extras);
            extras.remove(KEY_FILE_URI);
            extras.remove(KEY_AD_TAG_URI);
            if (!extras.isEmpty()) {
                mediaItem.setExtras(extras);
            }
        }
        return mediaItem;
    }

    public QueueItem(Uri uri, String title, String image) {
        this(uri, null, title, image, null,null);
    }

    public QueueItem(Uri uri, String fileUri, String title, String image) {
        this(uri, fileUri, title, image, null,null);
    }

    public QueueItem(Uri uri, String fileUri, String title, String image, String mediaId) {
        this(uri, fileUri, title, image, mediaId, null);
    }

    /**
     * Every other constructor delegates here, passing null for the fields it lacks; extras start
     * null.
     */
    public QueueItem(Uri uri, String fileUri, String title, String image, String mediaId, String adTagUri) {
        _mediaUri = uri;
        _fileUri = fileUri;
        _name = title;
        _imageUri = image;
        _mediaId = mediaId;
        _adTagUri = adTagUri;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing either side alone
     * would shift every later field.
     */
    public static final Creator<QueueItem> CREATOR = new Creator<QueueItem>() {
        @Override
        public QueueItem createFromParcel(Parcel in) {
            Uri uri = in.readParcelable(Uri.class.getClassLoader());
            String fileUri = in.readString();
            String title = in.readString();
            String imageUri = in.readString();
            String mediaId = in.readString();
            String adTagUri = in.readString();
            QueueItem item = new QueueItem(uri, fileUri, title, imageUri, mediaId, adTagUri);
            // Extras are restored after construction because the constructor takes none; a null
            // written bundle can come back null.
            item.setExtras(in.readBundle(QueueItem.class.getClassLoader()));
            return item;
        }

        @Override
        public QueueItem[] newArray(int size) {
            return new QueueItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(_mediaUri, flags);
        out.writeString(_fileUri);
        out.writeString(_name);
        out.writeString(_imageUri);
        out.writeString(_mediaId);
        out.writeString(_adTagUri);
        out.writeBundle(_extras);
    }

    @Override
    public boolean equals(Object obj) {
        // Two items are equal when their media URIs are equal, even if their titles, file URIs or
        // extras differ.
        return this == obj || obj != null &&
                getClass() == obj.getClass() &&
                _mediaUri.equals(((QueueItem)obj)._mediaUri);
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing only the media URI.
        return _mediaUri.hashCode();
    }

    MediaSessionCompat.QueueItem toMediaQueueItem(long id) {
        MediaDescriptionCompat.Builder builder = new MediaDescriptionCompat.Builder()
                .setMediaUri(_mediaUri)
                .setTitle(_name)
                .setIconUri(_imageUri != null ? Uri.parse(_imageUri) : null)
                .setMediaId(_mediaId);
        // Both keys are written when either URI is non-empty, so the other may be stored as null,
        // which fromMediaQueueItem reads back as null. When neither URI is set, existing extras
        // pass through unchanged.
        if (_fileUri != null && !_fileUri.isEmpty() || _adTagUri != null && !_adTagUri.isEmpty()) {
            // When the item has extras, the keys are put into that same bundle rather than a copy,
            // so the bundle still holds them after this call.
            Bundle bundle = _extras != null ? _extras : new Bundle(EXTRAS_DEFAULT_SIZE);
            bundle.putString(KEY_FILE_URI, _fileUri);
            bundle.putString(KEY_AD_TAG_URI, _adTagUri);
            builder.setExtras(bundle);
        } else if (_extras != null) {
            builder.setExtras(_extras);
        }
        return new MediaSessionCompat.QueueItem(builder.build(), id);
    }

    public Uri getMediaUri() {
        return _mediaUri;
    }

    public String getFileUri() {
        return _fileUri;
    }

    public String getName() {
        return _name;
    }

    public String getImageUri() {
        return _imageUri;
    }

    public String getMediaId() {
        return _mediaId;
    }

    public String getAdTagUri() {
        return _adTagUri;
    }

    public Bundle getExtras() {
        return _extras;
    }

    protected void setExtras(Bundle extras) {
        _extras = extras;
    }
}
