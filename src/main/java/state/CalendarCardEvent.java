package state;

/**
 * Posted when another calendar card is selected; keyword is its remind title, searched for.
 */
public class CalendarCardEvent {
    private final String keyword;

    public CalendarCardEvent(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}
