/*
 * Builds the path of Minecraft's folder under the external storage root without creating it.
 * ModActivity calls mkdirs before copying into it.
 */
package mobi.cb.addonsproject2.helper;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class ExternalStorageHelper {

    /**
     * Minecraft's folder on the phone's external storage, where its add-on files go.
     */
    public static File getPhoneSdCardMcpePath(Context context) {
        return new File(Environment.getExternalStorageDirectory(), "games/com.mojang");
    }
}
