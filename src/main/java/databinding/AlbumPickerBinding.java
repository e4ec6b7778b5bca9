package databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;

/**
 * Views of the album picker, in the order AlbumPickerActivity looks them up: back (btnBack), the
 * "done" card (btnDone, read as doneCard and pickerCard) with its label (done), the empty-list
 * placeholder (includeAdLayoutBanner), the content, the loading layout (layoutEmpty, read as
 * emptyLayout and progressView), the bar of a multi-selection (ln_title_layout), the album list,
 * the confirm button of a multi-selection (txtEmpty), the subtitle (txtEmptyDesc) and the title
 * (txtTitle, read as titleText and countText).
 */
public final class AlbumPickerBinding {
    public final LinearLayout root;
    public final TextView backButton;
    public final CardView doneCard;
    public final CardView pickerCard;
    public final TextView actionText;
    public final AdManager emptyState;
    public final LinearLayout contentLayout;
    public final LinearLayout emptyLayout;
    public final LinearLayout progressView;
    public final RelativeLayout selectionLayout;
    public final RecyclerView albumList;
    public final TextView confirmButton;
    public final TextView subtitleText;
    public final TextView titleText;
    public final TextView countText;

    public AlbumPickerBinding(LinearLayout root, TextView backButton, CardView doneCard, TextView actionText,
            AdManager emptyState, LinearLayout contentLayout, LinearLayout emptyLayout,
            RelativeLayout selectionLayout, RecyclerView albumList, TextView confirmButton, TextView subtitleText,
            TextView titleText) {
        this.root = root;
        this.backButton = backButton;
        this.doneCard = doneCard;
        this.pickerCard = doneCard;
        this.actionText = actionText;
        this.emptyState = emptyState;
        this.contentLayout = contentLayout;
        this.emptyLayout = emptyLayout;
        this.progressView = emptyLayout;
        this.selectionLayout = selectionLayout;
        this.albumList = albumList;
        this.confirmButton = confirmButton;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.countText = titleText;
    }
}
