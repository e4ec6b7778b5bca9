/*
 * Click handler bound to one adapter row. Both switch branches call adapter.onItemClick with the
 * position captured at construction, so kind does not change the behaviour. The handler reports
 * the position the row had when it was bound.
 */
package app.ui2;

import android.view.View;

public final class ItemClickListener implements android.view.View.OnClickListener {
   public final PlaceAlbumAdapter adapter;
   public final int position;
   public final int kind;
   public ItemClickListener(PlaceAlbumAdapter adapter, int position, int kind) {

      this.kind = kind;this.adapter = adapter;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      switch (kind) {
         case 0:
            adapter.onItemClick(position, view);
            break;
         default:
            adapter.onItemClick(position, view);
            break;
      }
   }
}
