/*
 * Covers search from Home and from its own screen. A typed keyword is stored in history and opens
 * the results page, where the offline, selected and online tabs each search it in their own box
 * and the offline rows can be shown on a map. A selected-tab search that finds nothing empties
 * that tab. Blank keywords are refused, and the hot and history tags search their text. History is
 * kept in shared preferences, so a new search screen shows it newest first, and deleting it clears
 * both the tags and the stored value.
 */
package com.landarex.education.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.landarex.education.MainActivity;
import com.landarex.education.R;
import com.landarex.education.activity.MapMarkActivity;
import com.landarex.education.activity.search.SearchActivity;
import com.landarex.education.activity.search.SearchChannelPageActivity;
import com.landarex.education.activity.search.fragment.SearchOffLineFragment;
import com.landarex.education.activity.search.fragment.SearchOnLineFragment;
import com.landarex.education.activity.search.fragment.SearchPerfectLessonFragment;
import com.landarex.education.model.ChooseLesson;
import com.landarex.education.model.PartnerOffline;
import com.landarex.education.utils.SharedPrefsHelper;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;

public class SearchTest extends BrowseTestBase {

    /**
     * Finds the tab by its fragment class and returns the fragment's view. If no fragment matches,
     * the test fails with the class's name.
     */
    private static View tab(SearchChannelPageActivity results, Class<? extends Fragment> cls) {
        for (Fragment f : results.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /**
     * Each tag in the flow layout is a ViewGroup whose first child is the TextView that holds the
     * text.
     */
    private static String tag(SearchActivity search, int flowId, int i) {
        return ((TextView) ((ViewGroup) ((TagFlowLayout) search.findViewById(flowId)).getChildAt(i)).getChildAt(0)).getText().toString();
    }

    @Test
    public void keywordTypedIsSearchedInTheThreeTabsAndShownOnTheMap() throws Exception {
        MainActivity main = home();
        click(main, R.id.tv_search);
        SearchActivity search = next(main, SearchActivity.class);
        assertEquals("教育", tag(search, R.id.flowlayout_hot, 0));
        search(search, R.id.et_search, "职业");
        SearchChannelPageActivity results = next(search, SearchChannelPageActivity.class);
        assertEquals("职业", results.getIntent().getStringExtra("key"));
        // History is stored as keywords each followed by "-", so one search leaves "职业-".
        assertEquals("职业-", SharedPrefsHelper.getInstance().getString("local_shared_file", "user_search", ""));

        View offline = tab(results, SearchOffLineFragment.class);
        // Each tab fills its own box with the key it was given.
        assertEquals("职业", ((EditText) offline.findViewById(R.id.et_search)).getText().toString());
        RecyclerView places = offline.findViewById(R.id.offline_list);
        waitFor(() -> places.getAdapter().getItemCount() == 10);
        assertTrue(((PartnerOffline.dataEntity.listEntity) item(places, 0)).getPartnerName().startsWith("职业技能校区"));
        View perfect = tab(results, SearchPerfectLessonFragment.class);
        assertEquals("职业", ((EditText) perfect.findViewById(R.id.et_search)).getText().toString());
        RecyclerView courses = perfect.findViewById(R.id.perfect_list);
        // The wait is on the data size, not the item count, because the adapter can count an empty
        // view as an item.
        waitFor(() -> ((com.chad.library.adapter.base.BaseQuickAdapter) courses.getAdapter()).getData().size() == 10);
        assertTrue(((ChooseLesson.dataEntity.listEntity) item(courses, 0)).getPartnerName().startsWith("职业考证精选课"));
        RecyclerView online = tab(results, SearchOnLineFragment.class).findViewById(R.id.online_list);
        // One item but no data means that only the empty view is shown.
        waitFor(() -> online.getAdapter().getItemCount() == 1); // the empty view: no online partner is named so
        assertEquals(0, ((com.chad.library.adapter.base.BaseQuickAdapter) online.getAdapter()).getData().size());

        offline.findViewById(R.id.image_map).performClick();
        MapMarkActivity map = next(results, MapMarkActivity.class);
        // The map marks every offline row, so 10 rows give 10 overlays.
        assertEquals(10, ((MapView) map.findViewById(R.id.bmapView)).getMap().getOverlays().size());
    }

    /** Search results, 精选 tab: a search that finds nothing kept the earlier search's rows. */
    @Test
    public void aSearchFindingNothingEmptiesTheSelectedTab() throws Exception {
        // Started directly with key "职业", with no search screen in front of it.
        SearchChannelPageActivity results = start(SearchChannelPageActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SearchChannelPageActivity.class).putExtra("key", "职业"));
        View perfect = tab(results, SearchPerfectLessonFragment.class);
        RecyclerView courses = perfect.findViewById(R.id.perfect_list);
        // The adapter is captured once, so the wait checks that this same adapter's data empties.
        com.chad.library.adapter.base.BaseQuickAdapter shown = (com.chad.library.adapter.base.BaseQuickAdapter) courses.getAdapter();
        waitFor(() -> shown.getData().size() == 10);
        // The View overload types into the fragment's own box and presses its search key.
        search(perfect, R.id.et_search, "无此课程");
        waitFor(() -> shown.getData().isEmpty());
    }

    @Test
    public void hotTagAndHistoryAndAnEmptyKeywordIsRefused() throws Exception {
        SearchActivity search = start(SearchActivity.class, new Intent());
        // Two spaces are refused the same way as an empty keyword.
        search(search, R.id.et_search, "  ");
        assertEquals("请输入搜索关键字", toast());
        ((TagFlowLayout) search.findViewById(R.id.flowlayout_hot)).getChildAt(0).performClick();
        // Tapping hot tag 0 searches "教育", and it goes into history.
        assertEquals("教育", next(search, SearchChannelPageActivity.class).getIntent().getStringExtra("key"));
        search(search, R.id.et_search, "英语");
        next(search, SearchChannelPageActivity.class);

        // A new search screen reads the history back, newest first: "英语", then "教育".
        SearchActivity again = start(SearchActivity.class, new Intent());
        assertEquals("英语", tag(again, R.id.flowlayout_histroy, 0));
        assertEquals("教育", tag(again, R.id.flowlayout_histroy, 1));
        ((TagFlowLayout) again.findViewById(R.id.flowlayout_histroy)).getChildAt(1).performClick();
        // History tag 1 searches "教育" again.
        assertEquals("教育", next(again, SearchChannelPageActivity.class).getIntent().getStringExtra("key"));
        // Deleting clears the history tags and sets the stored value to an empty string.
        click(again, R.id.delete_histroy);
        assertEquals(0, ((TagFlowLayout) again.findViewById(R.id.flowlayout_histroy)).getChildCount());
        assertEquals("", SharedPrefsHelper.getInstance().getString("local_shared_file", "user_search", ""));
    }
}
