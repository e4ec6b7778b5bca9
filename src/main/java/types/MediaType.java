package types;

/**
 * Kind of a media file. Media writes the constant's name into a Parcel and reads it back with
 * valueOf.
 */
public enum MediaType {
    PHOTO,
    VIDEO
}
