package app.template;

import static org.junit.Assert.assertTrue;

import app.prefs2.AppPreferences;
import app.util6.AppContextHolder;
import app.util8.AppGlobals;

import com.kwai.editor.video_edit.model.style_template.StyleTemplateCategoryResponse;
import com.zalmevik.framework.common.model.produce.VideoStyleTemplate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The style template list: a fetched template whose id was not saved last time marks the list as updated. */
@RunWith(RobolectricTestRunner.class)
public class TemplateListCacheTest {

    @Test
    public void newTemplateIdNeedsAnUpdate() {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, "test", 1, "", "");
        AppGlobals.init(RuntimeEnvironment.getApplication());
        AppPreferences.getInstance().putString("OLD_TEMPLATE_LIST_STR", "[\"1\"]");
        StyleTemplateCategoryResponse response = new StyleTemplateCategoryResponse();
        StyleTemplateCategoryResponse.Category category = new StyleTemplateCategoryResponse.Category();
        for (int id : new int[] {1, 2}) {
            VideoStyleTemplate template = new VideoStyleTemplate();
            template.styleId = id;
            category.resources.add(template);
        }
        response.categories.add(category);
        boolean[] ended = {false};

        TemplateListCache.INSTANCE.checkUpdate(response, () -> {
            ended[0] = true;
            return kotlin.Unit.INSTANCE;
        });

        assertTrue(ended[0]);
        assertTrue(TemplateListCache.INSTANCE.isUpdateNeeded());
    }
}
