package app.entity;

/**
 * One search term the user entered, a row of table search_history.
 */
public class SearchHistory {
    public Long id;
    public String content;

    public SearchHistory() {
    }

    public SearchHistory(Long id, String content) {
        this.id = id;
        this.content = content;
    }
}
