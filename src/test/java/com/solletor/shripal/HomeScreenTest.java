/*
 * Drives MainActivity against NewsServer's data. Categories become tabs, the full news list and
 * hot news show at start, tabs and pull-to-refresh reload them, Back asks before leaving and the
 * banner ad is requested. A refusing or stopped server must leave an empty but usable screen.
 * Every check runs after start or settle, so all requests have answered first.
 */
package com.solletor.shripal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

public class HomeScreenTest extends NewsTest {

    @Test
    public void categoriesBecomeTabsInListOrder() throws Exception {
        MainActivity main = start();
        // Four categories give four tabs, World first and Science last, in the server's order.
        assertEquals(4, main.tabLayout.getTabCount());
        assertEquals("World", main.tabLayout.getTabAt(0).getText());
        assertEquals("Science", main.tabLayout.getTabAt(3).getText());
    }

    @Test
    public void noCategoriesMeansNoTabs() throws Exception {
        // Without the "categories" entry the response's data is null, which must give zero tabs
        // rather than a crash.
        server.store.remove("categories");
        assertEquals(0, start().tabLayout.getTabCount());
    }

    @Test
    public void newsListAndHotNewsShowBeforeAnyTabIsChosen() throws Exception {
        MainActivity main = start();
        // With no tab chosen the request names no category, so all six articles come back.
        assertEquals(6, main.newsrecycle.getAdapter().getItemCount());
        assertEquals("Bridge reopens after repairs", titleAt(main, 1));
        assertEquals("Storm warning for the coast", main.trandingnews.getText().toString());
        await(() -> main.trandingimage.getDrawable() != null);
    }

    @Test
    public void selectingATabLoadsItsNewsAndAnEmptyCategoryHidesThem() throws Exception {
        MainActivity main = start();
        // Selecting a tab sends new requests, and settle waits for them before the counts are
        // read.
        main.tabLayout.getTabAt(1).select();
        settle();
        assertEquals(2, main.newsrecycle.getAdapter().getItemCount());
        assertEquals("Local club wins the cup", titleAt(main, 1));
        assertEquals("Rain stops play at the final", main.trandingnews.getText().toString());

        // Tab 3's category has no articles, so all-news answers with null data and the list, the
        // hot-news title and its image must all be hidden.
        main.tabLayout.getTabAt(3).select();
        settle();
        assertEquals(View.GONE, main.newsrecycle.getVisibility());
        assertEquals(View.GONE, main.trandingnews.getVisibility());
        assertEquals(View.GONE, main.trandingimage.getVisibility());
    }

    @Test
    public void firstTapOnTheFirstTabLoadsItsNews() throws Exception {
        MainActivity main = start();
        // Tab 0 must load its three articles on its first selection, even though no other tab was
        // chosen before it.
        main.tabLayout.getTabAt(0).select();
        settle();
        assertEquals(3, main.newsrecycle.getAdapter().getItemCount());
        assertEquals("Elections set for spring", titleAt(main, 2));
    }

    @Test
    public void pullToRefreshReloadsBothLists() throws Exception {
        MainActivity main = start();
        // Clearing the adapter and the hot-news text first proves that the refresh, not the start,
        // refilled them.
        main.newsrecycle.setAdapter(null);
        main.trandingnews.setText("");
        // SwipeRefreshLayout has no getter for its listener, so reflection reads the private field
        // mListener; a library version that renames it breaks this test.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(main.swiperefresh)).onRefresh();
        settle();
        // The spinner must be off once both reloads have answered.
        assertFalse(main.swiperefresh.isRefreshing());
        assertEquals(6, main.newsrecycle.getAdapter().getItemCount());
        assertEquals("Storm warning for the coast", main.trandingnews.getText().toString());
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        MainActivity main = start();
        main.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Exit", shadowOf(dialog).getTitle());
        assertEquals("Are you sure, you want to go Exit?", shadowOf(dialog).getMessage());
        // The negative button only closes the dialog; the positive one, below, finishes
        // MainActivity.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void bannerAdIsRequested() throws Exception {
        // AdView here only records the request it is given, so a non-null field shows that loadAd
        // was called.
        assertNotNull(((AdView) start().findViewById(R.id.adView)).request);
    }

    @Test
    public void serverDownOrRefusingLeavesTheScreenUsable() throws Exception {
        // No path under "nothing/" is handled, so every request gets a 404; stopping the server
        // next makes connections fail outright.
        BaseApi.BASE_URL = server.url() + "nothing/";
        MainActivity refused = start();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, refused.tabLayout.getTabCount());

        server.stop();
        BaseApi.BASE_URL = server.url();
        MainActivity down = start();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, down.tabLayout.getTabCount());
        assertFalse(down.isFinishing());
    }
}
