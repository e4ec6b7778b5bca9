package app.model;

/**
 * Where an item lives: the media store (NORMAL), the private vault (PRIVACY), the recovered-files
 * folder (RECOVER), the favourites (STAR) or the recycle bin (TRASH). Item writes the constant's
 * name into a Parcel and reads it back with valueOf.
 */
public enum ItemType {
    NORMAL,
    PRIVACY,
    RECOVER,
    STAR,
    TRASH
}
