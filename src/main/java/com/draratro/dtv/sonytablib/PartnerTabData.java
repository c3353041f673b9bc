/*
 * Each message is an immutable value made by its Builder: a Builder fills itself from a JSON
 * object in mergeFrom, and build copies its current state. Encoding runs down the tree.
 * ChannelGroup.toByteArray writes each Channel's own bytes as a length-delimited field, Channel
 * does the same for its Cards, and Card does the same for its Image and Action, all through the
 * shared toBytes and writeString helpers. JSON parsing walks the same tree: each mergeFrom makes
 * or reuses child builders for nested objects, hands the same ProtoJsonParser down, and passes it
 * every key it doesn't read.
 */
package com.draratro.dtv.sonytablib;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import protojson.ProtoJsonParser;

/**
 * The data Sony TAB shows: a channel group whose rows are channels, each with a layout and its
 * cards. Sent to Sony TAB in the protocol-buffer wire format (the field numbers below), and read
 * from its proto JSON form. As in protocol buffers, an unset text is empty and an unset message
 * is its empty default.
 */
public final class PartnerTabData {

    /**
     * Never instantiated; the class only groups the message types and their shared writing
     * helpers.
     */
    private PartnerTabData() {
    }

    /** Writes a message's fields. */
    private interface Fields {
        /**
         * Called once by toBytes with a stream over a fresh buffer; it writes the message's fields
         * in field-number order.
         */
        void writeTo(CodedOutputStream output) throws IOException;
    }

