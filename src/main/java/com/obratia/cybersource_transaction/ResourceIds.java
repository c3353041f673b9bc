package com.obratia.cybersource_transaction;

/**
 * The card form's resource ids under the names its classes use; each hands on R's value.
 */
public final class ResourceIds {

    public static final class ViewIds {
        public static final int navHost = R.id.navHost;
        public static final int backButton = R.id.backButton;
        public static final int nextButton = R.id.nextButton;
        public static final int firstDivider = R.id.firstDivider;
        public static final int secondDivider = R.id.secondDivider;
        public static final int stepOneBadge = R.id.stepOneBadge;
        public static final int stepTwoBadge = R.id.stepTwoBadge;
        public static final int stepThreeBadge = R.id.stepThreeBadge;
        public static final int cardDetailsLabel = R.id.cardDetailsLabel;
        public static final int reviewOrderLabel = R.id.reviewOrderLabel;
        public static final int billingInfoLabel = R.id.billingInfoLabel;
        public static final int cardDetailsFragment = R.id.cardDetailsFragment;
        public static final int billingInfoFragment = R.id.billingInfoFragment;
        public static final int reviewOrderFragment = R.id.reviewOrderFragment;
        public static final int first_name_input = R.id.first_name_input;
        public static final int first_name_layout = R.id.first_name_layout;
        public static final int last_name_input = R.id.last_name_input;
        public static final int last_name_layout = R.id.last_name_layout;
        public static final int card_number_input = R.id.card_number_input;
        public static final int card_number_layout = R.id.card_number_layout;
        public static final int expiry_input = R.id.expiry_input;
        public static final int expiry_layout = R.id.expiry_layout;
        public static final int cvv_input = R.id.cvv_input;
        public static final int cvv_layout = R.id.cvv_layout;
        public static final int sample_card_spinner = R.id.sample_card_spinner;
        public static final int logo = R.id.logo;
        public static final int name = R.id.name;
        public static final int description = R.id.description;
        public static final int price_label = R.id.price_label;
        public static final int price = R.id.price;
        public static final int fee = R.id.fee;
        public static final int tax = R.id.tax;
        public static final int total_label = R.id.total_label;
        public static final int total = R.id.total;
        public static final int terms = R.id.terms;
        public static final int countryInput = R.id.countryInput;
        public static final int firstNameInput = R.id.firstNameInput;
        public static final int lastNameInput = R.id.lastNameInput;
        public static final int addressInput = R.id.addressInput;
        public static final int address2Input = R.id.address2Input;
        public static final int postalCodeInput = R.id.postalCodeInput;
        public static final int cityInput = R.id.cityInput;
        public static final int provinceInput = R.id.provinceInput;
        public static final int emailInput = R.id.emailInput;
        public static final int cardNumberInput = R.id.cardNumberInput;
        public static final int expirationMonthInput = R.id.expirationMonthInput;
        public static final int expirationYearInput = R.id.expirationYearInput;
        public static final int securityCodeInput = R.id.securityCodeInput;
        public static final int contentMessageText = R.id.contentMessageText;
        public static final int contentImage = R.id.contentImage;
        public static final int fillAddressOneButton = R.id.fillAddressOneButton;
        public static final int fillAddressTwoButton = R.id.fillAddressTwoButton;
        public static final int fillTestCardButton = R.id.fillTestCardButton;
        public static final int submitButton = R.id.submitButton;
        public static final int summary_text = R.id.summary_text;
        public static final int product_image = R.id.product_image;
        public static final int confirm_button = R.id.confirm_button;
        public static final int confirm_back_button = R.id.confirm_back_button;
        public static final int done_button = R.id.done_button;
    }

    public static final class LayoutIds {
        public static final int fragment_billing_info = R.layout.fragment_billing_info;
        public static final int fragment_card_details = R.layout.fragment_card_details;
        public static final int fragment_purchase_flow = R.layout.fragment_purchase_flow;
        public static final int fragment_purchase_flow_wide = R.layout.fragment_purchase_flow_wide;
        public static final int fragment_review_order = R.layout.fragment_review_order;
        public static final int narrow = R.layout.fragment_purchase_flow;
        public static final int wide = R.layout.fragment_purchase_flow_wide;
        public static final int spinner_dropdown_item = R.layout.purchase_spinner_dropdown_item;
        public static final int activityFormEntry = R.layout.activity_form_entry;
        public static final int user_confirm = R.layout.user_confirm;
        public static final int payment_complete = R.layout.payment_complete;
    }

    public static final class ColorIds {
        public static final int activeText = R.color.purchase_active_text;
        public static final int inactiveText = R.color.purchase_inactive_text;
        public static final int activeDivider = R.color.purchase_active_divider;
    }

    public static final class DrawableIds {
        public static final int completedBadge = R.drawable.purchase_badge_completed;
        public static final int currentBadge = R.drawable.purchase_badge_current;
        public static final int upcomingBadge = R.drawable.purchase_badge_upcoming;
    }

    public static final class NavigationIds {
        public static final int purchaseFlow = R.xml.purchase_flow;
    }

    public static final class UiCodes {
        public static final int sample_cards = R.array.purchase_sample_cards;
    }
}
