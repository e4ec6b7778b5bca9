package androidx.appcompat.widget;

/**
 * The package-private SearchView step that the app's copied keyboard runnable takes.
 */
public final class SearchViewAccess {
    private SearchViewAccess() {
    }

    /** Shows the keyboard for the query field if a request for it is pending. */
    public static void showSoftInputIfNecessary(SearchView.SearchAutoComplete searchText) {
        searchText.showSoftInputIfNecessary();
    }
}
