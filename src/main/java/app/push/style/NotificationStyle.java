package app.push.style;

/**
 * The look a pushed message's notification is built with, handed to the push message handlers.
 */
public interface NotificationStyle {
}
