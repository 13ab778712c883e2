/*
 * Shows a plain dialog built from the dialog_no_mcpe layout, with its title bar removed. It
 * reports its display to App.sendAppMetrica under the name "NoMcpeDialog". The close button
 * dismisses it.
 */
package mobi.cb.addonsproject2.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.doorshotelmods.minec.R;

import mobi.cb.addonsproject2.App;

public class NoMcpeDialog extends DialogFragment implements View.OnClickListener {
    private TextView btnClose;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_no_mcpe, container);

        btnClose = view.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(this);

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        App.sendAppMetrica(getContext(), "NoMcpeDialog");
        return view;
    }

    @Override
    public void onClick(View v) {
        // Only the close button has this listener, and the id check keeps other views from
        // dismissing the dialog.
        if (v.getId() == R.id.btnClose) {
            dismiss();
        }
    }
}
