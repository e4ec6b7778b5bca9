/*
 * A subclass of AlbumFiles that only passes 0 to its constructor.
 */
package app.ui.util;

import app.base.AlbumFiles;

public final class FontSupport extends AlbumFiles {
   public FontSupport() {
      super(0);
   }
}
