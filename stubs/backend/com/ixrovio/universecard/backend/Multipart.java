// Replacement of the app's backend for this host: reads multipart/form-data bodies (the @PartMap uploads).
package com.ixrovio.universecard.backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class Multipart {

    static final class Part {
        String name;
        String filename;
        String type;
        byte[] data;

        /** A text field: no file name, not an image, and only printable bytes. */
        boolean isField() {
            if (filename != null || (type != null && type.startsWith("image/"))) {
                return false;
            }
            for (byte b : data) {
                if ((b >= 0 && b < 9) || (b > 13 && b < 32)) {
                    return false;
                }
            }
            return true;
        }

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    private Multipart() {
    }

    static List<Part> parse(byte[] body, String contentType) {
        List<Part> parts = new ArrayList<>();
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) {
                break;
            }
            start += 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = headerEnd < 0 ? -1 : indexOf(body, delimiter, headerEnd + 4);
            if (next < 0) {
                break;
            }
            Part part = new Part();
            for (String line : new String(body, start, headerEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    part.name = attribute(line, "name");
                    part.filename = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.type = line.substring(13).trim().toLowerCase();
                }
            }
            part.data = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
            parts.add(part);
            pos = next;
        }
        return parts;
    }

    private static String attribute(String header, String key) {
        for (String piece : header.split(";")) {
            String p = piece.trim();
            if (p.startsWith(key + "=")) {
                return p.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
