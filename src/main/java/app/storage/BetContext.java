package app.storage;

/**
 * Contract for the player's game settings read by the game screen and the table views.
 */
public interface BetContext {

    boolean isRouletteTableAutoZoomEnabled();

    boolean isHdVideoEnabled();

    boolean isSoundEnabled();

    boolean isFitWidthEnabled();

    boolean shouldAutoShowTableOverlay();

    boolean isSoundEffectsEnabled();
}
