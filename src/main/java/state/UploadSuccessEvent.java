package state;

/**
 * Posted after pictures were uploaded.
 */
public class UploadSuccessEvent {
}
