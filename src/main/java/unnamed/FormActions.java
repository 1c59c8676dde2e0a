package unnamed;

/**
 * Receives the path picked in a PathBrowser.
 */
public interface FormActions {
    void onTextEntered(String text);
}
