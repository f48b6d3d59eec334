package app.json;

/**
 * Posted after a font or other item was bought.
 */
public class FontPurchasedEvent {
}
