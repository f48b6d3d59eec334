package event;

/**
 * Result of a picture preview.
 */
public class ResultEvent {
}
