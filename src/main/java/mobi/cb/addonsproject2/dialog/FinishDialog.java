/*
 * Shows a dialog whose title is a fixed string followed by the directory from
 * ExternalStorageHelper.getPhoneSdCardMcpePath, plus a start button and a close button. Start
 * looks up the current mod's file name through App.getThisIndex. If that name ends in png, the
 * file in that directory is handed to the external package ModActivity.MCPE_PACKAGE through a
 * FileProvider content URI. Otherwise HelpActivity opens instead. Both buttons dismiss the dialog
 * afterwards.
 */
package mobi.cb.addonsproject2.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import com.doorshotelmods.minec.R;

import java.io.File;

import mobi.cb.addonsproject2.App;
import mobi.cb.addonsproject2.activity.HelpActivity;
import mobi.cb.addonsproject2.activity.ModActivity;
import mobi.cb.addonsproject2.helper.ExternalStorageHelper;

public class FinishDialog extends DialogFragment implements View.OnClickListener {

    private TextView tvTitle;

    private CardView btnStartGame;
    private TextView btnClose;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_finish, container);

        tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(getText(R.string.dialog_finish_title) + ExternalStorageHelper.getPhoneSdCardMcpePath(getActivity()).getPath() + "/");

        btnStartGame = view.findViewById(R.id.btnStartGame);
        btnStartGame.setOnClickListener(this);

        btnClose = view.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(this);

        // A window feature has to be requested before content is added to the window, which is why
        // this runs while the view is still being built.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        App.sendAppMetrica(getContext(), "FinishDialog");
        return view;
    }

    private void runMCPE() {
        Intent launchIntent;
        App.sendAppMetrica(getContext(), "NoMcpeDialog:StartMcpe");

        // App.getThisIndex returns the index that the adapters stored on card click, so it must be
        // set before this dialog's start button is pressed.
        String fileName = App.mods.get(App.getThisIndex(getContext())).mFileName;

        if (getFileExtension(fileName).equals("png")) {
            launchIntent = getActivity().getPackageManager().getLaunchIntentForPackage(ModActivity.MCPE_PACKAGE);
            launchIntent.setAction(Intent.ACTION_VIEW);
            File file = new File(ExternalStorageHelper.getPhoneSdCardMcpePath(getActivity()).getPath(), fileName);
            // The authority is the app's package name plus ".provider", e.g. "a.b" gives
            // "a.b.provider", and it must match a provider declared for the file's directory.
            Uri data = FileProvider.getUriForFile(getActivity(), getContext().getPackageName() + ".provider", file);
            launchIntent.setData(data);
            // The read-grant flag lets the other app open the content URI. NEW_TASK starts that
            // app in its own task.
            launchIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            launchIntent = new Intent(getActivity(), HelpActivity.class);
        }
        startActivity(launchIntent);
    }

    /**
     * MimeTypeMap takes the text after the last dot, so "house.png" gives "png" and picks the
     * launch branch.
     */
    private String getFileExtension(String file) {
        return MimeTypeMap.getFileExtensionFromUrl(file);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnStartGame) {
            runMCPE();
            dismiss();
        } else {
            dismiss();
        }
    }
}
