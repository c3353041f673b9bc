/*
 * Premium title row whose text comes from lower-cased attribute keys and whose actions come from
 * up to two buttons built with a reference to this row. applyResponse rebuilds the buttons, keeps
 * the recognised ones and, given a session, reads a channel id from the first live-id button or,
 * when no live button exists, from the first item-id button. A live-id channel that matches one of
 * the session profile's live events writes start and end times into tracking and analytics and
 * switches the row type to PREMIUM_TITLE_LIVE_STREAM. The row always reports content and loads
 * nothing itself.
 */
package com.obratia.core.data.PageItems;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratia.core.BaseSession;
import com.obratia.core.DataRepository;
import com.obratia.core.DataSource2;
import com.obratia.core.data.ExpiryTime;
import com.obratia.core.data.RemoteSettings;
import com.obratia.core.data.buttons.Button2;
import com.obratia.core.utility.CoreUtils;
import com.obratia.networking.data.ContentDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public final class PremiumTitleItem extends PageItem {

    private static final long serialVersionUID = 1112292180310020249L;

    @NonNull
    private final String badgeTextKey = "badge-text";
    @NonNull
    private final String buttonTextKeyPrefix = "button-text-";
    @NonNull
    private final String labelKey = "label";
    @NonNull
    private List<Button2> buttons = new ArrayList<>();
    private int channelId;
    private boolean liveStream = false;
    @NonNull
    private ExpiryTime analytics = new ExpiryTime();

    public PremiumTitleItem() {
        super(PageItemType.PREMIUM_TITLE);
    }

    @Override
    public void loadItems(@Nullable DataRepository maybeData, @Nullable DataSource2 api, @Nullable BaseSession.Callback<PageItem> maybeCallback) {
        // Do nothing
    }

    @NonNull
    public String getButtonText(int index) {
        // The base applyResponse lower-cases attribute keys, so getButtonText(2) finds
        // "button-text-2" whatever case the tag used.
        return CoreUtils.getMapValueOrEmpty(attributes, buttonTextKeyPrefix + index);
    }

    @NonNull
    public List<Button2> getButtons() {
        return buttons;
    }

    @NonNull
    public String getDescription() {
        return CoreUtils.getMapValueOrEmpty(attributes, descriptionKey);
    }

    @NonNull
    public String getLabel() {
        return CoreUtils.getMapValueOrEmpty(attributes, labelKey);
    }

    public int getChannelId() {
        return channelId;
    }

    @NonNull
    public ExpiryTime getAnalytics() {
        return analytics;
    }

    @NonNull
    public String getBadgeText() {
        return CoreUtils.getMapValueOrEmpty(attributes, badgeTextKey);
    }

    @NonNull
    public String getHeadline() {
        return CoreUtils.getMapValueOrEmpty(attributes, titleKey);
    }



    public boolean isLiveStream() {
        return liveStream;
    }

    public void setButtons(@NonNull List<Button2> buttons) {
        this.buttons = buttons;
    }

    public void setLiveStream(boolean liveStream) {
        this.liveStream = liveStream;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setAnalytics(@NonNull ExpiryTime analytics) {
        this.analytics = analytics;
    }



    @Override
    public boolean hasContent() {
        return true;
    }

    @Override
    public void applyResponse(ContentDetails response, @Nullable BaseSession maybeSession) {
        super.applyResponse(response, maybeSession);
        getButtons().clear();
        // Each Button2 gets the current size plus one, giving positions 1 and 2 in order.
        getButtons().add(new Button2(getButtons().size() + 1, this));
        getButtons().add(new Button2(getButtons().size() + 1, this));
        // Buttons whose nav type is UNKNOWN are dropped, so zero, one or two remain.
        this.setButtons(getButtons().stream().filter(PremiumTitleItem::isKnownButton).collect(Collectors.toList()));
        if (maybeSession != null) {
            List<Button2> liveNavButtons = getButtons().stream().filter(PremiumTitleItem::isLiveButton).collect(Collectors.toList());
            // When live buttons exist only a LIVE_ID one is applied; a list holding just LIVE_LINK
            // buttons leaves channelId unchanged and skips the item-id fallback.
            if (!liveNavButtons.isEmpty()) {
                liveNavButtons.stream().filter(PremiumTitleItem::isLiveIdButton).findFirst().ifPresent(button -> applyLiveStream(maybeSession, button));
            } else {
                getButtons().stream().filter(PremiumTitleItem::isItemIdButton).findFirst().ifPresent(this::applyItemId);
            }
        }
    }

    private static boolean isKnownButton(Button2 button) {
        return button.getNavType() != Button2.NavType.UNKNOWN;
    }

    private static boolean isLiveButton(Button2 button) {
        return button.getNavType().equals(Button2.NavType.LIVE_LINK) || button.getNavType().equals(Button2.NavType.LIVE_ID);
    }

    private void applyLiveStream(BaseSession session, Button2 button) {
        // The link must be a decimal integer, or Integer.parseInt throws NumberFormatException;
        // channelId is set even when no event matches, and the row then stays non-live.
        this.setChannelId(Integer.parseInt(button.getLink()));
        for (RemoteSettings.LiveEvent liveEvent : session.getProfile().getLiveEvents()) {
            // Only the first event whose parent product id equals the channel is used.
            if (liveEvent.getParentProductId() == this.getChannelId()) {
                this.getTracking().setExpiresAt(liveEvent.getStartTimeMillis());
                this.getAnalytics().setExpiresAt(liveEvent.getEndTimeMillis());
                this.setLiveStream(true);
                this.setType(PageItemType.PREMIUM_TITLE_LIVE_STREAM);
                break;
            }
        }
    }

    private static boolean isLiveIdButton(Button2 button) {
        return button.getNavType().equals(Button2.NavType.LIVE_ID);
    }

    private static boolean isItemIdButton(Button2 button) {
        return button.getNavType().equals(Button2.NavType.ITEM_ID);
    }

    private void applyItemId(Button2 button) {
        this.setChannelId(Integer.parseInt(button.getLink()));
    }
}
