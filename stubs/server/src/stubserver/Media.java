/*
 * Stand-in for the media side of the app's backend (the OSS file store behind api/default/oss-upload and the
 * generated pictures: placeholder images, invitation posters, coupon code pictures) and for the article web
 * pages (h5). Used by StubServer.
 */
package stubserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.function.IntBinaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

final class Media {
    private Media() {
    }

    /** One file part of a multipart body: its file name and bytes. */
    static final class Part {
        final String filename;
        final byte[] bytes;

        Part(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    /** The parts that carry a filename, from a multipart/form-data body. */
    static List<Part> fileParts(String contentType, byte[] raw) {
        List<Part> parts = new ArrayList<>();
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!b.find()) return parts;
        byte[] delim = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(raw, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') break;
            int headEnd = indexOf(raw, blank, start);
            int next = headEnd < 0 ? -1 : indexOf(raw, delim, headEnd + 4);
            if (next < 0) break;
            String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
            Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (f.find()) parts.add(new Part(f.group(1), Arrays.copyOfRange(raw, headEnd + 4, Math.max(headEnd + 4, next - 2))));
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] a, byte[] p, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (a[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }

    static String contentType(String name) {
        String t = URLConnection.guessContentTypeFromName(name);
        if (t == null && name.endsWith(".mp4")) t = "video/mp4";
        return t == null ? "application/octet-stream" : t;
    }

    /**
     * A placeholder picture for a seeded image name: one colour from the name, with a dark frame; a ticket's
     * background is one light colour, under the ticket's dark text.
     */
    static byte[] picture(String name) {
        if (name.contains("ticket")) {
            int light = (name.hashCode() & 0x1F1F1F) | 0xE0E0E0;
            return png(320, 200, (x, y) -> light);
        }
        int c = (name.hashCode() & 0x7F7F7F) | 0x404040;
        return png(320, 200, (x, y) -> x < 4 || y < 4 || x >= 316 || y >= 196 ? 0x333333 : c);
    }

    /** The invitation poster of a user: two colour bands chosen by the user id. */
    static byte[] poster(int userId) {
        int c = (Integer.hashCode(userId * 7919) & 0x7F7F7F) | 0x408040;
        return png(360, 640, (x, y) -> y < 420 ? c : 0xFFFFFF);
    }

    /** A picture of a coupon code: a 21x21 grid of modules drawn from the code (not a scannable QR code). */
    static byte[] codePicture(String code) {
        Random r = new Random(code.hashCode());
        boolean[] bits = new boolean[21 * 21];
        for (int i = 0; i < bits.length; i++) bits[i] = r.nextBoolean();
        return png(21 * 8, 21 * 8, (x, y) -> bits[(y / 8) * 21 + x / 8] ? 0x000000 : 0xFFFFFF);
    }

    private static byte[] png(int w, int h, IntBinaryOperator px) {
        BufferedImage im = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) im.setRGB(x, y, px.applyAsInt(x, y));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(im, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** The web page of an article: its title, summary and HTML content. */
    static byte[] articlePage(String title, String desc, String content) {
        String t = title.replace("&", "&amp;").replace("<", "&lt;");
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + t + "</title></head><body><h1>" + t
                + "</h1><p>" + desc.replace("&", "&amp;").replace("<", "&lt;") + "</p>" + content + "</body></html>")
                .getBytes(StandardCharsets.UTF_8);
    }
}
