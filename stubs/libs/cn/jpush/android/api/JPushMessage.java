/*
 * Stand-in for JPush (极光推送, an outside push service) SDK class cn.jpush.android.api.JPushMessage:
 * the result of an alias operation, as handed back to the JPushMessageReceiver.
 */
package cn.jpush.android.api;

public class JPushMessage {

    private final int sequence;
    private final String alias;
    private final int errorCode;

    public JPushMessage(int sequence, String alias, int errorCode) {
        this.sequence = sequence;
        this.alias = alias;
        this.errorCode = errorCode;
    }

    public int getSequence() {
        return sequence;
    }

    public String getAlias() {
        return alias;
    }

    /** 0 on success. */
    public int getErrorCode() {
        return errorCode;
    }
}
