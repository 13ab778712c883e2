/*
 * Lists only the saved mods. Each row position indexes App.modsBest, and the string stored there
 * is parsed into an index into App.mods. For example, if modsBest holds ["3","7"], row 1 shows
 * App.mods.get(7). Binding works as in the full list. Clicks differ, because every row position
 * must be translated through getModIndex before App is called. Removing a saved mod changes the
 * row count and shifts the later rows, so the whole list is redrawn.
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

public class ModsBestAdapter extends RecyclerView.Adapter<ModViewHolder> implements View.OnClickListener {

    private Activity mContext;
    private RecyclerView mRecyclerView;

    public ModsBestAdapter(Activity context, RecyclerView recyclerView) {
        mContext = context;
        mRecyclerView = recyclerView;
    }

    @Override
    public ModViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item, parent, false);
        ModViewHolder holder = new ModViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ModViewHolder holder, int position) {
        // The stored string must parse as an int within App.mods' range, or this throws.
        Mod mod = App.mods.get(Integer.parseInt(App.modsBest.get(position)));
        holder.tv.setText(mod.mTitle);

        try {
            InputStream stream = mContext.getAssets().open(mod.mImageName);
            holder.iv.setImageDrawable(Drawable.createFromStream(stream, null));
            stream.close();
        } catch (Exception ignored) {
        }

        // The tag here is the row position, not the mod index; onClick translates it back with
        // getModIndex.
        holder.ivBest.setTag(position);
        holder.ivBest.setOnClickListener(this);

        if (position == 0) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.cvRoot.getLayoutParams();
            params.topMargin = (int) (16 * Resources.getSystem().getDisplayMetrics().density);
        } else {
            ((ViewGroup.MarginLayoutParams) holder.cvRoot.getLayoutParams()).topMargin = 0;
        }

        // The row's own mod index is in modsBest by construction, so this normally paints the
        // filled heart.
        changeBest(holder.ivBest, getModIndex(position));
    }

    private void changeBest(ImageView ivBest, int index) {
        if (isBest(index)) {
            ivBest.setImageResource(R.mipmap.ic_like_fill);
        } else {
            ivBest.setImageResource(R.mipmap.ic_like);
        }
    }

    private boolean isBest(int index) {
        return App.modsBest.contains(index + "");
    }

    /**
     * Maps a row position to its App.mods index, e.g. position 0 with modsBest ["3","7"] gives 3.
     */
    private int getModIndex(int i) {
        return Integer.parseInt(App.modsBest.get(i));
    }

    @Override
    public int getItemCount() {
        return App.modsBest.size();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBest) {
            int index = getModIndex((int) v.getTag());
            // Updating one icon would not be enough here. Toggling off removes the row, so counts
            // and positions change and every row is rebound.
            App.deleteOrAddMod(mContext, index);

            notifyDataSetChanged();
        } else {
            // The row position is translated to the App.mods index before storing, so ModActivity
            // sees the same index the full list would give.
            App.setThisIndex(mContext, getModIndex(mRecyclerView.getChildLayoutPosition(v)));
            mContext.startActivity(new Intent(mContext, ModActivity.class));
            if (SplashActivity.mInterstitialAd != null) {
                SplashActivity.mInterstitialAd.show(mContext);
            }
        }
    }
}
