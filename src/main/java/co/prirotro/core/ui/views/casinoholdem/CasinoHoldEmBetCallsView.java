/*
 * Shows up to two bet-call buttons, one for PLAY and one for FOLD, and reports which one the
 * player taps. setDecisions sets up a button for each offered decision, records which decision
 * each button id stands for, and shows the view. A tap hides the view, looks up the decision by
 * the tapped button's id and passes it to the listener given to setCallback. Outside the layout
 * editor the view starts hidden and stays so until setDecisions gets a non-empty list.
 */
package co.prirotro.core.ui.views.casinoholdem;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.prirotro.core.pojo.bet.casinoholdem.CasinoHoldEmSeatCollection.Seat;

import co.prirotro.live.R;
import app.resources.StringResourceIds;
import app.ui.binding.CasinoHoldEmBetCallsBinding;
import app.util.ViewHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class CasinoHoldEmBetCallsView extends ConstraintLayout {

    /**
     * Keyed by button view id; filled by setupButton and read by onButtonClick. Entries are
     * overwritten but never removed, so a button hidden by a later setDecisions call keeps the
     * decision it last had.
     */
    private final HashMap<Integer, Seat.BetCallDecision> decisionsByButtonId = new HashMap<>();
    private BetCallListener callback;
    private CasinoHoldEmBetCallsBinding binding;

    public CasinoHoldEmBetCallsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void hideBetCalls() {
        ViewHelper.hide(this);
    }

    private void initViews() {
        // Padding and background are applied before the edit-mode check so the layout preview
        // shows them too.
        binding = CasinoHoldEmBetCallsBinding.inflate(LayoutInflater.from(getContext()), this);
        int padding = getResources().getDimensionPixelSize(R.dimen.content_spacing);
        setPadding(padding, padding, padding, padding);
        setBackgroundResource(R.drawable.bg_btn_bet_dark);
        if (isInEditMode()) {
            return;
        }
        hideBetCalls();
    }

    private void setupButton(
            Button button,
            Seat.BetCallDecision decision,
            int textId,
            int drawableId,
            int backgroundId) {
        ViewHelper.show(button);
        // A later call for the same button replaces its earlier decision.
        decisionsByButtonId.put(button.getId(), decision);
        button.setText(textId);
        Drawable icon = androidx.core.content.ContextCompat.getDrawable(getContext(), drawableId);
        int margin = getResources().getDimensionPixelSize(R.dimen.content_spacing);
        int size = getResources().getDimensionPixelSize(R.dimen.ubj_bet_call_button_icon_size);
        // setCompoundDrawables draws the icon with the bounds it already has, so they are set
        // here: a size-by-size square shifted down by one content spacing. requireNonNull throws
        // if the drawable resource could not be loaded.
        Objects.requireNonNull(icon).setBounds(0, margin, size, margin + size);
        button.setCompoundDrawables(null, icon, null, null);
        button.setBackgroundResource(backgroundId);
    }

    private void showBetCalls() {
        ViewHelper.show(this);
    }

    public void setCallback(BetCallListener callback) {
        this.callback = callback;
    }

    public void onButtonClick(View button) {
        // Hiding comes before the checks, so a tap always dismisses the buttons even when nothing
        // is reported.
        hideBetCalls();
        Seat.BetCallDecision decision = decisionsByButtonId.get(button.getId());
        if (decision == null) {
            timber.log.Timber.e("Null decision!");
            return;
        }
        if (callback == null) {
            timber.log.Timber.e("Null callback!");
            return;
        }
        callback.onDecision(decision);
    }

    public void setDecisions(List<Seat.BetCallDecision> decisions) {
        if (decisions == null || decisions.isEmpty()) {
            hideBetCalls();
            return;
        }
        // Both buttons are hidden first so only those matching a decision in this list come back;
        // for example [FOLD] shows only the second button. A decision other than PLAY or FOLD sets
        // up no button.
        ViewHelper.hide(binding.callsButton1);
        ViewHelper.hide(binding.callsButton2);
        for (Seat.BetCallDecision decision : decisions) {
            switch (decision) {
                case PLAY:
                    setupButton(
                        binding.callsButton1,
                        decision,
                        StringResourceIds.action_casino_hold_em_play,
                        R.drawable.ic_plus,
                        R.drawable.bg_positive_btn);
                    break;
                case FOLD:
                    setupButton(
                        binding.callsButton2,
                        decision,
                        StringResourceIds.action_casino_hold_em_fold,
                        R.drawable.ic_minus,
                        R.drawable.bg_negative_btn);
                    break;
            }
        }
        // Listeners are set on both buttons on every call; a hidden button cannot be tapped.
        binding.callsButton1.setOnClickListener(this::onButtonClick);
        binding.callsButton2.setOnClickListener(this::onButtonClick);
        showBetCalls();
    }

    public interface BetCallListener {
        /** Called by the view. */
        void onDecision(Seat.BetCallDecision decision);
    }
}
