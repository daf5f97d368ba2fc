/*
 * Shows a titleless, transparent, non-dimming dialog with a spinning progress wheel over an
 * activity. The constructor builds the dialog and wheel, run shows the dialog and starts the spin,
 * and ClosePD dismisses it only if it is showing. Every step catches its own exceptions and prints
 * them to standard output, so a constructor that fails partway can leave the wheel null while the
 * dialog exists.
 */
package com.media.player.videoplayer.progressview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.media.player.videoplayer.R;
import com.pnikosis.materialishprogress.ProgressWheel;

@SuppressLint("InflateParams")
public class MaterialProgressDialog extends Thread {
    private String TAG = "MaterialProgressDialog";
    private Activity act;
    private Dialog pd;
    private ProgressWheel wheel;

    private View view;

    public MaterialProgressDialog(Activity act) {
        try {
            this.act = act;
            pd = new Dialog(this.act);
            pd.requestWindowFeature(Window.FEATURE_NO_TITLE);
            pd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            pd.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            pd.setCancelable(true);
            // The back button can cancel the dialog, but taps outside it cannot.
            pd.setCanceledOnTouchOutside(false);
            view = this.act.getLayoutInflater().inflate(R.layout.md_progress, null);
            pd.setContentView(view);
            wheel = view.findViewById(R.id.progress_wheel);
            wheel.setSpinSpeed(0.333f);
            wheel.setProgress(0.5f);
            wheel.setBarColor(act.getResources().getColor(R.color.loader));
        } catch (Exception e) {
            System.out.println("" + e.toString());
        }
    }

    /**
     * Throws NullPointerException if the constructor failed before the wheel was found.
     */
    public void setLoaderColor(int color) {
        wheel.setBarColor(color);
    }

    @Override
    public void run() {
        super.run();
        try {
            if (pd != null) {
                pd.show();
                wheel.spin();
            }
        } catch (Exception e) {
            System.out.println("" + e.toString());
        }
    }

    public void ClosePD() {
        try {
            // The isShowing check lets ClosePD be called again after the dialog has already
            // closed.
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
        } catch (Exception e) {
            System.out.println("" + e.toString());
        }
    }
}
