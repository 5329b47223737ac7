/*
 * Checks the path to an article end to end against NewsServer. A tap on hot news or on a list row
 * in MainActivity goes through Reward_Ads to News_Details, which must show the article's title,
 * text, image and HTML, send the up arrow home and survive an unknown id. Every screen is started
 * by open or follow, which return only after all its requests have answered.
 */
package com.solletor.shripal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

public class ArticleTest extends NewsTest {

    /**
     * Opens News_Details directly with an id, skipping MainActivity and the ad screen.
     */
    static News_Details open(String id) throws Exception {
        return launch(new Intent(RuntimeEnvironment.getApplication(), News_Details.class).putExtra("id", id));
    }

    @Test
    public void tapsOnHotNewsAndOnAListItemOpenTheirArticlesAfterTheAd() throws Exception {
        MainActivity main = start();
        main.trandingnewss.performClick();
        // RewardedAd here reports a failed load during onCreate, so Reward_Ads has already started
        // News_Details and called finish by the time follow returns.
        Reward_Ads ads = follow(main);
        News_Details details = follow(ads);
        assertTrue(ads.isFinishing());
        assertEquals("Storm warning for the coast", details.titleheadeing.getText().toString());

        // Row 1 is the second article in the list; follow(follow(main)) passes through the ad
        // screen again.
        main.newsrecycle.getChildAt(1).performClick();
        details = follow(follow(main));
        assertEquals("Bridge reopens after repairs", details.titleheadeing.getText().toString());
    }

    @Test
    public void articleShowsTitleStrippedTextImageAndHtml() throws Exception {
        News_Details details = open("101");
        assertEquals("Storm warning for the coast", details.titleheadeing.getText().toString());
        // The text view and the WebView data are compared as exact strings, so any change to how
        // News_Details converts the description must update both.
        assertEquals("Winds are rising along the coast.\n\n Stay indoors  tonight   tomorrow morning.\n\n",
                details.newsdes.getText().toString());
        assertTrue(shadowOf(details.web).getLastLoadDataWithBaseURL().data.endsWith("</style><p>Winds are rising along the coast.</p>"
                + "<p>&lt;b&gt;Stay indoors&lt;/b&gt; tonight &amp;amp; tomorrow&amp;nbsp;morning.</p>"));
        // Picasso decodes off the main thread, so the drawable appears only after await has pumped
        // the looper; the served image is one solid colour, so any pixel checks it.
        await(() -> details.newsimg.getDrawable() != null);
        assertEquals(Color.parseColor("#c0392b"), ((BitmapDrawable) details.newsimg.getDrawable()).getBitmap().getPixel(5, 5));
        assertEquals(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP),
                details.toolbar.getNavigationIcon().getColorFilter());
    }

    @Test
    public void upArrowFinishesTheArticleAndReturnsHome() throws Exception {
        News_Details details = open("202");
        ArrayList<View> upArrow = new ArrayList<>();
        // The navigation button has no id, so it is found by the content description the toolbar
        // gives it.
        details.toolbar.findViewsWithText(upArrow, details.toolbar.getNavigationContentDescription(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        upArrow.get(0).performClick();
        assertTrue(details.isFinishing());
        // The up arrow must both finish this screen and start MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unknownArticleLeavesTheScreenUsable() throws Exception {
        // No article has id 999, so NewsServer answers 404; no dialog may stay showing, the title
        // stays empty and the screen stays open.
        News_Details details = open("999");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", details.titleheadeing.getText().toString());
        assertFalse(details.isFinishing());
    }
}
