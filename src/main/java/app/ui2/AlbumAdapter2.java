/*
 * RecyclerView adapter whose behaviour is fixed by the final mode field. Mode 0 lists albums as
 * option rows in a picker, mode 1 lists albums in a HideFolderFragment with multi-selection, and
 * mode 2 lists albums for the static placeActivity. Any other value (3 from the editor
 * constructor) shows fixed drawable entries followed by colour swatches. The untyped host is cast
 * to a different class in each mode, so it has to match the mode chosen at construction. Negative
 * album counts are looked up through AlbumCache with a CountCallback, and known counts go straight
 * to setCountText.
 */
package app.ui2;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.AlbumItemBinding;
import cache.AlbumCache;
import app.dialog.DialogHelper;
import app.dialog.FileUtils;
import app.dialog.MediaManager;
import app.dialog.SelectionState;
import app.editor.ImageEditorFragment;
import app.folder.HideFolderFragment;
import app.gallery.ui.ColorViewHolder;
import app.gallery.ui.ItemState;
import app.thumbnail.ThumbnailManager;
import types.MediaType;
import prefs.PrefsHelper;
import app.wrapper.MultiTypeWrapper;

import com.bumptech.glide.Glide;
import com.lanbetec.photography.manager.android.Activity.ClickDispatcher;
import com.lanbetec.photography.manager.android.Activity.CountCallback;
import com.lanbetec.photography.manager.android.Activity.HideAlbumPickerActivity;
import com.lanbetec.photography.manager.android.Activity.PlaceActivity;
import com.lanbetec.photography.manager.android.Model.Album;
import com.lanbetec.photography.manager.android.Model.Item;
import com.lanbetec.photography.manager.android.Model.Media;

import java.io.File;
import java.util.ArrayList;

