package app.series.time.common.core.ui.fragment;

/**
 * Marker for a fragment in the container that MainActivity checks for when the back stack
 * changes.
 */
public interface Mutable {
}
