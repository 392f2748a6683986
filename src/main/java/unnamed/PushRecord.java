package unnamed;

/**
 * Made by PushMsgReceiver for each push message it receives.
 */
public final class PushRecord {
}
