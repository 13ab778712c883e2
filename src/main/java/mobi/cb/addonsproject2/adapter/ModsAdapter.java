/*
 * Shows every entry of App.mods as a card with a title, an image read from the app's assets, and a
 * heart icon. Saved entries are kept in App.modsBest as decimal strings of their App.mods indices.
 * In this adapter a row's position is the same as its App.mods index. Tapping the heart changes
 * the saved list and repaints that icon only. Tapping the card stores the index, opens ModActivity
 * and shows the interstitial from SplashActivity if one is loaded.
 */
package mobi.cb.addonsproject2.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.doorshotelmods.minec.R;

import java.io.InputStream;

import mobi.cb.addonsproject2.App;
import mobi.cb.addonsproject2.Mod;
import mobi.cb.addonsproject2.activity.ModActivity;
import mobi.cb.addonsproject2.activity.SplashActivity;
import mobi.cb.addonsproject2.adapter.viewholder.ModViewHolder;

public class ModsAdapter extends RecyclerView.Adapter<ModViewHolder> implements View.OnClickListener {

    private Activity mContext;
    private RecyclerView mRecyclerView;

    public ModsAdapter(Activity context, RecyclerView recyclerView) {
        mContext = context;
        mRecyclerView = recyclerView;
    }

    @Override
    public ModViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item, parent, false);
        ModViewHolder holder = new ModViewHolder(view);
        // One click listener covers both the card and, from binding, its heart icon; onClick tells
        // them apart by view id.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ModViewHolder holder, int position) {
        Mod mod = App.mods.get(position);
        holder.tv.setText(mod.mTitle);

        try {
            // Any failure to open or decode the asset is swallowed, which leaves the image view as
            // it was.
            InputStream stream = mContext.getAssets().open(mod.mImageName);
            holder.iv.setImageDrawable(Drawable.createFromStream(stream, null));
            stream.close();
        } catch (Exception ignored) {
        }

        // The tag carries the position so onClick can recover which mod the heart belongs to
        // without a holder reference.
        holder.ivBest.setTag(position);
        holder.ivBest.setOnClickListener(this);

        // Only the first card gets a 16 dp top gap, for example 32 px at density 2.0. The else
        // branch resets the margin to 0, because a recycled holder may have been at position 0
        // before.
        if (position == 0) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.cvRoot.getLayoutParams();
            params.topMargin = (int) (16 * Resources.getSystem().getDisplayMetrics().density);
        } else {
            ((ViewGroup.MarginLayoutParams) holder.cvRoot.getLayoutParams()).topMargin = 0;
        }

        changeBest(holder.ivBest, position);
    }

    private void changeBest(ImageView ivBest, int index) {
        if (isBest(index)) {
            ivBest.setImageResource(R.mipmap.ic_like_fill);
        } else {
            ivBest.setImageResource(R.mipmap.ic_like);
        }
    }

    /**
     * Because modsBest stores strings, the int index is turned into text before the lookup, so 5
     * matches "5".
     */
    private boolean isBest(int index) {
        return App.modsBest.contains(index + "");
    }

    @Override
    public int getItemCount() {
        return App.mods.size();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBest) {
            int index = (int) v.getTag();
            // The icon is reread from App.modsBest after this call, so it shows whatever state
            // deleteOrAddMod leaves.
            App.deleteOrAddMod(mContext, index);

            ImageView ivBest = (ImageView) v;
            changeBest(ivBest, index);

        } else {
            // getChildLayoutPosition gives the row's adapter position, which here is the App.mods
            // index itself.
            App.setThisIndex(mContext, mRecyclerView.getChildLayoutPosition(v));
            mContext.startActivity(new Intent(mContext, ModActivity.class));
            if (SplashActivity.mInterstitialAd != null) {
                SplashActivity.mInterstitialAd.show(mContext);
            }
        }
    }
}
