package app.scheduling;

/**
 * Stands in for datatransport's Priority as the PriorityMapping copy names it.
 */
public enum Priority {
    DEFAULT, VERY_LOW, HIGHEST
}
