/*
 * Robolectric tests of the map screens. Search results become map markers whose popup opens a
 * merchant, and the route screen shows walk, bus and drive times based on the distance from the
 * stored starting place to the merchant. Each test starts activities through the base class
 * helpers and uses waitFor until asynchronous loads land. It then checks the map's overlays, view
 * texts, toasts and the intents the screens launch. The starting place comes from the home
 * screen's location fix, or from routeFrom writing it into "local_shared_file" before the route
 * screen starts.
 */
package com.landarex.education.more;

import com.landarex.education.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import com.baidu.mapapi.StandInPlaces;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.landarex.education.MainActivity;
import com.landarex.education.R;
import com.landarex.education.activity.MapMarkActivity;
import com.landarex.education.activity.NavigationActivity;
import com.landarex.education.activity.details.OffLineProductDetailsActivity;
import com.landarex.education.activity.search.SearchChannelPageActivity;
import com.landarex.education.model.PartnerOffline;
import com.landarex.education.utils.SharedPrefsHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class MapRouteTest extends AppTestBase {

    /**
     * Every screen passed here must hold R.id.bmapView; otherwise findViewById gives null and the
     * cast chain throws.
     */
    private static BaiduMap map(android.app.Activity a) {
        return ((MapView) a.findViewById(R.id.bmapView)).getMap();
    }

    @Test
    public void searchResultsShowAsMarkersWhosePopupOpensTheMerchant() throws Exception {
        // The offline tab of a search ("key" as the search screen puts it), then its map button.
        SearchChannelPageActivity search = start(SearchChannelPageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchChannelPageActivity.class).putExtra("key", "文化课"));
        RecyclerView results = search.findViewById(R.id.offline_list);
        // Results arrive asynchronously, so the list is read only once the adapter holds data; the
        // marker count is then compared with exactly these rows.
        waitFor(() -> !((BaseQuickAdapter) results.getAdapter()).getData().isEmpty());
        List<PartnerOffline.dataEntity.listEntity> shown = ((BaseQuickAdapter) results.getAdapter()).getData();
        click(search, R.id.image_map);
        // The map screen is built from the intent the search screen tried to launch, so it
        // receives whatever extras the map button put there.
        MapMarkActivity screen = start(MapMarkActivity.class, shadowOf(search).getNextStartedActivity());

        List<Overlay> markers = map(screen).getOverlays();
        // There is one marker per shown row, in list order: the third marker (index 2) carries the
        // third row's partnerId as its title and its latitude to within 1e-9.
        assertEquals(shown.size(), markers.size());
        Marker third = (Marker) markers.get(2);
        assertEquals(shown.get(2).getPartnerId(), third.getTitle());
        assertEquals(shown.get(2).getLat(), third.getPosition().latitude, 1e-9);

        // The map centres on the first partner: a finger on the map's middle taps its marker.
        tap(screen.findViewById(R.id.bmapView));
        // The info window's view is a Button whose text is the partner's name.
        Button popup = (Button) map(screen).getInfoWindow().getView();
        assertEquals(shown.get(0).getPartnerName(), popup.getText().toString());
        tap(popup);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(OffLineProductDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The merchant detail screen gets the partnerId under the extra "id".
        assertEquals(shown.get(0).getPartnerId(), detail.getStringExtra("id"));
    }

    @Test
    public void routesFromTheLocatedPlaceToAMerchantWithTheirDurations() throws Exception {
        // Home's fix stores the place routes start from (the stand-in's 深圳湾公园).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = start(MainActivity.class, new Intent());
        // Waiting until tv_location shows the place name means the fix has been stored before the
        // route screen reads its start.
        waitFor(() -> text(main, R.id.tv_location).equals("深圳湾公园"));
        StandInPlaces.Place here = StandInPlaces.defaultPlace();

        // The merchant's detail screen puts its address and coordinates (doubles).
        JsonObject merchant = server.find("offlinePartners", "partnerId", "209");
        double lat = merchant.get("lat").getAsDouble(), lng = merchant.get("lng").getAsDouble();
        NavigationActivity nav = start(NavigationActivity.class, new Intent(RuntimeEnvironment.getApplication(), NavigationActivity.class)
                .putExtra("address", merchant.get("address").getAsString()).putExtra("lat", lat).putExtra("lng", lng));
        // The expected distance uses the same library distance function from the default place to
        // merchant 209. Durations are this distance divided by 1.2 (walk), 6.0 (bus) and 10.0
        // (drive) per second.
        double metres = StandInPlaces.distance(here.latitude, here.longitude, lat, lng);
        waitFor(() -> !text(nav, R.id.tv_walk_time).isEmpty());
        assertEquals(duration(metres / 1.2), text(nav, R.id.tv_walk_time));
        // The walk to merchant 209 takes at least an hour, so the hour branch of duration is the
        // one compared.
        assertTrue(text(nav, R.id.tv_walk_time).contains("小时"));
        // The walk route's first overlay is a Polyline: point 0 lies at the start's latitude and
        // point 1 at the merchant's.
        Polyline line = (Polyline) map(nav).getOverlays().get(0);
        assertEquals(here.latitude, line.getPoints().get(0).latitude, 1e-9);
        assertEquals(lat, line.getPoints().get(1).latitude, 1e-9);

        click(nav, R.id.tv_bus);
        waitFor(() -> !text(nav, R.id.tv_bus_time).isEmpty());
        assertEquals(duration(metres / 6.0), text(nav, R.id.tv_bus_time));
        click(nav, R.id.tv_drive);
        waitFor(() -> !text(nav, R.id.tv_drive_time).isEmpty());
        assertEquals(duration(metres / 10.0), text(nav, R.id.tv_drive_time));
        // Choosing drive hides the walk time, and the map then holds exactly three overlays.
        assertEquals(android.view.View.GONE, nav.findViewById(R.id.tv_walk_time).getVisibility());
        assertEquals(3, map(nav).getOverlays().size());
    }

    @Test
    public void noRouteWhenTheStoredPlaceHasNoCity() throws Exception {
        // The stored place has coordinates but an empty city: after 100 ms the screen has shown
        // the error toast and drawn no overlay.
        NavigationActivity nav = routeFrom("22.523", "113.955", "深圳湾公园", "");
        pass(100);
        assertEquals("好像哪里出错了,请退出后重试", toast());
        assertTrue(map(nav).getOverlays().isEmpty());
    }

    /** Route screen: a user standing at the merchant's place gets a route of no length, which crashed the screen. */
    @Test
    public void aRouteOfNoLengthWhenStandingAtTheMerchant() throws Exception {
        // The start (22.54, 114.05) equals the merchant's coordinates that routeFrom passes, so
        // the distance is 0. Driving must still show its time view and leave three overlays.
        NavigationActivity nav = routeFrom("22.54", "114.05", "深圳市南山区学府路10号", "深圳市");
        tap(nav.findViewById(R.id.tv_drive));
        pass(100);
        assertEquals(android.view.View.VISIBLE, nav.findViewById(R.id.tv_drive_time).getVisibility());
        assertEquals(3, map(nav).getOverlays().size());
    }

    /** The screen's text for a duration: "h小时m分钟" from an hour on, else "m分钟". */
    private static String duration(double seconds) {
        // Rounds to whole seconds before splitting. For example, 7499.6 s rounds to 7500, giving
        // 7500/3600 = 2 and 7500%3600/60 = 5, so "2小时5分钟". 3599 s gives "59分钟", and anything under
        // 60 s gives "0分钟".
        int s = (int) Math.round(seconds);
        return s >= 3600 ? s / 3600 + "小时" + s % 3600 / 60 + "分钟" : s / 60 + "分钟";
    }

    /** Stores the place routes start from, then opens the route screen to 深圳市南山区学府路10号. */
    private NavigationActivity routeFrom(String lat, String lng, String address, String city) throws Exception {
        SharedPrefsHelper prefs = SharedPrefsHelper.getInstance();
        // The start is stored as four strings in "local_shared_file", the same keys the location
        // fix fills, and must be written before start() creates the screen.
        prefs.putString("local_shared_file", "lat", lat);
        prefs.putString("local_shared_file", "lng", lng);
        prefs.putString("local_shared_file", "address", address);
        prefs.putString("local_shared_file", "city", city);
        // The merchant coordinates go in as doubles, unlike the stored start, which is strings.
        return start(NavigationActivity.class, new Intent(RuntimeEnvironment.getApplication(), NavigationActivity.class)
                .putExtra("address", "深圳市南山区学府路10号").putExtra("lat", 22.54).putExtra("lng", 114.05));
    }
}
