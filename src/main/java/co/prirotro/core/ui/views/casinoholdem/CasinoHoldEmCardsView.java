/*
 * Lays out the dealer's cards, the community cards and the player's cards in three grid lists,
 * each with its own adapter, and shows the dealer's and the player's hand values as text. setSeats
 * sorts the incoming seats by their id into these three groups. It wraps each group with
 * CasinoHoldEmGameCard.createList, together with the dealer's and the player's hand cards, and
 * submits it to the matching adapter.
 */
package co.prirotro.core.ui.views.casinoholdem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.prirotro.core.pojo.CasinoHoldEmGameCard;
import co.prirotro.core.pojo.GameCard;
import co.prirotro.core.pojo.bet.casinoholdem.CasinoHoldEmSeatCollection.Seat;

import co.prirotro.live.R;
import app.ui.adapter.CasinoHoldEmAdapter;
import app.ui.binding.CasinoHoldEmCardsBinding;
import app.util.ViewHelper;

import java.util.ArrayList;
import java.util.List;

/** Shows the dealer's, the community and the player's cards with the hand values. */
public class CasinoHoldEmCardsView extends ConstraintLayout {

    private final CasinoHoldEmAdapter dealerCards = new CasinoHoldEmAdapter();
    private final CasinoHoldEmAdapter communityCards = new CasinoHoldEmAdapter();
    private final CasinoHoldEmAdapter playerCards = new CasinoHoldEmAdapter();
    private CasinoHoldEmCardsBinding binding;

    public CasinoHoldEmCardsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        binding = CasinoHoldEmCardsBinding.inflate(LayoutInflater.from(getContext()), this);
        binding.getRoot().setBackgroundResource(R.drawable.bg_btn_bet);
        int padding = getResources().getDimensionPixelSize(R.dimen.content_padding);
        setPadding(padding, padding, padding, padding);

        // setup grid lists.
        ViewHelper.setupGridList(
            binding.dealerHandRecyclerView,
            dealerCards,
            false,
            true,
            5,
            false);
        ViewHelper.setupGridList(
            binding.communityHandRecyclerView,
            communityCards,
            false,
            true,
            5,
            false);
        ViewHelper.setupGridList(
            binding.playerHandRecyclerView,
            playerCards,
            false,
            true,
            5,
            false);

        if (isInEditMode()) {

        }
    }

    /**
     * Any seat whose id is neither "Dealer" nor "Player" counts as community, with cards added in
     * list order. If two seats share an id, their cards accumulate and the later seat's hand value
     * wins. An empty list submits three empty lists and sets both texts to null, which shows them
     * empty.
     */
    public void setSeats(List<Seat> seats) {
        List<GameCard> dealerHand = new ArrayList<>();
        List<GameCard> playerHand = new ArrayList<>();
        // These locals shadow the adapter fields of the same names, so the fields are reached
        // through this below.
        List<GameCard> dealerCards = new ArrayList<>();
        List<GameCard> communityCards = new ArrayList<>();
        List<GameCard> playerCards = new ArrayList<>();
        String dealerHandValue = null;
        String playerHandValue = null;
        for (Seat seat : seats) {
            if ("Dealer".equals(seat.seatId)) {
                dealerHand.addAll(seat.getHandCards());
                dealerHandValue = seat.getHandValue();
                dealerCards.addAll(seat.getCards());
            } else if ("Player".equals(seat.seatId)) {
                playerHand.addAll(seat.getHandCards());
                playerHandValue = seat.getHandValue();
                playerCards.addAll(seat.getCards());
            } else {
                communityCards.addAll(seat.getCards());
            }
        }
        // Each group is wrapped with both the dealer's and the player's hand cards, not only its
        // own.
        this.dealerCards.submitList(CasinoHoldEmGameCard.createList(dealerCards, dealerHand, playerHand));
        binding.dealerHandText.setText(dealerHandValue);
        this.communityCards.submitList(CasinoHoldEmGameCard.createList(communityCards, dealerHand, playerHand));
        this.playerCards.submitList(CasinoHoldEmGameCard.createList(playerCards, dealerHand, playerHand));
        binding.playerHandText.setText(playerHandValue);
    }
}
