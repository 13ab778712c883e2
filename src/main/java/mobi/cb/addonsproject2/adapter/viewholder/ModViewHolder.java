/*
 * Holds the views of one list row, looked up once per inflated row, so the adapters bind data
 * without searching again. Tapping cvRoot opens the mod, and ivBest toggles the like and shows the
 * filled or empty heart.
 */
package mobi.cb.addonsproject2.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.doorshotelmods.minec.R;

public class ModViewHolder extends RecyclerView.ViewHolder {

    public TextView tv;
    public ImageView iv;
    public ImageView ivBest;
    public CardView cvRoot;

    public ModViewHolder(View view) {
        super(view);
        tv = view.findViewById(R.id.tv);
        iv = view.findViewById(R.id.iv);
        ivBest = view.findViewById(R.id.ivBest);
        cvRoot = view.findViewById(R.id.cvRoot);
    }
}
