/*
 * Loads the mod list from the asset mods.json once at startup into a static list, and restores the
 * liked mods from private preferences. The screens share these static lists and the stored current
 * index, so onCreate must run before any of them reads them. A liked mod is stored as its decimal
 * position in mods, and the list is joined with commas under the key "best". The current index is
 * kept under "thisIndex".
 */
package mobi.cb.addonsproject2;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.appmetrica.analytics.AppMetrica;

/** Holds the mods of assets/mods.json and the indexes of the liked ones, kept in preferences. */
public class App extends Application {

    /**
     * Positions in this list are the indexes that the likes and the current index refer to.
     */
    public static List<Mod> mods = new ArrayList<>();
    /**
     * Holds index strings in the order they were liked. For example, liking 2 and then 1 gives [2,
     * 1].
     */
    public static List<String> modsBest = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        mods = new ArrayList<>();
        try {
            InputStream stream = getAssets().open("mods.json");
            byte[] bytes = new byte[stream.available()];
            stream.read(bytes);
            stream.close();
            JSONArray array = new JSONArray(new String(bytes, "UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject mod = array.getJSONObject(i);
                mods.add(new Mod(mod.getString("title"), mod.getString("image"), mod.getString("file")));
            }
        } catch (Exception e) {
            // A missing key or bad JSON stops the app at startup rather than showing an empty
            // list.
            throw new IllegalStateException(e);
        }
        String best = getPrefs(this).getString("best", "");
        // The empty check is needed because splitting "" gives [""], which would be a bogus entry.
        // "2,1" becomes ["2", "1"].
        modsBest = best.isEmpty() ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(best.split(",")));
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("app", Context.MODE_PRIVATE);
    }

    public static void deleteOrAddMod(Context context, int index) {
        // The argument is a String, so this removes by value and not by position. Index 2 removes
        // "2" if it is there, and otherwise appends it.
        if (!modsBest.remove(index + "")) {
            modsBest.add(index + "");
        }
        // Rewrites the whole list on every toggle. apply() saves in the background.
        getPrefs(context).edit().putString("best", TextUtils.join(",", modsBest)).apply();
    }

    public static void setThisIndex(Context context, int index) {
        // ModActivity reads this back to pick its mod. When nothing is stored, it gets 0, the
        // first mod.
        getPrefs(context).edit().putInt("thisIndex", index).apply();
    }

    public static int getThisIndex(Context context) {
        return getPrefs(context).getInt("thisIndex", 0);
    }

    public static void sendAppMetrica(Context context, String event) {
        AppMetrica.reportEvent(event);
    }
}
