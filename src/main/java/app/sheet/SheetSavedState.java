package app.sheet;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import app.sheet.BottomSheetBehavior;

import app.parcel.ParcelCreator;
import app.savedstate.ViewSavedState;

public final class SheetSavedState extends ViewSavedState {
	public static final Parcelable.Creator<SheetSavedState> CREATOR = new ParcelCreator(8);
	public final int state;
	public final int peekHeight;
	public final boolean fitToContents;
	public final boolean hideable;
	public final boolean skipCollapsed;

	public SheetSavedState(final Parcel source, final ClassLoader loader) {
		super(source, loader);
		this.state = source.readInt();
		this.peekHeight = source.readInt();
		boolean b = true;
		// Any stored value other than 1 reads back as false.
		this.fitToContents = source.readInt() == 1;
		if (source.readInt() == 1) {
			b = true;
		} else {
			b = false;
		}
		this.hideable = b;
		this.skipCollapsed = source.readInt() == 1;
	}

	public SheetSavedState(final AbsSavedState source, final BottomSheetBehavior bottomSheetBehavior) {
		super(source);
		this.state = bottomSheetBehavior.L;
		this.peekHeight = bottomSheetBehavior.e;
		this.fitToContents = bottomSheetBehavior.b;
		this.hideable = bottomSheetBehavior.I;
		this.skipCollapsed = bottomSheetBehavior.J;
	}

	@Override
	public final void writeToParcel(final Parcel out, final int flags) {
		super.writeToParcel(out, flags);
		out.writeInt(this.state);
		out.writeInt(this.peekHeight);
		// Booleans are written as the ints 1 and 0 to match the reads in the Parcel constructor.
		out.writeInt((int) (this.fitToContents ? 1 : 0));
		out.writeInt((int) (this.hideable ? 1 : 0));
		out.writeInt((int) (this.skipCollapsed ? 1 : 0));
	}
}
