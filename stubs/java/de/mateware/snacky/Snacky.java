/*
 * Builds a Material Snackbar from the collected settings. info() and success() only set a fixed
 * background colour before build(), and build() anchors on the activity's content view when an
 * activity was set, otherwise on the given view.
 */
package de.mateware.snacky;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.R;
import com.google.android.material.snackbar.Snackbar;

/**
 * Replacement for the Snacky library (not served): only the members ToastUtil calls, handing on to
 * Material's Snackbar on the activity's content or on the given view.
 */
public final class Snacky {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Activity activity;
        private View view;
        private CharSequence text = "";
        private Integer textColor, actionTextColor, backgroundColor;
        private Float textSize, actionTextSize;
        private int duration = Snackbar.LENGTH_SHORT;

        public Builder setActivity(Activity activity) { this.activity = activity; return this; }
        public Builder setView(View view) { this.view = view; return this; }
        public Builder setText(CharSequence text) { this.text = text; return this; }
        public Builder setTextColor(int color) { textColor = color; return this; }
        public Builder setActionTextColor(int color) { actionTextColor = color; return this; }
        public Builder setBackgroundColor(int color) { backgroundColor = color; return this; }
        public Builder setTextSize(float sp) { textSize = sp; return this; }
        public Builder setActionTextSize(float sp) { actionTextSize = sp; return this; }
        public Builder setDuration(int duration) { this.duration = duration; return this; }

        public Snackbar info() {
            backgroundColor = Color.rgb(0x19, 0x76, 0xD2);
            return build();
        }

        public Snackbar success() {
            backgroundColor = Color.rgb(0x38, 0x8E, 0x3C);
            return build();
        }

        public Snackbar build() {
            View anchor = activity != null ? activity.findViewById(android.R.id.content) : view;
            Snackbar snackbar = Snackbar.make(anchor, text, duration);
            View bar = snackbar.getView();
            if (backgroundColor != null) bar.setBackgroundColor(backgroundColor);
            if (actionTextColor != null) snackbar.setActionTextColor(actionTextColor);
            TextView message = bar.findViewById(R.id.snackbar_text);
            if (textColor != null) message.setTextColor(textColor);
            if (textSize != null) message.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            TextView action = bar.findViewById(R.id.snackbar_action);
            if (actionTextSize != null) action.setTextSize(TypedValue.COMPLEX_UNIT_SP, actionTextSize);
            return snackbar;
        }
    }
}
