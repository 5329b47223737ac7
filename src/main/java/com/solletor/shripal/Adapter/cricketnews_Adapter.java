/*
 * Feeds a caller's list of gettersetter articles to a RecyclerView. The view calls getItemCount
 * for the row count, onCreateViewHolder to inflate a news_item row and find its two views once,
 * and onBindViewHolder to fill that row for a position and attach its tap handler. The adapter
 * keeps the caller's list itself, not a copy, so the caller and the adapter share it.
 */
package com.solletor.shripal.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solletor.shripal.R;
import com.solletor.shripal.Reward_Ads;
import com.solletor.shripal.gettersetter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/** Shows each article's title and image; a tap opens it through Reward_Ads, as in MainActivity. */
public class cricketnews_Adapter extends RecyclerView.Adapter<cricketnews_Adapter.ViewHolder> {
    Context context;
    ArrayList<gettersetter> news;

    public cricketnews_Adapter(Context context, ArrayList<gettersetter> news) {
        this.context = context;
        this.news = news;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself; passing the parent
        // still lets the row's layout parameters apply.
        View view = LayoutInflater.from(context).inflate(R.layout.news_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The item is read on every bind, so a recycled holder gets the article now at its
        // position, and the listener below replaces any earlier one on that row.
        gettersetter item = news.get(position);
        holder.newstitle.setText(item.getTitle());
        // Picasso fetches the image asynchronously and sets it on the ImageView when it arrives.
        Picasso.get().load(item.getImage()).into(holder.newsimage);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Reward_Ads.class);
                // Reward_Ads reads this "id" extra and passes it unchanged to News_Details.
                intent.putExtra("id", item.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must not be null; an empty list gives no rows.
        return news.size();
    }

    /**
     * Finds each row's views once, so binds need no lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView newstitle;
        ImageView newsimage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            newstitle = itemView.findViewById(R.id.newstitle);
            newsimage = itemView.findViewById(R.id.newsimage);
        }
    }
}
