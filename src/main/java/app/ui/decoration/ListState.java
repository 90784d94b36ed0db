/*
 * Six constants for what a list shows: content, progress, error, empty or hint.
 */
package app.ui.decoration;

public enum ListState {
    CONTENT,
    PROGRESS, ERROR, EMPTY, HINT, EMPTY_QUERY
}
