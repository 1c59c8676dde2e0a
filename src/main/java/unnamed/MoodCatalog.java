/*
 * Lazily builds one shared table of mood names and values from a per-language text resource, held
 * as parallel vectors where the name at index i pairs with the value at i. indexOf turns a name
 * into that index, and getValue and getName read entries back from it. staticSuperCleaningRoutine
 * drops the instance, so the next getInstance reloads the resource.
 */
package unnamed;

import java.util.Vector;

import multime.MultiME;

public final class MoodCatalog {
    public Vector moodNames;
    public Vector moodValues;
    public String selectedName = "";
    public String defaultMood = "bmood";
    private static MoodCatalog instance;

    static {
        MultiME.classLoaded("jp");
    }

    private MoodCatalog() {
        String resourcePath = new StringBuffer().append("/lang/").append(AppConfig.getInstance().language).append(".moods.txt").toString();
        // Asks for two columns; a null result means the resource could not be loaded, so the
        // English file is tried next and empty vectors are the last resort.
        Vector[] lists = new ResourceLoader().load(resourcePath, 2);
        if (lists == null) {
            lists = new ResourceLoader().load("/lang/en.moods.txt", 2);
        }
        if (lists == null) {
            this.moodNames = null;
            this.moodNames = new Vector();
            this.moodValues = null;
            this.moodValues = new Vector();
        } else {
            this.moodNames = lists[0];
            this.moodValues = lists[1];
        }
        this.moodNames.trimToSize();
        this.moodValues.trimToSize();
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
    }

    public final int indexOf(String name) {
        for (int i = 0; i < this.moodNames.size(); i++) {
            if (name.equals(this.moodNames.elementAt(i))) {
                return i;
            }
        }
        return -1;
    }

    public final String getValue(int index) {
        // A negative index yields null, so getValue(indexOf(name)) gives null for an unknown name
        // instead of throwing.
        return index < 0 ? null : (String) this.moodValues.elementAt(index);
    }

    public final String getName(int index) {
        return (String) this.moodNames.elementAt(index);
    }

    public final int size() {
        return this.moodNames.size();
    }

    public static MoodCatalog getInstance() {
        if (instance == null) {
            instance = new MoodCatalog();
        }
        return instance;
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("jp");
    }
}
