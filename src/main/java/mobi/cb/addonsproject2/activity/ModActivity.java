/*
 * Shows the mod at the stored current index. On install it checks that Minecraft is installed,
 * copies the mod's asset file into Minecraft's folder, and then shows the finish dialog. Without
 * Minecraft it shows NoMcpeDialog and writes nothing. A failed copy shows a toast and no dialog.
 */
package mobi.cb.addonsproject2.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.doorshotelmods.minec.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import mobi.cb.addonsproject2.App;
import mobi.cb.addonsproject2.Mod;
import mobi.cb.addonsproject2.dialog.FinishDialog;
import mobi.cb.addonsproject2.dialog.NoMcpeDialog;
import mobi.cb.addonsproject2.helper.ExternalStorageHelper;

/**
 * One mod, with a button that copies its file into Minecraft's folder.
 */
public class ModActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * A launch intent for this package is taken to mean Minecraft is installed. The tests register
     * one to get past the check.
     */
    public static final String MCPE_PACKAGE = "com.mojang.minecraftpe";

    private Mod mMod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mod);

        // The stored index must be within App.mods, or this throws.
        mMod = App.mods.get(App.getThisIndex(this));
        ((TextView) findViewById(R.id.tvTitle)).setText(mMod.mTitle);
        // A missing or unreadable image leaves the view empty instead of failing the screen.
        try {
            InputStream stream = getAssets().open(mMod.mImageName);
            ((ImageView) findViewById(R.id.iv)).setImageDrawable(Drawable.createFromStream(stream, null));
            stream.close();
        } catch (Exception ignored) {
        }
        findViewById(R.id.btnInstall).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (getPackageManager().getLaunchIntentForPackage(MCPE_PACKAGE) == null) {
            new NoMcpeDialog().show(getSupportFragmentManager(), "NoMcpeDialog");
            return;
        }
        // The folder is only created after the Minecraft check passes, so a declined install
        // leaves no folder.
        File dir = ExternalStorageHelper.getPhoneSdCardMcpePath(this);
        // The result of mkdirs is not checked. If the folder can't be made, FileOutputStream
        // throws, and the toast is shown.
        dir.mkdirs();
        // The target keeps the asset's name, so installing the same mod again overwrites it. Both
        // streams are closed even when the copy fails.
        try (InputStream in = getAssets().open(mMod.mFileName);
             OutputStream out = new FileOutputStream(new File(dir, mMod.mFileName))) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read stops giving bytes.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            Toast.makeText(this, R.string.install_error, Toast.LENGTH_LONG).show();
            // Returning here skips the finish dialog. Part of a file may already have been
            // written.
            return;
        }
        new FinishDialog().show(getSupportFragmentManager(), "FinishDialog");
    }
}
