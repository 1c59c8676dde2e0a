/*
 * A callback with one method, called with the picked path.
 */
package unnamed;

/**
 * Receives the path picked in a PathBrowser.
 */
public interface PathListener {
    void onTextEntered(String text);
}
