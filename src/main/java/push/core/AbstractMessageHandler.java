package push.core;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.push.style.NotificationStyle;
import push.callback.PushCallback;

/**
 * A handler of one kind of Meizu push intent: it tells whether it takes an intent, parses the
 * intent into its message, hands the message on and reports it.
 */
public abstract class AbstractMessageHandler {
    protected final Context context;
    protected final PushCallback callback;

    public AbstractMessageHandler(Context context, PushCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public abstract boolean matches(Intent intent);

    public abstract Object parseMessage(Intent intent);

    public abstract int getHandlerType();

    public abstract void dispatchMessage(Object message, NotificationStyle notificationStyle);

    public abstract void reportMessageEvent(Object message);

    /**
     * The kind of message the intent carries, from its "message_type" extra.
     */
    public String getMessageType(Intent intent) {
        return intent.getStringExtra("message_type");
    }

    /**
     * The package the intent is addressed to, or this app's own when it names none.
     */
    public String getTargetPackage(Intent intent) {
        String packageName = intent.getPackage();
        return TextUtils.isEmpty(packageName) ? context.getPackageName() : packageName;
    }
}
