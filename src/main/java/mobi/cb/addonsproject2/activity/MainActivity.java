/*
 * Shows one RecyclerView and swaps its adapter between all mods and the liked ones when the two
 * buttons are tapped. Tapping a row stores that mod's index and opens ModActivity.
 */
package mobi.cb.addonsproject2.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.doorshotelmods.minec.R;

import mobi.cb.addonsproject2.adapter.ModsAdapter;
import mobi.cb.addonsproject2.adapter.ModsBestAdapter;

/**
 * The list of all mods, or of the liked ones.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {

    private RecyclerView rv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter also gets the RecyclerView, for example so the liked list can drop a row
        // when it is unliked.
        rv.setAdapter(new ModsAdapter(this, rv));

        findViewById(R.id.btnAll).setOnClickListener(this);
        findViewById(R.id.btnBest).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click other than btnBest, which means btnAll, shows the full list. A fresh adapter
        // is built each time, so it reads the current modsBest.
        if (v.getId() == R.id.btnBest) {
            rv.setAdapter(new ModsBestAdapter(this, rv));
        } else {
            rv.setAdapter(new ModsAdapter(this, rv));
        }
    }
}
