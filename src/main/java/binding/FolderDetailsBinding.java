package binding;

/**
 * Views of the album picker's media screen (FolderDetailsPickerActivity), which fills each field
 * after inflating; the caller casts each field.
 */
public final class FolderDetailsBinding {
    public final int kind;
    public Object backButton;
    public Object primaryActionButton;
    public Object secondaryActionButton;
    public Object emptyState;
    public Object toolbarLayout;
    public Object selectionLayout;
    public Object progressLayout;
    public Object recyclerView;
    public Object swipeRefresh;
    public Object subtitleText;
    public Object titleText;
    public Object selectedCountText;

    public FolderDetailsBinding(int kind) {
        this.kind = kind;
    }
}
