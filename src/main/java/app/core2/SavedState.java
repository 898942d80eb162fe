/*
 * Adds a position and an expanded flag on top of the parent's saved state. The parcel constructor
 * reads the fields in the same order that writeToParcel writes them, after the super state.
 */
package app.core2;

import android.os.Parcel;
import android.os.Parcelable;

import savedstate.ParentSavedState;

public final class SavedState extends ParentSavedState {
   public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator(0);
   public int position;
   public boolean expanded;

   public SavedState(Parcelable superState) {
      super(superState);
   }

   public SavedState(Parcel in, ClassLoader loader) {
      super(in, loader);
      this.position = in.readInt();
      this.expanded = in.readInt() != 0;
   }

   @Override
   public final void writeToParcel(Parcel out, int flags) {
      super.writeToParcel(out, flags);
      out.writeInt(this.position);
      // The boolean is written as the int 1 or 0, and any non-zero value reads back as true.
      out.writeInt(this.expanded ? 1 : 0);
   }
}
