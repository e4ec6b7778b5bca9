/*
 * Long-press handler bound to one adapter row. Both switch branches do the same work. Unless
 * adapter.context equals the place tag, it turns on the static select-mode flag, which every user
 * of SelectionState sees. It always consumes the press.
 */
package app.ui2;

import android.view.View;

import app.dialog.SelectionState;

import com.lanbetec.photography.manager.android.Model.Album;

public final class ItemLongClickListener implements View.OnLongClickListener {
   public final PlaceAlbumAdapter adapter;
   public final int position;
   public final int kind;
   public ItemLongClickListener(PlaceAlbumAdapter adapter, int position, int kind) {

      this.kind = kind;this.adapter = adapter;
      this.position = position;
   }

   @Override
   public final boolean onLongClick(View view) {
      switch (kind) {
         case 0:
            // The adapter context is cast to String and compared with PLACE_TAG; a match skips
            // entering select mode.
            if (!((String) adapter.context).equals(SelectionState.PLACE_TAG)) {
               SelectionState.isSelectMode = true;
               Album album = (Album) adapter.albums.get(position);
            }
            // Returning true marks the long press as handled, so no click follows it.
            return true;
         default:
            if (!((String) adapter.context).equals(SelectionState.PLACE_TAG)) {
               SelectionState.isSelectMode = true;
               Album album = (Album) adapter.albums.get(position);
            }
            return true;
      }
   }
}
