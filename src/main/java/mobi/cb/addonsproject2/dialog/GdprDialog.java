/*
 * Asks for data-use consent once, with yes, no and a policy link. The link opens the URL from
 * string resources in whatever handles ACTION_VIEW. Yes and no report different metric events but
 * call the same listener and then dismiss, so the caller only learns that the dialog was answered.
 * Whether to show it again is a boolean in private shared preferences. isShow reads it, defaulting
 * to true, and setShow writes false, so a caller must call setShow itself to stop the dialog
 * reappearing.
 */
package mobi.cb.addonsproject2.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.doorshotelmods.minec.R;

import mobi.cb.addonsproject2.App;

public class GdprDialog extends DialogFragment implements View.OnClickListener {

    private static final String GDPR = "gdpr";

    private View btnYes, btnNo;
    private TextView tvText, tvGdprLink;

    /**
     * This is optional. If it is not set, an answer only dismisses the dialog.
     */
    private OnGdprResultListener mGdprResultListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_gdpr, container);

        tvText = view.findViewById(R.id.tvText);
        // The app name is passed to the string resource as a format argument, so that resource
        // must contain a matching placeholder.
        tvText.setText(String.format(getString(R.string.dialog_gdpr_text), getString(R.string.app_name)));

        btnYes = view.findViewById(R.id.btnYes);
        btnYes.setOnClickListener(this);

        btnNo = view.findViewById(R.id.btnNo);
        btnNo.setOnClickListener(this);

        tvGdprLink = view.findViewById(R.id.tvGdprLink);
        tvGdprLink.setOnClickListener(this);
        tvGdprLink.setText(String.format(getString(R.string.dialog_gdpr_link_text), getString(R.string.app_name)));

        // A window feature must be requested before the window gets its content, which still holds
        // during onCreateView.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        App.sendAppMetrica(getContext(), "GdprDialog");
        return view;
    }

    public void setOnGdprResultListener(OnGdprResultListener l) {
        mGdprResultListener = l;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvGdprLink) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse(getString(R.string.dialog_gdpr_link)));
            startActivity(browserIntent);
        } else if (v.getId() == R.id.btnYes) {
            App.sendAppMetrica(getContext(), "GdprDialog:Yes");
            if (mGdprResultListener != null) {
                mGdprResultListener.onGdprResult();
            }
            dismiss();
        } else if (v.getId() == R.id.btnNo) {
            App.sendAppMetrica(getContext(), "GdprDialog:No");
            if (mGdprResultListener != null) {
                mGdprResultListener.onGdprResult();
            }
            dismiss();
        }
    }

    public static boolean isShow(Context context) {
        // When the key is absent, as on first launch, this returns true, so the dialog is shown
        // until setShow runs.
        return context.getSharedPreferences("", Context.MODE_PRIVATE).getBoolean(GDPR, true);
    }

    public static void setShow(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("", Context.MODE_PRIVATE).edit();
        editor.putBoolean(GDPR, false);
        // apply writes in the background, while the in-memory value changes at once, so an isShow
        // call right after this already sees false.
        editor.apply();
    }

    /**
     * Called once for either answer. It carries no result, so the listener cannot tell yes from
     * no.
     */
    public interface OnGdprResultListener {
        public void onGdprResult();
    }
}
