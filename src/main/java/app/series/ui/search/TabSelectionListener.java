package app.series.ui.search;

/**
 * Holds the owning MainFragment for tab selection.
 */
public final class TabSelectionListener implements f.d.b.c.z.e_2.b {
    public final MainFragment owner;

    public TabSelectionListener(MainFragment owner) {
        this.owner = owner;
    }
}
