/*
 * A SwitchPreferenceCompat that shows its title and summary in white, with the same four
 * constructors as its superclass.
 */
package co.prirotro.core.ui.views.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.preference.PreferenceViewHolder;
import androidx.preference.SwitchPreferenceCompat;

public class CustomSwitchPreference extends SwitchPreferenceCompat {

    public CustomSwitchPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public CustomSwitchPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomSwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSwitchPreference(Context context) {
        super(context);
    }

    /**
     * Colours are set after super binds the holder, so they override whatever the superclass
     * applied, and they are set again on every bind because holders can be reused.
     */
    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        ((TextView) holder.findViewById(android.R.id.title)).setTextColor(getContext().getResources().getColor(android.R.color.white));
        ((TextView) holder.findViewById(android.R.id.summary)).setTextColor(getContext().getResources().getColor(android.R.color.white));
    }
}
