/*
 * Handles three FolderFragment popup actions, chosen by mode. Mode 0 opens the sort dialog. Mode 1
 * un-hides the first selected album by deleting its row from the hideTb table, then clears the
 * selection and reloads. Any other mode shares the files of every selected album. Sharing goes
 * ahead only if there are at most 100 selected albums and their item counts add up to at most 100;
 * otherwise a limit toast shows.
 */
package app.folder;

import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;

import com.lanbetec.photography.manager.android.Activity.MultiTargetCallback;
import com.lanbetec.photography.manager.android.Model.Album;
import com.lanbetec.photography.manager.android.Model.Item;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Objects;

import app.config.MediaDatabase;
import app.dialog.DialogHelper;
import loader.AlbumItemsLoader;
import dialog.SortDialogFragment;

public final class FolderActionClickListener implements View.OnClickListener {
    public final int mode;
    public final FolderFragment owner;

    public FolderActionClickListener(FolderFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                FolderFragment folderFragment3 = owner;
                PopupWindow popupWindow3 = folderFragment3.popupWindow;
                // A popup that is already showing is closed before the sort dialog opens. The
                // dialog gets a MultiTargetCallback built from the fragment and code 25.
                if (popupWindow3 != null && popupWindow3.isShowing()) {
                    folderFragment3.popupWindow.dismiss();
                }
                SortDialogFragment sortDialogFragment = new SortDialogFragment(
                        folderFragment3.requireActivity(),
                        new MultiTargetCallback(folderFragment3, 25)
                );
                sortDialogFragment.show(folderFragment3.requireActivity().getSupportFragmentManager(), "");
                folderFragment3.popupWindow.dismiss();
                return;
            }

            case 1: {
                // album unhide
                FolderFragment folderFragment2 = owner;
                folderFragment2.popupWindow.dismiss();
                // Only the first selected album is un-hidden, taken in LinkedHashMap insertion
                // order. This branch has no try, so an empty selection throws
                // ArrayIndexOutOfBoundsException here.
                Object selectedValue = folderFragment2.selectedAlbums.values().toArray()[0];
                // If the first value is not an Album, the delete is skipped, but the selection is
                // still cleared and the list reloaded.
                if (selectedValue instanceof Album) {
                    Album selectedAlbum = (Album) selectedValue;
                    MediaDatabase mediaDatabase = MediaDatabase.instance;
                    String[] whereArgs = {selectedAlbum.getId()};
                    // Un-hiding means deleting the album's row from hideTb by _id. The id is bound
                    // through whereArgs rather than concatenated into the clause.
                    mediaDatabase.database.delete("hideTb", " _id =? ", whereArgs);
                }
                folderFragment2.clearSelection();
                folderFragment2.reloadAfterAction("Folder UnHide");
                return;
            }

            default: {
                // Share current selection
                FolderFragment folderFragment = owner;
                LinkedHashMap<String, Item> selection = folderFragment.selectedAlbums;
                folderFragment.popupWindow.dismiss();
                try {
                    // An empty selection does nothing beyond closing the popup.
                    if (selection.size() != 0) {
                        // First limit: more than 100 selected albums shows the limit toast without
                        // counting or loading anything.
                        if (selection.size() <= 100) {
                            ArrayList<Item> collectedFiles = new ArrayList<>();
                            Iterator<String> iterator = selection.keySet().iterator();
                            int totalFiles = 0;
                            while (iterator.hasNext()) {
                                Item item = (Item)selection.get((String)iterator.next());
                                Objects.requireNonNull(item);
                                // Sums item counts across the selection. Every value must be an
                                // Album, or the cast throws into the silent catch below. Example:
                                // albums of 40, 30 and 20 items total 90 and are shared, while 40,
                                // 30 and 50 total 120 and show the toast.
                                totalFiles += ((Album) item).getNumber();
                            }

                            if (totalFiles <= 100) {
                                Iterator<String> collectIterator = selection.keySet().iterator();
                                while (collectIterator.hasNext()) {
                                    Album album = (Album)selection.get((String)collectIterator.next());
                                    // Items are loaded album by album in selection order and
                                    // appended, so the shared files keep that order.
                                    ArrayList<Item> local = AlbumItemsLoader.loadItems(folderFragment.requireContext(), album);
                                    collectedFiles.addAll(local);
                                }

                                ArrayList<Item> items = new ArrayList<>(collectedFiles);
                                ArrayList<Uri> shareUris = new ArrayList<>();
                                Iterator<Item> shareIterator = items.iterator();
                                while (shareIterator.hasNext()) {
                                    Item shareItem = (Item)shareIterator.next();
                                    // Builds one Uri per item, in list order, from the activity
                                    // and the item's path.
                                    Uri uri = com.bumptech.glide.d_2.j(folderFragment.requireActivity(), shareItem.getPath());
                                    shareUris.add(uri);
                                }
                                com.bumptech.glide.d_2.z(folderFragment.requireActivity(), shareUris);
                            } else {
                                // The same toast serves both limits, with "100" formatted into the
                                // string resource.
                                DialogHelper.getInstance().showToast(folderFragment.requireActivity(), folderFragment.getString(2131886408, "100"), 1);
                            }
                        } else {
                            DialogHelper.getInstance().showToast(folderFragment.requireActivity(), folderFragment.getString(2131886408, "100"), 1);
                        }
                    }
                } catch (Exception ignored) {}
            }
        }
    }
}
