package data.feed;

/**
 * A history row: parentType 0 points at a news row, 1 at a contents row.
 */
public final class HistoryEntry {
    public final int parentType;
    public final long id;
    public final long parentId;

    public HistoryEntry(int parentType, long id, long parentId) {
        this.parentType = parentType;
        this.id = id;
        this.parentId = parentId;
    }
}
