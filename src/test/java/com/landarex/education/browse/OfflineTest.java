/*
 * Tests the offline partner list. Opened from Home, it is ordered by distance, filtered by the
 * type spinner, re-sorted by star level, and opens details with the tapped partner's id. Started
 * with type "-1", it refuses an empty keyword and filters by a given one.
 */
package com.landarex.education.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.landarex.education.MainActivity;
import com.landarex.education.R;
import com.landarex.education.activity.channalpage.OffLinePartnerActivity;
import com.landarex.education.activity.details.OffLineProductDetailsActivity;
import com.landarex.education.model.PartnerOffline;

import org.junit.Test;

public class OfflineTest extends BrowseTestBase {

    /**
     * The offline list holds PartnerOffline entries, and this cast fails on any other data.
     */
    private static PartnerOffline.dataEntity.listEntity partner(RecyclerView list, int position) {
        return (PartnerOffline.dataEntity.listEntity) item(list, position);
    }

    @Test
    public void partnersNearTheStoredPlaceByTypeAndSort() throws Exception {
        MainActivity main = home();
        click(main, R.id.ll_1);
        OffLinePartnerActivity offline = next(main, OffLinePartnerActivity.class);
        RecyclerView list = rows(offline, R.id.offline_list, 10);
        // Each pair of adjacent rows is compared, so the first 10 must ascend by getDistance's
        // compareTo.
        for (int i = 1; i < 10; i++) {
            assertTrue(partner(list, i - 1).getDistance().compareTo(partner(list, i).getDistance()) <= 0);
        }
        pick((MaterialSpinner) offline.findViewById(R.id.spinner_type), 2);
        // The old rows stay until the reload arrives, so the wait is on row 0 first, and only then
        // must every row carry the type's prefix.
        waitFor(() -> partner(list, 0).getPartnerName().startsWith("艺术体育"));
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            assertTrue(partner(list, i).getPartnerName().startsWith("艺术体育"));
        }
        pick((MaterialSpinner) offline.findViewById(R.id.spinner_sort), 1);
        // Sort index 1 puts level 5 partners first, and the wait needs the top two rows both at 5.
        waitFor(() -> partner(list, 0).getStarLevel() == 5 && partner(list, 1).getStarLevel() == 5);
        // The id is read before the tap and must match the "id" extra the details screen received.
        String id = partner(list, 0).getPartnerId();
        tap(list, 0, 0);
        assertEquals(id, next(offline, OffLineProductDetailsActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void keywordFiltersAndAnEmptyOneIsRefused() throws Exception {
        OffLinePartnerActivity offline = start(OffLinePartnerActivity.class, new Intent().putExtra("type", "-1"));
        RecyclerView list = rows(offline, R.id.offline_list, 10);
        // An empty keyword only shows a toast; "校区12" then leaves four rows, each ending with it.
        search(offline, R.id.et_search, "");
        assertEquals("请输入搜索关键字", toast());
        search(offline, R.id.et_search, "校区12");
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        for (int i = 0; i < 4; i++) {
            assertTrue(partner(list, i).getPartnerName().endsWith("校区12"));
        }
    }
}
