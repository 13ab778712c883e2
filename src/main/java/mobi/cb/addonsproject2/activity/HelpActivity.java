/*
 * Only shows the fixed help layout. It is the screen that the finish dialog opens when the copied
 * file is not one it hands to Minecraft.
 */
package mobi.cb.addonsproject2.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.doorshotelmods.minec.R;

/** Tells how to import a file that Minecraft can't be handed directly. */
public class HelpActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
    }
}
