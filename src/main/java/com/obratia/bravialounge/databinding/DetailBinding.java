/*
 * Keeps an ExpandableTextViewModel and a detail layout in step. The constructor maps 35 views into
 * an array, hands most of them to ScrollingDetailBinding, keeps nine more as private fields, then
 * schedules a full bind. setViewModel registers the model in local field slot 0, so its property
 * callbacks reach onFieldChange, where markDirty turns each known field id into bits of
 * dirtyFlags. executeBindings later takes and clears those bits, reads only the getters whose bits
 * are set and pushes the results into the views; after construction every read or write of the
 * dirtyFlags field is synchronized on this.
 */
package com.obratia.bravialounge.databinding;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.obratia.bravialounge.R;

public class DetailBinding extends ScrollingDetailBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps these view ids to slots 28–34 of the array mapBindings fills; the constructor reads
        // those slots by index, so the numbers here and there must stay matched.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 28);
        sViewsWithIds.put(R.id.startMargin, 29);
        sViewsWithIds.put(R.id.row2_item_title, 30);
        sViewsWithIds.put(R.id.row2_item_label, 31);
        sViewsWithIds.put(R.id.row3_item_title, 32);
        sViewsWithIds.put(R.id.row4_label, 33);
        sViewsWithIds.put(R.id.row4_item_title, 34);
    }

    // one bit per changed view model property; bit 25 requests a full rebind
    private long dirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView subtitleView;
    @NonNull
    private final RelativeLayout badgeLayout2;
    @NonNull
    private final ImageView iconView;
    @NonNull
    private final ImageView arrowView;
    @NonNull
    private final ImageView checkView;
    @NonNull
    private final TextView valueView;
    @NonNull
    private final TextView summaryView;

    /**
     * mapBindings walks root and fills a 35-slot array, which the private constructor then unpacks
     * by index.
     */
    public DetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }

    /**
     * Passes 1 as the local field count because only the view model is observed, in slot 0 by
     * setViewModel; the index of each array slot decides which view lands in which superclass
     * field, so reordering either list breaks the wiring.
     */
    private DetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (android.view.View) bindings[28], (androidx.core.widget.NestedScrollView) bindings[33],
                (android.widget.TextView) bindings[26], (android.widget.TextView) bindings[25],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[31],
                (android.widget.TextView) bindings[20], (android.widget.TextView) bindings[18],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[16],
                (android.widget.LinearLayout) bindings[10],
                (android.widget.ProgressBar) bindings[21],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[1],
                (androidx.cardview.widget.CardView) bindings[7],
                (androidx.cardview.widget.CardView) bindings[5],
                (android.widget.ImageView) bindings[24],
                (android.widget.RelativeLayout) bindings[22],
                (android.widget.TextView) bindings[23],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[30],
                (android.widget.RelativeLayout) bindings[34],
                (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[27],
                (android.widget.TextView) bindings[9],
                (androidx.cardview.widget.CardView) bindings[12],
                (android.widget.TextView) bindings[3],
                (android.widget.RelativeLayout) bindings[32],
                (android.widget.ImageView) bindings[19],
                (android.widget.FrameLayout) bindings[29]);

        // Each mapped view has its tag reset to null once it has been picked out of the array.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.labelText.setTag(null);
        this.valueText.setTag(null);
        this.footerLayout.setTag(null);
        this.progressRow.setTag(null);
        this.progressBar.setTag(null);
        // Slot 0 is the layout root; it and the views below are held here rather than in the
        // superclass.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[11];
        this.titleView.setTag(null);
        this.subtitleView = (android.widget.TextView) bindings[13];
        this.subtitleView.setTag(null);
        this.badgeLayout2 = (android.widget.RelativeLayout) bindings[14];
        this.badgeLayout2.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[15];
        this.iconView.setTag(null);
        this.arrowView = (android.widget.ImageView) bindings[17];
        this.arrowView.setTag(null);
        this.checkView = (android.widget.ImageView) bindings[2];
        this.checkView.setTag(null);
        this.valueView = (android.widget.TextView) bindings[6];
        this.valueView.setTag(null);
        this.summaryView = (android.widget.TextView) bindings[8];
        this.summaryView.setTag(null);
        this.actionLayout.setTag(null);
        this.leftCard.setTag(null);
        this.rightCard.setTag(null);
        this.iconImage.setTag(null);
        this.detailLayout.setTag(null);
        this.durationText.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.topCard.setTag(null);
        this.captionText.setTag(null);
        this.thumbImage.setTag(null);
        // Runs last so the first bind sees every view assigned: invalidateAll sets bit 25, which
        // every mask in executeBindings contains, and requests a rebind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces, rather than ORs, all pending bits with bit 25 alone; that is enough because every
     * section in executeBindings tests a mask that includes 0x2000000.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2000000L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, including bits that markDirty set after the last executeBindings
     * pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 859 is accepted and is cast and routed to setViewModel, so a value of
     * another type there fails with ClassCastException; any other id returns false and changes
     * nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (859 == variableId) {
            setViewModel((com.obratia.bravialounge.viewmodels.ExpandableTextViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * updateRegistration(0, ...) moves observation to the new model, so its later property
     * callbacks reach onFieldChange. Bit 0 is set because every section mask contains bit 0, so a
     * new model refreshes all views; then listeners of id 859 are told and a rebind is requested.
     */
    @Override
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.ExpandableTextViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(859);
        super.requestRebind();
    }

    /**
     * Only local field 0, the view model, is observed; its callbacks go to markDirty, whose result
     * tells the framework whether to schedule a rebind, and any other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return markDirty((com.obratia.bravialounge.viewmodels.ExpandableTextViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 sets bit 0, treated as a change of the whole model. Some ids set two bits because
     * two sections read the same getter: 170 sets 0x40040, bits 6 and 18, and both refresh from
     * isLabelVisible, for firstText and labelText. Unknown ids return false, so no rebind is
     * requested.
     */
    private boolean markDirty(com.obratia.bravialounge.viewmodels.ExpandableTextViewModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 346) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 642) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 556) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 800) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 162) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 170) {
            synchronized (this) {
                dirtyFlags |= 0x40040L;
            }
            return true;
        } else if (fieldId == 571) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 76) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 572) {
            synchronized (this) {
                dirtyFlags |= 0x800200L;
            }
            return true;
        } else if (fieldId == 439) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 440) {
            synchronized (this) {
                dirtyFlags |= 0x1000800L;
            }
            return true;
        } else if (fieldId == 289) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == 290) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        } else if (fieldId == 812) {
            synchronized (this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        } else if (fieldId == 805) {
            synchronized (this) {
                dirtyFlags |= 0x8000L;
            }
            return true;
        } else if (fieldId == 807) {
            synchronized (this) {
                dirtyFlags |= 0x10000L;
            }
            return true;
        } else if (fieldId == 163) {
            synchronized (this) {
                dirtyFlags |= 0x20000L;
            }
            return true;
        } else if (fieldId == 397) {
            synchronized (this) {
                dirtyFlags |= 0x80000L;
            }
            return true;
        } else if (fieldId == 105) {
            synchronized (this) {
                dirtyFlags |= 0x100000L;
            }
            return true;
        } else if (fieldId == 104) {
            synchronized (this) {
                dirtyFlags |= 0x200000L;
            }
            return true;
        } else if (fieldId == 491) {
            synchronized (this) {
                dirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Two phases: first read from the model each value whose mask has a set bit, then apply each
     * value to its views under the same mask. Locals start at null, 0 or false, so with a null
     * model texts are cleared and directly fetched visibilities stay 0, which equals View.VISIBLE.
     */
    @Override
    protected void executeBindings() {
        // Copying and clearing happen in one locked step; a change arriving during this pass sets
        // fresh bits in the field and is handled by a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once so both phases work on the same model reference.
        com.obratia.bravialounge.viewmodels.ExpandableTextViewModel viewModel = this.mViewModel;
        Drawable thumbnail = null;
        int cardVisibility = 0;
        boolean accessibilityFlag = false;
        int thumbnailVisibility = 0;
        int badgeVisibility = 0;
        int firstTextVisibility = 0;
        int cardElevation = 0;
        int rowVisibility = 0;
        Bitmap iconBitmap = null;
        Drawable rowBackground = null;
        String title = null;
        View.OnFocusChangeListener focusListener = null;
        String summary = null;
        int actionVisibility = 0;
        int footerVisibility = 0;
        com.obratia.bravialounge.LoungeUtils.CheckState checkState = null;
        int captionVisibility = 0;
        String value = null;
        String label = null;
        int guidelineVisibility = 0;
        String subtitle = null;
        int labelGravity = 0;
        int labelVisibility = 0;
        int arrowVisibility = 0;
        int checkVisibility = 0;
        int titleTextVisibility = 0;
        int valueVisibility = 0;
        int detailVisibility = 0;
        int progressVisibility = 0;
        int subtitleVisibility = 0;
        String duration = null;
        int rightCardVisibility = 0;
        String detail = null;
        View.OnClickListener clickListener = null;
        String secondary = null;
        int secondaryVisibility = 0;

        // 0x3ffffff covers bits 0–25, every bit markDirty or invalidateAll can set; with none set,
        // no getter is called.
        if ((dirtyFlags & 0x3ffffffL) != 0) {
            // Each mask is the value's own bit plus bit 0 and bit 25; for example 0x2000801 reads
            // getCardVisibility when bit 11, from field id 440, is set.
            if ((dirtyFlags & 0x2000801L) != 0 && viewModel != null) {
                cardVisibility = viewModel.getCardVisibility();
            }
            if ((dirtyFlags & 0x2000581L) != 0 && viewModel != null) {
                accessibilityFlag = viewModel.getAccessibilityFlag();
            }
            // These getters have no field id of their own in markDirty, so they are re-read only
            // when the model changes or on a full rebind.
            if ((dirtyFlags & 0x2000001L) != 0) {
                boolean badgeShown = false;
                boolean rowShown = false;
                if (viewModel != null) {
                    cardElevation = viewModel.getCardElevation();
                    clickListener = viewModel.getOnClickListener();
                    badgeShown = viewModel.isBadgeVisible();
                    iconBitmap = viewModel.getIconBitmap();
                    rowBackground = viewModel.getRowBackground();
                    title = viewModel.getTitle();
                    focusListener = viewModel.getOnFocusChangeListener();
                    rowShown = viewModel.isRowVisible();
                }
                dirtyFlags |= badgeShown ? 137438953472L : 68719476736L;
                dirtyFlags |= rowShown ? 34359738368L : 17179869184L;
                // With a null model both flags stay false, so the badge layout and progress row
                // are GONE.
                badgeVisibility = badgeShown ? View.VISIBLE : View.GONE;
                rowVisibility = rowShown ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x2000501L) != 0 && viewModel != null) {
                summary = viewModel.getSummary();
            }
            if ((dirtyFlags & 0x2002001L) != 0 && viewModel != null) {
                secondaryVisibility = viewModel.getSecondaryVisibility();
            }
            // Bit 2, from field id 642, drives a pair of opposites: when isActionVisible is true
            // actionLayout shows and footerLayout is GONE, and the reverse when it is false or
            // there is no model.
            if ((dirtyFlags & 0x2000005L) != 0) {
                boolean actionShown = false;
                if (viewModel != null) {
                    actionShown = viewModel.isActionVisible();
                }
                dirtyFlags |= actionShown ? 8804682956800L : 4402341478400L;
                actionVisibility = actionShown ? View.VISIBLE : View.GONE;
                footerVisibility = actionShown ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x2400001L) != 0 && viewModel != null) {
                checkState = viewModel.getCheckState();
            }
            // value is fetched only with a model, but isEmpty runs even on a null value;
            // captionText is GONE when isEmpty reports true and VISIBLE otherwise.
            if ((dirtyFlags & 0x2000011L) != 0) {
                if (viewModel != null) {
                    value = viewModel.getValue();
                }
                boolean valueEmpty = com.obratia.bravialounge.LoungeUtils.isEmpty(value);
                dirtyFlags |= valueEmpty ? 2147483648L : 1073741824L;
                captionVisibility = valueEmpty ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x2000021L) != 0 && viewModel != null) {
                label = viewModel.getLabel();
            }
            if ((dirtyFlags & 0x2000003L) != 0 && viewModel != null) {
                guidelineVisibility = viewModel.getGuidelineVisibility();
            }
            if ((dirtyFlags & 0x2000181L) != 0 && viewModel != null) {
                subtitle = viewModel.getSubtitle();
            }
            if ((dirtyFlags & 0x2020001L) != 0 && viewModel != null) {
                labelGravity = viewModel.getLabelGravity();
            }
            if ((dirtyFlags & 0x2040001L) != 0) {
                boolean labelShown = false;
                if (viewModel != null) {
                    labelShown = viewModel.isLabelVisible();
                }
                dirtyFlags |= labelShown ? 2199023255552L : 1099511627776L;
                labelVisibility = labelShown ? View.VISIBLE : View.GONE;
            }
            // Unchecked hides the arrow with GONE, freeing its space, but the check with
            // INVISIBLE, which keeps its space in the layout.
            if ((dirtyFlags & 0x2000009L) != 0) {
                boolean checked = false;
                if (viewModel != null) {
                    checked = viewModel.isChecked();
                }
                dirtyFlags |= checked ? 671088640L : 335544320L;
                arrowVisibility = checked ? View.VISIBLE : View.GONE;
                checkVisibility = checked ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x2000101L) != 0 && viewModel != null) {
                detail = viewModel.getDetail();
            }
            // titleText visibility comes from getCardVisibility, the same getter as the cards, but
            // under bit 24 instead of bit 11.
            if ((dirtyFlags & 0x3000001L) != 0 && viewModel != null) {
                titleTextVisibility = viewModel.getCardVisibility();
            }
            if ((dirtyFlags & 0x2004001L) != 0 && viewModel != null) {
                valueVisibility = viewModel.getValueVisibility();
            }
            if ((dirtyFlags & 0x2100001L) != 0 && viewModel != null) {
                detailVisibility = viewModel.getDetailVisibility();
            }
            if ((dirtyFlags & 0x2080001L) != 0 && viewModel != null) {
                progressVisibility = viewModel.getProgressVisibility();
            }
            if ((dirtyFlags & 0x2800001L) != 0 && viewModel != null) {
                subtitleVisibility = viewModel.getSubtitleVisibility();
            }
            if ((dirtyFlags & 0x2001001L) != 0 && viewModel != null) {
                secondary = viewModel.getSecondary();
            }
            // Same getter as the labelText block above but under bit 6, so field id 170 refreshes
            // both through its two bits.
            if ((dirtyFlags & 0x2000041L) != 0) {
                boolean labelShown = false;
                if (viewModel != null) {
                    labelShown = viewModel.isLabelVisible();
                }
                dirtyFlags |= labelShown ? 549755813888L : 274877906944L;
                firstTextVisibility = labelShown ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x2200001L) != 0 && viewModel != null) {
                duration = viewModel.getDuration();
            }
            if ((dirtyFlags & 0x2008001L) != 0 && viewModel != null) {
                thumbnail = viewModel.getThumbnail();
            }
            // rightCard reads getSubtitleVisibility, shared with subtitleText through field id
            // 572.
            if ((dirtyFlags & 0x2000201L) != 0 && viewModel != null) {
                rightCardVisibility = viewModel.getSubtitleVisibility();
            }
            if ((dirtyFlags & 0x2010001L) != 0 && viewModel != null) {
                thumbnailVisibility = viewModel.getThumbnailVisibility();
            }
        }

        // Apply phase; a set bit 0 or 25 passes every test below, so a new model or full rebind
        // rewrites every view.
        if ((dirtyFlags & 0x2000003L) != 0) {
            this.guideline.setVisibility(guidelineVisibility);
        }
        // summary text follows bit 10, while its accessibility descriptions below also follow bit
        // 8, field id 76, because they use accessibilityFlag too.
        if ((dirtyFlags & 0x2000401L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, summary);
            TextViewBindingAdapter.setText(this.summaryView, summary);
        }
        if ((dirtyFlags & 0x3000001L) != 0) {
            this.titleText.setVisibility(titleTextVisibility);
        }
        if ((dirtyFlags & 0x2000501L) != 0) {
            com.obratia.bravialounge.utils.AccessibilityDescriptions.bindAccessibilityDescription(this.titleText, summary, accessibilityFlag);
            com.obratia.bravialounge.utils.AccessibilityDescriptions.bindAccessibilityDescription(this.leftCard, summary, accessibilityFlag);
        }
        if ((dirtyFlags & 0x2000081L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
            TextViewBindingAdapter.setText(this.valueView, subtitle);
        }
        if ((dirtyFlags & 0x2800001L) != 0) {
            this.subtitleText.setVisibility(subtitleVisibility);
        }
        // subtitle descriptions follow bit 7, field id 571, for the text and bit 8 for
        // accessibilityFlag.
        if ((dirtyFlags & 0x2000181L) != 0) {
            com.obratia.bravialounge.utils.AccessibilityDescriptions.bindAccessibilityDescription(this.subtitleText, subtitle, accessibilityFlag);
            com.obratia.bravialounge.utils.AccessibilityDescriptions.bindAccessibilityDescription(this.rightCard, subtitle, accessibilityFlag);
        }
        if ((dirtyFlags & 0x2020001L) != 0) {
            this.labelText.setGravity(labelGravity);
        }
        if ((dirtyFlags & 0x2000021L) != 0) {
            TextViewBindingAdapter.setText(this.labelText, label);
            // Label descriptions pass false instead of accessibilityFlag, so they follow only bit
            // 5, field id 162.
            com.obratia.bravialounge.utils.AccessibilityDescriptions.bindAccessibilityDescription(this.labelText, label, false);
            TextViewBindingAdapter.setText(this.firstText, label);
            com.obratia.bravialounge.utils.AccessibilityDescriptions.bindAccessibilityDescription(this.firstText, label, false);
        }
        if ((dirtyFlags & 0x2040001L) != 0) {
            this.labelText.setVisibility(labelVisibility);
        }
        // valueText and captionText both follow bit 4, field id 800, and captionText visibility is
        // derived from that same value.
        if ((dirtyFlags & 0x2000011L) != 0) {
            TextViewBindingAdapter.setText(this.valueText, value);
            com.obratia.bravialounge.utils.AccessibilityDescriptions.bindAccessibilityDescription(this.valueText, value, false);
            TextViewBindingAdapter.setText(this.captionText, value);
            this.captionText.setVisibility(captionVisibility);
            com.obratia.bravialounge.utils.AccessibilityDescriptions.bindAccessibilityDescription(this.captionText, value, false);
        }
        if ((dirtyFlags & 0x2004001L) != 0) {
            this.valueText.setVisibility(valueVisibility);
        }
        if ((dirtyFlags & 0x2000005L) != 0) {
            this.footerLayout.setVisibility(footerVisibility);
            this.actionLayout.setVisibility(actionVisibility);
        }
        // One click listener goes to leftCard, rightCard and topCard; topCard also receives the
        // focus listener.
        if ((dirtyFlags & 0x2000001L) != 0) {
            ViewBindingAdapter.setBackground(this.progressRow, rowBackground);
            this.progressRow.setVisibility(rowVisibility);
            TextViewBindingAdapter.setText(this.titleView, title);
            TextViewBindingAdapter.setText(this.subtitleView, detail);
            this.badgeLayout2.setVisibility(badgeVisibility);
            com.obratia.core_ui.viewmodels.ViewBindingAdapters.bindBitmap(this.iconView, iconBitmap);
            // getCardElevation's int is widened to float once and used for both cards.
            float elevation = cardElevation;
            this.leftCard.setCardElevation(elevation);
            this.leftCard.setOnClickListener(clickListener);
            this.rightCard.setCardElevation(elevation);
            this.rightCard.setOnClickListener(clickListener);
            com.obratia.bravialounge.viewmodels.BindingAdapters.applyFocusListener(this.topCard, focusListener);
            this.topCard.setOnClickListener(clickListener);
        }
        // From here most blocks pair one view property with one bit: progressBar bit 19 (397),
        // detailLayout bit 20 (105), durationText bit 21 (104), secondText and thirdText text bit
        // 12 (289) and visibility bit 13 (290).
        if ((dirtyFlags & 0x2080001L) != 0) {
            this.progressBar.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x2000009L) != 0) {
            this.arrowView.setVisibility(arrowVisibility);
            this.checkView.setVisibility(checkVisibility);
        }
        // leftCard and topCard share cardVisibility; rightCard below uses its own value.
        if ((dirtyFlags & 0x2000801L) != 0) {
            this.leftCard.setVisibility(cardVisibility);
            this.topCard.setVisibility(cardVisibility);
        }
        if ((dirtyFlags & 0x2000201L) != 0) {
            this.rightCard.setVisibility(rightCardVisibility);
        }
        // iconImage follows getCheckState under bit 22, set by field id 491.
        if ((dirtyFlags & 0x2400001L) != 0) {
            com.obratia.bravialounge.viewmodels.BindingAdapters.setCheckState(this.iconImage, checkState);
        }
        if ((dirtyFlags & 0x2100001L) != 0) {
            this.detailLayout.setVisibility(detailVisibility);
        }
        if ((dirtyFlags & 0x2200001L) != 0) {
            TextViewBindingAdapter.setText(this.durationText, duration);
        }
        if ((dirtyFlags & 0x2000041L) != 0) {
            this.firstText.setVisibility(firstTextVisibility);
        }
        if ((dirtyFlags & 0x2001001L) != 0) {
            TextViewBindingAdapter.setText(this.secondText, secondary);
            com.obratia.bravialounge.utils.AccessibilityDescriptions.bindAccessibilityDescription(this.secondText, secondary, false);
            TextViewBindingAdapter.setText(this.thirdText, secondary);
            com.obratia.bravialounge.utils.AccessibilityDescriptions.bindAccessibilityDescription(this.thirdText, secondary, false);
        }
        if ((dirtyFlags & 0x2002001L) != 0) {
            this.secondText.setVisibility(secondaryVisibility);
            this.thirdText.setVisibility(secondaryVisibility);
        }
        // Rewritten only with bit 8, field id 76; detail is re-read under the same mask in the
        // first phase.
        if ((dirtyFlags & 0x2000101L) != 0) {
            com.obratia.bravialounge.utils.AccessibilityDescriptions.bindAccessibilityDescription(this.topCard, detail, accessibilityFlag);
        }
        // thumbImage's drawable and visibility follow separate bits, 15 and 16 from field ids 805
        // and 807, so either can change alone.
        if ((dirtyFlags & 0x2008001L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.thumbImage, thumbnail);
        }
        if ((dirtyFlags & 0x2010001L) != 0) {
            this.thumbImage.setVisibility(thumbnailVisibility);
        }
    }
}
