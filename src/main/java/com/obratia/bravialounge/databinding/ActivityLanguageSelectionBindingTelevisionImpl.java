/*
 * Binds one layout's view tree to a SubtitleStyleViewModel and keeps eighteen of its views'
 * visibility in step with eighteen visibility getters on that model. The constructor sorts every
 * view into a 187-slot array, passes most of them up to PlayerOverlayBinding, keeps three itself,
 * and marks everything dirty. setViewModel registers the model as observed object 0. Each property
 * change then comes through onFieldChange and ORs one bit into mDirtyFlags. requestRebind later
 * leads to executeBindings, which takes and clears the flags, rereads only the getters whose bit
 * is set and calls setVisibility on just the matching views. mDirtyFlags is the only mutable state
 * shared between the change callbacks and the binding pass, and every read or write of it sits
 * inside synchronized(this).
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratia.bravialounge.BR;
import com.obratia.bravialounge.R;

/**
 * Holds its own references only to the root and two scroll views. Every other bound view is a
 * superclass field that the constructor fills, and executeBindings changes only the visibility of
 * those views.
 */
public class ActivityLanguageSelectionBindingTelevisionImpl extends PlayerOverlayBinding  {

    /**
     * Null, so mapBindings is told that this layout includes no other binding layouts.
     * hasPendingBindings likewise has no child bindings to consult.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to a fixed slot, 19 to 186, in the array that mapBindings returns. Slots 0 to
     * 18 are not listed here, yet the constructor still reads them by index.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    /**
     * Root view from slot 0. Nothing binds to it: the constructor only clears its tag.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * ScrollView from slot 1. Its visibility comes from getLanguageVisibility, applied under mask
     * 0x80003.
     */
    @NonNull
    private final android.widget.ScrollView mboundView1;
    /**
     * ScrollView from slot 7. Its visibility comes from getDtsVisibility, applied under mask
     * 0x80081.
     */
    @NonNull
    private final android.widget.ScrollView mboundView7;
    /**
     * Pending-change bits: 0x1 for a new or wholly changed model, one bit from 0x2 to 0x40000 per
     * observed property, and 0x80000 for invalidateAll. It starts at -1 (every bit set), but the
     * constructor's invalidateAll overwrites that with 0x80000 before any pass can run.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Each put pairs a view id with a slot number. These numbers must agree with the indexes
        // the constructor casts and with the slot count of 187 passed to mapBindings, so adding a
        // view means changing all three together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.subtitle_tab_back_button_container, 19);
        sViewsWithIds.put(R.id.languageTab, 20);
        sViewsWithIds.put(R.id.languageTabLabel, 21);
        sViewsWithIds.put(R.id.textSizeTab, 22);
        sViewsWithIds.put(R.id.textSizeTabLabel, 23);
        sViewsWithIds.put(R.id.textEdgeStyleTab, 24);
        sViewsWithIds.put(R.id.textEdgeStyleTabLabel, 25);
        sViewsWithIds.put(R.id.textFontTab, 26);
        sViewsWithIds.put(R.id.textFontTabLabel, 27);
        sViewsWithIds.put(R.id.textColorTab, 28);
        sViewsWithIds.put(R.id.textColorTabLabel, 29);
        sViewsWithIds.put(R.id.textOpacityTabLabel, 30);
        sViewsWithIds.put(R.id.backgroundColorLabel, 31);
        sViewsWithIds.put(R.id.BackgroundNoneTitle, 32);
        sViewsWithIds.put(R.id.BackgroundNone, 33);
        sViewsWithIds.put(R.id.BackgroundWhiteTitle, 34);
        sViewsWithIds.put(R.id.BackgroundWhite, 35);
        sViewsWithIds.put(R.id.BackgroundBlackTitle, 36);
        sViewsWithIds.put(R.id.BackgroundBlack, 37);
        sViewsWithIds.put(R.id.BackgroundRedTitle, 38);
        sViewsWithIds.put(R.id.BackgroundRed, 39);
        sViewsWithIds.put(R.id.BackgroundGreenTitle, 40);
        sViewsWithIds.put(R.id.BackgroundGreen, 41);
        sViewsWithIds.put(R.id.BackgroundBlueTitle, 42);
        sViewsWithIds.put(R.id.BackgroundBlue, 43);
        sViewsWithIds.put(R.id.BackgroundCyanTitle, 44);
        sViewsWithIds.put(R.id.BackgroundCyan, 45);
        sViewsWithIds.put(R.id.BackgroundYellowTitle, 46);
        sViewsWithIds.put(R.id.BackgroundYellow, 47);
        sViewsWithIds.put(R.id.BackgroundMagentaTitle, 48);
        sViewsWithIds.put(R.id.BackgroundMagenta, 49);
        sViewsWithIds.put(R.id.BackgroundTransparent, 50);
        sViewsWithIds.put(R.id.BackgroundTransparentTitle, 51);
        sViewsWithIds.put(R.id.fontFamilyLabel, 52);
        sViewsWithIds.put(R.id.FontStyleDefaultTitle, 53);
        sViewsWithIds.put(R.id.FontStyleDefault, 54);
        sViewsWithIds.put(R.id.FontStyleMonospaceSerifTitle, 55);
        sViewsWithIds.put(R.id.FontStyleMonospaceSerif, 56);
        sViewsWithIds.put(R.id.FontStyleProportionalSerifTitle, 57);
        sViewsWithIds.put(R.id.FontStyleProportionalSerif, 58);
        sViewsWithIds.put(R.id.FontStyleMonospaceSansSerifTitle, 59);
        sViewsWithIds.put(R.id.FontStyleMonospaceSansSerif, 60);
        sViewsWithIds.put(R.id.FontStyleProportionalSansSerifTitle, 61);
        sViewsWithIds.put(R.id.FontStyleProportionalSansSerif, 62);
        sViewsWithIds.put(R.id.FontStyleCursiveTitle, 63);
        sViewsWithIds.put(R.id.FontStyleCursive, 64);
        sViewsWithIds.put(R.id.FontStyleCasualTitle, 65);
        sViewsWithIds.put(R.id.FontStyleCasual, 66);
        sViewsWithIds.put(R.id.TextOpacity0, 67);
        sViewsWithIds.put(R.id.TextOpacity0Title, 68);
        sViewsWithIds.put(R.id.TextOpacity20, 69);
        sViewsWithIds.put(R.id.TextOpacity20Title, 70);
        sViewsWithIds.put(R.id.TextOpacity25, 71);
        sViewsWithIds.put(R.id.TextOpacity25Title, 72);
        sViewsWithIds.put(R.id.TextOpacity50, 73);
        sViewsWithIds.put(R.id.TextOpacity50Title, 74);
        sViewsWithIds.put(R.id.TextOpacity75, 75);
        sViewsWithIds.put(R.id.TextOpacity75Title, 76);
        sViewsWithIds.put(R.id.TextOpacity100, 77);
        sViewsWithIds.put(R.id.TextOpacity100Title, 78);
        sViewsWithIds.put(R.id.TextColorWhite, 79);
        sViewsWithIds.put(R.id.TextColorWhiteTitle, 80);
        sViewsWithIds.put(R.id.TextColorBlack, 81);
        sViewsWithIds.put(R.id.TextColorBlackTitle, 82);
        sViewsWithIds.put(R.id.TextColorRed, 83);
        sViewsWithIds.put(R.id.TextColorRedTitle, 84);
        sViewsWithIds.put(R.id.TextColorGreen, 85);
        sViewsWithIds.put(R.id.TextColorGreenTitle, 86);
        sViewsWithIds.put(R.id.TextColorBlue, 87);
        sViewsWithIds.put(R.id.TextColorBlueTitle, 88);
        sViewsWithIds.put(R.id.TextColorCyan, 89);
        sViewsWithIds.put(R.id.TextColorCyanTitle, 90);
        sViewsWithIds.put(R.id.TextColorYellow, 91);
        sViewsWithIds.put(R.id.TextColorYellowTitle, 92);
        sViewsWithIds.put(R.id.TextColorMagenta, 93);
        sViewsWithIds.put(R.id.TextColorMagentaTitle, 94);
        sViewsWithIds.put(R.id.TextColorTransparent, 95);
        sViewsWithIds.put(R.id.TextColorTransparentTitle, 96);
        sViewsWithIds.put(R.id.TextColorDefault, 97);
        sViewsWithIds.put(R.id.TextColorDefaultTitle, 98);
        sViewsWithIds.put(R.id.TextEdgeNone, 99);
        sViewsWithIds.put(R.id.TextEdgeNoneTitle, 100);
        sViewsWithIds.put(R.id.TextEdgeRaised, 101);
        sViewsWithIds.put(R.id.TextEdgeRaisedTitle, 102);
        sViewsWithIds.put(R.id.TextEdgeDepressed, 103);
        sViewsWithIds.put(R.id.TextEdgeDepressedTitle, 104);
        sViewsWithIds.put(R.id.TextEdgeUniform, 105);
        sViewsWithIds.put(R.id.TextEdgeUniformTitle, 106);
        sViewsWithIds.put(R.id.TextEdgeDropShadow, 107);
        sViewsWithIds.put(R.id.TextEdgeDropShadowTitle, 108);
        sViewsWithIds.put(R.id.TextEdgeDefault, 109);
        sViewsWithIds.put(R.id.TextEdgeDefaultTitle, 110);
        sViewsWithIds.put(R.id.normalTextSize, 111);
        sViewsWithIds.put(R.id.TextSize50, 112);
        sViewsWithIds.put(R.id.TextSize50Title, 113);
        sViewsWithIds.put(R.id.TextSize75, 114);
        sViewsWithIds.put(R.id.TextSize75Title, 115);
        sViewsWithIds.put(R.id.TextSize100, 116);
        sViewsWithIds.put(R.id.TextSize100Title, 117);
        sViewsWithIds.put(R.id.TextSize125, 118);
        sViewsWithIds.put(R.id.TextSize125Title, 119);
        sViewsWithIds.put(R.id.TextSize150, 120);
        sViewsWithIds.put(R.id.TextSize150Title, 121);
        sViewsWithIds.put(R.id.TextSize175, 122);
        sViewsWithIds.put(R.id.TextSize175Title, 123);
        sViewsWithIds.put(R.id.TextSize200, 124);
        sViewsWithIds.put(R.id.TextSize200Title, 125);
        sViewsWithIds.put(R.id.TextSize225, 126);
        sViewsWithIds.put(R.id.TextSize225Title, 127);
        sViewsWithIds.put(R.id.TextSize250, 128);
        sViewsWithIds.put(R.id.TextSize250Title, 129);
        sViewsWithIds.put(R.id.TextSizeDefault, 130);
        sViewsWithIds.put(R.id.TextSizeDefaultTitle, 131);
        sViewsWithIds.put(R.id.Language1, 132);
        sViewsWithIds.put(R.id.Language1Title, 133);
        sViewsWithIds.put(R.id.Language2, 134);
        sViewsWithIds.put(R.id.Language2Title, 135);
        sViewsWithIds.put(R.id.Language3, 136);
        sViewsWithIds.put(R.id.Language3Title, 137);
        sViewsWithIds.put(R.id.Language4, 138);
        sViewsWithIds.put(R.id.Language4Title, 139);
        sViewsWithIds.put(R.id.Language5, 140);
        sViewsWithIds.put(R.id.Language5Title, 141);
        sViewsWithIds.put(R.id.Language6, 142);
        sViewsWithIds.put(R.id.Language6Title, 143);
        sViewsWithIds.put(R.id.Language7, 144);
        sViewsWithIds.put(R.id.Language7Title, 145);
        sViewsWithIds.put(R.id.Language8, 146);
        sViewsWithIds.put(R.id.Language8Title, 147);
        sViewsWithIds.put(R.id.Language9, 148);
        sViewsWithIds.put(R.id.Language9Title, 149);
        sViewsWithIds.put(R.id.Language10, 150);
        sViewsWithIds.put(R.id.Language10Title, 151);
        sViewsWithIds.put(R.id.Language11, 152);
        sViewsWithIds.put(R.id.Language11Title, 153);
        sViewsWithIds.put(R.id.Language12, 154);
        sViewsWithIds.put(R.id.Language12Title, 155);
        sViewsWithIds.put(R.id.Language13, 156);
        sViewsWithIds.put(R.id.Language13Title, 157);
        sViewsWithIds.put(R.id.Language14, 158);
        sViewsWithIds.put(R.id.Language14Title, 159);
        sViewsWithIds.put(R.id.Language15, 160);
        sViewsWithIds.put(R.id.Language15Title, 161);
        sViewsWithIds.put(R.id.Language16, 162);
        sViewsWithIds.put(R.id.Language16Title, 163);
        sViewsWithIds.put(R.id.Language17, 164);
        sViewsWithIds.put(R.id.Language17Title, 165);
        sViewsWithIds.put(R.id.Language18, 166);
        sViewsWithIds.put(R.id.Language18Title, 167);
        sViewsWithIds.put(R.id.Language19, 168);
        sViewsWithIds.put(R.id.Language19Title, 169);
        sViewsWithIds.put(R.id.Language20, 170);
        sViewsWithIds.put(R.id.Language20Title, 171);
        sViewsWithIds.put(R.id.Language21, 172);
        sViewsWithIds.put(R.id.Language21Title, 173);
        sViewsWithIds.put(R.id.Language22, 174);
        sViewsWithIds.put(R.id.Language22Title, 175);
        sViewsWithIds.put(R.id.Language23, 176);
        sViewsWithIds.put(R.id.Language23Title, 177);
        sViewsWithIds.put(R.id.Language24, 178);
        sViewsWithIds.put(R.id.Language24Title, 179);
        sViewsWithIds.put(R.id.Language25, 180);
        sViewsWithIds.put(R.id.Language25Title, 181);
        sViewsWithIds.put(R.id.Language26, 182);
        sViewsWithIds.put(R.id.Language26Title, 183);
        sViewsWithIds.put(R.id.slash, 184);
        sViewsWithIds.put(R.id.subtitleView, 185);
        sViewsWithIds.put(R.id.textControlsButton, 186);
    }

    public ActivityLanguageSelectionBindingTelevisionImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns an array with one slot per view index, 0 to 186. The
        // private constructor then unpacks that array into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 187, sIncludes, sViewsWithIds));
    }
    private ActivityLanguageSelectionBindingTelevisionImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed objects and matches the single registration, id 0, in
        // setViewModel. The other arguments are views cast from fixed slots, in the order of the
        // superclass constructor's parameters. The literal nulls leave those superclass fields
        // null whenever this class builds the binding, so code reading them must allow for null.
        super(bindingComponent, root, 1
            , null
            , null
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.TextView) bindings[29]
            , null
            , null
            , null
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.FrameLayout) bindings[185]
            , (androidx.media3.ui.SubtitleView) bindings[186]
            , (android.widget.TextView) bindings[184]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[52]
            , (android.widget.TextView) bindings[53]
            , (android.widget.RelativeLayout) bindings[56]
            , (android.widget.TextView) bindings[57]
            , (android.widget.RelativeLayout) bindings[54]
            , (android.widget.TextView) bindings[55]
            , (android.widget.RelativeLayout) bindings[58]
            , (android.widget.TextView) bindings[59]
            , (android.widget.RelativeLayout) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.RelativeLayout) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (android.widget.RelativeLayout) bindings[50]
            , (android.widget.TextView) bindings[51]
            , (android.widget.RelativeLayout) bindings[48]
            , (android.widget.TextView) bindings[49]
            , (android.widget.RelativeLayout) bindings[44]
            , (android.widget.TextView) bindings[45]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.RelativeLayout) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[136]
            , (android.widget.TextView) bindings[137]
            , (android.widget.RelativeLayout) bindings[142]
            , (android.widget.TextView) bindings[143]
            , (android.widget.RelativeLayout) bindings[148]
            , (android.widget.TextView) bindings[149]
            , (android.widget.RelativeLayout) bindings[140]
            , (android.widget.TextView) bindings[141]
            , (android.widget.RelativeLayout) bindings[146]
            , (android.widget.TextView) bindings[147]
            , (android.widget.RelativeLayout) bindings[132]
            , (android.widget.TextView) bindings[133]
            , (android.widget.RelativeLayout) bindings[138]
            , (android.widget.TextView) bindings[139]
            , (android.widget.RelativeLayout) bindings[134]
            , (android.widget.TextView) bindings[135]
            , (android.widget.RelativeLayout) bindings[144]
            , (android.widget.TextView) bindings[145]
            , (android.widget.RelativeLayout) bindings[168]
            , (android.widget.TextView) bindings[169]
            , (android.widget.RelativeLayout) bindings[174]
            , (android.widget.TextView) bindings[175]
            , (android.widget.RelativeLayout) bindings[172]
            , (android.widget.TextView) bindings[173]
            , (android.widget.RelativeLayout) bindings[170]
            , (android.widget.TextView) bindings[171]
            , (android.widget.RelativeLayout) bindings[154]
            , (android.widget.TextView) bindings[155]
            , (android.widget.RelativeLayout) bindings[160]
            , (android.widget.TextView) bindings[161]
            , (android.widget.RelativeLayout) bindings[166]
            , (android.widget.TextView) bindings[167]
            , (android.widget.RelativeLayout) bindings[158]
            , (android.widget.TextView) bindings[159]
            , (android.widget.RelativeLayout) bindings[164]
            , (android.widget.TextView) bindings[165]
            , (android.widget.RelativeLayout) bindings[150]
            , (android.widget.TextView) bindings[151]
            , (android.widget.RelativeLayout) bindings[156]
            , (android.widget.TextView) bindings[157]
            , (android.widget.RelativeLayout) bindings[152]
            , (android.widget.TextView) bindings[153]
            , (android.widget.RelativeLayout) bindings[162]
            , (android.widget.TextView) bindings[163]
            , (android.widget.RelativeLayout) bindings[176]
            , (android.widget.TextView) bindings[177]
            , (android.widget.RelativeLayout) bindings[182]
            , (android.widget.TextView) bindings[183]
            , (android.widget.RelativeLayout) bindings[180]
            , (android.widget.TextView) bindings[181]
            , (android.widget.RelativeLayout) bindings[178]
            , (android.widget.TextView) bindings[179]
            , (android.widget.RelativeLayout) bindings[104]
            , (android.widget.TextView) bindings[105]
            , (android.widget.RelativeLayout) bindings[100]
            , (android.widget.TextView) bindings[101]
            , (android.widget.RelativeLayout) bindings[98]
            , (android.widget.TextView) bindings[99]
            , (android.widget.RelativeLayout) bindings[102]
            , (android.widget.TextView) bindings[103]
            , (android.widget.RelativeLayout) bindings[106]
            , (android.widget.TextView) bindings[107]
            , (android.widget.RelativeLayout) bindings[130]
            , (android.widget.TextView) bindings[131]
            , (android.widget.RelativeLayout) bindings[126]
            , (android.widget.TextView) bindings[127]
            , (android.widget.RelativeLayout) bindings[124]
            , (android.widget.TextView) bindings[125]
            , (android.widget.RelativeLayout) bindings[128]
            , (android.widget.TextView) bindings[129]
            , (android.widget.RelativeLayout) bindings[116]
            , (android.widget.RelativeLayout) bindings[118]
            , (android.widget.TextView) bindings[119]
            , (android.widget.TextView) bindings[117]
            , (android.widget.RelativeLayout) bindings[120]
            , (android.widget.TextView) bindings[121]
            , (android.widget.RelativeLayout) bindings[122]
            , (android.widget.TextView) bindings[123]
            , (android.widget.RelativeLayout) bindings[70]
            , (android.widget.TextView) bindings[71]
            , (android.widget.RelativeLayout) bindings[76]
            , (android.widget.TextView) bindings[77]
            , (android.widget.RelativeLayout) bindings[82]
            , (android.widget.TextView) bindings[83]
            , (android.widget.RelativeLayout) bindings[74]
            , (android.widget.TextView) bindings[75]
            , (android.widget.RelativeLayout) bindings[80]
            , (android.widget.TextView) bindings[81]
            , (android.widget.RelativeLayout) bindings[72]
            , (android.widget.TextView) bindings[73]
            , (android.widget.RelativeLayout) bindings[68]
            , (android.widget.TextView) bindings[69]
            , (android.widget.RelativeLayout) bindings[78]
            , (android.widget.TextView) bindings[79]
            , (android.widget.RelativeLayout) bindings[108]
            , (android.widget.TextView) bindings[109]
            , (android.widget.RelativeLayout) bindings[114]
            , (android.widget.TextView) bindings[115]
            , (android.widget.RelativeLayout) bindings[112]
            , (android.widget.TextView) bindings[113]
            , (android.widget.RelativeLayout) bindings[110]
            , (android.widget.TextView) bindings[111]
            , (android.widget.LinearLayout) bindings[65]
            , (android.widget.LinearLayout) bindings[60]
            , (android.widget.RelativeLayout) bindings[66]
            , (android.widget.TextView) bindings[67]
            , (android.widget.RelativeLayout) bindings[86]
            , (android.widget.TextView) bindings[87]
            , (android.widget.RelativeLayout) bindings[88]
            , (android.widget.TextView) bindings[89]
            , (android.widget.RelativeLayout) bindings[90]
            , (android.widget.TextView) bindings[91]
            , (android.widget.RelativeLayout) bindings[84]
            , (android.widget.TextView) bindings[85]
            , (android.widget.RelativeLayout) bindings[92]
            , (android.widget.TextView) bindings[93]
            , (android.widget.RelativeLayout) bindings[94]
            , (android.widget.TextView) bindings[95]
            , (android.widget.RelativeLayout) bindings[96]
            , (android.widget.TextView) bindings[97]
            , (android.widget.RelativeLayout) bindings[63]
            , (android.widget.TextView) bindings[64]
            , (android.widget.RelativeLayout) bindings[61]
            , (android.widget.TextView) bindings[62]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[19]
            , null
            );
        // Clears the tag of each view whose visibility executeBindings sets. The three locally
        // kept views get the same treatment below.
        this.linearLayout3.setTag(null);
        this.linearLayout4.setTag(null);
        this.linearLayout5.setTag(null);
        this.linearLayout6.setTag(null);
        this.linearLayout7.setTag(null);
        this.linearLayout8.setTag(null);
        this.linearLayout9.setTag(null);
        this.linearLayout10.setTag(null);
        this.linearLayout27.setTag(null);
        this.linearLayout28.setTag(null);
        this.linearLayout59.setTag(null);
        this.linearLayout60.setTag(null);
        this.relativeLayout61.setTag(null);
        this.linearLayout62.setTag(null);
        this.linearLayout187.setTag(null);
        this.linearLayout188.setTag(null);
        // Slots 0, 1 and 7 are cast to the view types this layout places there. A view of another
        // type in those slots would throw ClassCastException at this point.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ScrollView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView7 = (android.widget.ScrollView) bindings[7];
        this.mboundView7.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Must come after every field above is assigned, because it flags all views and schedules
        // the first binding pass, which reads those fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are replaced by the one bit that
                // every mask in executeBindings contains. The next pass therefore rereads all
                // eighteen getters and sets all eighteen views.
                mDirtyFlags = 0x80000L;
        }
        // Called outside the lock. It schedules a binding pass that ends in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending. For example, flags of 0x4 left by an audio change
            // return true until executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when the flags were zero at the moment they were read under the lock.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 859 is accepted. The cast throws ClassCastException if the value is
        // neither null nor a SubtitleStyleViewModel.
        if (859 == variableId) {
            setViewModel((com.obratia.bravialounge.viewmodels.SubtitleStyleViewModel) variable);
        }
        else {
            // Any other id leaves the binding unchanged and reports false, telling the caller this
            // layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.SubtitleStyleViewModel ViewModel) {
        // Registers the model as observed object 0, so its later change callbacks arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        // Stored before the dirty bit is set, so the pass requested below reads this model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask, so a new model refreshes all eighteen views. With a null
            // model each view gets 0, which is View.VISIBLE.
            mDirtyFlags |= 0x1L;
        }
        // Tells callbacks registered on this binding that id 859 changed.
        notifyPropertyChanged(859);
        // Schedules the pass that applies the new model.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is ever registered, so any other id falls through to false and no
        // rebind follows.
        switch (localFieldId) {
            case 0 :
                // The object is the registered model, so the cast matches what setViewModel passed
                // to updateRegistration.
                return onChangeViewModel((com.obratia.bravialounge.viewmodels.SubtitleStyleViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.SubtitleStyleViewModel ViewModel, int fieldId) {
        // _all means any property may have changed. Setting 0x1 alone is enough, because every
        // mask includes it. Returning true from any branch tells the base class that a rebind is
        // needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.audioVisibility) {
            // audioVisibility sets 0x4, the bits of the layouts that read it.
            synchronized(this) {
                    // Only mask 0x80005 contains 0x4, so the next pass rereads getAudioVisibility
                    // and updates linearLayout59 alone.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.languageVisibility) {
            // languageVisibility sets 0x2, the bit of the layout that reads it.
            synchronized(this) {
                    // 0x2 appears only in mask 0x80003, so getLanguageVisibility is reread and
                    // applied to mboundView1.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.subtitleOptionVisibility) {
            // subtitleOptionVisibility sets 0x8, the bit of the layout that reads it.
            synchronized(this) {
                    // 0x8 appears only in mask 0x80009, which feeds getSubtitleOptionVisibility to
                    // linearLayout60.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.borderOpacityVisibility) {
            // borderOpacityVisibility sets 0x10, the bit of the layout that reads it.
            synchronized(this) {
                    // 0x10 appears only in mask 0x80011, which reads getBorderOpacityVisibility
                    // into linearLayout10.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.backgroundVisibility) {
            // backgroundVisibility sets 0x20, the bit of the layout that reads it.
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.fontColorVisibility) {
            // fontColorVisibility sets 0x40, the bit of the layout that reads it.
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.dtsVisibility) {
            // dtsVisibility sets 0x80, the bit of the layout that reads it.
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.subtitlesSectionVisibility) {
            // subtitlesSectionVisibility sets 0x100, the bit of the layout that reads it.
            synchronized(this) {
                    // With flags of 0x100, only the 0x80101 check passes, so linearLayout27 alone
                    // gets getSubtitlesSectionVisibility.
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.bgOpacityVisibility) {
            // bgOpacityVisibility sets 0x200, the bit of the layout that reads it.
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.textSizeVisibility) {
            // textSizeVisibility sets 0x400, the bit of the layout that reads it.
            synchronized(this) {
                    // 0x400 is matched only by 0x80401, which sends getTextSizeVisibility to
                    // linearLayout28.
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.edgeStyleVisibility) {
            // edgeStyleVisibility sets 0x800, the bit of the layout that reads it.
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.textOpacityVisibility) {
            // textOpacityVisibility sets 0x1000, the bit of the layout that reads it.
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.borderColorVisibility) {
            // borderColorVisibility sets 0x2000, the bit of the layout that reads it.
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.bgColorVisibility) {
            // bgColorVisibility sets 0x4000, the bit of the layout that reads it.
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.fontSettingsVisibility) {
            // fontSettingsVisibility sets 0x8000, the bits of the layouts that read it.
            synchronized(this) {
                    // 0x8000 is only in mask 0x88001, which feeds getFontSettingsVisibility to
                    // linearLayout6.
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == BR.fontFamilyVisibility) {
            // fontFamilyVisibility sets 0x10000, the bits of the layouts that read it.
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == BR.resetVisibility) {
            // resetVisibility sets 0x20000, the bits of the layouts that read it.
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == BR.audioOrDtsVisibility) {
            // audioOrDtsVisibility sets 0x40000, the bits of the layouts that read it.
            synchronized(this) {
                    // 0x40000 reaches relativeLayout61 through mask 0xc0001, which carries
                    // getAudioOrDtsVisibility.
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        // An unmatched property id leaves the flags as they are and returns false, so that change
        // causes no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives while views are
        // being set ORs its bit into the cleared field and gets its own later pass instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every getter in this pass uses the same model even if setViewModel runs
        // meanwhile.
        com.obratia.bravialounge.viewmodels.SubtitleStyleViewModel viewModel = mViewModel;
        // Every value defaults to 0, which is View.VISIBLE. A view whose bit is set while the
        // model is null is therefore made visible.
        int backgroundLayoutVisibility = 0;
        int fontColorLayoutVisibility = 0;
        int fontFamilyLayoutVisibility = 0;
        int fontLayoutVisibility = 0;
        int fontResetLayoutVisibility = 0;
        int fontSizeLayoutVisibility = 0;
        int fontStyleLayoutVisibility = 0;
        int languageLayoutVisibility = 0;
        int subtitleLayoutVisibility = 0;
        int textSizeLayoutVisibility = 0;
        int audioLayoutVisibility = 0;
        int subtitleOptionsLayoutVisibility = 0;
        int rootLayoutVisibility = 0;
        int textColorLayoutVisibility = 0;
        int textEdgeStyleLayoutVisibility = 0;
        int textOpacityLayoutVisibility = 0;
        int primaryMenuVisibility = 0;
        int secondaryMenuVisibility = 0;
        // 0xfffff covers bits 0 to 19, every flag this class sets. With zero flags nothing is
        // read, and the setVisibility checks below also fail.
        if ((dirtyFlags & 0xfffffL) != 0) {
            // each value is read only when its own property or the view model changed
            if ((dirtyFlags & 0x80201L) != 0 && viewModel != null) {
                // Each mask is 0x80000 | 0x1 | one property bit. For example, 0x80201 holds the
                // invalidate-all bit, the view-model bit and 0x200, and 0x200 is set only by
                // the background opacity property.
                fontSizeLayoutVisibility = viewModel.getBgOpacityVisibility();
            }
            // Gated by 0x2000, which only borderColorVisibility sets. The value goes to
            // linearLayout9.
            if ((dirtyFlags & 0x82001L) != 0 && viewModel != null) {
                fontStyleLayoutVisibility = viewModel.getBorderColorVisibility();
            }
            // Gated by 0x100 from subtitlesSectionVisibility. The value goes to linearLayout27.
            if ((dirtyFlags & 0x80101L) != 0 && viewModel != null) {
                subtitleLayoutVisibility = viewModel.getSubtitlesSectionVisibility();
            }
            // Gated by 0x10 from borderOpacityVisibility. The value goes to linearLayout10.
            if ((dirtyFlags & 0x80011L) != 0 && viewModel != null) {
                languageLayoutVisibility = viewModel.getBorderOpacityVisibility();
            }
            if ((dirtyFlags & 0x81001L) != 0 && viewModel != null) {
                textOpacityLayoutVisibility = viewModel.getTextOpacityVisibility();
            }
            // Gated by 0x400 from textSizeVisibility. The value goes to linearLayout28.
            if ((dirtyFlags & 0x80401L) != 0 && viewModel != null) {
                textSizeLayoutVisibility = viewModel.getTextSizeVisibility();
            }
            if ((dirtyFlags & 0x80009L) != 0 && viewModel != null) {
                subtitleOptionsLayoutVisibility = viewModel.getSubtitleOptionVisibility();
            }
            // 0xa0001 is 0x80000 | 0x20000 | 0x1. The resetVisibility bit 0x20000 drives
            // linearLayout7.
            if ((dirtyFlags & 0xa0001L) != 0 && viewModel != null) {
                fontResetLayoutVisibility = viewModel.getResetVisibility();
            }
            // 0x90001 carries the fontFamilyVisibility bit 0x10000. The value goes to
            // linearLayout5.
            if ((dirtyFlags & 0x90001L) != 0 && viewModel != null) {
                fontFamilyLayoutVisibility = viewModel.getFontFamilyVisibility();
            }
            if ((dirtyFlags & 0x80801L) != 0 && viewModel != null) {
                textEdgeStyleLayoutVisibility = viewModel.getEdgeStyleVisibility();
            }
            if ((dirtyFlags & 0x84001L) != 0 && viewModel != null) {
                // Gated by 0x4000 from bgColorVisibility. The value goes to linearLayout4.
                fontColorLayoutVisibility = viewModel.getBgColorVisibility();
            }
            if ((dirtyFlags & 0x80005L) != 0 && viewModel != null) {
                audioLayoutVisibility = viewModel.getAudioVisibility();
            }
            // Gated by 0x80 from dtsVisibility. The value goes to mboundView7.
            if ((dirtyFlags & 0x80081L) != 0 && viewModel != null) {
                secondaryMenuVisibility = viewModel.getDtsVisibility();
            }
            if ((dirtyFlags & 0x80021L) != 0 && viewModel != null) {
                backgroundLayoutVisibility = viewModel.getBackgroundVisibility();
            }
            if ((dirtyFlags & 0x80041L) != 0 && viewModel != null) {
                textColorLayoutVisibility = viewModel.getFontColorVisibility();
            }
            // 0xc0001 adds the audioOrDtsVisibility bit 0x40000 to the two shared bits. The value
            // drives relativeLayout61.
            if ((dirtyFlags & 0xc0001L) != 0 && viewModel != null) {
                rootLayoutVisibility = viewModel.getAudioOrDtsVisibility();
            }
            if ((dirtyFlags & 0x88001L) != 0 && viewModel != null) {
                fontLayoutVisibility = viewModel.getFontSettingsVisibility();
            }
            // 0x80003 adds the languageVisibility bit 0x2. The value goes to mboundView1.
            if ((dirtyFlags & 0x80003L) != 0 && viewModel != null) {
                primaryMenuVisibility = viewModel.getLanguageVisibility();
            }
        }
        // Each view is set under the same mask as its getter, so a view is touched only when its
        // value was reread. For example, flags of 0x20 set linearLayout3 from
        // getBackgroundVisibility and skip the other seventeen.
        if ((dirtyFlags & 0x80021L) != 0) {
            this.linearLayout3.setVisibility(backgroundLayoutVisibility);
        }
        if ((dirtyFlags & 0x84001L) != 0) {
            this.linearLayout4.setVisibility(fontColorLayoutVisibility);
        }
        if ((dirtyFlags & 0x90001L) != 0) {
            this.linearLayout5.setVisibility(fontFamilyLayoutVisibility);
        }
        if ((dirtyFlags & 0x88001L) != 0) {
            this.linearLayout6.setVisibility(fontLayoutVisibility);
        }
        if ((dirtyFlags & 0xa0001L) != 0) {
            this.linearLayout7.setVisibility(fontResetLayoutVisibility);
        }
        // Uses the same mask, 0x80201, as the getBgOpacityVisibility read above, so linearLayout8
        // changes only with the 0x200 bit or the shared bits.
        if ((dirtyFlags & 0x80201L) != 0) {
            this.linearLayout8.setVisibility(fontSizeLayoutVisibility);
        }
        if ((dirtyFlags & 0x82001L) != 0) {
            this.linearLayout9.setVisibility(fontStyleLayoutVisibility);
        }
        if ((dirtyFlags & 0x80011L) != 0) {
            this.linearLayout10.setVisibility(languageLayoutVisibility);
        }
        if ((dirtyFlags & 0x80101L) != 0) {
            this.linearLayout27.setVisibility(subtitleLayoutVisibility);
        }
        if ((dirtyFlags & 0x80401L) != 0) {
            this.linearLayout28.setVisibility(textSizeLayoutVisibility);
        }
        if ((dirtyFlags & 0x80005L) != 0) {
            this.linearLayout59.setVisibility(audioLayoutVisibility);
        }
        if ((dirtyFlags & 0x80009L) != 0) {
            this.linearLayout60.setVisibility(subtitleOptionsLayoutVisibility);
        }
        if ((dirtyFlags & 0xc0001L) != 0) {
            // After invalidateAll, the flags equal 0x80000, which every mask matches, so this and
            // all other views are set.
            this.relativeLayout61.setVisibility(rootLayoutVisibility);
        }
        if ((dirtyFlags & 0x80041L) != 0) {
            this.linearLayout62.setVisibility(textColorLayoutVisibility);
        }
        if ((dirtyFlags & 0x80801L) != 0) {
            this.linearLayout187.setVisibility(textEdgeStyleLayoutVisibility);
        }
        if ((dirtyFlags & 0x81001L) != 0) {
            this.linearLayout188.setVisibility(textOpacityLayoutVisibility);
        }
        if ((dirtyFlags & 0x80003L) != 0) {
            // Applies the value read under mask 0x80003.
            this.mboundView1.setVisibility(primaryMenuVisibility);
        }
        if ((dirtyFlags & 0x80081L) != 0) {
            // Last of the eighteen. mboundView7 shares its 0x80 bit with no other view.
            this.mboundView7.setVisibility(secondaryMenuVisibility);
        }
    }
}
