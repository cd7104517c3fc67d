package app.events;

/**
 * Receives published events.
 */
public interface EventSubscriber {
    void onEvent(EventPayload event);
}
