package app.login;

/**
 * Posted when a WeChat payment was cancelled.
 */
public class WeChatPayCancelEvent {
}
