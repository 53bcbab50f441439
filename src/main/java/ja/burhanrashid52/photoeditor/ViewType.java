/*
 * Names the kind of view in PhotoEditor's listener calls; only TEXT exists.
 */
package ja.burhanrashid52.photoeditor;

/**
 * The kinds of view the editor adds to a picture.
 */
public enum ViewType {
    TEXT
}
