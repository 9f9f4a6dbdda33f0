/*
 * RecyclerView adapter for Recommend items that can show a short list as a long looped one.
 * getItemCount reports 1000 positions when looping is on and more than one item exists, and each
 * bound position is mapped back to an item index with PositionUtils.realPosition. Binding loads a
 * thumbnail through an image loader and fills two text views, caching child views by id in
 * RecommendViewHolder. Each created holder's root view gets a ClickHandler.
 */
package I7;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import clicks.ClickHandler;

import com.dratedor.oversea.comic.model.Recommend;

import imaging.PictureLoader;
import imaging.PictureLoaders;

import java.util.ArrayList;

import paging.PositionUtils;

import requests.PictureRequestBuilder;

public abstract class RecommendAdapter extends RecyclerView.Adapter {
    /**
     * Backing list. realCount and every position mapping read its size, so it must be set before
     * the adapter is queried.
     */
    public ArrayList items;
    public boolean looping;
    public TrackSelectionFactory viewConfig;

    public final int realCount() {
        return this.items.size();
    }

    @Override
    public final int getItemCount() {
        // A single item never loops: with looping on, 1 item gives a count of 1, while 3 items
        // give 1000.
        return (this.looping && realCount() > 1) ? 1000 : realCount();
    }

    @Override
    public final int getItemViewType(int i) {
        // The mapped position is discarded, so every position gets view type 0.
        PositionUtils.realPosition(i, realCount());
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        RecommendViewHolder recommendViewHolder = (RecommendViewHolder) viewHolder;
        // The mapped index goes straight to get, so binding expects a non-empty list; an empty
        // ArrayList throws for any index.
        int i2 = PositionUtils.realPosition(i, this.items.size());
        Recommend recommend = (Recommend) this.items.get(i2);
        realCount();
        if (recommend != null) {
            if (recommendViewHolder != null) {
                SparseArray views = recommendViewHolder.views;
                // Each lookup checks the holder's SparseArray first and calls findViewById only on
                // a miss, so later binds of the same holder reuse the view already found.
                View view = (View) views.get(2131231181);
                if (view == null) {
                    view = recommendViewHolder.itemView.findViewById(2131231181);
                    views.put(2131231181, view);
                }
                ImageView imageView = (ImageView) view;
                if (imageView != null) {
                    String thumb = recommend.getThumb();
                    PictureLoader loader = PictureLoaders.from(imageView.getContext());
                    PictureRequestBuilder builder = new PictureRequestBuilder(imageView.getContext());
                    builder.data = thumb;
                    builder.target(imageView);
                    builder.placeholder(2131558517);
                    builder.error(2131558517);
                    // The same resource serves as placeholder and error image, so a failed load
                    // shows the same picture as one still loading.
                    loader.enqueue(builder.build());
                }
            }
            // Shared fallback: a null title shows as empty text, and str is then reused for the
            // description, replaced only when desc is non-null.
            String str = "";
            if (recommendViewHolder != null) {
                String title = recommend.getTitle();
                if (title == null) {
                    title = str;
                }
                SparseArray views = recommendViewHolder.views;
                View findViewById = (View) views.get(2131231654);
                if (findViewById == null) {
                    findViewById = recommendViewHolder.itemView.findViewById(2131231654);
                    views.put(2131231654, findViewById);
                }
                // instanceof also skips a view that was not found, since null is never an
                // instance.
                if (findViewById instanceof TextView) {
                    ((TextView) findViewById).setText(title);
                }
            }
            if (recommendViewHolder != null) {
                String desc = recommend.getDesc();
                if (desc != null) {
                    str = desc;
                }
                SparseArray views = recommendViewHolder.views;
                View findViewById2 = (View) views.get(2131231653);
                if (findViewById2 == null) {
                    findViewById2 = recommendViewHolder.itemView.findViewById(2131231653);
                    views.put(2131231653, findViewById2);
                }
                if (findViewById2 instanceof TextView) {
                    ((TextView) findViewById2).setText(str);
                }
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131427484, viewGroup, false);
        RecommendViewHolder recommendViewHolder = new RecommendViewHolder(inflate);
        // The handler receives the adapter and this holder, and is created once per holder rather
        // than on each bind.
        inflate.setOnClickListener(new ClickHandler(1, this, recommendViewHolder));
        return recommendViewHolder;
    }
}
