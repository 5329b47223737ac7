/*
 * Shows news grouped into category tabs, with one featured hot item above a list and a banner ad.
 * onCreate wires the views and calls categorytab, which fetches the categories and adds one tab
 * per entry. Selecting a tab stores its id in subcategory_id and reruns newsdata and trandingnews,
 * and both post that id. All three requests share one progress dialog and update views from
 * Retrofit callbacks. onResume and swipe-to-refresh repeat the two news requests for the current
 * id, so the first onResume sends an empty id, because the category request has not yet returned.
 */
package com.solletor.shripal;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.solletor.shripal.Adapter.cricketnews_Adapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {

    TextView aj;
    /**
     * tabcategory keeps the categories in tab order, so a tab's position indexes straight into it;
     * news holds the list last handed to the adapter.
     */
    ArrayList<gettersetter> tabcategory, news,newsdata;
    ViewPager viewPager;
    TabLayout tabLayout;
    RecyclerView newsrecycle;
    TextView trandingnews;
    ImageView trandingimage;
    ProgressDialog dialog;
    private AdView mAdView;
    /**
     * Category id posted by both news requests; it stays empty until a tab is selected.
     */
    String subcategory_id = "";
    /**
     * Clickable container around the featured image and title; its click target is set per
     * trending response.
     */
    LinearLayout trandingnewss;
    SwipeRefreshLayout swiperefresh;

    private UnifiedNativeAd nativeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // One dialog shared by every request: each request shows it and each callback dismisses
        // it, so the first response to arrive closes it for all.
        dialog = new ProgressDialog(this,R.style.MyAlertDialogStyle);
        tabLayout = findViewById(R.id.tabLayout);
        aj = findViewById(R.id.aj);
        trandingnewss = findViewById(R.id.trandingnewss);
        swiperefresh = findViewById(R.id.swiperefresh);
        trandingnews = findViewById(R.id.trandingnews);
        trandingimage = findViewById(R.id.trandingimage);
        tabLayout.setupWithViewPager(viewPager);

        newsrecycle = findViewById(R.id.newsrecycle);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MainActivity.this, RecyclerView.VERTICAL, false);
        newsrecycle.setLayoutManager(linearLayoutManager);
        // setRefreshing(false) runs right after the two requests are queued, so the swipe spinner
        // stops at once and the progress dialog covers the wait.
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                newsdata();
                trandingnews();
                swiperefresh.setRefreshing(false);
            }
        });

        // The completion listener is empty and the banner below is requested without waiting for
        // it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


            categorytab();


    }



    /**
     * Fetches the category list and builds one tab per category, then installs the listener that
     * drives the news requests. setContentView swaps in the show_dialog layout, and
     * setCancelable(false) keeps the back key from closing it, so only the callbacks dismiss it.
     */
    public void categorytab() {
        dialog.show();
        dialog.setContentView(R.layout.show_dialog);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setCancelable(false);
        Jsoneplaceholder jsoneplaceholder = BaseApi.getClient().create(Jsoneplaceholder.class);
        Call<gettersetter> allcategory = jsoneplaceholder.categories();
        allcategory.enqueue(new Callback<gettersetter>() {
            @Override
            public void onResponse(Call<gettersetter> call, Response<gettersetter> response) {
                if (response.isSuccessful()) {
                    Log.d("check", response.toString());
                    // A null or empty list adds no tabs; the dialog is still dismissed below.
                    if (response.body().getData()==null || response.body().getData().isEmpty()) {
                    } else {
                        tabcategory = response.body().getData();
                        Log.d("datasize", String.valueOf(tabcategory.size()));
                        // Tabs are added in list order, so tab position i maps to
                        // tabcategory.get(i).
                        for (int i = 0; i < tabcategory.size(); i++) {
                            tabLayout.addTab(tabLayout.newTab().setText(tabcategory.get(i).getName()));
                        }

                        // Attached after the tabs exist; the first addTab made tab 0 selected
                        // before any listener was set, so tapping tab 0 again arrives as a
                        // reselect, not a select.
                        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                            @Override
                            public void onTabSelected(TabLayout.Tab tab) {
                                selectTab(tab);
                            }

                            private void selectTab(TabLayout.Tab tab) {
                                // Example: tapping the third tab gives position 2, so
                                // subcategory_id becomes tabcategory.get(2).getId() and both
                                // requests post that id.
                                subcategory_id = tabcategory.get(tab.getPosition()).getId();
                                newsdata();
                                trandingnews();
                                System.out.println("1212 " + subcategory_id);
                            }

                            @Override
                            public void onTabReselected(TabLayout.Tab tab) {
                                // Only tab 0 reacts to reselect, which is how its news is loaded
                                // after the silent initial selection.
                                if (tab.getPosition() == 0) {
                                    selectTab(tab);

                                    // This replaces the current listener: later selects still load
                                    // via selectTab, but reselecting any tab, tab 0 included, does
                                    // nothing from then on.
                                    tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                        @Override
                                        public void onTabSelected(TabLayout.Tab tab) {
                                            selectTab(tab);

                                        }


                                        @Override
                                        public void onTabUnselected(TabLayout.Tab tab) {

                                        }

                                        @Override
                                        public void onTabReselected(TabLayout.Tab tab) {

                                        }
                                    });

                                }
                            }

                            @Override
                            public void onTabUnselected(TabLayout.Tab tab) {

                            }
                        });
                    }
                }
                // Runs for both successful and unsuccessful HTTP responses, so the dialog never
                // stays up after a reply.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<gettersetter> call, Throwable t) {
                Log.d("text", "" + t.getMessage());
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Posts the current subcategory_id to the all-news endpoint and shows the returned items in
     * the recycler, or hides the recycler when there are none.
     */
    public void newsdata() {
        dialog.show();
        dialog.setContentView(R.layout.show_dialog);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setCancelable(false);

        Jsoneplaceholder jsoneplaceholder = BaseApi.getClient().create(Jsoneplaceholder.class);
        JsonObject jsonObject = new JsonObject();
        // Body is {"category_id": subcategory_id}; before any tab is chosen the value is an empty
        // string.
        jsonObject.addProperty("category_id", subcategory_id);
        System.out.println("checkcricet "+subcategory_id);

        Call<gettersetter> newsapi = jsoneplaceholder.news(jsonObject);
        newsapi.enqueue(new Callback<gettersetter>() {
            @Override
            public void onResponse(Call<gettersetter> call, Response<gettersetter> response) {
                if (response.isSuccessful()) {
                    Log.d("check", response.toString());
                    if (response.body().getData()==null || response.body().getData().isEmpty()) {
                        newsrecycle.setVisibility(View.GONE);
                    } else {
                        news = response.body().getData();
                        System.out.println("catid" + " " + subcategory_id);
                        Log.d("datasize", String.valueOf(news.size()));
                        newsrecycle.setVisibility(View.VISIBLE);

                        // A new adapter is built per response, replacing the previous list rather
                        // than appending to it.
                        cricketnews_Adapter cricketnews_adapter = new cricketnews_Adapter(MainActivity.this, news);
                        newsrecycle.setAdapter(cricketnews_adapter);

                    }
                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<gettersetter> call, Throwable t) {
                Log.d("text", "" + t.getMessage());
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Posts the current category id to the hot-news endpoint and features only the first returned
     * item, hiding the image and title when the list is empty.
     */
    public void trandingnews() {
        dialog.show();
        dialog.setContentView(R.layout.show_dialog);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setCancelable(false);
        Jsoneplaceholder jsoneplaceholder = BaseApi.getClient().create(Jsoneplaceholder.class);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("category_id", subcategory_id);
        // Unlike the other endpoints, this one returns a bare list, not a wrapper with getData().
        Call<ArrayList<gettersetter>> newsapi = jsoneplaceholder.trandingnews(jsonObject);
        newsapi.enqueue(new Callback<ArrayList<gettersetter>>() {
            @Override
            public void onResponse(Call<ArrayList<gettersetter>> call, Response<ArrayList<gettersetter>> response) {
                if (response.isSuccessful()) {
                    Log.d("checksize", response.body().toString());
                    if (response.body().isEmpty()) {
                        trandingimage.setVisibility(View.GONE);
                        trandingnews.setVisibility(View.GONE);
                    } else {
                        trandingimage.setVisibility(View.VISIBLE);
                        trandingnews.setVisibility(View.VISIBLE);
                        // Only element 0 is shown; the rest of the list is ignored.
                        trandingnews.setText(response.body().get(0).getTitle());
                        Picasso.get().load(response.body().get(0).getImage()).into(trandingimage);
                        // Set again on each non-empty response, and it captures that response, so
                        // a click opens the id of the latest featured item.
                        trandingnewss.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(MainActivity.this,
                                        Reward_Ads.class);
                                // The item id travels under the "id" key.
                                intent.putExtra("id", response.body().get(0).getId());
                                startActivity(intent);
                            }
                        });
                    }
                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<gettersetter>> call, Throwable t) {
                Log.d("text", "" + t.getMessage());
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Replaces the default back action with an exit confirmation.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Exit");
        builder.setMessage("Are you sure, you want to go Exit?");
        builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Finishes this activity and any below it in the same task.
                finishAffinity();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // This dialog is the AlertDialog parameter, which shadows the ProgressDialog
                // field, so only the confirmation closes.
                dialog.dismiss();
            }
        });

        // An exception from show is printed instead of crashing the activity.
        try {
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both news requests reuse whatever subcategory_id is current, so returning to this screen
        // refreshes the last chosen category.
        trandingnews();
        newsdata();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


}
