package state;

/**
 * Posted after the password or certification changed; from names the flow that posted it.
 */
public class PasswordChangedEvent {
    private String from;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
