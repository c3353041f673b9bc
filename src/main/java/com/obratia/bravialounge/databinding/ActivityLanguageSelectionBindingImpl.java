/*
 * Binds a large settings layout to a SubtitleStyleViewModel by showing or hiding eighteen of its
 * containers. The public constructor walks the inflated view tree once into a 198-slot array. It
 * hands most of those views to the base type and keeps the root and seven scroll panels here. The
 * view model is observed through listener slot 0, and each property change sets one bit in
 * mDirtyFlags. executeBindings later reads only the flagged getters and applies each result with
 * setVisibility. Every read and write of mDirtyFlags happens under a lock on this object.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratia.bravialounge.BR;
import com.obratia.bravialounge.R;

/**
 * Casts every mapped view to its widget type and passes it to the PlayerOverlayBinding
 * constructor, keeping only the root and seven scroll panels as its own fields. Its single
 * variable is the view model, held in the inherited mViewModel field and written here only through
 * setViewModel.
 */
public class ActivityLanguageSelectionBindingImpl extends PlayerOverlayBinding {

    /**
     * Null, so mapBindings is given no included layouts to turn into child bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Static table from view ID to slot in the bindings array, filled once per class load and
     * shared by every instance. Slots 19 to 197 come from here. Slots 0 to 18 are not listed, so
     * mapBindings places views there only by their binding tags; those are the root and the
     * eighteen views whose visibility is bound.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewIdsToIndex = new android.util.SparseIntArray();
    static {
        // Slot 19 is the first view argument to the base constructor and slot 20 the last, so the
        // argument order there does not follow slot order.
        sViewIdsToIndex.put(R.id.bottom_guideline, 19);
        sViewIdsToIndex.put(R.id.player_layout_binding2_id_0b18, 20);
        sViewIdsToIndex.put(R.id.image_view1, 21);
        sViewIdsToIndex.put(R.id.text_view82, 22);
        sViewIdsToIndex.put(R.id.linear_layout9, 23);
        sViewIdsToIndex.put(R.id.linear_layout10, 24);
        sViewIdsToIndex.put(R.id.textSizeTab, 25);
        sViewIdsToIndex.put(R.id.textSizeTabLabel, 26);
        sViewIdsToIndex.put(R.id.relative_layout3, 27);
        sViewIdsToIndex.put(R.id.image_view2, 28);
        sViewIdsToIndex.put(R.id.text_view3, 29);
        sViewIdsToIndex.put(R.id.textEdgeStyleTab, 30);
        sViewIdsToIndex.put(R.id.textEdgeStyleTabLabel, 31);
        sViewIdsToIndex.put(R.id.textFontTab, 32);
        sViewIdsToIndex.put(R.id.textFontTabLabel, 33);
        sViewIdsToIndex.put(R.id.textColorTab, 34);
        sViewIdsToIndex.put(R.id.textColorTabLabel, 35);
        sViewIdsToIndex.put(R.id.linear_layout14, 36);
        sViewIdsToIndex.put(R.id.linear_layout13, 37);
        // The base constructor casts slot 38 to RelativeLayout and slot 39 to TextView, so
        // changing the widget type under either ID in the layout throws ClassCastException at
        // construction.
        sViewIdsToIndex.put(R.id.BackgroundNoneTitle, 38);
        sViewIdsToIndex.put(R.id.BackgroundNone, 39);
        sViewIdsToIndex.put(R.id.BackgroundWhiteTitle, 40);
        sViewIdsToIndex.put(R.id.BackgroundWhite, 41);
        sViewIdsToIndex.put(R.id.BackgroundBlackTitle, 42);
        sViewIdsToIndex.put(R.id.BackgroundBlack, 43);
        sViewIdsToIndex.put(R.id.BackgroundRedTitle, 44);
        sViewIdsToIndex.put(R.id.BackgroundRed, 45);
        sViewIdsToIndex.put(R.id.BackgroundGreenTitle, 46);
        sViewIdsToIndex.put(R.id.BackgroundGreen, 47);
        sViewIdsToIndex.put(R.id.BackgroundBlueTitle, 48);
        sViewIdsToIndex.put(R.id.BackgroundBlue, 49);
        sViewIdsToIndex.put(R.id.BackgroundCyanTitle, 50);
        sViewIdsToIndex.put(R.id.BackgroundCyan, 51);
        sViewIdsToIndex.put(R.id.BackgroundYellowTitle, 52);
        sViewIdsToIndex.put(R.id.BackgroundYellow, 53);
        sViewIdsToIndex.put(R.id.BackgroundMagentaTitle, 54);
        sViewIdsToIndex.put(R.id.BackgroundMagenta, 55);
        sViewIdsToIndex.put(R.id.BackgroundTransparent, 56);
        sViewIdsToIndex.put(R.id.BackgroundTransparentTitle, 57);
        sViewIdsToIndex.put(R.id.fontFamilyLabel, 58);
        sViewIdsToIndex.put(R.id.FontStyleDefaultTitle, 59);
        sViewIdsToIndex.put(R.id.FontStyleDefault, 60);
        sViewIdsToIndex.put(R.id.FontStyleMonospaceSerifTitle, 61);
        sViewIdsToIndex.put(R.id.FontStyleMonospaceSerif, 62);
        sViewIdsToIndex.put(R.id.FontStyleProportionalSerifTitle, 63);
        sViewIdsToIndex.put(R.id.FontStyleProportionalSerif, 64);
        sViewIdsToIndex.put(R.id.FontStyleMonospaceSansSerifTitle, 65);
        sViewIdsToIndex.put(R.id.FontStyleMonospaceSansSerif, 66);
        sViewIdsToIndex.put(R.id.FontStyleProportionalSansSerifTitle, 67);
        sViewIdsToIndex.put(R.id.FontStyleProportionalSansSerif, 68);
        sViewIdsToIndex.put(R.id.FontStyleCursiveTitle, 69);
        sViewIdsToIndex.put(R.id.FontStyleCursive, 70);
        sViewIdsToIndex.put(R.id.FontStyleCasualTitle, 71);
        sViewIdsToIndex.put(R.id.FontStyleCasual, 72);
        // TextOpacity0 at 73 and TextOpacity0Title at 75 are split by linear_layout6 at 74, so
        // slots cannot be assumed to follow ID pairs. The base constructor casts 73 to TextView
        // and 74 to LinearLayout.
        sViewIdsToIndex.put(R.id.TextOpacity0, 73);
        sViewIdsToIndex.put(R.id.linear_layout6, 74);
        sViewIdsToIndex.put(R.id.TextOpacity0Title, 75);
        sViewIdsToIndex.put(R.id.TextOpacity20, 76);
        sViewIdsToIndex.put(R.id.TextOpacity20Title, 77);
        sViewIdsToIndex.put(R.id.TextOpacity25, 78);
        sViewIdsToIndex.put(R.id.TextOpacity25Title, 79);
        sViewIdsToIndex.put(R.id.TextOpacity50, 80);
        sViewIdsToIndex.put(R.id.TextOpacity50Title, 81);
        sViewIdsToIndex.put(R.id.TextOpacity75, 82);
        sViewIdsToIndex.put(R.id.TextOpacity75Title, 83);
        sViewIdsToIndex.put(R.id.TextOpacity100, 84);
        sViewIdsToIndex.put(R.id.TextOpacity100Title, 85);
        sViewIdsToIndex.put(R.id.TextColorWhite, 86);
        sViewIdsToIndex.put(R.id.TextColorWhiteTitle, 87);
        sViewIdsToIndex.put(R.id.TextColorBlack, 88);
        sViewIdsToIndex.put(R.id.TextColorBlackTitle, 89);
        sViewIdsToIndex.put(R.id.TextColorRed, 90);
        sViewIdsToIndex.put(R.id.linear_layout12, 91);
        sViewIdsToIndex.put(R.id.TextColorRedTitle, 92);
        sViewIdsToIndex.put(R.id.TextColorGreen, 93);
        sViewIdsToIndex.put(R.id.TextColorGreenTitle, 94);
        sViewIdsToIndex.put(R.id.TextColorBlue, 95);
        sViewIdsToIndex.put(R.id.TextColorBlueTitle, 96);
        sViewIdsToIndex.put(R.id.TextColorCyan, 97);
        sViewIdsToIndex.put(R.id.TextColorCyanTitle, 98);
        sViewIdsToIndex.put(R.id.TextColorYellow, 99);
        sViewIdsToIndex.put(R.id.TextColorYellowTitle, 100);
        sViewIdsToIndex.put(R.id.TextColorMagenta, 101);
        sViewIdsToIndex.put(R.id.TextColorMagentaTitle, 102);
        sViewIdsToIndex.put(R.id.TextColorTransparent, 103);
        sViewIdsToIndex.put(R.id.TextColorTransparentTitle, 104);
        sViewIdsToIndex.put(R.id.TextColorDefault, 105);
        sViewIdsToIndex.put(R.id.TextColorDefaultTitle, 106);
        sViewIdsToIndex.put(R.id.TextEdgeNone, 107);
        sViewIdsToIndex.put(R.id.TextEdgeNoneTitle, 108);
        sViewIdsToIndex.put(R.id.TextEdgeRaised, 109);
        sViewIdsToIndex.put(R.id.TextEdgeRaisedTitle, 110);
        sViewIdsToIndex.put(R.id.TextEdgeDepressed, 111);
        sViewIdsToIndex.put(R.id.TextEdgeDepressedTitle, 112);
        sViewIdsToIndex.put(R.id.TextEdgeUniform, 113);
        sViewIdsToIndex.put(R.id.TextEdgeUniformTitle, 114);
        sViewIdsToIndex.put(R.id.TextEdgeDropShadow, 115);
        sViewIdsToIndex.put(R.id.TextEdgeDropShadowTitle, 116);
        sViewIdsToIndex.put(R.id.TextEdgeDefault, 117);
        sViewIdsToIndex.put(R.id.TextEdgeDefaultTitle, 118);
        sViewIdsToIndex.put(R.id.normalTextSize, 119);
        sViewIdsToIndex.put(R.id.TextSize50, 120);
        sViewIdsToIndex.put(R.id.TextSize50Title, 121);
        sViewIdsToIndex.put(R.id.TextSize75, 122);
        sViewIdsToIndex.put(R.id.TextSize75Title, 123);
        sViewIdsToIndex.put(R.id.linear_layout7, 124);
        sViewIdsToIndex.put(R.id.TextSize100, 125);
        sViewIdsToIndex.put(R.id.TextSize100Title, 126);
        sViewIdsToIndex.put(R.id.TextSize125, 127);
        sViewIdsToIndex.put(R.id.TextSize125Title, 128);
        sViewIdsToIndex.put(R.id.TextSize150, 129);
        sViewIdsToIndex.put(R.id.TextSize150Title, 130);
        sViewIdsToIndex.put(R.id.TextSize175, 131);
        sViewIdsToIndex.put(R.id.TextSize175Title, 132);
        sViewIdsToIndex.put(R.id.TextSize200, 133);
        sViewIdsToIndex.put(R.id.TextSize200Title, 134);
        sViewIdsToIndex.put(R.id.TextSize225, 135);
        sViewIdsToIndex.put(R.id.TextSize225Title, 136);
        sViewIdsToIndex.put(R.id.TextSize250, 137);
        sViewIdsToIndex.put(R.id.TextSize250Title, 138);
        sViewIdsToIndex.put(R.id.TextSizeDefault, 139);
        sViewIdsToIndex.put(R.id.TextSizeDefaultTitle, 140);
        sViewIdsToIndex.put(R.id.linear_layout2, 141);
        // Language entries run from slot 142 to 194 in ID pairs, broken once by linear_layout4 at
        // 160, which sits between Language9Title and Language10.
        sViewIdsToIndex.put(R.id.Language1, 142);
        sViewIdsToIndex.put(R.id.Language1Title, 143);
        sViewIdsToIndex.put(R.id.Language2, 144);
        sViewIdsToIndex.put(R.id.Language2Title, 145);
        sViewIdsToIndex.put(R.id.Language3, 146);
        sViewIdsToIndex.put(R.id.Language3Title, 147);
        sViewIdsToIndex.put(R.id.Language4, 148);
        sViewIdsToIndex.put(R.id.Language4Title, 149);
        sViewIdsToIndex.put(R.id.Language5, 150);
        sViewIdsToIndex.put(R.id.Language5Title, 151);
        sViewIdsToIndex.put(R.id.Language6, 152);
        sViewIdsToIndex.put(R.id.Language6Title, 153);
        sViewIdsToIndex.put(R.id.Language7, 154);
        sViewIdsToIndex.put(R.id.Language7Title, 155);
        sViewIdsToIndex.put(R.id.Language8, 156);
        sViewIdsToIndex.put(R.id.Language8Title, 157);
        sViewIdsToIndex.put(R.id.Language9, 158);
        sViewIdsToIndex.put(R.id.Language9Title, 159);
        sViewIdsToIndex.put(R.id.linear_layout4, 160);
        sViewIdsToIndex.put(R.id.Language10, 161);
        sViewIdsToIndex.put(R.id.Language10Title, 162);
        sViewIdsToIndex.put(R.id.Language11, 163);
        sViewIdsToIndex.put(R.id.Language11Title, 164);
        sViewIdsToIndex.put(R.id.Language12, 165);
        sViewIdsToIndex.put(R.id.Language12Title, 166);
        sViewIdsToIndex.put(R.id.Language13, 167);
        sViewIdsToIndex.put(R.id.Language13Title, 168);
        sViewIdsToIndex.put(R.id.Language14, 169);
        sViewIdsToIndex.put(R.id.Language14Title, 170);
        sViewIdsToIndex.put(R.id.Language15, 171);
        sViewIdsToIndex.put(R.id.Language15Title, 172);
        sViewIdsToIndex.put(R.id.Language16, 173);
        sViewIdsToIndex.put(R.id.Language16Title, 174);
        sViewIdsToIndex.put(R.id.Language17, 175);
        sViewIdsToIndex.put(R.id.Language17Title, 176);
        sViewIdsToIndex.put(R.id.Language18, 177);
        sViewIdsToIndex.put(R.id.Language18Title, 178);
        sViewIdsToIndex.put(R.id.Language19, 179);
        sViewIdsToIndex.put(R.id.Language19Title, 180);
        sViewIdsToIndex.put(R.id.Language20, 181);
        sViewIdsToIndex.put(R.id.Language20Title, 182);
        sViewIdsToIndex.put(R.id.Language21, 183);
        sViewIdsToIndex.put(R.id.Language21Title, 184);
        sViewIdsToIndex.put(R.id.Language22, 185);
        sViewIdsToIndex.put(R.id.Language22Title, 186);
        sViewIdsToIndex.put(R.id.Language23, 187);
        sViewIdsToIndex.put(R.id.Language23Title, 188);
        sViewIdsToIndex.put(R.id.Language24, 189);
        sViewIdsToIndex.put(R.id.Language24Title, 190);
        sViewIdsToIndex.put(R.id.Language25, 191);
        sViewIdsToIndex.put(R.id.Language25Title, 192);
        sViewIdsToIndex.put(R.id.Language26, 193);
        sViewIdsToIndex.put(R.id.Language26Title, 194);
        // The last three slots, 195 to 197, reach the base constructor as a TextView, a
        // FrameLayout and a media3 SubtitleView. Slot 197 is the highest, which is why the array
        // is sized 198.
        sViewIdsToIndex.put(R.id.text_view6, 195);
        sViewIdsToIndex.put(R.id.player_layout_binding2_id_044f, 196);
        sViewIdsToIndex.put(R.id.player_layout_binding2_id_0450, 197);
    }
    /**
     * Slot 0, the root view passed to mapBindings; its tag is cleared in the constructor before
     * the binding is attached to it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Slot 1; shown or hidden by audioVisibility under mask 0x80003.
     */
    @NonNull
    private final android.widget.ScrollView scrollPanel1;
    /**
     * Slot 10; follows textSizeVisibility under mask 0x80401.
     */
    @NonNull
    private final android.widget.ScrollView scrollPanel2;
    /**
     * Slot 13; follows fontFamilyVisibility under mask 0x82001.
     */
    @NonNull
    private final android.widget.ScrollView scrollPanel3;
    /**
     * Slot 14; follows bgColorVisibility under mask 0x84001.
     */
    @NonNull
    private final android.widget.ScrollView scrollPanel4;
    /**
     * Slot 15; follows borderColorVisibility under mask 0x88001.
     */
    @NonNull
    private final android.widget.ScrollView scrollPanel5;
    /**
     * Slot 7, not 6; follows languageVisibility under mask 0x80081.
     */
    @NonNull
    private final android.widget.ScrollView scrollPanel6;
    /**
     * Slot 9; follows fontColorVisibility under mask 0x80201.
     */
    @NonNull
    private final android.widget.ScrollView scrollPanel7;
    /**
     * Bit set of pending work, always read and written inside synchronized(this). Bit 0x1 means
     * the view model was replaced or fieldId 0 arrived. Bits 0x2 to 0x40000 each stand for one
     * property, and 0x80000 means a full rebind; that makes twenty bits, all covered by 0xfffff.
     * It starts at -1L with every bit set, but the constructor's invalidateAll overwrites it with
     * 0x80000.
     */
    private long mDirtyFlags = -1L;
    /**
     * mapBindings walks the root view tree once and fills a 198-slot array. It places each view by
     * its ID through sViewIdsToIndex or by its binding tag, then hands the array to the private
     * constructor.
     */
    public ActivityLanguageSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 198 must stay one past the highest slot used in sViewIdsToIndex, which is 197.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 198, includedLayouts, sViewIdsToIndex));
    }
    /**
     * Casts each slot to the widget type the base constructor expects. A slot holding a view of
     * another type throws ClassCastException, and a slot left null is passed on as null.
     */
    private ActivityLanguageSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable objects this binding listens to, matching the single
        // registration slot 0 used by setViewModel and onFieldChange. The view arguments follow
        // the base constructor's parameter order, so inserting or moving one shifts every later
        // parameter.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[141]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[160]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[74]
            , (android.widget.LinearLayout) bindings[124]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.FrameLayout) bindings[196]
            , (androidx.media3.ui.SubtitleView) bindings[197]
            , (android.widget.TextView) bindings[195]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[91]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[58]
            , (android.widget.TextView) bindings[59]
            , (android.widget.RelativeLayout) bindings[62]
            , (android.widget.TextView) bindings[63]
            , (android.widget.RelativeLayout) bindings[60]
            , (android.widget.TextView) bindings[61]
            , (android.widget.RelativeLayout) bindings[64]
            , (android.widget.TextView) bindings[65]
            , (android.widget.RelativeLayout) bindings[48]
            , (android.widget.TextView) bindings[49]
            , (android.widget.RelativeLayout) bindings[52]
            , (android.widget.TextView) bindings[53]
            , (android.widget.RelativeLayout) bindings[56]
            , (android.widget.TextView) bindings[57]
            , (android.widget.RelativeLayout) bindings[54]
            , (android.widget.TextView) bindings[55]
            , (android.widget.RelativeLayout) bindings[50]
            , (android.widget.TextView) bindings[51]
            , (android.widget.RelativeLayout) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.RelativeLayout) bindings[44]
            , (android.widget.TextView) bindings[45]
            , (android.widget.RelativeLayout) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (android.widget.RelativeLayout) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[146]
            , (android.widget.TextView) bindings[147]
            , (android.widget.RelativeLayout) bindings[152]
            , (android.widget.TextView) bindings[153]
            , (android.widget.RelativeLayout) bindings[158]
            , (android.widget.TextView) bindings[159]
            , (android.widget.RelativeLayout) bindings[150]
            , (android.widget.TextView) bindings[151]
            , (android.widget.RelativeLayout) bindings[156]
            , (android.widget.TextView) bindings[157]
            , (android.widget.RelativeLayout) bindings[142]
            , (android.widget.TextView) bindings[143]
            , (android.widget.RelativeLayout) bindings[148]
            , (android.widget.TextView) bindings[149]
            , (android.widget.RelativeLayout) bindings[144]
            , (android.widget.TextView) bindings[145]
            , (android.widget.RelativeLayout) bindings[154]
            , (android.widget.TextView) bindings[155]
            , (android.widget.RelativeLayout) bindings[179]
            , (android.widget.TextView) bindings[180]
            , (android.widget.RelativeLayout) bindings[185]
            , (android.widget.TextView) bindings[186]
            , (android.widget.RelativeLayout) bindings[183]
            , (android.widget.TextView) bindings[184]
            , (android.widget.RelativeLayout) bindings[181]
            , (android.widget.TextView) bindings[182]
            , (android.widget.RelativeLayout) bindings[165]
            , (android.widget.TextView) bindings[166]
            , (android.widget.RelativeLayout) bindings[171]
            , (android.widget.TextView) bindings[172]
            , (android.widget.RelativeLayout) bindings[177]
            , (android.widget.TextView) bindings[178]
            , (android.widget.RelativeLayout) bindings[169]
            , (android.widget.TextView) bindings[170]
            , (android.widget.RelativeLayout) bindings[175]
            , (android.widget.TextView) bindings[176]
            , (android.widget.RelativeLayout) bindings[161]
            , (android.widget.TextView) bindings[162]
            , (android.widget.RelativeLayout) bindings[167]
            , (android.widget.TextView) bindings[168]
            , (android.widget.RelativeLayout) bindings[163]
            , (android.widget.TextView) bindings[164]
            , (android.widget.RelativeLayout) bindings[173]
            , (android.widget.TextView) bindings[174]
            , (android.widget.RelativeLayout) bindings[187]
            , (android.widget.TextView) bindings[188]
            , (android.widget.RelativeLayout) bindings[193]
            , (android.widget.TextView) bindings[194]
            , (android.widget.RelativeLayout) bindings[191]
            , (android.widget.TextView) bindings[192]
            , (android.widget.RelativeLayout) bindings[189]
            , (android.widget.TextView) bindings[190]
            , (android.widget.RelativeLayout) bindings[112]
            , (android.widget.TextView) bindings[113]
            , (android.widget.RelativeLayout) bindings[108]
            , (android.widget.TextView) bindings[109]
            , (android.widget.RelativeLayout) bindings[106]
            , (android.widget.TextView) bindings[107]
            , (android.widget.RelativeLayout) bindings[110]
            , (android.widget.TextView) bindings[111]
            , (android.widget.RelativeLayout) bindings[114]
            , (android.widget.TextView) bindings[115]
            , (android.widget.RelativeLayout) bindings[139]
            , (android.widget.TextView) bindings[140]
            , (android.widget.RelativeLayout) bindings[135]
            , (android.widget.TextView) bindings[136]
            , (android.widget.RelativeLayout) bindings[133]
            , (android.widget.TextView) bindings[134]
            , (android.widget.RelativeLayout) bindings[137]
            , (android.widget.TextView) bindings[138]
            , (android.widget.RelativeLayout) bindings[125]
            , (android.widget.RelativeLayout) bindings[127]
            , (android.widget.TextView) bindings[128]
            , (android.widget.TextView) bindings[126]
            , (android.widget.RelativeLayout) bindings[129]
            , (android.widget.TextView) bindings[130]
            , (android.widget.RelativeLayout) bindings[131]
            , (android.widget.TextView) bindings[132]
            , (android.widget.RelativeLayout) bindings[77]
            , (android.widget.TextView) bindings[78]
            , (android.widget.RelativeLayout) bindings[83]
            , (android.widget.TextView) bindings[84]
            , (android.widget.RelativeLayout) bindings[89]
            , (android.widget.TextView) bindings[90]
            , (android.widget.RelativeLayout) bindings[81]
            , (android.widget.TextView) bindings[82]
            , (android.widget.RelativeLayout) bindings[87]
            , (android.widget.TextView) bindings[88]
            , (android.widget.RelativeLayout) bindings[79]
            , (android.widget.TextView) bindings[80]
            , (android.widget.RelativeLayout) bindings[75]
            , (android.widget.TextView) bindings[76]
            , (android.widget.RelativeLayout) bindings[85]
            , (android.widget.TextView) bindings[86]
            , (android.widget.RelativeLayout) bindings[116]
            , (android.widget.TextView) bindings[117]
            , (android.widget.RelativeLayout) bindings[122]
            , (android.widget.TextView) bindings[123]
            , (android.widget.RelativeLayout) bindings[120]
            , (android.widget.TextView) bindings[121]
            , (android.widget.RelativeLayout) bindings[118]
            , (android.widget.TextView) bindings[119]
            , (android.widget.LinearLayout) bindings[71]
            , (android.widget.LinearLayout) bindings[66]
            , (android.widget.RelativeLayout) bindings[72]
            , (android.widget.TextView) bindings[73]
            , (android.widget.RelativeLayout) bindings[94]
            , (android.widget.TextView) bindings[95]
            , (android.widget.RelativeLayout) bindings[96]
            , (android.widget.TextView) bindings[97]
            , (android.widget.RelativeLayout) bindings[98]
            , (android.widget.TextView) bindings[99]
            , (android.widget.RelativeLayout) bindings[92]
            , (android.widget.TextView) bindings[93]
            , (android.widget.RelativeLayout) bindings[100]
            , (android.widget.TextView) bindings[101]
            , (android.widget.RelativeLayout) bindings[102]
            , (android.widget.TextView) bindings[103]
            , (android.widget.RelativeLayout) bindings[104]
            , (android.widget.TextView) bindings[105]
            , (android.widget.RelativeLayout) bindings[69]
            , (android.widget.TextView) bindings[70]
            , (android.widget.RelativeLayout) bindings[67]
            , (android.widget.TextView) bindings[68]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[22]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            );
        // Clears the binding tags on the eleven containers that executeBindings shows or hides
        // through base-class fields; mapBindings has already used those tags to find them.
        this.linearLayout3.setTag(null);
        this.linearLayout5.setTag(null);
        this.linearLayout7.setTag(null);
        this.linearLayout10.setTag(null);
        this.linearLayout27.setTag(null);
        this.linearLayout59.setTag(null);
        this.linearLayout60.setTag(null);
        this.relativeLayout61.setTag(null);
        this.linearLayout62.setTag(null);
        this.linearLayout187.setTag(null);
        this.linearLayout188.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Scroll panels come from slots 1, 10, 13, 14, 15, 7 and 9 in field order, so field
        // numbers do not follow slot numbers.
        this.scrollPanel1 = (android.widget.ScrollView) bindings[1];
        this.scrollPanel1.setTag(null);
        this.scrollPanel2 = (android.widget.ScrollView) bindings[10];
        this.scrollPanel2.setTag(null);
        this.scrollPanel3 = (android.widget.ScrollView) bindings[13];
        this.scrollPanel3.setTag(null);
        this.scrollPanel4 = (android.widget.ScrollView) bindings[14];
        this.scrollPanel4.setTag(null);
        this.scrollPanel5 = (android.widget.ScrollView) bindings[15];
        this.scrollPanel5.setTag(null);
        this.scrollPanel6 = (android.widget.ScrollView) bindings[7];
        this.scrollPanel6.setTag(null);
        this.scrollPanel7 = (android.widget.ScrollView) bindings[9];
        this.scrollPanel7.setTag(null);
        // Stores this binding on the root view so the library can hand back the same binding for
        // that view instead of building another.
        setRootTag(root);
        // Replaces the all-set starting flags with the full-rebind bit and schedules the first
        // pass. Unless setViewModel runs before that pass, every bound view then receives 0, which
        // is View.VISIBLE.
        invalidateAll();
    }
    /**
     * Marks everything for rebinding. 0x80000 is part of every read and write mask in
     * executeBindings, so the next pass reads all eighteen getters and sets all eighteen
     * visibilities.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so bits already pending are dropped; the full-rebind
                // bit covers them anyway.
                mDirtyFlags = 0x80000L;
        }
        // Called outside the lock. It only schedules the pass, and that pass takes the lock itself
        // to swap the flags out.
        requestRebind();
    }
    /**
     * Reports true from any change until executeBindings clears the flags; there are no child
     * bindings to ask.
     */
    @Override
    public boolean hasPendingBindings() {
        // The lock makes this check see bits set by onChangeViewModel or setViewModel on another
        // thread.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Setter by variable id. Id 859 goes to setViewModel and returns true; any other id is ignored
     * and returns false. A value of the wrong type for 859 throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (859 == variableId) {
            setViewModel((com.obratia.bravialounge.viewmodels.SubtitleStyleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            // The result reflects only whether the id was recognised, not whether the value
            // differed from the current one.
            return variableSet;
    }

    /**
     * Swaps the observed view model and refreshes every bound view. Null is accepted: the listener
     * in slot 0 is dropped, and in the next pass every getter is skipped, so all eighteen views
     * get 0, View.VISIBLE.
     */
    @Override
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.SubtitleStyleViewModel ViewModel) {
        // Moves this binding's property listener in slot 0 from the old object to the new one.
        // After that, property changes on the new view model reach onFieldChange with localFieldId
        // 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask in executeBindings, so a new view model causes all eighteen
            // properties to be reread, not just some.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners observing this binding itself that its variable 859 changed; this is
        // separate from the view rebind that follows.
        notifyPropertyChanged(859);
        // Schedules executeBindings. Several changes made before it runs collapse into one pass,
        // because their bits accumulate in mDirtyFlags.
        super.requestRebind();
    }

    /**
     * Callback from the listener in slot 0. Returning true tells the base class the change
     * matters, which schedules a rebind; returning false lets it be ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot, matching the count of 1 given to the base constructor; any
        // other localFieldId falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.obratia.bravialounge.viewmodels.SubtitleStyleViewModel) object, fieldId);
        }
        return false;
    }
    // Maps each changed view-model property id to its dirty bit.
    private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.SubtitleStyleViewModel ViewModel, int fieldId) {
        // fieldId 0 sets bit 0x1, which every read mask includes, so all eighteen getters run
        // again, the same as after a new view model.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.audioVisibility) {
            // audioVisibility sets 0x2, the bits of the layouts that read it.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.dtsVisibility) {
            // dtsVisibility sets 0x4, the bits of the layouts that read it.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.subtitlesSectionVisibility) {
            // subtitlesSectionVisibility sets 0x8, the bits of the layouts that read it.
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.fontSettingsVisibility) {
            // fontSettingsVisibility sets 0x10, the bits of the layouts that read it.
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.backgroundVisibility) {
            // backgroundVisibility sets 0x20, the bits of the layouts that read it.
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.subtitleOptionVisibility) {
            // subtitleOptionVisibility sets 0x40, the bits of the layouts that read it.
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.languageVisibility) {
            // languageVisibility sets 0x80, the bits of the layouts that read it.
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.resetVisibility) {
            // resetVisibility sets 0x100, the bits of the layouts that read it.
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.fontColorVisibility) {
            // fontColorVisibility sets 0x200, the bits of the layouts that read it.
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.textSizeVisibility) {
            // textSizeVisibility sets 0x400, the bits of the layouts that read it.
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.edgeStyleVisibility) {
            // edgeStyleVisibility sets 0x800, the bits of the layouts that read it.
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.textOpacityVisibility) {
            // textOpacityVisibility sets 0x1000, the bits of the layouts that read it.
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.fontFamilyVisibility) {
            // fontFamilyVisibility sets 0x2000, the bits of the layouts that read it.
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.bgColorVisibility) {
            // bgColorVisibility sets 0x4000, the bits of the layouts that read it.
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.borderColorVisibility) {
            // borderColorVisibility sets 0x8000, the bits of the layouts that read it.
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == BR.bgOpacityVisibility) {
            // bgOpacityVisibility sets 0x10000, the bits of the layouts that read it.
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == BR.borderOpacityVisibility) {
            // borderOpacityVisibility sets 0x20000, the bits of the layouts that read it.
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == BR.audioOrDtsVisibility) {
            // audioOrDtsVisibility sets 0x40000, the bits of the layouts that read it.
            synchronized(this) {
                    // 0x40000 is the highest property bit. The next bit, 0x80000, belongs to
                    // invalidateAll, so the 0xfffff guard in executeBindings spans exactly bits
                    // 0x1 through 0x80000.
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        // Any other property id leaves the flags untouched and returns false, so the base class
        // schedules no rebind for it.
        return false;
    }

    /**
     * Runs on the pass scheduled by requestRebind. It takes and clears the dirty bits, calls each
     * getter whose mask matches, then applies each fresh value with setVisibility under the same
     * mask. An unchanged property therefore costs neither a getter call nor a view update.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flags out under the lock means a change arriving during this pass sets a
        // new bit and is applied by the following pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local starts at 0, which is View.VISIBLE. It is applied only when its mask matched,
        // and then holds either the getter result or, with no view model, VISIBLE.
        int audioOrDtsVisibility = 0;
        int dtsVisibility = 0;
        int languageVisibility = 0;
        int subtitlesSectionVisibility = 0;
        int textOpacityVisibility = 0;
        int subtitleOptionVisibility = 0;
        int fontColorVisibility = 0;
        int borderOpacityVisibility = 0;
        int audioVisibility = 0;
        int fontSettingsVisibility = 0;
        int backgroundVisibility = 0;
        int edgeStyleVisibility = 0;
        int borderColorVisibility = 0;
        int bgColorVisibility = 0;
        int textSizeVisibility = 0;
        int resetVisibility = 0;
        int bgOpacityVisibility = 0;
        int fontFamilyVisibility = 0;

        // Read once into a local, so every getter in this pass uses the same object even if
        // setViewModel runs meanwhile on another thread.
        com.obratia.bravialounge.viewmodels.SubtitleStyleViewModel viewModel = this.mViewModel;

        // Guard over all twenty bits. With dirtyFlags 0 the getter block is skipped, and every
        // write check below fails too.
        if ((dirtyFlags & 0xfffffL) != 0) {
            // Each mask combines 0x80000 for a full rebind, 0x1 for a new view model, and the
            // property's own bit. Example: after a fontColorVisibility change, dirtyFlags is
            // 0x200. Then 0x200 & 0x80201 is nonzero, so this getter runs and scrollPanel7 is
            // updated, while every other mask yields 0.
            if ((dirtyFlags & 0x80201L) != 0) {
                // A null view model skips the getter and leaves fontColorVisibility at 0; the same
                // holds for every getter below.
                if (viewModel != null) {
                    // read viewModel.fontColorVisibility
                    fontColorVisibility = viewModel.getFontColorVisibility();
                }
            }
            if ((dirtyFlags & 0x82001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.fontFamilyVisibility
                    fontFamilyVisibility = viewModel.getFontFamilyVisibility();
                }
            }
            if ((dirtyFlags & 0x80101L) != 0) {
                if (viewModel != null) {
                    // read viewModel.resetVisibility
                    resetVisibility = viewModel.getResetVisibility();
                }
            }
            if ((dirtyFlags & 0x80011L) != 0) {
                if (viewModel != null) {
                    // read viewModel.fontSettingsVisibility
                    fontSettingsVisibility = viewModel.getFontSettingsVisibility();
                }
            }
            if ((dirtyFlags & 0x81001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.textOpacityVisibility
                    textOpacityVisibility = viewModel.getTextOpacityVisibility();
                }
            }
            if ((dirtyFlags & 0x80401L) != 0) {
                if (viewModel != null) {
                    // read viewModel.textSizeVisibility
                    textSizeVisibility = viewModel.getTextSizeVisibility();
                }
            }
            if ((dirtyFlags & 0x80009L) != 0) {
                if (viewModel != null) {
                    // read viewModel.subtitlesSectionVisibility
                    subtitlesSectionVisibility = viewModel.getSubtitlesSectionVisibility();
                }
            }
            // 0xa0001 is 0x80000 + 0x20000 + 0x1. This mask, 0x90001 and 0xc0001 look unlike the
            // others only because the property bit lands in the high hex digit.
            if ((dirtyFlags & 0xa0001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.borderOpacityVisibility
                    borderOpacityVisibility = viewModel.getBorderOpacityVisibility();
                }
            }
            if ((dirtyFlags & 0x90001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.bgOpacityVisibility
                    bgOpacityVisibility = viewModel.getBgOpacityVisibility();
                }
            }
            if ((dirtyFlags & 0x80801L) != 0) {
                if (viewModel != null) {
                    // read viewModel.edgeStyleVisibility
                    edgeStyleVisibility = viewModel.getEdgeStyleVisibility();
                }
            }
            if ((dirtyFlags & 0x84001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.bgColorVisibility
                    bgColorVisibility = viewModel.getBgColorVisibility();
                }
            }
            if ((dirtyFlags & 0x80005L) != 0) {
                if (viewModel != null) {
                    // read viewModel.dtsVisibility
                    dtsVisibility = viewModel.getDtsVisibility();
                }
            }
            if ((dirtyFlags & 0x80081L) != 0) {
                if (viewModel != null) {
                    // read viewModel.languageVisibility
                    languageVisibility = viewModel.getLanguageVisibility();
                }
            }
            if ((dirtyFlags & 0x80021L) != 0) {
                if (viewModel != null) {
                    // read viewModel.backgroundVisibility
                    backgroundVisibility = viewModel.getBackgroundVisibility();
                }
            }
            if ((dirtyFlags & 0x80041L) != 0) {
                if (viewModel != null) {
                    // read viewModel.subtitleOptionVisibility
                    subtitleOptionVisibility = viewModel.getSubtitleOptionVisibility();
                }
            }
            // 0xc0001 is 0x80000 + 0x40000 + 0x1. audioOrDtsVisibility has its own getter and bit,
            // separate from audioVisibility and dtsVisibility, so a change to either of those
            // alone does not refresh relativeLayout61.
            if ((dirtyFlags & 0xc0001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.audioOrDtsVisibility
                    audioOrDtsVisibility = viewModel.getAudioOrDtsVisibility();
                }
            }
            if ((dirtyFlags & 0x88001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.borderColorVisibility
                    borderColorVisibility = viewModel.getBorderColorVisibility();
                }
            }
            // 0x80003 is 0x80000 + 0x2 + 0x1. Trace of setViewModel(null): dirtyFlags 0x1 matches
            // here, the null check skips the getter, audioVisibility stays 0, and scrollPanel1 is
            // made visible.
            if ((dirtyFlags & 0x80003L) != 0) {
                if (viewModel != null) {
                    // read viewModel.audioVisibility
                    audioVisibility = viewModel.getAudioVisibility();
                }
            }
        }
        // Each write uses exactly the mask of its matching read, so a value is applied only after
        // it was freshly read. A write mask wider than its read mask would push the default 0 onto
        // a view whose property never changed.
        if ((dirtyFlags & 0x80021L) != 0) {
            this.linearLayout3.setVisibility(backgroundVisibility);
        }
        if ((dirtyFlags & 0x90001L) != 0) {
            this.linearLayout5.setVisibility(bgOpacityVisibility);
        }
        if ((dirtyFlags & 0xa0001L) != 0) {
            this.linearLayout7.setVisibility(borderOpacityVisibility);
        }
        if ((dirtyFlags & 0x80011L) != 0) {
            this.linearLayout10.setVisibility(fontSettingsVisibility);
        }
        if ((dirtyFlags & 0x80101L) != 0) {
            this.linearLayout27.setVisibility(resetVisibility);
        }
        // linearLayout59 and scrollPanel1 are driven by different properties, dtsVisibility and
        // audioVisibility, each with its own bit.
        if ((dirtyFlags & 0x80005L) != 0) {
            this.linearLayout59.setVisibility(dtsVisibility);
        }
        if ((dirtyFlags & 0x80009L) != 0) {
            this.linearLayout60.setVisibility(subtitlesSectionVisibility);
        }
        if ((dirtyFlags & 0xc0001L) != 0) {
            this.relativeLayout61.setVisibility(audioOrDtsVisibility);
        }
        if ((dirtyFlags & 0x80041L) != 0) {
            this.linearLayout62.setVisibility(subtitleOptionVisibility);
        }
        if ((dirtyFlags & 0x80801L) != 0) {
            this.linearLayout187.setVisibility(edgeStyleVisibility);
        }
        if ((dirtyFlags & 0x81001L) != 0) {
            this.linearLayout188.setVisibility(textOpacityVisibility);
        }
        // Each write touches a different view, so the order of these writes does not change the
        // result.
        if ((dirtyFlags & 0x80003L) != 0) {
            this.scrollPanel1.setVisibility(audioVisibility);
        }
        if ((dirtyFlags & 0x80401L) != 0) {
            this.scrollPanel2.setVisibility(textSizeVisibility);
        }
        if ((dirtyFlags & 0x82001L) != 0) {
            this.scrollPanel3.setVisibility(fontFamilyVisibility);
        }
        if ((dirtyFlags & 0x84001L) != 0) {
            this.scrollPanel4.setVisibility(bgColorVisibility);
        }
        if ((dirtyFlags & 0x88001L) != 0) {
            this.scrollPanel5.setVisibility(borderColorVisibility);
        }
        if ((dirtyFlags & 0x80081L) != 0) {
            this.scrollPanel6.setVisibility(languageVisibility);
        }
        if ((dirtyFlags & 0x80201L) != 0) {
            // After the last write, mDirtyFlags holds only bits set since the swap, so
            // hasPendingBindings returns false unless a change arrived during this pass.
            this.scrollPanel7.setVisibility(fontColorVisibility);
        }
    }
}