public final class AlbumAdapter2 extends PlaceAlbumAdapter {
/**
 * Owner, cast per mode: HideAlbumPickerActivity in mode 0, HideFolderFragment in mode 1, and the
 * ImageEditorFragment passed to the editor constructor; onItemClick casts it to PlaceActivity.
 */
public Object host;
/**
 * Index of the current choice. Modes 1 and 2 read it as a layout switch (0 for one layout,
 * anything else for the alternate). Mode 0 and the swatch mode compare it with each position to
 * draw the highlight.
 */
public int selectedPosition;
/**
 * Shared static activity used by mode 2 and by setCountText outside modes 0 and 1 for Glide loads,
 * colours and strings; it must be set before those rows are created or bound.
 */
public static PlaceActivity placeActivity;
public final int mode;
/**
 * Builds the swatch list for the editor. Mode 3 falls into the default branch of every switch, so
 * each item here is an ItemState drawn by a ColorViewHolder.
 */
public AlbumAdapter2(Context context, ImageEditorFragment filterFragment) {
    mode = 3;
    albums = new ArrayList<>();
    this.context = context;
    this.host = filterFragment;

    albums.add(new ItemState(2131230940, "Blur"));
    albums.add(new ItemState(2131100522, "White"));
    albums.add(new ItemState(2131099694, "Black"));

    albums.add(new ItemState(2131230963, "G1"));
    albums.add(new ItemState(2131230971, "G2"));
    albums.add(new ItemState(2131230972, "G3"));
    albums.add(new ItemState(2131230973, "G4"));
    albums.add(new ItemState(2131230974, "G5"));
    albums.add(new ItemState(2131230965, "G11"));
    albums.add(new ItemState(2131230964, "G10"));

    albums.add(new ItemState(2131230975, "G6"));
    albums.add(new ItemState(2131230976, "G7"));

    albums.add(new ItemState(2131230966, "G13"));
    albums.add(new ItemState(2131230967, "G14"));
    albums.add(new ItemState(2131230968, "G16"));
    albums.add(new ItemState(2131230969, "G17"));
    albums.add(new ItemState(2131230970, "G18"));


    ArrayList<String> listColor = PrefsHelper.getColorList();
    // Appends one swatch per saved colour string except the last two. With 10 saved strings 8
    // swatches are added; with fewer than 3 none are, since size() - 2 is then 0 or less. A string
    // Color.parseColor cannot read throws out of the constructor.
    for (int i = 0; i < listColor.size() - 2; i++) {
        ItemState colorState = new ItemState();
        colorState.index = Color.parseColor(listColor.get(i));
        colorState.text = "";
        // flag marks index as a colour value, so onBindViewHolder calls setBackgroundColor rather
        // than setBackgroundResource for this entry.
        colorState.flag = true;
        albums.add(colorState);
    }
}




/**
 * Opens the tapped album on the host cast to PlaceActivity. When context equals
 * SelectionState.PLACE_TAG it opens straight away; otherwise it opens only while
 * SelectionState.isLocked is false.
 */
public void onItemClick(int position, View view)
{
       if (((String) context).equals(SelectionState.PLACE_TAG)) {
            ((PlaceActivity) host).openAlbumDetails((Album) albums.get(position), position);
        }else {
            if (SelectionState.isLocked) {

                // while locked, the album is looked up but not opened
                Album album = (Album) albums.get(position);

            } else {
                ((PlaceActivity) host).openAlbumDetails((Album) albums.get(position), position);
            }
        }
}

/**
 * Assigns only mode. albums, context and host are not set here, and each binding path casts host
 * for its mode, so the caller fills them before any row is bound.
 */
public AlbumAdapter2(int mode) {
    this.mode = mode;
}



/**
 * Binds a mode 1 album row from the album's first display media; the type label shows GIF, a
 * formatted video duration, or nothing. The whole body sits in one catch that swallows every
 * exception, so a failure part-way leaves the remaining views showing whatever the recycled holder
 * last held.
 */
public void bindAlbumItem(int position, TextView txtType, ImageView imageItem, TextView txtItemName, TextView txtCount, LinearLayout selectedOverlay) {
    try {
        ArrayList<Media> medias = ((Album) albums.get(position)).getDisplayMedias();

        // With no display media the type label is hidden and the thumbnail is cleared.
        if (medias == null || medias.isEmpty()) {
            txtType.setVisibility(View.GONE);
            // Glide.with on the fragment ties the load to that fragment's lifecycle. Clearing
            // keeps a recycled row from showing the previous album's picture.
            Glide.with((HideFolderFragment) host).clear(imageItem);
        } else {
        Media media = medias.get(0);

        if (MediaManager.getInstance().isGif(media)) {
            txtType.setVisibility(View.VISIBLE);
            txtType.setText("GIF");
        } else if (media.getMediaType() == MediaType.VIDEO) {
            txtType.setVisibility(View.VISIBLE);
            txtType.setText(MultiTypeWrapper.formatDuration(media.getDuration()));
        } else {
            txtType.setVisibility(View.GONE);
        }

        // Videos are shown through the thumbnail file FileUtils derives from their path, and other
        // media through the media file itself.
        File file = (media.getMediaType() == MediaType.VIDEO)
                ? FileUtils.getThumbnailFile(media.getPath())
                : new File(media.getPath());

        // If building or starting the load throws, it is retried once with thumbnail(0.5f), which
        // first shows a half-size version. A second failure lands in the outer catch.
        try {
            ((ThumbnailManager) Glide.with((HideFolderFragment) host)).
                    loadFile(file).dontAnimate().fitCenter().into(imageItem);
        } catch (Exception e2) {
            ((ThumbnailManager) Glide.with((HideFolderFragment) host)).loadFile(file).dontAnimate().fitCenter().thumbnail(0.5f).into(imageItem);
        }
        }

        txtItemName.setText(((Album) albums.get(position)).getName());

        // A negative number means the count is not known yet. fetchFolderImages looks it up by
        // album id, and the CountCallback created with code 6 fills txtCount later; otherwise the
        // stored count is written now.
        if (((Album) albums.get(position)).getNumber() < 0) {
            Item item=(Album) albums.get(position);

            AlbumCache.getInstance().fetchFolderImages(item.getId(), new CountCallback(this, item, txtCount, 6));
        } else {
            setCountText(txtCount, ((Album) albums.get(position)).getNumber());
        }

        // The overlay follows selectedAlbums, keyed by album id. Both branches set visibility, so
        // a reused holder does not keep a stale overlay.
        if (((HideFolderFragment) host).selectedAlbums.containsKey(((Album) albums.get(position)).getId())) {
            selectedOverlay.setVisibility(View.VISIBLE);
        }
        else {
            selectedOverlay.setVisibility(View.GONE);
        }
    } catch (Exception e) {
    }
}



/**
 * Binds a mode 2 row through the static placeActivity's application context. It reads get(0) of
 * the display media with no empty check and no catch, so every album shown here is expected to
 * have at least one display media. Unlike bindAlbumItem, it loads the path string itself, videos
 * included.
 */
public void bindMediaItem(int position, TextView txtType, ImageView imageItem, TextView textView, TextView txtCount) {

    Media media = ((Album) albums.get(position)).getDisplayMedias().get(0);

    if (MediaManager.getInstance().isGif(media)) {
        txtType.setVisibility(View.VISIBLE);
        txtType.setText("GIF");
    } else if (media.getMediaType() == MediaType.VIDEO) {
        txtType.setVisibility(View.VISIBLE);
        txtType.setText(MultiTypeWrapper.formatDuration(((Album) albums.get(position)).getDisplayMedias().get(0).getDuration()));
    } else {
        txtType.setVisibility(View.GONE);
    }
    // Same single retry with a half-size thumbnail as in bindAlbumItem, but a second failure
    // propagates out to onBindViewHolder.
    try {
        ((ThumbnailManager) Glide.with(placeActivity.getApplicationContext())).loadString(((Album) albums.get(position)).getDisplayMedias().get(0).getPath()).dontAnimate().into(imageItem);
    } catch (Exception e) {
        ((ThumbnailManager) Glide.with(placeActivity.getApplicationContext())).loadString(((Album) albums.get(position)).getDisplayMedias().get(0).getPath()).dontAnimate().thumbnail(0.5f).into(imageItem);
    }
    textView.setText(((Album) albums.get(position)).getName());
    // Unknown (negative) counts are fetched asynchronously, this time with CountCallback code 7.
    if (((Album) albums.get(position)).getNumber() < 0) {
        Item item=(Album) albums.get(position);

        AlbumCache.getInstance().fetchFolderImages(item.getId(), new CountCallback(this, item, txtCount, 7));
    } else {
        setCountText(txtCount, ((Album) albums.get(position)).getNumber());
    }
}

/**
 * Writes a count label using the string source for the current mode: host as
 * HideAlbumPickerActivity in mode 0, the HideFolderFragment's activity in mode 1, and
 * placeActivity otherwise. Counts below 1 use the same resource as 1 with the argument "0", so -2
 * prints like 0. A count of 1 passes "1", and anything larger, e.g. 12, uses the other resource
 * with "12".
 */
public void setCountText(TextView txtCount, int number) {

    switch (mode) {

        case 0:
            if (number < 1) {
                txtCount.setText(((HideAlbumPickerActivity) host).getString(2131886632, "0"));
            } else if (number == 1) {
                txtCount.setText(((HideAlbumPickerActivity) host).getString(2131886632, "1"));
            } else {
                txtCount.setText(((HideAlbumPickerActivity) host).getString(2131886495, String.valueOf(number)));
            }
            break;

        case 1:
            if (number < 1) {
                txtCount.setText(((HideFolderFragment) host).requireActivity().getString(2131886632, "0"));
            } else if (number == 1) {
                txtCount.setText(((HideFolderFragment) host).requireActivity().getString(2131886632, "1"));
            } else {
                txtCount.setText(((HideFolderFragment) host).requireActivity().getString(2131886495, String.valueOf(number)));
            }
            break;

        default:
            if (number < 1) {
                txtCount.setText(placeActivity.getApplicationContext().getString(2131886632, "0"));
            } else if (number == 1) {
                txtCount.setText(placeActivity.getApplicationContext().getString(2131886632, "1"));
            } else {
                txtCount.setText(placeActivity.getApplicationContext().getString(2131886495, String.valueOf(number)));
            }
    }
}




/**
 * Builds the holder class that onBindViewHolder will cast to for the same mode and
 * selectedPosition. viewType is not read here, so the layout depends on selectedPosition at
 * creation time.
 */
@Override
public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    switch (mode) {

        case 0:
            // Mode 0 wraps the option row layout from DialogHelper and hides its settingsSource
            // image.
            DialogHelper optionItemBinding = DialogHelper.create(LayoutInflater.from(parent.getContext()), parent);
            OptionHolder optionHolder = new OptionHolder((LinearLayout) optionItemBinding.dialog);
            optionHolder.binding = optionItemBinding;
            ((ImageView) optionHolder.binding.settingsSource).setVisibility(View.GONE);
            return optionHolder;

        case 1:
            // The holder class chosen here must match the cast in onBindViewHolder. The view
            // type follows selectedPosition, so holders of the other class are not reused.
            if (selectedPosition == 0)  {
                AlbumItemBinding binding = AlbumItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
                AlbumItemHolder holder = new AlbumItemHolder(binding.root);
                holder.binding = binding;
                binding.detailLayout.setVisibility(View.VISIBLE);
                binding.checkView.setVisibility(View.GONE);
                binding.optionView.setVisibility(View.GONE);
                return holder;
            } else  {
                AlbumItemBinding binding = AlbumItemBinding.inflateAlternate(LayoutInflater.from(parent.getContext()), parent);
                AlbumListHolder2 holder = new AlbumListHolder2(binding.root);
                holder.binding = binding;
                binding.detailLayout.setVisibility(View.VISIBLE);
                binding.checkView.setVisibility(View.GONE);
                binding.optionView.setVisibility(View.GONE);
                return holder;
            }

        case 2:
            // Mode 2 mirrors mode 1's layout switch but colours the name from a colour resource
            // through placeActivity. Its alternate layout also hides selectionOverlay.
            if (selectedPosition == 0) {
                AlbumItemBinding binding = AlbumItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
                AlbumViewHolder holder = new AlbumViewHolder(binding.root);
                holder.binding = binding;
                binding.detailLayout.setVisibility(View.VISIBLE);
                binding.checkView.setVisibility(View.GONE);
                int color2= ContextCompat.getColor(placeActivity.getApplicationContext(), 2131099734);
                binding.nameText.setTextColor(color2);
                binding.optionView.setVisibility(View.GONE);
                return holder;
            }else {
                AlbumItemBinding binding = AlbumItemBinding.inflateAlternate(LayoutInflater.from(parent.getContext()), parent);
                AlbumGridViewHolder holder = new AlbumGridViewHolder(binding.root);
                holder.binding = binding;
                binding.detailLayout.setVisibility(View.VISIBLE);
                binding.checkView.setVisibility(View.GONE);
                binding.selectionOverlay.setVisibility(View.GONE);

                int color2= ContextCompat.getColor(placeActivity.getApplicationContext(), 2131099734);
                binding.nameText.setTextColor(color2);
                binding.optionView.setVisibility(View.GONE);
                return holder;
            }

        // Swatch mode: attachToRoot is false because RecyclerView attaches the holder's view
        // itself.
        default:
            return new ColorViewHolder(this,
                    LayoutInflater.from(parent.getContext()).
                            inflate(2131558501, parent, false));
    }
}


