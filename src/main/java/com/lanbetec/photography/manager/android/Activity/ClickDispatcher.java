/*
 * Handles a click on a RecyclerView row by running the action chosen by a type code that is fixed
 * when the listener is built. Each instance holds the adapter, the row position and the type.
 * onClick casts the adapter to the class that type expects and reads the item at that position
 * from the adapter's list. It then updates adapter state, starts another screen or calls the
 * adapter's host. The media branches read the static SelectionState flags to decide whether a
 * click toggles selection or opens the pager. If the type does not match the adapter's class, the
 * cast throws ClassCastException when the row is clicked.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import app.ui2.AlbumAdapter;
import app.ui2.AlbumAdapter2;
import app.ui2.MediaAdapter;
import app.ui2.MediaGridAdapter;
import app.ui2.MediaGridAdapter2;
import app.ui2.MenuAdapter;
import app.ui2.SectionAdapter;
import app.editor.ImageEditorFragment;
import app.folder.HideMediaListFragment;
import app.gallery.DispatchWrapper;
import listener.MediaClickHandler;
import app.dialog.SelectionState;

import com.lanbetec.photography.manager.android.FindDuplicate.ImageItem;
import com.lanbetec.photography.manager.android.Model.Album;
import com.lanbetec.photography.manager.android.Model.Info;
import com.lanbetec.photography.manager.android.Model.Item;
import com.lanbetec.photography.manager.android.Model.LanguageModel;
import com.lanbetec.photography.manager.android.Model.Media;
import com.lanbetec.photography.manager.android.MyApplication;

import java.util.ArrayList;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Codes 0 to 9 have their own cases; any other value runs the background-colour branch at the
     * end of onClick.
     */
    public final int type;
    /**
     * Held as the base Adapter type and cast in each branch, so the concrete adapter class must
     * match the type code.
     */
    public final androidx.recyclerview.widget.RecyclerView.Adapter owner;
    /**
     * Saved when the listener is created, so it stays the row index from that moment even if the
     * list changes later.
     */
    public final int position;

    public ClickDispatcher(androidx.recyclerview.widget.RecyclerView.Adapter adapter, int position, int type) {
        this.type = type;
        this.owner = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                EditImageAdapter editImageAdapter = (EditImageAdapter) this.owner;
                int toolPosition = this.position;
                EditImageActivity editImageActivity = editImageAdapter.activity;
                // 0 is View.VISIBLE and 4 is View.INVISIBLE, so the tool panel replaces the bottom
                // bar while the bar keeps its layout space.
                editImageActivity.binding.toolPanel.setVisibility(0);
                editImageActivity.binding.bottomBar.setVisibility(4);
                editImageActivity.binding.toolTitle.setText(editImageActivity.toolNames[toolPosition]);
                // The same position indexes toolNames, the pager page and the tool list, so all
                // three must list the tools in the same order.
                editImageAdapter.viewPager.setCurrentItem(toolPosition);
                editImageActivity.binding.toolList.smoothScrollToPosition(toolPosition);
                editImageAdapter.notifyDataSetChanged();
                break;
            case 1:
                MultiTypeListAdapter multiTypeListAdapter = (MultiTypeListAdapter) this.owner;
                // The previously selected language is cleared before the new one is marked, which
                // keeps exactly one entry selected; selectedPosition must already be a valid
                // index.
                ArrayList languages = multiTypeListAdapter.items;
                ((LanguageModel) languages.get(multiTypeListAdapter.selectedPosition)).setSelected(false);
                int languagePosition = this.position;
                multiTypeListAdapter.selectedPosition = languagePosition;
                ((LanguageModel) languages.get(languagePosition)).setSelected(true);
                // The chosen code goes into a static field, so LanguageActivity can read it
                // without a reference to this adapter.
                LanguageActivity.selectedLanguageCode = ((LanguageModel) languages.get(languagePosition)).getCode();
                multiTypeListAdapter.notifyDataSetChanged();
                break;
            case 2:
                MenuAdapter menuAdapter = (MenuAdapter) this.owner;
                Album album = (Album) menuAdapter.items.get(this.position);
                ((AlbumPickerActivity) menuAdapter.presenter).onAlbumSelected(album);
                break;
            case 3:
                MultiTypeListAdapter multiTypeListAdapter2 = (MultiTypeListAdapter) this.owner;
                int itemPosition = this.position;
                // Builds a Media and an Album that carry only a path and a folder name, which is
                // just enough for InfoActivity to show the duplicate's details.
                Item item = new Media();
                item.setPath(((ImageItem) multiTypeListAdapter2.items.get(itemPosition)).name);
                Item item2 = new Album();
                item2.setName(((ImageItem) multiTypeListAdapter2.items.get(itemPosition)).folderPath);
                Context host = (ScanDuplicateActivity) multiTypeListAdapter2.host;
                Intent intent = new Intent(host, InfoActivity.class);
                intent.putExtra("extra_media", item);
                intent.putExtra("extra_album", item2);
                host.startActivity(intent);
                break;
            case 4:
                MediaAdapter mediaAdapter = (MediaAdapter) this.owner;
                int mediaPosition = this.position;
                try {
                    boolean locked = SelectionState.isLocked;
                    try {
                        MediaClickHandler mediaClickHandler = (MediaClickHandler) mediaAdapter.clickListener;
                        // If the list is locked, fully selected or in select mode, a click toggles
                        // the item; only in none of these states does it open the pager.
                        if (locked || SelectionState.isAllSelected || SelectionState.isSelectMode) {
                            mediaClickHandler.onMediaSelected((Media) mediaAdapter.media.get(mediaPosition), mediaPosition);
                        } else {
                            mediaClickHandler.openImagePager((Media) mediaAdapter.media.get(mediaPosition));
                        }
                    } catch (Exception e) {
                        // Any exception, including an index past the end of the list, is printed
                        // and the click has no effect.
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                AlbumAdapter albumAdapter = (AlbumAdapter) this.owner;
                Album album2 = (Album) albumAdapter.albums.get(this.position);
                BaseActivity baseActivity = albumAdapter.listener;
                // The album goes to the adapter's listener activity as a DispatchWrapper with code
                // 16, which runAction then executes.
                baseActivity.runAction(new DispatchWrapper(baseActivity, album2, 16, false));
                break;
            case 6:
                AlbumAdapter2 albumAdapter2 = (AlbumAdapter2) this.owner;
                int albumPosition = this.position;
                // The position is recorded before the branch, so it is saved in both picker modes.
                albumAdapter2.selectedPosition = albumPosition;
                Album album3 = (Album) albumAdapter2.albums.get(albumPosition);
                HideAlbumPickerActivity hideAlbumPickerActivity = (HideAlbumPickerActivity) albumAdapter2.context;
                // A visible action text means the picker is in selection mode
                if (((TextView) hideAlbumPickerActivity.binding.actionText).getVisibility() == 0) {
                    hideAlbumPickerActivity.selectedAlbum = album3;
                    androidx.recyclerview.widget.RecyclerView.Adapter pickerAdapter = hideAlbumPickerActivity.adapter;
                    if (pickerAdapter != null) {
                        pickerAdapter.notifyDataSetChanged();
                    }
                } else if (album3 != null) {
                    Intent intent2 = new Intent();
                    intent2.putExtra("extra_action_picker", hideAlbumPickerActivity.actionPicker);
                    intent2.putExtra("extra_album", album3);
                    hideAlbumPickerActivity.setResult(-1, intent2);
                    hideAlbumPickerActivity.finish();
                }
                break;
            case 7:
                MediaGridAdapter2 mediaGridAdapter2 = (MediaGridAdapter2) this.owner;
                int gridPosition = this.position;
                boolean locked2 = SelectionState.isLocked;
                HideMediaListFragment hideMediaListFragment = (HideMediaListFragment) mediaGridAdapter2.listener;
                // Uses the same selection rule as the media adapter branch, but this branch
                // catches no exceptions.
                if (locked2 || SelectionState.isAllSelected || SelectionState.isSelectMode) {
                    hideMediaListFragment.onMediaToggle((Media) mediaGridAdapter2.items.get(gridPosition), gridPosition);
                } else {
                    hideMediaListFragment.openImagePager((Media) mediaGridAdapter2.items.get(gridPosition));
                }
                break;
            case 8:
                SectionAdapter sectionAdapter = (SectionAdapter) this.owner;
                int infoPosition = this.position;
                // Only the info entry with id 1 reacts to a click; its value is a two-element
                // double array of coordinates. For example, {12.5, 7.25} opens
                // "...q=loc:12.5,7.25" in a VIEW intent.
                if (((Info) sectionAdapter.items.get(infoPosition)).getId() == 1) {
                    double[] location = (double[]) ((Info) sectionAdapter.items.get(infoPosition)).getValue();
                    ((InfoActivity) sectionAdapter.context).startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://maps.google.com/maps?q=loc:" + location[0] + "," + location[1])));
                    break;
                }
                break;
            case 9:
                int premiumPosition = this.position;
                MediaGridAdapter mediaGridAdapter = (MediaGridAdapter) this.owner;
                try {
                    // Only premium users change the selection; for other users the click does
                    // nothing, and any exception is printed.
                    if (MyApplication.getInstance().isPremiumUser()) {
                        mediaGridAdapter.hostActivity.onSelectionChanged((Media) mediaGridAdapter.mediaList.get(premiumPosition), premiumPosition);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                MultiTypeListAdapter multiTypeListAdapter3 = (MultiTypeListAdapter) this.owner;
                int colorPosition = this.position;
                multiTypeListAdapter3.selectedPosition = colorPosition;
                String color = (String) multiTypeListAdapter3.items.get(colorPosition);
                ImageEditorFragment imageEditorFragment = (ImageEditorFragment) multiTypeListAdapter3.host;
                // The items are colour strings; Color.parseColor throws IllegalArgumentException
                // for a string it cannot parse.
                imageEditorFragment.sourceImage.setBackgroundColor(Color.parseColor(color));
                // No padding for the transparent background
                if (color.equals("#00000000")) {
                    imageEditorFragment.sourceImage.setPadding(0, 0, 0, 0);
                } else {
                    int padding = com.bumptech.glide.d_2.k(imageEditorFragment.requireContext(), 3);
                    imageEditorFragment.sourceImage.setPadding(padding, padding, padding, padding);
                }
                // A full rebind updates every row, so the old selected colour row also redraws.
                multiTypeListAdapter3.notifyDataSetChanged();
                break;
        }
    }
}