    /**
     * Encodes one message: fields writes into a CodedOutputStream over an in-memory buffer. The
     * flush is needed because that stream buffers internally, so without it the returned array
     * could miss the last fields.
     */
    private static byte[] toBytes(Fields fields) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream output = CodedOutputStream.newInstance(bytes);
            fields.writeTo(output);
            output.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            // Writing to a ByteArrayOutputStream doesn't throw IOException, so the exception is
            // turned unchecked and no toByteArray has to declare it.
            throw new IllegalStateException(e);
        }
    }

    /**
     * An empty text is left out, as the proto3 default, so a builder's untouched "" fields cost no
     * bytes; value must not be null.
     */
    private static void writeString(CodedOutputStream output, int field, String value) throws IOException {
        if (!value.isEmpty()) {
            output.writeString(field, value);
        }
    }

    /** message ChannelGroup { repeated Channel rows = 1; } */
    public static final class ChannelGroup {
        private final List<Channel> rows;

        private ChannelGroup(Builder builder) {
            // Copied from the builder and wrapped read-only, so adding rows to the same builder
            // later doesn't change a group already built.
            rows = Collections.unmodifiableList(new ArrayList<>(builder.rows));
        }

        public List<Channel> getRowsList() {
            return rows;
        }

        public byte[] toByteArray() {
            // Each row is written as its own encoded bytes under field 1, length-prefixed, in list
            // order; a group with no rows encodes to an empty array.
            return toBytes(output -> {
                for (Channel row : rows) {
                    output.writeByteArray(1, row.toByteArray());
                }
            });
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Filled either by addRows or, from proto JSON, through mergeFrom; build may be called
         * more than once, and each call copies the current rows.
         */
        public static final class Builder implements ProtoJsonParser.Target {
            private final List<Channel> rows = new ArrayList<>();

            /**
             * Appends without checking for duplicates, so the same channel added twice is sent
             * twice.
             */
            public Builder addRows(Channel row) {
                rows.add(row);
                return this;
            }

            public ChannelGroup build() {
                return new ChannelGroup(this);
            }

            @Override
            public void mergeFrom(JSONObject json, ProtoJsonParser parser) throws JSONException, InvalidProtocolBufferException {
                // Rows from the JSON are appended after any already added, so merging the same
                // JSON twice doubles them.
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    if (key.equals("rows")) {
                        JSONArray array = json.getJSONArray(key);
                        for (int i = 0; i < array.length(); i++) {
                            Channel.Builder row = Channel.newBuilder();
                            row.mergeFrom(array.getJSONObject(i), parser);
                            addRows(row.build());
                        }
                    } else {
                        // Any other key goes to the parser's unknownField, and nothing of its
                        // value is kept here.
                        parser.unknownField(key);
                    }
                }
            }
        }
    }

    /**
     * message Channel { string id = 1; string title = 2; string sony_tab_channel_id = 3;
     * repeated Card cards = 4; oneof layout { bool landscape = 5; bool portrait = 6; } }
     */
    public static final class Channel {
        /**
         * Each case's number is the field number of that oneof member, so toByteArray writes the
         * bool under getNumber(). A number of 0 stands for no member set and is never written.
         */
        public enum LayoutCase {
            LAYOUT_NOT_SET(0), LANDSCAPE(5), PORTRAIT(6);

            private final int number;

            LayoutCase(int number) {
                this.number = number;
            }

            public int getNumber() {
                return number;
            }
        }

        private final String id;
        private final String title;
        private final String sonyTabChannelId;
        private final List<Card> cards;
        private final LayoutCase layoutCase;
        /**
         * The bool of the oneof member that layoutCase names; unused while the case is
         * LAYOUT_NOT_SET.
         */
        private final boolean layout;

        private Channel(Builder builder) {
            id = builder.id;
            title = builder.title;
            sonyTabChannelId = builder.sonyTabChannelId;
            // Copied and wrapped read-only, like the group's rows.
            cards = Collections.unmodifiableList(new ArrayList<>(builder.cards));
            layoutCase = builder.layoutCase;
            layout = builder.layout;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSonyTabChannelId() {
            return sonyTabChannelId;
        }

        public List<Card> getCardsList() {
            return cards;
        }

        public LayoutCase getLayoutCase() {
            return layoutCase;
        }

        public byte[] toByteArray() {
            return toBytes(output -> {
                writeString(output, 1, id);
                writeString(output, 2, title);
                writeString(output, 3, sonyTabChannelId);
                for (Card card : cards) {
                    output.writeByteArray(4, card.toByteArray());
                }
                // A set oneof member is written even when it is false: a PORTRAIT case with layout
                // false still writes field 6 with value 0, so the receiver learns the case. Only
                // LAYOUT_NOT_SET writes nothing.
                if (layoutCase != LayoutCase.LAYOUT_NOT_SET) {
                    output.writeBool(layoutCase.getNumber(), layout);
                }
            });
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder implements ProtoJsonParser.Target {
            private String id = "";
            private String title = "";
            private String sonyTabChannelId = "";
            private final List<Card> cards = new ArrayList<>();
            /**
             * Starts unset, so a channel whose JSON has neither landscape nor portrait writes no
             * layout field.
             */
            private LayoutCase layoutCase = LayoutCase.LAYOUT_NOT_SET;
            private boolean layout;

            public Channel build() {
                return new Channel(this);
            }

            @Override
            public void mergeFrom(JSONObject json, ProtoJsonParser parser) throws JSONException, InvalidProtocolBufferException {
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    // Text fields accept both the JSON camelCase name and the proto snake_case
                    // name; a key that is present replaces the builder's value.
                    switch (key) {
                        case "id":
                            id = json.getString(key);
                            break;
                        case "title":
                            title = json.getString(key);
                            break;
                        case "sonyTabChannelId":
                        case "sony_tab_channel_id":
                            sonyTabChannelId = json.getString(key);
                            break;
                        case "cards":
                            JSONArray array = json.getJSONArray(key);
                            // Cards are appended, like the group's rows.
                            for (int i = 0; i < array.length(); i++) {
                                Card.Builder card = Card.newBuilder();
                                card.mergeFrom(array.getJSONObject(i), parser);
                                cards.add(card.build());
                            }
                            break;
                        case "landscape":
                        case "portrait":
                            // Whichever of landscape and portrait is read last sets the case, so
                            // with both present the JSON key order decides; {"landscape": true}
                            // gives LANDSCAPE with layout true.
                            layoutCase = key.equals("landscape") ? LayoutCase.LANDSCAPE : LayoutCase.PORTRAIT;
                            layout = json.getBoolean(key);
                            break;
                        default:
                            parser.unknownField(key);
                    }
                }
            }
        }
    }

    /** message Card { string id = 1; string content_description = 2; Image image = 3; Action action = 4; } */
    public static final class Card {
        private final String id;
        private final String contentDescription;
        private final Image image;
        private final Action action;

        private Card(Builder builder) {
            id = builder.id;
            contentDescription = builder.contentDescription;
            // The nested builders are built here, so every card has an Image and an Action, left
            // as empty defaults when the JSON gave none.
            image = builder.image.build();
            action = builder.action.build();
        }

        public String getId() {
            return id;
        }

        public String getContentDescription() {
            return contentDescription;
        }

        public Image getImage() {
            return image;
        }

        public Action getAction() {
            return action;
        }

        public byte[] toByteArray() {
            return toBytes(output -> {
                writeString(output, 1, id);
                writeString(output, 2, contentDescription);
                // Unlike the text fields, the nested messages are always written: an empty one
                // still gives its tag and a zero length.
                output.writeByteArray(3, image.toByteArray());
                output.writeByteArray(4, action.toByteArray());
            });
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder implements ProtoJsonParser.Target {
            private String id = "";
            private String contentDescription = "";
            /**
             * Kept as builders so that an image or action object is merged into them field by
             * field, not swapped for a new one.
             */
            private final Image.Builder image = new Image.Builder();
            private final Action.Builder action = new Action.Builder();

            public Card build() {
                return new Card(this);
            }

            @Override
            public void mergeFrom(JSONObject json, ProtoJsonParser parser) throws JSONException, InvalidProtocolBufferException {
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    switch (key) {
                        case "id":
                            id = json.getString(key);
                            break;
                        case "contentDescription":
                        case "content_description":
                            contentDescription = json.getString(key);
                            break;
                        case "image":
                            // Keys that the image object lacks keep the values already in the
                            // builder.
                            image.mergeFrom(json.getJSONObject(key), parser);
                            break;
                        case "action":
                            action.mergeFrom(json.getJSONObject(key), parser);
                            break;
                        default:
                            parser.unknownField(key);
                    }
                }
            }
        }
    }

    /** message Image { string uri = 1; int32 width = 2; int32 height = 3; } */
    public static final class Image {
        private final String uri;
        private final int width;
        private final int height;

        /**
         * An Image holds only a String and two ints, so a built image doesn't change when its
         * builder is merged again.
         */
        private Image(Builder builder) {
            uri = builder.uri;
            width = builder.width;
            height = builder.height;
        }

        public String getUri() {
            return uri;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        /**
         * Package-private: only Card writes an image.
         */
        byte[] toByteArray() {
            return toBytes(output -> {
                writeString(output, 1, uri);
                // A zero width or height is left out as the proto3 default. With the builder's
                // defaults, an image whose JSON has only a non-empty uri and height 300 writes
                // fields 1 and 3.
                if (width != 0) {
                    output.writeInt32(2, width);
                }
                if (height != 0) {
                    output.writeInt32(3, height);
                }
            });
        }

        static final class Builder implements ProtoJsonParser.Target {
            private String uri = "";
            private int width;
            private int height;

            Image build() {
                return new Image(this);
            }

            @Override
            public void mergeFrom(JSONObject json, ProtoJsonParser parser) throws JSONException, InvalidProtocolBufferException {
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    switch (key) {
                        case "uri":
                            uri = json.getString(key);
                            break;
                        case "width":
                            // getInt throws JSONException when the value can't be read as an int,
                            // which ends the merge up through every enclosing mergeFrom.
                            width = json.getInt(key);
                            break;
                        case "height":
                            height = json.getInt(key);
                            break;
                        default:
                            parser.unknownField(key);
                    }
                }
            }
        }
    }

    /** message Action { string deeplink_url = 1; string package_name = 2; } */
    public static final class Action {
        private final String deeplinkUrl;
        private final String packageName;

        private Action(Builder builder) {
            deeplinkUrl = builder.deeplinkUrl;
            packageName = builder.packageName;
        }

        public String getDeeplinkUrl() {
            return deeplinkUrl;
        }

        public String getPackageName() {
            return packageName;
        }

        /**
         * Both texts are skipped when empty, so an action with neither encodes to nothing, and
         * Card then writes field 4 with length 0.
         */
        byte[] toByteArray() {
            return toBytes(output -> {
                writeString(output, 1, deeplinkUrl);
                writeString(output, 2, packageName);
            });
        }

        static final class Builder implements ProtoJsonParser.Target {
            private String deeplinkUrl = "";
            private String packageName = "";

            Action build() {
                return new Action(this);
            }

            @Override
            public void mergeFrom(JSONObject json, ProtoJsonParser parser) throws JSONException, InvalidProtocolBufferException {
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    switch (key) {
                        // As in the other messages, both the camelCase and the snake_case keys are
                        // read.
                        case "deeplinkUrl":
                        case "deeplink_url":
                            deeplinkUrl = json.getString(key);
                            break;
                        case "packageName":
                        case "package_name":
                            packageName = json.getString(key);
                            break;
                        default:
                            parser.unknownField(key);
                    }
                }
            }
        }
    }
}
