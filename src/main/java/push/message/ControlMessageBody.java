package push.message;

/**
 * What a control message asks for; control type 4 withdraws a notification.
 */
public class ControlMessageBody {
    public int controlType;
}