@Override
public final int getItemCount() {
    // Every mode returns the full list size.
    switch (mode){
        case 0: return albums.size();
        case 1: return albums.size();
        case 2: return albums.size();
        default: return albums.size();
    }
}


@Override
public int getItemViewType(int position) {
    switch (mode){
        case 1:
            return selectedPosition == 0 ? 0 : 1;
        // In mode 2 each non-null item uses its own position as its view type, so holders are not
        // shared between positions and each position builds its own holder. A null item gets -1.
        case 2:
            return albums.get(position) == null ? -1 : position;
        default:
            // Other modes use the view type inherited from PlaceAlbumAdapter.
            return super.getItemViewType(position);
    }
}



/**
 * Casts holder to the class onCreateViewHolder made for this mode and fills it from
 * albums.get(position). The click handlers capture position at bind time, so after the list
 * changes the rows must be rebound for clicks to reach the right item.
 */
@Override
public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    switch (mode) {

        case 0:
            OptionHolder optionItemHolder = (OptionHolder) holder;
            DialogHelper binding = optionItemHolder.binding;
            TextView textView = (TextView) binding.titleView;
            ImageView imageView = (ImageView) binding.progressBar;
            TextView textView2 = (TextView) binding.subtitleView;
            TextView textView3 = (TextView) binding.messageView;

            // A first row with no display media is shown as a placeholder: a fixed drawable, the
            // album name, and the same resource and "0" that setCountText uses for counts below 1.
            if (position == 0 && ((Album) albums.get(position)).getDisplayMedias().size() == 0) {
                textView.setVisibility(View.GONE);
                imageView.setBackgroundResource(2131230879);
                textView2.setText(((Album) albums.get(position)).getName());
                textView3.setText(((HideAlbumPickerActivity) host).getString(2131886632, "0"));

            } else {
                // Errors here, such as a later album with no display media, are swallowed, and the
                // holder keeps its previous content.
                try {
                    Media media = ((Album) albums.get(position)).getDisplayMedias().get(0);
                    if (MediaManager.getInstance().isGif(media)) {
                        textView.setVisibility(View.VISIBLE);
                        textView.setText("GIF");
                    } else if (media.getMediaType() == MediaType.VIDEO) {
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(MultiTypeWrapper.formatDuration(((Album) albums.get(position)).getDisplayMedias().get(0).getDuration()));
                    } else {
                        textView.setVisibility(View.GONE);
                    }

                    if (((Album) albums.get(position)).getNumber() < 0) {
                        Item item=(Album) albums.get(position);

                        AlbumCache.getInstance().fetchFolderImages(item.getId(), new CountCallback(this, item, textView3, 5));
                    } else {
                        setCountText(textView3, ((Album) albums.get(position)).getNumber());
                    }

                    File file = (media.getMediaType() == MediaType.VIDEO) ? FileUtils.getThumbnailFile(media.getPath()) : new File(media.getPath());
                    try {
                        ((ThumbnailManager) Glide.with(((HideAlbumPickerActivity) host).getApplicationContext())).loadFile(file).dontAnimate().fitCenter().into(imageView);
                    } catch (Exception ef2) {
                        ((ThumbnailManager) Glide.with(((HideAlbumPickerActivity) host).getApplicationContext())).loadFile(file).dontAnimate().fitCenter().thumbnail(0.5f).into(imageView);
                    }

                    textView2.setText(((Album) albums.get(position)).getName());

                    setCountText(textView3, ((Album) albums.get(position)).getNumber());

                } catch (Exception ex) {
                }
            }
            // The spinner image marks the selected row. Both branches set it, so recycled rows are
            // reset.
            if (this.selectedPosition == position) {
                ((ImageView) binding.spinner).setVisibility(View.VISIBLE);
            } else {
                ((ImageView) binding.spinner).setVisibility(View.GONE);
            }
            optionItemHolder.itemView.setOnClickListener(new ClickDispatcher(this, position,6));
            break;

        case 1:
            // Both layouts share the same binding fields; only the holder cast and the variant 0
            // or 1 passed to the listeners differ.
            if (this.selectedPosition == 0) {
                AlbumItemHolder h1 = (AlbumItemHolder) holder;
                AlbumItemBinding b1 = h1.binding;
                bindAlbumItem(position,
                        b1.typeText,
                        b1.thumbnailImage,
                        b1.nameText,
                        b1.countText,
                        b1.selectionOverlay);
                h1.itemView.setOnLongClickListener(new AlbumLongClickListener(this, position,0));
                h1.itemView.setOnClickListener(new AlbumClickListener(this, position,0));
            } else {
                AlbumListHolder2 h1 = (AlbumListHolder2) holder;
                AlbumItemBinding b1 = h1.binding;
                bindAlbumItem(position,
                        b1.typeText,
                        b1.thumbnailImage,
                        b1.nameText,
                        b1.countText,
                        b1.selectionOverlay);
                h1.itemView.setOnLongClickListener(new AlbumLongClickListener(this, position,1));
                h1.itemView.setOnClickListener(new AlbumClickListener(this, position,1));
            }
            break;

        case 2:
            // As in mode 1, the layout variant 0 or 1 is handed to the item listeners along with
            // the bind-time position.
            if (selectedPosition == 0) {
                AlbumViewHolder albumViewHolder = (AlbumViewHolder) holder;
                AlbumItemBinding binding2 = albumViewHolder.binding;
                bindMediaItem(position,
                        binding2.typeText,
                        binding2.thumbnailImage,
                        binding2.nameText,
                        binding2.countText);
                albumViewHolder.itemView.
                        setOnLongClickListener(new ItemLongClickListener(this, position,0));
                albumViewHolder.itemView.setOnClickListener(new ItemClickListener(this, position,0));
            }else {
                AlbumGridViewHolder albumViewHolder = (AlbumGridViewHolder) holder;
                AlbumItemBinding binding2 = albumViewHolder.binding;
                bindMediaItem(position,
                        binding2.typeText,
                        binding2.thumbnailImage,
                        binding2.nameText,
                        binding2.countText);
                albumViewHolder.itemView.
                        setOnLongClickListener(new ItemLongClickListener(this, position,1));
                albumViewHolder.itemView.setOnClickListener(new ItemClickListener(this, position,1));
            }
            break;

        default:
            ColorViewHolder colorViewHolder = (ColorViewHolder) holder;
            // Swatch mode: flag decides whether index is read as a colour value or as a drawable
            // resource id.
            ItemState tintModel = (ItemState) albums.get(position);
            if (tintModel.flag) {
                colorViewHolder.colorView.setBackgroundColor(tintModel.index);
            } else {
                colorViewHolder.colorView.setBackgroundResource(tintModel.index);
            }

            // The selected swatch gets one frame drawable and all others get another; setting both
            // branches resets recycled frames.
            if (this.selectedPosition == position) {
                colorViewHolder.frameView.
                        setBackground(ContextCompat
                                .getDrawable((Context) context,2131230946));
            }
            else {
                colorViewHolder.frameView.
                        setBackground(ContextCompat
                                .getDrawable((Context) context,2131230945));
            }
            break;
    }
}
}
