/*
 * A plain holder that App fills from each mods.json entry. ModActivity opens its image and file
 * names as assets.
 */
package mobi.cb.addonsproject2;

/** One add-on: its title, and the asset names of its preview image and of its file. */
public class Mod {

    public String mTitle;
    public String mImageName;
    public String mFileName;

    public Mod(String title, String imageName, String fileName) {
        mTitle = title;
        mImageName = imageName;
        mFileName = fileName;
    }
}
