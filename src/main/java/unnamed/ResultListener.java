/*
 * Callback for errors, completion and each XmlElement result, which returns an int.
 */
package unnamed;

public interface ResultListener
{
    public void onError(Exception e);
    public void onDone();
    public int onEvent(XmlElement result);
}
