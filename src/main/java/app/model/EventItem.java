package app.model;

/**
 * An active event row: its id, title, subtitle and link.
 */
public final class EventItem {
    public final long eventId;
    public final String title;
    public final String subtitle;
    public final String url;

    public EventItem(long eventId, String title, String subtitle, String url) {
        this.eventId = eventId;
        this.title = title;
        this.subtitle = subtitle;
        this.url = url;
    }
}
