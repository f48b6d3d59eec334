package state;

/**
 * Posted when the link web view closes.
 */
public class WebViewCloseEvent {
}
