package cn.talbenia.childlike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config2.AnimRes;
import app.config2.StringIds;

/** The code's literal resource ids find their resources in the APK that aapt writes. */
@RunWith(RobolectricTestRunner.class)
public class ResourceApkTest {

    /** The first commit's classes of literal ids (classics.ClassicsFooterIds names layouts no library has now). */
    private static final String[] LITERAL_CLASSES = {"androidx.lifecycle.runtime.R$id",
            "androidx.lifecycle.viewmodel.savedstate.R$id", "app.config2.AnimRes", "app.config2.AnimRes2",
            "app.config2.MiscRes", "app.config2.StringIds", "app.config2.ViewIds", "app.ids.AnimRes", "app.ids.IdRes",
            "app.ids.RawRes", "app.ids.StringIds", "app.ids.Styles", "app.ids.ViewIds", "app.ids2.AnimRes",
            "app.ids2.AppResourceIds", "app.ids2.StringRes", "app.picker.res.PickerviewDimens", "app.res.StringIds",
            "app.res.StyleIds", "app.res.ViewIds", "app.res2.ResourceIds", "app.res2.StringResources",
            "app.res2.StyleResources", "app.res3.AnimRes", "app.res3.RawRes", "app.res3.ResourceIds",
            "app.res3.StringRes", "app.res3.StyleIds", "app.res4.AnimRes", "app.res4.ArrayRes", "app.res4.RawRes",
            "app.res4.StringIds", "app.res4.StyleRes", "app.res5.StringResources", "app.res5.StyleIds",
            "app.resource.AnimRes", "app.resource.ResAnims", "app.resource.ResourceIds", "app.resource.StringIds",
            "app.resources.AnimRes", "app.resources.StringIds", "app.resources.StyleIds", "app.resources.ViewIds",
            "app.style.StyleDefaults", "app.tabs.ids.TabLayoutIds", "app.tabs.ids.TabViewIds",
            "classics.ClassicsHeaderIds", "resources2.EmailConfig", "resources2.StringRes", "swipe.SwipeTags"};

    @Test
    public void literalIdsOfTheCodeReadTheApk() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("取消", app.getString(StringIds.cancel));
        assertEquals("anim", app.getResources().getResourceTypeName(AnimRes.base_slide_in_from_right));
    }

    @Test
    public void everyLiteralIdNamesItsResource() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        List<String> wrong = new ArrayList<>();
        for (String name : LITERAL_CLASSES) {
            for (Field field : Class.forName(name).getDeclaredFields()) {
                if (field.getType() != int.class || !Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                int id = field.getInt(null);
                String entry;
                try {
                    entry = res.getResourceEntryName(id);
                } catch (Resources.NotFoundException e) {
                    entry = null;
                }
                if (entry == null || !field.getName().equals(entry.replace('.', '_'))) {
                    wrong.add(name + "." + field.getName() + " -> " + entry);
                }
            }
        }
        assertTrue(wrong.toString(), wrong.isEmpty());
    }
}
