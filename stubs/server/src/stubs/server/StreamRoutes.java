/*
 * Part of the server stand-in: a title's stream as a segmented (adaptive) stream, which the player
 * plays and the downloader (media3's DownloadHelper) prepares and saves: an HLS media playlist
 * over one fragmented MP4 file made here from the stand-in's tone (CatalogueRoutes.wav) as raw
 * 16-bit PCM ('sowt' samples), its init part and ten-second fragments given as byte ranges, so
 * each part's length is known before it is fetched.
 */
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class StreamRoutes {

    private static final int RATE = 4000;
    private static final int SECONDS = 240;
    private static final int FRAGMENT_SECONDS = 10;
    /** Samples of a quarter second each (PCM frames are 2 bytes, mono). */
    private static final int SAMPLE_FRAMES = RATE / 4;

    private StreamRoutes() {
    }

    static void register(StubServer s) {
        s.route("GET", "/hls/%s", c -> {
            String name = c.arg(0);
            CatalogueRoutes.product(s.store, StartRoutes.number(name.replaceAll("\\D.*", "")));
            List<byte[]> parts = parts();
            if (name.endsWith(".m3u8")) {
                return new StubServer.Bytes("application/vnd.apple.mpegurl",
                        playlist(name.replace(".m3u8", ".mp4"), parts).getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream file = new ByteArrayOutputStream();
            for (byte[] part : parts) {
                file.write(part, 0, part.length);
            }
            return new StubServer.Bytes("audio/mp4", file.toByteArray());
        });
    }

    /** The playlist: the init part (EXT-X-MAP) and each fragment by its byte range in the one file. */
    private static String playlist(String file, List<byte[]> parts) {
        StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:7\n#EXT-X-TARGETDURATION:" + FRAGMENT_SECONDS
                + "\n#EXT-X-PLAYLIST-TYPE:VOD\n#EXT-X-MEDIA-SEQUENCE:0\n");
        m3u8.append("#EXT-X-MAP:URI=\"").append(file).append("\",BYTERANGE=\"").append(parts.get(0).length).append("@0\"\n");
        long offset = parts.get(0).length;
        for (byte[] fragment : parts.subList(1, parts.size())) {
            m3u8.append("#EXTINF:").append(FRAGMENT_SECONDS).append(".0,\n#EXT-X-BYTERANGE:").append(fragment.length)
                    .append('@').append(offset).append('\n').append(file).append('\n');
            offset += fragment.length;
        }
        return m3u8.append("#EXT-X-ENDLIST\n").toString();
    }

    /** The init part (ftyp, moov), then one moof and mdat for each fragment of the tone. */
    private static List<byte[]> parts() throws StubServer.Refusal {
        try {
            byte[] pcm = CatalogueRoutes.wav(SECONDS);
            List<byte[]> parts = new ArrayList<>();
            parts.add(concat(box("ftyp", "iso6".getBytes(StandardCharsets.US_ASCII), ints(0), "iso6mp41".getBytes(StandardCharsets.US_ASCII)),
                    box("moov", mvhd(), trak(), box("mvex", fullBox("trex", 0, ints(1, 1, 0, 0, 0))))));
            int fragmentBytes = FRAGMENT_SECONDS * RATE * 2;
            for (int n = 0; n * fragmentBytes < pcm.length - 44; n++) {
                int from = 44 + n * fragmentBytes;
                int length = Math.min(fragmentBytes, pcm.length - from);
                byte[] data = java.util.Arrays.copyOfRange(pcm, from, from + length);
                parts.add(fragment(n, (long) n * FRAGMENT_SECONDS * RATE, data));
            }
            return parts;
        } catch (IOException e) {
            throw new StubServer.Refusal(StubServer.NOT_FOUND, String.valueOf(e));
        }
    }

    private static byte[] mvhd() throws IOException {
        // times 0, timescale 1000, duration 0 (fragmented), rate 1.0, volume 1.0, the unity matrix, next track 2
        return fullBox("mvhd", 0, ints(0, 0, 1000, 0, 0x00010000), shorts(0x0100, 0), ints(0, 0), matrix(), new byte[24], ints(2));
    }

    private static byte[] trak() throws IOException {
        byte[] tkhd = fullBox("tkhd", 7, ints(0, 0, 1, 0, 0, 0, 0), shorts(0, 0, 0x0100, 0), matrix(), ints(0, 0));
        byte[] mdhd = fullBox("mdhd", 0, ints(0, 0, RATE, 0), shorts(0x55C4, 0));
        byte[] hdlr = fullBox("hdlr", 0, ints(0), "soun".getBytes(StandardCharsets.US_ASCII), ints(0, 0, 0),
                "SoundHandler\0".getBytes(StandardCharsets.US_ASCII));
        // the sample entry: raw little-endian 16-bit PCM, mono, at RATE (16.16 fixed point)
        byte[] sowt = box("sowt", new byte[6], shorts(1), ints(0, 0), shorts(1, 16, 0, 0), ints(RATE << 16));
        byte[] stbl = box("stbl", fullBox("stsd", 0, ints(1), sowt), fullBox("stts", 0, ints(0)),
                fullBox("stsc", 0, ints(0)), fullBox("stsz", 0, ints(0, 0)), fullBox("stco", 0, ints(0)));
        byte[] dinf = box("dinf", fullBox("dref", 0, ints(1), fullBox("url ", 1)));
        byte[] minf = box("minf", fullBox("smhd", 0, ints(0)), dinf, stbl);
        return box("trak", tkhd, box("mdia", mdhd, hdlr, minf));
    }

    /** One fragment: samples of SAMPLE_FRAMES frames from the given decode time, the data in mdat. */
    private static byte[] fragment(int sequence, long decodeTime, byte[] data) throws IOException {
        int samples = data.length / (SAMPLE_FRAMES * 2);
        // tfhd: base is the moof, default sample duration, size and flags (each sample a sync sample)
        byte[] tfhd = fullBox("tfhd", 0x020038, ints(1, SAMPLE_FRAMES, SAMPLE_FRAMES * 2, 0));
        byte[] tfdt = fullBox("tfdt", 0x01000000, ints((int) (decodeTime >>> 32), (int) decodeTime));
        int moofSize = 8 + 16 + 8 + tfhd.length + tfdt.length + 20;
        byte[] trun = fullBox("trun", 1, ints(samples, moofSize + 8));
        return concat(box("moof", fullBox("mfhd", 0, ints(sequence + 1)), box("traf", tfhd, tfdt, trun)),
                box("mdat", java.util.Arrays.copyOf(data, samples * SAMPLE_FRAMES * 2)));
    }

    private static byte[] matrix() throws IOException {
        return ints(0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000);
    }

    /** A full box: the version (top byte) and flags, then the contents. */
    private static byte[] fullBox(String type, int versionAndFlags, byte[]... contents) throws IOException {
        byte[][] all = new byte[contents.length + 1][];
        all[0] = ints(versionAndFlags);
        System.arraycopy(contents, 0, all, 1, contents.length);
        return box(type, all);
    }

    private static byte[] box(String type, byte[]... contents) throws IOException {
        byte[] body = concat(contents);
        return concat(ints(8 + body.length), type.getBytes(StandardCharsets.US_ASCII), body);
    }

    private static byte[] ints(int... values) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(out);
        for (int value : values) {
            data.writeInt(value);
        }
        return out.toByteArray();
    }

    private static byte[] shorts(int... values) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(out);
        for (int value : values) {
            data.writeShort(value);
        }
        return out.toByteArray();
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }
}
