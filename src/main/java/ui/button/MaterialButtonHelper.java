/*
 * Keeps a MaterialButton's styling state and builds its background from it. updateBackground
 * creates a RippleDrawable whose content is an InsetDrawable around a two-layer LayerDrawable,
 * holding the surface-color stroke and then the background, and whose mask is maskDrawable, then
 * installs it on the button. The getters walk that fixed structure and return null until
 * updateBackground has run, so setShapeAppearanceModel and updateStroke change only drawables that
 * already exist. setVerticalInsets rebuilds the background unless backgroundOverwritten is set,
 * and shifts the padding.
 */
package ui.button;

import E3.f_2;
import E3.g_2;
import E3.j_2;
import E3.u_2;

import N.U_2;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.ripple.RippleUtils;

import ui.button.MaterialButton;

import java.util.WeakHashMap;

public final class MaterialButtonHelper {
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public int insetBottom;
    public int cornerRadius;
    public int strokeWidth;
    public PorterDuff.Mode backgroundTintMode;
    public ColorStateList backgroundTint;
    public ColorStateList strokeColor;
    public ColorStateList rippleColor;
    public g_2 maskDrawable;
    public boolean checkable;
    public RippleDrawable rippleDrawable;
    public int elevation;
    /**
     * When false, the surface stroke is drawn in color 0, fully transparent.
     */
    public boolean shouldDrawSurfaceColorStroke = false;
    /**
     * When true, setVerticalInsets stores new insets without rebuilding the drawable.
     */
    public boolean backgroundOverwritten = false;
    public boolean cornerRadiusSet = false;
    public boolean toggleCheckedStateOnClick = true;
    public final MaterialButton button;
    public j_2 shapeAppearanceModel;

    public MaterialButtonHelper(MaterialButton materialButton, j_2 shapeAppearanceModel) {
        this.button = materialButton;
        this.shapeAppearanceModel = shapeAppearanceModel;
    }

    public final u_2 getMaskDrawable() {
        LayerDrawable layerDrawable = this.rippleDrawable;
        // The RippleDrawable from updateBackground has two layers, content and mask, so layer 1 is
        // returned; with more than two layers, layer 2 is taken instead.
        if (layerDrawable == null || layerDrawable.getNumberOfLayers() <= 1) {
            return null;
        }
        if (this.rippleDrawable.getNumberOfLayers() > 2) {
            return (u_2) this.rippleDrawable.getDrawable(2);
        }
        return (u_2) this.rippleDrawable.getDrawable(1);
    }

    // Layer 0 holds the surface color stroke, layer 1 the background.
    public final g_2 getMaterialShapeDrawable(boolean surfaceColorStroke) {
        LayerDrawable layerDrawable = this.rippleDrawable;
        if (layerDrawable == null || layerDrawable.getNumberOfLayers() <= 0) {
            return null;
        }
        // Assumes layer 0 is an InsetDrawable over a LayerDrawable, as updateBackground builds it;
        // any other background in that slot would throw ClassCastException.
        return (g_2) ((LayerDrawable) ((InsetDrawable) this.rippleDrawable.getDrawable(0)).getDrawable()).getDrawable(!surfaceColorStroke ? 1 : 0);
    }

    public final void setShapeAppearanceModel(j_2 model) {
        // Stored first so the next updateBackground uses it; the existing background, stroke and
        // mask drawables are then updated in place.
        this.shapeAppearanceModel = model;
        if (getMaterialShapeDrawable(false) != null) {
            getMaterialShapeDrawable(false).setShapeAppearanceModel(model);
        }
        if (getMaterialShapeDrawable(true) != null) {
            getMaterialShapeDrawable(true).setShapeAppearanceModel(model);
        }
        if (getMaskDrawable() != null) {
            getMaskDrawable().setShapeAppearanceModel(model);
        }
    }

    // Applies new vertical insets while keeping the content position.
    public final void setVerticalInsets(int newInsetTop, int newInsetBottom) {
        MaterialButton materialButton = this.button;
        WeakHashMap weakHashMap = U_2.a;
        // Padding is read before the insets change so the shift is relative to the old insets:
        // padding top 10 with inset top moving from 6 to 8 becomes 12, keeping the content 4 below
        // the inset edge.
        int paddingStart = materialButton.getPaddingStart();
        int paddingTop = this.button.getPaddingTop();
        int paddingEnd = this.button.getPaddingEnd();
        int paddingBottom = this.button.getPaddingBottom();
        int oldInsetTop = this.insetTop;
        int oldInsetBottom = this.insetBottom;
        this.insetBottom = newInsetBottom;
        this.insetTop = newInsetTop;
        // With backgroundOverwritten set, the new insets are only stored and take effect when the
        // background is next built, yet the padding still shifts.
        if (!this.backgroundOverwritten) {
            updateBackground();
        }
        this.button.setPaddingRelative(paddingStart, (paddingTop + newInsetTop) - oldInsetTop, paddingEnd, (paddingBottom + newInsetBottom) - oldInsetBottom);
    }

