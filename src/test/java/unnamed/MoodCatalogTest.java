/*
 * With an unknown language code, MoodCatalog falls back to the English moods, where the key happy
 * gets the label Happy. Both singletons are reset afterwards so later tests load normally.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class MoodCatalogTest {
    @Test
    public void loadsTheEnglishMoodsWhenTheLanguageHasNone() throws Exception {
        TestDevice.display();
        AppConfig.getInstance().language = "xx";
        MoodCatalog.staticSuperCleaningRoutine();
        MoodCatalog moods = MoodCatalog.getInstance();
        assertTrue(moods.size() > 2);
        MoodItem happy = new MoodItem(moods.indexOf("happy"));
        assertEquals("Happy", happy.toString());
        assertEquals("happy", happy.getDescription());
        AppConfig.staticSuperCleaningRoutine();
        MoodCatalog.staticSuperCleaningRoutine();
    }
}
