package app.login;

/**
 * Posted when a WeChat payment succeeded.
 */
public class WeChatPaySuccessEvent {
}
