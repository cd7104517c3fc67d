package app.player;

/**
 * The embedded player view a PlayerFactory creates for an activity.
 */
public abstract class PlayerView {
}