    public final void updateBackground() {
        MaterialButton materialButton;
        g_2 backgroundDrawable = new g_2(this.shapeAppearanceModel);
        materialButton = this.button;
        backgroundDrawable.i(materialButton.getContext());
        DrawableCompat.setTintList(backgroundDrawable, this.backgroundTint);
        PorterDuff.Mode mode = this.backgroundTintMode;
        if (mode != null) {
            DrawableCompat.setTintMode(backgroundDrawable, mode);
        }
        // x.k receives the stroke width and x.d the stroke color list; onStateChange runs only
        // when the list object differs, so a new color is resolved against the current drawable
        // state.
        float width = this.strokeWidth;
        ColorStateList colorStateList = this.strokeColor;
        backgroundDrawable.x.k = width;
        backgroundDrawable.invalidateSelf();
        f_2 state = backgroundDrawable.x;
        if (state.d != colorStateList) {
            state.d = colorStateList;
            backgroundDrawable.onStateChange(backgroundDrawable.getState());
        }
        g_2 surfaceColorStrokeDrawable = new g_2(this.shapeAppearanceModel);
        // The layer is tinted with 0, the fully transparent color.
        surfaceColorStrokeDrawable.setTint(0);
        float surfaceWidth = this.strokeWidth;
        // Stroke color is resolved from a theme attribute.
        int surfaceColor = this.shouldDrawSurfaceColorStroke ? MaterialColors.getColor(this.button, 2130903313) : 0;
        surfaceColorStrokeDrawable.x.k = surfaceWidth;
        surfaceColorStrokeDrawable.invalidateSelf();
        ColorStateList valueOf = ColorStateList.valueOf(surfaceColor);
        f_2 surfaceState = surfaceColorStrokeDrawable.x;
        if (surfaceState.d != valueOf) {
            surfaceState.d = valueOf;
            surfaceColorStrokeDrawable.onStateChange(surfaceColorStrokeDrawable.getState());
        }
        g_2 mask = new g_2(this.shapeAppearanceModel);
        this.maskDrawable = mask;
        // -1 is opaque white as an ARGB int; a RippleDrawable's mask limits where the ripple
        // draws.
        DrawableCompat.setTint(mask, -1);
        // The ripple color passes through RippleUtils.sanitizeRippleDrawableColor, and the mask
        // sits outside the InsetDrawable, so the insets shrink only the stroke and background
        // layers.
        this.rippleDrawable = new RippleDrawable(RippleUtils.sanitizeRippleDrawableColor(this.rippleColor), new InsetDrawable(new LayerDrawable(new Drawable[]{surfaceColorStrokeDrawable, backgroundDrawable}), this.insetLeft, this.insetTop, this.insetRight, this.insetBottom), this.maskDrawable);
        this.button.setInternalBackground(this.rippleDrawable);
        // Runs after setInternalBackground so the getter finds the new drawable; it passes
        // elevation to j and syncs the background with the button's current drawable state.
        g_2 shapeDrawable = getMaterialShapeDrawable(false);
        if (shapeDrawable != null) {
            shapeDrawable.j(this.elevation);
            shapeDrawable.setState(this.button.getDrawableState());
        }
    }

    public final void updateStroke() {
        // Changes stroke width and color on the existing drawables without rebuilding them, using
        // the same steps as updateBackground; before any background exists it does nothing, and
        // the surface stroke is updated only when the background drawable exists.
        g_2 backgroundDrawable = getMaterialShapeDrawable(false);
        g_2 surfaceColorStrokeDrawable = getMaterialShapeDrawable(true);
        if (backgroundDrawable != null) {
            float width = this.strokeWidth;
            ColorStateList colorStateList = this.strokeColor;
            backgroundDrawable.x.k = width;
            backgroundDrawable.invalidateSelf();
            f_2 state = backgroundDrawable.x;
            if (state.d != colorStateList) {
                state.d = colorStateList;
                backgroundDrawable.onStateChange(backgroundDrawable.getState());
            }
            if (surfaceColorStrokeDrawable != null) {
                int surfaceColor = 0;
                float surfaceWidth = this.strokeWidth;
                if (this.shouldDrawSurfaceColorStroke) {
                    surfaceColor = MaterialColors.getColor(this.button, 2130903313);
                }
                surfaceColorStrokeDrawable.x.k = surfaceWidth;
                surfaceColorStrokeDrawable.invalidateSelf();
                ColorStateList valueOf = ColorStateList.valueOf(surfaceColor);
                f_2 surfaceState = surfaceColorStrokeDrawable.x;
                if (surfaceState.d != valueOf) {
                    surfaceState.d = valueOf;
                    surfaceColorStrokeDrawable.onStateChange(surfaceColorStrokeDrawable.getState());
                }
            }
        }
    }
}
