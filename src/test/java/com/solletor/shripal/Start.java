/*
 * Launches MainActivity against a NewsServer and prints its tabs, then the hot-news title and the
 * titles of the list rows, printing "(hidden)" for either part that is gone. It asserts nothing,
 * so it fails only if start fails.
 */
package com.solletor.shripal;

import android.view.View;

import org.junit.Test;

/**
 * The README's start: runs the news stand-in on this machine and MainActivity under Robolectric,
 * then prints what the home screen shows.
 */
public class Start extends NewsTest {
    @Test
    public void homeScreen() throws Exception {
        MainActivity main = start();
        for (int i = 0; i < main.tabLayout.getTabCount(); i++) {
            System.out.println("tab: " + main.tabLayout.getTabAt(i).getText());
        }
        // Visibility, not the text, decides what is printed, since a hidden view may still hold
        // text.
        System.out.println("hot news: " + (main.trandingnews.getVisibility() == View.VISIBLE ? main.trandingnews.getText() : "(hidden)"));
        System.out.println("news list:" + (main.newsrecycle.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        // Only rows laid out as children are printed, which may be fewer than the adapter holds.
        for (int i = 0; main.newsrecycle.getVisibility() == View.VISIBLE && i < main.newsrecycle.getChildCount(); i++) {
            System.out.println("  " + i + ": " + titleAt(main, i));
        }
    }
}
