/*
 * Stand-in for the MultiME host's key callback: the screens that forward their keys through
 * MultiME receive them back here.
 */
package multime.misc;

public interface PublicKeys {
    void __keyPressed(int keyCode);

    void __keyRepeated(int keyCode);

    void __keyReleased(int keyCode);
}
