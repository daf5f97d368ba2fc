/*
 * Stand-in for org.horaapps.liz.ThemedActivity, which no registry serves: written from the
 * project's callers, with only the members that they call. Colours come from the activity's theme.
 */
package org.horaapps.liz;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;

import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.IIcon;

public class ThemedActivity extends AppCompatActivity {

    @Override
    protected void onResume() {
        super.onResume();
        updateUiElements();
    }

    /**
     * Screens override this to apply the theme colours to their views.
     */
    public void updateUiElements() {
    }

    public int getPrimaryColor() {
        return themeColor(android.support.v7.appcompat.R.attr.colorPrimary);
    }

    public int getBackgroundColor() {
        return themeColor(android.R.attr.colorBackground);
    }

    /**
     * The icon in white or black, whichever reads better on the primary colour.
     */
    public Drawable getToolbarIcon(IIcon icon) {
        int primary = getPrimaryColor();
        boolean dark = Color.red(primary) * 299 + Color.green(primary) * 587 + Color.blue(primary) * 114 < 128000;
        return new IconicsDrawable(this, icon).color(dark ? Color.WHITE : Color.BLACK).sizeDp(18);
    }

    public void setStatusBarColor() {
        getWindow().setStatusBarColor(themeColor(android.support.v7.appcompat.R.attr.colorPrimaryDark));
    }

    public void setNavBarColor() {
        getWindow().setNavigationBarColor(getPrimaryColor());
    }

    private int themeColor(int attr) {
        TypedValue value = new TypedValue();
        getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }
}
