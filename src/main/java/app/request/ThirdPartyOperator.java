package app.request;

/**
 * Shared by the push tasks of one PushManager.
 */
public class ThirdPartyOperator {
}
