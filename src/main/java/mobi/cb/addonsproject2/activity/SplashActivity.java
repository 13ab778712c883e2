/*
 * Launcher that shows the consent dialog until it has been accepted once. After acceptance, or
 * straight away on later starts, it loads the interstitial, opens MainActivity and closes itself.
 */
package mobi.cb.addonsproject2.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.doorshotelmods.minec.R;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import mobi.cb.addonsproject2.dialog.GdprDialog;

/**
 * Launcher: asks for consent on the first start, then loads the interstitial ad and opens the list.
 */
public class SplashActivity extends FragmentActivity implements GdprDialog.OnGdprResultListener {

    /**
     * Kept static so that later screens can show the ad. The tests see it shown over MainActivity
     * when a mod is opened.
     */
    public static InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (GdprDialog.isShow(this)) {
            GdprDialog dialog = new GdprDialog();
            dialog.setOnGdprResultListener(this);
            // Without this, the dialog could be dismissed without a result, and the splash screen
            // would stay open with nothing on it.
            dialog.setCancelable(false);
            dialog.show(getSupportFragmentManager(), "GdprDialog");
        } else {
            goOn();
        }
    }

    @Override
    public void onGdprResult() {
        // Stores the acceptance, so isShow is false on the next launch and the dialog is not asked
        // again.
        GdprDialog.setShow(this);
        goOn();
    }

    private void goOn() {
        mInterstitialAd = InterstitialAd.load(this, getString(R.string.interstitial_id));
        startActivity(new Intent(this, MainActivity.class));
        // Finishing here means Back from the list does not return to the splash screen.
        finish();
    }
}
