/*
 * Checks the place picker reached from the home screen's location bar, and how a chosen place
 * flows back to home. Before each test, user 1 is logged in, location permissions are granted,
 * home waits for its located place and nearby partners, and the picker request is captured in
 * asked. Tests start LocationActivity from that intent and, once it finishes, hand its result back
 * to home through backHome. Home then stores the coordinates in shared preferences and reloads
 * partners by distance, which metres recomputes with the haversine formula.
 */
package com.landarex.education.more;

import com.landarex.education.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.landarex.education.MainActivity;
import com.landarex.education.R;
import com.landarex.education.activity.location.LocationActivity;
import com.landarex.education.model.HistroyLocation;
import com.landarex.education.model.PartnerOffline;
import com.landarex.education.model.SearchResult;
import com.landarex.education.stub.StubServer;
import com.landarex.education.utils.SharedPrefsHelper;
import com.zaaach.citypicker.model.City;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

public class LocationTest extends AppTestBase {

    /**
     * The home screen started before each test, shared by all tests.
     */
    private MainActivity main;
    /**
     * The captured for-result request. Its intent starts the picker and also identifies the
     * request when the result is delivered back.
     */
    private ShadowActivity.IntentForResult asked;

    @Before
    public void locatedAtHome() throws Exception {
        loginAs("1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        main = start(MainActivity.class, new Intent());
        // The stand-in's fix: 深圳湾公园, 深圳市, its nearby places as the POI list.
        waitFor(() -> text(main, R.id.tv_location).equals("深圳湾公园") && !homePartners().isEmpty());
        click(main, R.id.rl_location);
        asked = shadowOf(main).getNextStartedActivityForResult();
        // The location bar must request LocationActivity for a result.
        assertEquals(LocationActivity.class.getName(), asked.intent.getComponent().getClassName());
    }

    /**
     * Partners currently in home's adapter, counting every page loaded so far.
     */
    private List<PartnerOffline.dataEntity.listEntity> homePartners() {
        return ((BaseQuickAdapter) ((RecyclerView) main.findViewById(R.id.home_list)).getAdapter()).getData();
    }

    /**
     * Reads a key from the local_shared_file preferences, with an empty string when the key is
     * absent.
     */
    private static String pref(String key) {
        return SharedPrefsHelper.getInstance().getString("local_shared_file", key, "");
    }

    /**
     * Returns the adapter data of the picker list with the given view id. It is untyped so one
     * helper serves both the history and search lists.
     */
    private static List data(LocationActivity a, int list) {
        return ((BaseQuickAdapter) ((RecyclerView) a.findViewById(list)).getAdapter()).getData();
    }

    /**
     * Starts the picker from the captured intent and waits for its history to load, which needs at
     * least one remembered place.
     */
    private LocationActivity openPicker() throws Exception {
        LocationActivity picker = start(LocationActivity.class, asked.intent);
        waitFor(() -> !data(picker, R.id.histroy_list).isEmpty());
        return picker;
    }

    /**
     * Requires the picker to have finished, then delivers its result code and intent to home as
     * the answer to the captured request.
     */
    private void backHome(LocationActivity picker) {
        assertTrue(picker.isFinishing());
        shadowOf(main).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void placeFromSuggestionsComesBackToHomeWhichReloadsNearbyPartners() throws Exception {
        LocationActivity picker = openPicker();
        assertEquals("深圳市", text(picker, R.id.tv_current_city));
        // Home's nearby search was sent from 深圳湾公园, so the server remembers it.
        boolean fromHome = false;
        for (Object place : data(picker, R.id.histroy_list)) {
            fromHome |= "深圳湾公园".equals(((HistroyLocation.dataEntity.listEntity) place).getAddress());
        }
        assertTrue(fromHome);

        ((EditText) picker.findViewById(R.id.et_search)).setText("华强");
        // Typing alone triggers the search, without pressing the search key, and this keyword
        // gives one result.
        waitFor(() -> data(picker, R.id.search_result_list).size() == 1);
        assertEquals("华强北", ((SearchResult.dataEntity.listEntity) data(picker, R.id.search_result_list).get(0)).getName());
        tapRow(picker.findViewById(R.id.search_result_list), 0);
        // 10012 is the result code for a place taken from search results. A history pick returns
        // 10013 below.
        assertEquals(10012, shadowOf(picker).getResultCode());
        backHome(picker);

        // Home geocodes the place, stores it and asks for partners near it, nearest first.
        waitFor(() -> pref("lat").equals("22.548") && homePartners().get(0).getDistance() != null
                && homePartners().get(0).getDistance().doubleValue() == metres(homePartners().get(0), 22.548, 114.093));
        assertEquals("华强北", text(main, R.id.tv_location));
        assertEquals("114.093", pref("lng"));
        // Checks that distances do not decrease over the first rows, up to 10 of them.
        for (int i = 1; i < Math.min(10, homePartners().size()); i++) {
            assertTrue(homePartners().get(i - 1).getDistance().compareTo(homePartners().get(i).getDistance()) <= 0);
        }
        // The newest locations row is the place just picked.
        JsonObject remembered = StubServer.objects(server.table("locations")).get(server.table("locations").size() - 1);
        assertEquals("华强北", StubServer.str(remembered, "address"));
    }

    @Test
    public void historyPlaceComesBackWithItsCoordinates() throws Exception {
        LocationActivity picker = openPicker();
        List rows = data(picker, R.id.histroy_list);
        // Ends as the index of the last history row with the matching address.
        int seeded = -1;
        for (int i = 0; i < rows.size(); i++) {
            if (((HistroyLocation.dataEntity.listEntity) rows.get(i)).getAddress().equals("世界之窗")) {
                seeded = i;
            }
        }
        tapRow(picker.findViewById(R.id.histroy_list), seeded);
        assertEquals(10013, shadowOf(picker).getResultCode());
        backHome(picker);
        waitFor(() -> pref("lat").equals("22.541") && homePartners().get(0).getDistance().doubleValue()
                == metres(homePartners().get(0), 22.541, 113.98));
        assertEquals("世界之窗", text(main, R.id.tv_location));
    }

    @Test
    public void cityPickerSearchRefusalsAndDeletingHistory() throws Exception {
        // Adds a remembered place with a fresh server id so it can be found and deleted below.
        JsonObject remembered = new JsonObject();
        remembered.addProperty("id", server.newId());
        remembered.addProperty("userId", "1");
        remembered.addProperty("address", "北京西站");
        remembered.addProperty("lat", "39.901");
        remembered.addProperty("lng", "116.329");
        server.table("locations").add(remembered);
        LocationActivity picker = openPicker();
        EditText search = picker.findViewById(R.id.et_search);
        // Pressing search with an empty box is refused with a toast.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索关键字", toast());

        search.setText("火星基地");
        waitFor(() -> data(picker, R.id.search_result_list).size() == 1);
        // A result for this keyword can be tapped, but tapping it does not close the picker.
        tapRow(picker.findViewById(R.id.search_result_list), 0);
        assertFalse(picker.isFinishing());

        // Deleting a remembered place removes it on the server and reloads the list.
        String id = StubServer.str(remembered, "id");
        int row = 0;
        // Advances until the row with the added place's id is found.
        while (!((HistroyLocation.dataEntity.listEntity) data(picker, R.id.histroy_list).get(row)).getId().equals(id)) {
            row++;
        }
        RecyclerView history = picker.findViewById(R.id.histroy_list);
        // Scrolls the row into view and gives layout 100 ms, because findViewByPosition returns
        // null for rows that are not laid out.
        history.scrollToPosition(row);
        pass(100);
        history.getLayoutManager().findViewByPosition(row).findViewById(R.id.image_delete).performClick();
        // Waits until both the server row is gone and the reloaded list no longer holds the id.
        waitFor(() -> server.find("locations", "id", id) == null && data(picker, R.id.histroy_list).stream()
                .noneMatch(o -> ((HistroyLocation.dataEntity.listEntity) o).getId().equals(id)));

        // Another city from the picker, then a place in it.
        click(picker, R.id.tv_current_city);
        // The city picker is a dialog fragment tagged CityPicker, and its city list is found by
        // walking the dialog's view tree.
        DialogFragment dialog = (DialogFragment) picker.getSupportFragmentManager().findFragmentByTag("CityPicker");
        ListView cities = findList(dialog.getDialog().getWindow().getDecorView());
        // Starts at index 1, skipping the first adapter entry, and clicks the first city with the
        // wanted name.
        for (int i = 1; i < cities.getAdapter().getCount(); i++) {
            if (((City) cities.getAdapter().getItem(i)).getName().equals("广州")) {
                cities.performItemClick(null, i, i);
                break;
            }
        }
        assertEquals("广州", text(picker, R.id.tv_current_city));
        search.setText("广州塔");
        waitFor(() -> ((SearchResult.dataEntity.listEntity) data(picker, R.id.search_result_list).get(0)).getName().equals("广州塔"));
        tapRow(picker.findViewById(R.id.search_result_list), 0);
        // The picked city comes back in the result intent together with the address.
        assertEquals("广州", shadowOf(picker).getResultIntent().getStringExtra("city"));
        assertEquals("广州塔", shadowOf(picker).getResultIntent().getStringExtra("address"));
    }

    @Test
    public void deletingTheLastPlaceEmptiesTheHistory() throws Exception {
        // Home's pages are all in (each remembers the place it was sent from)
        waitFor(() -> homePartners().size() == 48);
        LocationActivity picker = openPicker();
        RecyclerView history = picker.findViewById(R.id.histroy_list);
        // each delete reloads the list; the last one leaves it empty
        for (int left = data(picker, R.id.histroy_list).size(); left > 0; left--) {
            int now = left;
            row(history, 0).findViewById(R.id.image_delete).performClick();
            waitFor(() -> data(picker, R.id.histroy_list).size() == now - 1);
        }
        // No location row for user 1 is left on the server.
        assertEquals(null, server.find("locations", "userId", "1"));
        // The list finally has no child views at all.
        waitFor(() -> history.getChildCount() == 0);
    }

    /**
     * Depth-first search for the first ListView under v, returning null if there is none.
     */
    private static ListView findList(android.view.View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ListView found = findList(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Haversine distance on a sphere of radius 6371000 m, rounded to whole metres so it can be
     * compared with == against the partner's distance. For example, points 0.001° of latitude
     * apart give 0.001·π/180·6371000 ≈ 111.19, which rounds to 111.
     */
    private static double metres(PartnerOffline.dataEntity.listEntity p, double lat, double lng) {
        double dLat = Math.toRadians(p.getLat() - lat), dLng = Math.toRadians(p.getLng() - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(p.getLat())) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }
}
