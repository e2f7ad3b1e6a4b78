/*
 * View model whose repository is a DispatchHolder built around the gallery DAO. Each method casts
 * that target to GalleryDao and runs a query or write through DBUtil.performBlocking on the
 * calling thread, except getScaleFor, which calls the DAO directly. Queries pass true, false as
 * the two flags, and writes pass false, true.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.room.util.DBUtil;

public class SettingsViewModel extends AndroidViewModel {
   public final DispatchHolder repository;

   public SettingsViewModel(Application application) {
      super(application);
      // getClass rejects a null application with NullPointerException before the repository is
      // built.
      application.getClass();
      this.repository = new DispatchHolder(application);
   }

   /**
    * The text and its key are written in two separate DBUtil.performBlocking calls.
    */
   public final void saveText(String text) {
      DispatchHolder repository = this.repository;
      GalleryDao dao = (GalleryDao)repository.target;
      TextHolder holder = new TextHolder();
      holder.text = text;
      DBUtil.performBlocking(dao.database, false, true, new DaoAction(8, dao, holder));
      TextKey key = new TextKey(text);
      dao = (GalleryDao)repository.target;
      DBUtil.performBlocking(dao.database, false, true, new DaoAction(4, dao, key));
   }

   public final void saveAction(FetchImageAction action) {
      GalleryDao dao = (GalleryDao)this.repository.target;
      DBUtil.performBlocking(dao.database, false, true, new DaoAction(7, dao, action));
   }

   public final int countFor(String value) {
      return (Integer)DBUtil.performBlocking(((GalleryDao)this.repository.target).database, true, false, new DatabaseQueryFunction2(value, 3));
   }

   public final float getScaleFor(String value) {
      if (value == null) {
         return 1.0F;
      } else {
         float scale = ((GalleryDao)this.repository.target).getScale(value);
         // Scales outside 0.8 to 1.6 fall back to 1.0, so 2.0 gives 1.0 and 1.2 stays 1.2, and a
         // null value gives 1.0 without any query.
         return scale >= 0.8F && scale <= 1.6F ? scale : 1.0F;
      }
   }

   public final int getDefaultPageCount() {
      return (Integer)DBUtil.performBlocking(((GalleryDao)this.repository.target).database, true, false, new DatabaseQueryFunction(20));
   }

   public final int getTotalCount() {
      return (Integer)DBUtil.performBlocking(((GalleryDao)this.repository.target).database, true, false, new DatabaseQueryFunction(15));
   }

   public final boolean contains(String value) {
      String found = (String)DBUtil.performBlocking(((GalleryDao)this.repository.target).database, true, false, new DatabaseQueryFunction2(value, 11));
      // True only when the query returns the very same string, and a null result gives false.
      return found != null && found.equals(value);
   }
}
