/*
 * Drives HomeActivity against the StandInServer with a ready config. The tests browse live, movie
 * and series categories, open a series and go back, keep favourites, switch source, and use the
 * menu. Loads finish asynchronously, so each step waits on the size of items, or on loadJob
 * completing, before it asserts, and row waits for the RecyclerView to bind the row. Reload and
 * log out with a config that isn't ready close home and open ActivationActivity.
 */
package tv.brivadex.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tv.brivadex.player.TestSupport.waitFor;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.iptv.xtream.Category;
import app.iptv.xtream.FavouriteStore;
import app.iptv.xtream.PlaylistItem;
import app.iptv.xtream.RegisterDeviceLambda;
import core.AppHolder;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private HomeActivity home;
    private String url;

    @Before
    public void openHome() {
        TestSupport.pointAtServer();
        url = TestSupport.server().url();
        ((App) RuntimeEnvironment.getApplication()).config = TestSupport.readyConfig();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor("live channels", () -> home.items.size() == 4);
    }

    private List<String> names(List<Category> categories) {
        List<String> names = new ArrayList<>();
        for (Category c : categories) names.add(c.name);
        return names;
    }

    private String row(RecyclerView list, int position) {
        // A row has a view holder only once the RecyclerView has laid it out, so the lookup
        // repeats until it is non-null.
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView).getText().toString();
    }

    private void press(int button, String what, int count) {
        home.findViewById(button).performClick();
        // The count alone could match while a load is still running; waiting for loadJob to
        // complete as well means the list is final.
        waitFor(what, () -> home.items.size() == count && home.loadJob.isCompleted());
    }

    @Test
    public void browsesThePanel() {
        // Live categories begin with Favourites and All, then the server's own; a channel URL is
        // the server URL, the live path and the stream id with .ts.
        assertEquals(List.of("Favourites", "All", "News", "Sports", "Music"), names(home.categories));
        assertEquals("1. Stand-in News", row(home.itemList, 0));
        assertEquals(url + "/live/demo/demo/101.ts", home.items.get(0).url);
        // Position 2 is News, after Favourites and All, and picking it leaves its two channels.
        row(home.catList, 2);
        home.catList.findViewHolderForAdapterPosition(2).itemView.performClick();
        waitFor("news", () -> home.items.size() == 2);
        assertEquals("2. World Report", row(home.itemList, 1));

        press(R.id.home_movies, "movies", 3);
        assertEquals(List.of("Favourites", "All", "Movies", "Documentaries"), names(home.categories));
        assertEquals(url + "/movie/demo/demo/202.mkv", home.items.get(1).url);
        assertEquals("Night Train", row(home.itemList, 1));

        press(R.id.home_series, "series", 2);
        // Series have no Favourites category, and a series entry has no URL because it is opened
        // rather than played.
        assertEquals(List.of("All", "Drama", "Comedy"), names(home.categories));
        assertEquals("Harbour Lights", row(home.itemList, 0));
        assertEquals(null, home.items.get(0).url);
    }

    @Test
    public void opensASeriesAndGoesBack() {
        press(R.id.home_series, "series", 2);
        List<PlaylistItem> series = home.items;
        row(home.itemList, 0);
        home.itemList.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Opening a series sets openedItem and replaces items with its three episodes, titled with
        // season and episode numbers.
        waitFor("episodes", () -> home.openedItem != null && home.items.size() == 3);
        assertEquals("S1 · E1  Arrival", home.items.get(0).itemName);
        assertEquals("S2 · E1  Return", row(home.itemList, 2));
        assertEquals(url + "/series/demo/demo/403.mkv", home.items.get(2).url);

        // Back from the episodes brings back the same series list and leaves the activity open.
        home.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(series, home.items);
        assertEquals("Harbour Lights", row(home.itemList, 0));
        assertTrue(!home.isFinishing());
    }

    @Test
    public void keepsFavourites() {
        row(home.itemList, 2);
        home.itemList.findViewHolderForAdapterPosition(2).itemView.performLongClick();
        assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast());
        // Category 0 is Favourites.
        home.selectCategory(0);
        waitFor("favourites", () -> home.items.size() == 1);
        assertEquals("3. Stadium Live", row(home.itemList, 0));
        // Kept in the preferences: a store made after a restart finds it too.
        assertEquals(home.items, new FavouriteStore(((App) home.getApplication()).getPrefs()).forSource(home.source.id()));

        home.itemList.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        assertEquals("Removed from favourites", ShadowToast.getTextOfLatestToast());
        waitFor("no favourites", () -> home.items.isEmpty());
    }

    @Test
    public void switchesSourceAndBrowsesThePlaylist() {
        home.findViewById(R.id.home_playlist).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("★ Stand-in panel", picker.getListView().getAdapter().getItem(0));
        shadowOf(picker).clickOnItem(1);
        waitFor("playlist channels", () -> home.items.size() == 3 && home.loadJob.isCompleted());
        assertEquals(List.of("Favourites", "All", "News", "Sports", "Music"), names(home.categories));
        assertEquals("3. Radio Tones", row(home.itemList, 2));
        assertEquals(url + "/live/demo/demo/104.ts", home.items.get(2).url);

        press(R.id.home_movies, "playlist movies", 1);
        assertEquals(List.of("Favourites", "All", "Movies"), names(home.categories));
        assertEquals("1. The Sine Wave", row(home.itemList, 0));
    }

    private AlertDialog menu(String pick) {
        home.findViewById(R.id.home_menu).performClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        List<Object> labels = new ArrayList<>();
        for (int i = 0; i < menu.getListView().getCount(); i++) labels.add(menu.getListView().getAdapter().getItem(i));
        // The four labels are checked and then picked by index, so a renamed or reordered entry
        // fails here.
        assertEquals(List.of("Reload", "Device info", "Log out (demo)", "About"), labels);
        shadowOf(menu).clickOnItem(labels.indexOf(pick));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void menuShowsDeviceInfoAndAbout() {
        String info = shadowOf(menu("Device info")).getMessage().toString();
        // The values come from TestSupport.readyConfig; info is also the failure message, so a
        // failure shows the whole text.
        assertTrue(info, info.startsWith("MAC: AA:BB:CC:DD:EE:FF\nDevice key: TEST-KEY\nStatus: active\nUntil: 2027-12-31"));
        assertTrue(info, info.endsWith("Manage playlists: " + url + "/manage"));
        AlertDialog about = menu("About");
        assertEquals("Brivadex Player", shadowOf(about).getTitle().toString());
        assertTrue(shadowOf(about).getMessage().toString().startsWith(home.getString(R.string.about)));
    }

    private void closesToActivation(String pick) {
        menu(pick);
        waitFor("home to close", () -> home.isFinishing());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivationActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(!((App) RuntimeEnvironment.getApplication()).config.isReady());
    }

    @Test
    public void reloadWithARefusedConfigOpensActivation() {
        closesToActivation("Reload");
    }

    @Test
    public void logOutOpensActivation() {
        menu("Log out (demo)");
        // The first log out is refused because the server doesn't know the token, so home stays
        // open; after RegisterDeviceLambda registers, the second log out goes through.
        waitFor("refusal of an unregistered device", () -> "Unknown device token.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!home.isFinishing());
        new RegisterDeviceLambda(AppHolder.services().api(), null).invoke(null, null);
        closesToActivation("Log out (demo)");
    }
}
