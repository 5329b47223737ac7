/*
 * Shows one news item in full, fetched by the id passed in by the launching screen. onCreate reads
 * the "id" extra, sets up a toolbar with a white back arrow and calls detailnews. When the request
 * succeeds, detailnews fills in the title, a plain-text copy of the description, the image, and a
 * WebView rendering of the description's HTML. Leaving by the back key or the toolbar arrow also
 * starts MainActivity.
 */
package com.solletor.shripal;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class News_Details extends AppCompatActivity {
    Toolbar toolbar;
    TextView titleheadeing, newsdes;
    ImageView newsimg;
    String id = "";
    WebView web;
    ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_details);
        dialog = new ProgressDialog(this,R.style.MyAlertDialogStyle);
        toolbar = findViewById(R.id.toolbar12);
        titleheadeing = findViewById(R.id.titleheadeing);
        newsdes = findViewById(R.id.newsdes);
        newsimg = findViewById(R.id.newsimg);
        web = findViewById(R.id.decription);

        // Requires the launching intent to carry extras with an "id" string.
        id = getIntent().getExtras().getString("id");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The navigation icon exists because home-as-up was enabled just above; it is tinted white
        // here.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow goes through onBackPressed, so it also relaunches MainActivity.
                onBackPressed();
            }
        });
        detailnews(id);

    }

    public void detailnews(String id) {
        dialog.show();
        dialog.setContentView(R.layout.show_dialog);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setCancelable(false);
        Jsoneplaceholder jsoneplaceholder = BaseApi.getClient().create(Jsoneplaceholder.class);
        JsonObject jsonObject = new JsonObject();
        // Body is {"id": id}.
        jsonObject.addProperty("id", id);
        Call<gettersetter> detailsapi = jsoneplaceholder.detailsnews(jsonObject);
        detailsapi.enqueue(new Callback<gettersetter>() {
            @Override
            public void onResponse(Call<gettersetter> call, Response<gettersetter> response) {
                if (response.isSuccessful()) {
                    Log.d("check", response.toString());
                    Log.d("checkisaid", News_Details.this.id);
                    String html = response.body().getDescription();
                    // fromHtml turns markup into styled text and toString drops the styling; the
                    // replaces that follow strip tag text left over, for example "a <b>x</b>"
                    // becomes "a  x ".
                    Spanned result = Html.fromHtml(html);
                    String result1 = result.toString();
                    result1 = result1.replaceAll("<(.*?)\\>"," ");
                    // The second pattern targets a '<' run that ends in a line break instead of
                    // '>'.
                    result1 = result1.replaceAll("<(.*?)\\\n"," ");
                    // Replaces everything up to and including the first '>', for example "p> text"
                    // becomes "  text"; the dot does not cross line breaks, and a string with no
                    // '>' is left unchanged.
                    result1 = result1.replaceFirst("(.*?)\\>", " ");
                    // Both entities become spaces, so "&amp;" yields a space and not '&'.
                    result1 = result1.replaceAll("&nbsp;"," ");
                    result1 = result1.replaceAll("&amp;"," ");

                    titleheadeing.setText(response.body().getTitle());
                    newsdes.setText(result1);
                    Picasso.get().load(response.body().getImage()).into(newsimg);
                    // The prepended style keeps inline images no wider than the WebView.
                    String text = "<style>img{display: inline;height: auto;max-width: 100%;}</style>" + response.body().getDescription();
                    web.loadDataWithBaseURL(null, text, "text/html", "UTF-8", null);
                    web.setBackgroundColor(Color.TRANSPARENT);
                    web.setScrollbarFadingEnabled(false);

                }
                // Dismissed on both success and HTTP error.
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
    @Override
    public void onBackPressed() {
        // super finishes this screen, then a new MainActivity instance is started.
        super.onBackPressed();
        Intent i=new Intent(this, MainActivity.class);
        startActivity(i);
    }
}
