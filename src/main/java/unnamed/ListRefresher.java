/*
 * Declares the one callback a list uses to reload its stored entries.
 */
package unnamed;

/**
 * A list that shows stored entries; refresh reads them again after an entry changed.
 */
public interface ListRefresher {
    void refresh();
}
