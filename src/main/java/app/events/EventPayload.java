package app.events;

/**
 * An event passed to EventSubscribers.
 */
public class EventPayload {
}
