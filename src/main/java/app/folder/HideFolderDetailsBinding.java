package app.folder;

/**
 * Views of a vault album screen, filled field by field by HideFolderDetailsActivity: toolbarLayout
 * and selectionLayout are the normal and the selection bar, selectedCountText the count shown in
 * the latter; HideMediaListFragment switches between them. The caller casts each field.
 */
public final class HideFolderDetailsBinding {
    public Object ivBack;
    public Object ivSelect;
    public Object ivMore;
    public Object selectAllCheckBox;
    public Object fragmentContainer;
    public Object toolbarLayout;
    public Object selectionLayout;
    public Object subtitleText;
    public Object tvTitle;
    public Object selectedCountText;
}
