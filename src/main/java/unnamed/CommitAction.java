/*
 * A menu item whose action asks the owning profile edit screen to save everything; loading the
 * class, or calling its static helper, notifies MultiME.
 */
package unnamed;

import multime.MultiME;

public final class CommitAction extends UnderlinedMenuItem {

    private final ProfileEditScreen owner;

    public CommitAction(ProfileEditScreen owner, String label) {
        super(label);
        this.owner = owner;
    }

    final public void performAction() {
        this.owner.saveAll();
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("ns");
    }

    public static void staticSuperCleaningRoutine() {
    }

    static {
        MultiME.classLoaded("ns");
    }
}
