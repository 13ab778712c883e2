/*
 * Drives the app through Robolectric from the splash screen. Each step follows the intent the
 * current screen started, and dialogs are found by their fragment tag. The analytics and ad stubs
 * write to the log, so events and ad displays are checked there. The tests depend on the bundled
 * assets: three mods, with "Orange Skin" at index 1 and "Castle Pack" at index 2.
 */
package mobi.cb.addonsproject2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.doorshotelmods.minec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

import mobi.cb.addonsproject2.activity.*;
import mobi.cb.addonsproject2.dialog.GdprDialog;
import mobi.cb.addonsproject2.helper.ExternalStorageHelper;

/** Runs each job from the launcher, following the intents that each screen starts. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Takes the next intent the activity started and checks its target class. It then builds the
     * target with that intent and runs it through create, start and resume. If nothing was
     * started, the intent is null and this throws.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Idling the main looper first runs the pending fragment transaction from show(). A null
     * result means no dialog with that tag was shown.
     */
    static Dialog dialog(FragmentActivity activity, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment == null ? null : fragment.getDialog();
    }

    static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Idles again so that dismissals and other work posted by the click have run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depends on the AppMetrica stub logging each event name under the tag "AppMetrica".
     */
    static boolean logged(String event) {
        return ShadowLog.getLogsForTag("AppMetrica").stream().anyMatch(item -> item.msg.equals(event));
    }

    static MainActivity startMain() {
        // Marks consent as given first, so the splash screen skips the dialog and starts
        // MainActivity straight away.
        GdprDialog.setShow(RuntimeEnvironment.getApplication());
        return next(Robolectric.buildActivity(SplashActivity.class).setup().get(), MainActivity.class);
    }

    static RecyclerView list(MainActivity main) {
        RecyclerView rv = main.findViewById(R.id.rv);
        // Without a measure and layout pass the RecyclerView has no child views. The 1080 by 5000
        // area is tall enough for every row, so child position equals adapter position.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 5000);
        return rv;
    }

    static View row(MainActivity main, int position, int id) {
        return list(main).getChildAt(position).findViewById(id);
    }

    static int likeIcon(MainActivity main, int position) {
        // Returns the resource id the icon was made from, which tells ic_like apart from
        // ic_like_fill.
        return shadowOf(((ImageView) row(main, position, R.id.ivBest)).getDrawable()).getCreatedFromResId();
    }

    /**
     * When minecraft is true, registers a launcher activity for Minecraft's package so
     * getLaunchIntentForPackage finds it. Otherwise none exists, and ModActivity shows
     * NoMcpeDialog.
     */
    static ModActivity install(int position, boolean minecraft) {
        MainActivity main = startMain();
        if (minecraft) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = ModActivity.MCPE_PACKAGE;
            info.activityInfo.name = "MainActivity";
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(main.getPackageManager()).addResolveInfoForIntent(launcher.setPackage(info.activityInfo.packageName), info);
        }
        row(main, position, R.id.cvRoot).performClick();
        ModActivity mod = next(main, ModActivity.class);
        mod.findViewById(R.id.btnInstall).performClick();
        return mod;
    }

    @Test
    public void firstStartAsksConsentOnceThenOpensTheList() {
        // On the first start the dialog shows. Its link opens the consent address, and Yes logs
        // both events and moves on to the list. The second start shows no dialog because setShow
        // stored the acceptance.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog gdpr = dialog(splash, "GdprDialog");
        click(gdpr, R.id.tvGdprLink);
        assertEquals(splash.getString(R.string.dialog_gdpr_link), shadowOf(splash).getNextStartedActivity().getDataString());
        click(gdpr, R.id.btnYes);
        assertTrue(logged("GdprDialog") && logged("GdprDialog:Yes"));
        next(splash, MainActivity.class);

        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(dialog(again, "GdprDialog"));
        next(again, MainActivity.class);
    }

    @Test
    public void listShowsEveryModWithTitleAndImage() {
        MainActivity main = startMain();
        assertEquals(3, list(main).getChildCount());
        assertEquals("Castle Pack", ((TextView) row(main, 2, R.id.tv)).getText());
        assertNotNull(((ImageView) row(main, 2, R.id.iv)).getDrawable());
    }

    @Test
    public void likesToggleAndLastAcrossRestart() {
        MainActivity main = startMain();
        assertEquals(R.mipmap.ic_like, likeIcon(main, 2));
        row(main, 2, R.id.ivBest).performClick();
        assertEquals("[2]", App.modsBest.toString());
        assertEquals(R.mipmap.ic_like_fill, likeIcon(main, 2));

        // Clearing the list and rerunning onCreate proves the like is read back from preferences
        // and not from memory.
        App.modsBest.clear();
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(R.mipmap.ic_like_fill, likeIcon(startMain(), 2));
    }

    @Test
    public void likedListShowsLikedModsAndDropsUnliked() {
        MainActivity main = startMain();
        // Liking 2 and then 1 orders the liked list as [2, 1], so row 0 is mod 2 and row 1 is
        // Orange Skin. Unliking row 0 leaves mod 1 alone, so tapping that row stores index 1.
        App.deleteOrAddMod(main, 2);
        App.deleteOrAddMod(main, 1);
        main.findViewById(R.id.btnBest).performClick();
        assertEquals("Orange Skin", ((TextView) row(main, 1, R.id.tv)).getText());
        assertEquals(R.mipmap.ic_like_fill, likeIcon(main, 0));
        row(main, 0, R.id.ivBest).performClick();
        assertEquals(1, list(main).getChildCount());

        row(main, 0, R.id.cvRoot).performClick();
        assertEquals(1, App.getThisIndex(main));
        assertEquals("Orange Skin", ((TextView) next(main, ModActivity.class).findViewById(R.id.tvTitle)).getText());
        assertEquals("shown over MainActivity", ShadowLog.getLogsForTag("InterstitialAd").get(0).msg);

        // btnAll rebuilds the full list of three.
        main.findViewById(R.id.btnAll).performClick();
        assertEquals(3, list(main).getChildCount());
    }

    @Test
    public void installWithoutMinecraftShowsNoMcpeDialog() {
        ModActivity mod = install(0, false);
        Dialog noMcpe = dialog(mod, "NoMcpeDialog");
        assertTrue(logged("NoMcpeDialog"));
        // The Minecraft check comes before mkdirs, so the folder must not exist.
        assertFalse(ExternalStorageHelper.getPhoneSdCardMcpePath(mod).exists());
        click(noMcpe, R.id.btnClose);
        assertFalse(noMcpe.isShowing());
    }

    @Test
    public void installCopiesPngAndStartGameHandsItToMinecraft() {
        ModActivity mod = install(1, true);
        Dialog finish = dialog(mod, "FinishDialog");
        File dir = ExternalStorageHelper.getPhoneSdCardMcpePath(mod);
        // The copied file must have the full length of the bundled orange_skin.png asset.
        assertEquals(157, new File(dir, "orange_skin.png").length());
        assertTrue(((TextView) finish.findViewById(R.id.tvTitle)).getText().toString().endsWith("/games/com.mojang/"));

        click(finish, R.id.btnStartGame);
        assertFalse(finish.isShowing());
        assertTrue(logged("FinishDialog") && logged("NoMcpeDialog:StartMcpe"));
        Intent game = shadowOf(mod).getNextStartedActivity();
        assertEquals(ModActivity.MCPE_PACKAGE, game.getPackage());
        // The png is handed to Minecraft as a content URI of the app's own provider under mcpe,
        // not as a file path.
        assertEquals("content://com.doorshotelmods.minec.provider/mcpe/orange_skin.png", game.getDataString());
    }

    @Test
    public void startGameWithOtherFileOpensHelpAndCloseOnlyCloses() {
        ModActivity mod = install(2, true);
        click(dialog(mod, "FinishDialog"), R.id.btnStartGame);
        next(mod, HelpActivity.class);

        mod.findViewById(R.id.btnInstall).performClick();
        Dialog finish = dialog(mod, "FinishDialog");
        click(finish, R.id.btnClose);
        assertFalse(finish.isShowing());
        assertNull(shadowOf(mod).getNextStartedActivity());
    }
}
